/*
 * Shows a list of cricket players downloaded from a URL stored in shared preferences, and offers
 * type-ahead player search that opens a player details screen. onCreate reads the preferences and
 * calls init, which sets up the toolbar, list and search box and, when a connection is present,
 * starts GetMatchData. That task downloads on a background thread through the static HttpUtility
 * calls, then parses every top-level JSON key as an array of players and shows them in the list.
 * Typing exactly two characters starts GetSearchData, which fills serarchPlayerDatas and the
 * dropdown adapter that SearchItemClickListener reads by position.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.BrowseFilerListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.SearchPlayersAdpater;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.BrowsePlayerData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SerarchPlayerData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.SimpleDividerItemDecoration;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowsePlayerActivity extends AppCompatActivity {
    String fromStation;
    AdView adView;
    RecyclerView listLiveMatch;
    /**
     * Both tasks replace this list at the start of doInBackground; GetMatchData then fills it in
     * onPostExecute and hands this same instance to the list adapter.
     */
    ArrayList<BrowsePlayerData> playerDataArrayList;
    SearchPlayersAdpater adapter;
    /**
     * Backs the search dropdown and is indexed by the clicked position; it stays null until the
     * first search returns a non-empty result.
     */
    ArrayList<SerarchPlayerData> serarchPlayerDatas;
    BrowseFilerListAdapter playersListAdapter;
    TextView tvTeamName, tvNoData;
    LinearLayout lout_main, loutNoData;
    FrameLayout adBar;
    LinearLayout lout_searchview;
    Toolbar toolbar;
    AutoCompleteTextView etBrowseSearch;
    LinearLayoutManager mLayoutManager;
    ConnectionDetector cd;
    /**
     * Set once in init and refreshed before each search request.
     */
    Boolean isInternetPresent = false;
    ProgressBar progressBar;
    Handler second;
    SharedPreferences sharedpreferences;
    /**
     * Kept so onDestroy can cancel the browse download if it is still pending or running.
     */
    GetMatchData getMatchData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_team);
        // Read before init because init, through getData, takes the browse URL from these
        // preferences.
        sharedpreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        // Dismisses the shared static dialog when one exists, so it does not stay over this
        // screen.
        if (Commonobject.progressDialog != null) {
            Commonobject.progressDialog.dismiss();
        }
        init();
        // Runs after init, so the banner container is requested once the layout is set up.
        Commonobject.showBannerAds(this, findViewById(R.id.banner_layout));
    }

    private void adFBbanner() {
        final LinearLayout relative_google_ads;
        relative_google_ads = findViewById(R.id.banner_layout);
        // Clears the container so only the ad that loads last is shown.
        relative_google_ads.removeAllViews();
        // The banner is attempted unless the stored flag is "false" (case-insensitive); a missing
        // key defaults to "true".
        final String isAdmobBannerShown = sharedpreferences.getString("isAdmobBanner2Shown", "true");
        String fbPlacementId = sharedpreferences.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = sharedpreferences.getString("admob_banner_id", "true");
        if (!isAdmobBannerShown.equalsIgnoreCase("false")) {

            final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(BrowsePlayerActivity.this, fbPlacementId, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            // Fall back to an AdMob banner when the Facebook banner fails to load.
            fbAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // When the Facebook banner fails, an AdMob banner is built, and it is added to
                    // the container only once it has loaded.
                    final AdView adView = new AdView(BrowsePlayerActivity.this);
                    adView.setAdUnitId(admob_banner_id);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener (new com.google.android.gms.ads.AdListener () {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded ();

                            relative_google_ads.removeAllViews ();
                            relative_google_ads.addView (adView);
                        }
                    });
                    AdRequest adRequests = new AdRequest.Builder()
                            .addTestDevice(ContextClass.admobTest)
                            .build();
                    adView.loadAd (adRequests);
                    System.out.println ("admob called");

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(fbAdView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            fbAdView.loadAd();
        }
    }


    public void init() {
        cd = new ConnectionDetector(getApplicationContext());
        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Finds the toolbar TextView whose text equals the activity title at this point, before
        // setTitle below, and gives it the regular font at 16sp; the loop stops at the first
        // match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface titleFont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(titleFont);
                    tv.setTextSize(16);
                    break;
                }
            }
        }

        getSupportActionBar().setTitle("Browse Player");
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
        tvNoData = findViewById(R.id.tvNoData);
        lout_main = findViewById(R.id.lout_main);
        loutNoData = findViewById(R.id.loutNoData);
        lout_searchview = findViewById(R.id.lout_searchview);
        lout_searchview.setVisibility(View.VISIBLE);
        listLiveMatch = findViewById(R.id.listLiveMatch);
        tvTeamName = findViewById(R.id.tvTeamName);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listLiveMatch.addItemDecoration(new SimpleDividerItemDecoration (getApplicationContext()));
        listLiveMatch.setLayoutManager(mLayoutManager);

        // Without a connection only a toast is shown; the list stays empty and nothing retries the
        // request later.
        if (isInternetPresent) {
            getData();

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

        }
        // The search box is wired up whether or not the initial download started.
        etBrowseSearch = findViewById(R.id.etBrowseSearch);
        setAutoCompleteTextview();

        adBar = findViewById(R.id.addbar);
        // Hidden at start; HandlerCallback makes it visible on message 121.
        adBar.setVisibility(View.GONE);
    }


    public void setAutoCompleteTextview() {

        etBrowseSearch.addTextChangedListener(new SearchTextWatcher());
        etBrowseSearch.setOnItemClickListener(new SearchItemClickListener());
    }

    private void getData() {
        // onPreExecute shows the bar again, and GetMatchData.onPostExecute hides it.
        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();
        // An absent key yields an empty URL, so the request and its parse fail inside the task.
        String Url = sharedpreferences.getString("BROWES_PLAYER", "");
        getMatchData.execute(Url);
    }

    private void getDataSearch(String strSearch) {

        // The typed text is appended as-is to the stored prefix; for example typing "ro" requests
        // the prefix followed by "ro".
        String Url = sharedpreferences.getString("BROWSE_PLAYER_SEARCH", "") + strSearch;
        // A new task is created for each search and is not stored in a field.
        GetSearchData getSearchData = new GetSearchData();
        getSearchData.execute(Url);
    }

    class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {

            // Only message 121 has an effect; returning false lets the Handler pass the message on
            // to its own handleMessage.
            if (msg.what == 121){
                adBar.setVisibility(View.VISIBLE);
            }

            return false;
        }
    }

    class SearchItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View arg1,
                                int position, long arg3) {
            // Clearing the text fires afterTextChanged with length 0, which does not start a
            // search.
            etBrowseSearch.setText("");
            Intent i = new Intent(getApplicationContext(), PlayerDetailsActivity.class);
            // The team id is sent under "seriesId" and the full name under "seriesName"; prefixing
            // "" turns the ids into strings.
            i.putExtra("seriesId", "" + serarchPlayerDatas.get(position).getTeamId());
            i.putExtra("playerId", "" + serarchPlayerDatas.get(position).getId());
            i.putExtra("seriesName", serarchPlayerDatas.get(position).getFullName());
            startActivity(i);
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Suggestions are fetched once exactly two characters have been typed
            if (s.toString().length() == 2) {
                // Checked again on every qualifying change, so search works once the connection
                // returns.
                isInternetPresent = cd.isConnectingToInternet();
                // Check if Internet present
                if (isInternetPresent) {
                    // For example, typing "v" then "vi" searches for "vi"; typing "vir" does not
                    // search again, and deleting back to "vi" searches again.
                    getDataSearch(s.toString());
                } else {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Returns RESULT_OK with "refresh" set to "0" to the calling screen before closing.
            intent.putExtra("refresh", "0");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private class GetSearchData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            playerDataArrayList = new ArrayList<>();
            StringBuilder responseBuilder = new StringBuilder();
            try {
                // A failed request is only printed; the read below then runs, and if it fails too
                // the response stays an empty array.
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            String[] response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Lines are joined with no separator, which keeps JSON valid because its own line
            // breaks are only whitespace.
            for (String line : response) {
                responseBuilder.append(line);
            }
            // Disconnects after reading, whether or not the request succeeded.
            HttpUtility.disconnect();

            return responseBuilder.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            JSONObject jsonObject = null;
            try {
                // An empty result from a failed download throws JSONException here; it is caught
                // below and the current suggestions stay.
                jsonObject = new JSONObject(result);
                // Responses without "responseResults" leave the suggestions unchanged.
                if (jsonObject.has("responseResults")) {
                    JSONArray jsonArray1 = jsonObject.getJSONArray("responseResults");
                    // An empty "responseResults" array leaves the previous suggestions adapter in
                    // place, and with it the list that the item click reads.
                    if (jsonArray1.length() > 0) {
                        serarchPlayerDatas = new ArrayList<>();
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(k);
                            SerarchPlayerData serarchPlayerData = new SerarchPlayerData();
                            // A missing field throws JSONException, caught below, so the adapter
                            // is not replaced.
                            serarchPlayerData.setFullName(jsonObject2.getString("fullName"));
                            serarchPlayerData.setId(jsonObject2.getString("id"));
                            serarchPlayerData.setTeam(jsonObject2.getString("teamName"));
                            serarchPlayerData.setTeamId(jsonObject2.getString("teamId"));
                            serarchPlayerDatas.add(serarchPlayerData);
                        }
                        // Each search that returns players builds a new adapter over the new list,
                        // so click positions index into that list.
                        adapter = new SearchPlayersAdpater(getApplicationContext(), R.layout.layout_custom_edit, R.id.text1, serarchPlayerDatas);
                        etBrowseSearch.setAdapter(adapter);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Reassigned on the background thread and only filled later in onPostExecute on the
            // main thread.
            playerDataArrayList = new ArrayList<>();
            StringBuilder responseBuilder = new StringBuilder();
            try {
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            String[] response = new String[0];
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            for (String line : response) {
                responseBuilder.append(line);
            }
            HttpUtility.disconnect();

            return responseBuilder.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden first, so the bar goes away whether the parse succeeds or fails.
            progressBar.setVisibility(View.GONE);
            JSONObject jsonObj = null;

            try {
                String responses = result;

                // An empty body, such as the one a failed request leaves behind, shows the no-data
                // layout in place of the list.
                if (responses.length() > 0) {
                    jsonObj = new JSONObject(responses);

                    // All keys are collected first and then read in iteration order; each one must
                    // map to an array, or getJSONArray throws and the whole parse stops.
                    Iterator<String> iter = jsonObj.keys();
                    ArrayList<String> list = new ArrayList<>();
                    while (iter.hasNext()) {
                        list.add(iter.next());
                    }


                    for (int l = 0; l < list.size(); l++) {
                        JSONArray jsonArray = jsonObj.getJSONArray(list.get(l).toString());
                        // The "popular" group uses different field names from the other groups
                        if (list.get(l).toString().equals("popular")) {
                            if (jsonArray.length() > 0) {
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    BrowsePlayerData browsePlayerData = new BrowsePlayerData();
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                                    browsePlayerData.setId(jsonObject2.getString("id"));
                                    browsePlayerData.setFullName(jsonObject2.getString("fullName"));
                                    browsePlayerData.setTeam(jsonObject2.getString("teamName"));
                                    browsePlayerData.setTeamId(jsonObject2.getString("teamId"));
                                    playerDataArrayList.add(browsePlayerData);
                                }

                            }
                        } else {
                            if (jsonArray.length() > 0) {
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    BrowsePlayerData browsePlayerData = new BrowsePlayerData();
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                                    browsePlayerData.setId(jsonObject2.getString("id"));
                                    browsePlayerData.setFullName(jsonObject2.getString("name"));
                                    browsePlayerData.setTeam(jsonObject2.getString("team_name"));
                                    browsePlayerData.setTeamId(jsonObject2.getString("team_id"));
                                    playerDataArrayList.add(browsePlayerData);
                                }

                            }
                        }
                    }
                    // The adapter is set even when every array is empty, which gives an empty list
                    // rather than the no-data layout.
                    playersListAdapter = new BrowseFilerListAdapter(BrowsePlayerActivity.this, playerDataArrayList);
                    listLiveMatch.setAdapter(playersListAdapter);


                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getResources().getString(R.string.no_data_available));
                }

            } catch (final JSONException e) {
                // On a parse failure the list keeps whatever adapter it had and no no-data message
                // is shown.
                e.printStackTrace();

            }


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so the views are not touched once the screen
        // is gone. Only the browse task is cancelled here.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) may also interrupt the thread running doInBackground.
            getMatchData.cancel(true);
        }

    }

    @Override
    protected void onRestart() {
        // Only calls super, so returning to this screen does not reload the list.
        super.onRestart();

    }
}
