/*
 * Shows a screen that lists cricket series in a spinner and the matches of the chosen series in a
 * RecyclerView. On start, init sets up the toolbar, list and spinner and, if a connection was
 * found, GetMatchData fetches the series list from a URL stored in shared preferences. The names
 * and ids it returns fill two parallel lists: the names back the spinner, and the id at the chosen
 * position is appended to the same base URL for GetMatchSewriesData. That task parses the returned
 * matches into LiveMatchData items and hands them to a new BrowseTournAdapter, or replaces the
 * list with a no-data message. Network calls run on AsyncTask background threads, and every view
 * change happens in the post-execute callbacks on the main thread.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.BrowseTournAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.LiveMatchData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in package-private fields that the inner task and listener classes read
 * and replace directly.
 */
public class BrowseSeriesActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView listLiveMatch;
    BrowseTournAdapter listAdapter;
    /**
     * Match items of the series loaded last; a new list is built only inside
     * GetMatchSewriesData.onPostExecute.
     */
    ArrayList<LiveMatchData> seriesMatchDatas;
    GetMatchData getMatchData;
    GetMatchSewriesData getMatchSeriesData;
    LinearLayoutManager mLayoutManager;
    TextView tvNoData;
    ProgressBar progressBar;
    SharedPreferences sharedpreferences;
    /**
     * Holds the result of the single connection check made in init.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    LinearLayout loutNoData, lout_main;
    Spinner spinner;
    /**
     * Series names shown by the spinner. dataAdapter is built on this list object, so names are
     * appended in place and the list is never replaced.
     */
    List<String> categories;
    /**
     * Series ids appended alongside categories; they are used to build the match URL for a chosen
     * spinner position.
     */
    List<String> seriesIds;
    /**
     * Backed directly by categories, so appending to that list and calling notifyDataSetChanged
     * updates the spinner.
     */
    ArrayAdapter<String> dataAdapter;
    int pos = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_series);

        // Dismisses a progress dialog held in a static field of Commonobject, if one is set, so it
        // does not stay over this screen.
        if(Commonobject.progressDialog != null){
            Commonobject.progressDialog.dismiss();
        }


        // Must be loaded before init, because init may call getData, which reads the series URL
        // from these preferences.
        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        init();


    }

    public void init() {
        // The connection is checked only here. If there is none, the spinner stays empty and no
        // request is sent.
        cd = new ConnectionDetector(getApplicationContext());
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's action bar here because setSupportActionBar
        // has just been given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
         getSupportActionBar().setHomeButtonEnabled(true);

        // Finds the toolbar's title TextView by comparing each child's text with the activity
        // title, then gives it the regular font at 16sp; the loop stops at the first match. It
        // runs before the setTitle call below, so it matches the title the activity had at this
        // point.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);

            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // The typeface is loaded from assets once for each TextView child, using a path
                // taken from string resources.
                Typeface titleFont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(titleFont);
                    tv.setTextSize(16);
                    break;
                }
            }
        }

        // Sets the visible title only after the font loop above has matched the earlier title
        // text.
        getSupportActionBar().setTitle("Browse Series");
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
        listLiveMatch = findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listLiveMatch.setLayoutManager(mLayoutManager);
        tvNoData = findViewById(R.id.tvNoData);
        lout_main = findViewById(R.id.lout_main);
        loutNoData = findViewById(R.id.loutNoData);
        progressBar = findViewById(R.id.progressBar);
        spinner = findViewById(R.id.ivSpinner);
        // Spinner Drop down elements
        categories = new ArrayList<String>();
        seriesIds = new ArrayList<String>();


        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_text, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // The listener fetches matches on every selection, but only when the stored connection
        // flag is true.
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener());
        // With no connection, a short toast is shown and nothing is loaded; no view visibility is
        // changed here.
        if (isInternetPresent) {

            getData();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }


    }


    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // A new task is created for every fetch because an AsyncTask instance can be executed only
        // once.
        getMatchData = new GetMatchData();
        // The series-list URL is read from shared preferences under BROWES_SERIES_API on each
        // call.
        String url = sharedpreferences.getString("BROWES_SERIES_API", "");
        getMatchData.execute(url);
    }

    private void getDataSerires(String str) {
        progressBar.setVisibility(View.VISIBLE);
        // The match URL is the same stored base URL with the series id appended directly and no
        // separator added; for base B and id 42 it becomes B42.
        String url = sharedpreferences.getString("BROWES_SERIES_API", "") + str;
        getMatchSeriesData = new GetMatchSewriesData();
        getMatchSeriesData.execute(url);
    }

    /**
     * Only calls the superclass, so returning to this screen does not reload any data.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Shows one banner in banner_layout. It first tries a Facebook banner with the stored
     * placement id and, if that fails, an AdMob smart banner. The layout is emptied before loading
     * and again before any loaded banner is added, so at most one banner is attached.
     */
    private void adFBbanner() {
        final LinearLayout bannerLayout = findViewById(R.id.banner_layout);
        bannerLayout.removeAllViews();
        String isAdmobBanner2Shown = sharedpreferences.getString("isAdmobBanner2Shown", "true");
        String fbPlacementId = sharedpreferences.getString("fbPlacementIDBanner", "");
        final String admobBannerId = sharedpreferences.getString("admob_banner_id", "true");
        // Banners are skipped only when the stored flag equals false, ignoring case; a missing key
        // defaults to true, and the banner is shown.
        if (!isAdmobBanner2Shown.equalsIgnoreCase("false")) {
            final AdView adView = new AdView(this, fbPlacementId, AdSize.BANNER_HEIGHT_50);
            // Registers the test device id from ContextClass with the Facebook SDK before the load
            // starts.
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                // Falls back to an AdMob banner when the Facebook banner fails to load
                @Override
                public void onError(Ad ad, AdError adError) {
                    final com.google.android.gms.ads.AdView admobAdView = new com.google.android.gms.ads.AdView(BrowseSeriesActivity.this);
                    admobAdView.setAdUnitId(admobBannerId);
                    admobAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    admobAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The AdMob view is attached only after it has loaded, and it replaces
                            // anything already in the layout.
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(admobAdView);
                        }
                    });
                    admobAdView.loadAd(new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build());
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Loading starts only after the listener is set, so both success and error reach it.
            adView.loadAd();
        }
    }


    /**
     * Fetches the matches of one series and fills the RecyclerView. doInBackground only collects
     * the raw response text; all JSON parsing and view updates happen in onPostExecute on the main
     * thread.
     */
    private class GetMatchSewriesData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder response = new StringBuilder();
            // Send, read and disconnect run in this order through HttpUtility's static methods. A
            // failed send is only logged, and reading is still attempted.
            try {
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Starts empty, so if reading throws, the loop adds nothing and an empty string is
            // returned, which onPostExecute treats as no data available.
            String[] responseLines = {};
            try {
                responseLines = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (String line : responseLines) {
                // Lines are joined with no separator. This does not affect JSON, because newlines
                // between tokens carry no meaning.
                response.append(line);
            }
            HttpUtility.disconnect();

            return response.toString();
        }

        @Override
        protected void onPostExecute(String responseData) {
            progressBar.setVisibility(View.GONE);
            // Each response builds a fresh list on the main thread. The adapter currently shown
            // keeps its own list until a new adapter is set after parsing.
            seriesMatchDatas = new ArrayList<LiveMatchData>();
            try {

                // Empty text, whether from a failed request or an empty body, takes the last else
                // branch.
                if (responseData.length() > 0) {
                    // Malformed text throws JSONException here, and it is only logged. The
                    // progress bar is already hidden, and the list and no-data views are left as
                    // they were.
                    JSONObject jsonObject = new JSONObject(responseData);

                    // A response without matches shows no_data_available, while a matches array
                    // with zero items shows no_match instead.
                    if (jsonObject.has("matches")) {
                        JSONArray featuredArray = jsonObject.getJSONArray("matches");
                        if (featuredArray.length() > 0) {
                            for (int i = 0; i < featuredArray.length(); i++) {
                                JSONObject dataObject = featuredArray.getJSONObject(i);
                                LiveMatchData featuredMatchData = new LiveMatchData();
                                featuredMatchData.setType(1);
                                // match_id, series_id, series_name and data_path are required.
                                // getString throws JSONException when a key is missing, which ends
                                // the whole parse, so no adapter is set, even for the matches
                                // already parsed.
                                featuredMatchData.setMatch_id(dataObject.getString("match_id"));
                                featuredMatchData.setSeries_id(dataObject.getString("series_id"));
                                featuredMatchData.setSeries_name(dataObject.getString("series_name"));
                                featuredMatchData.setData_path(dataObject.getString("data_path"));

                                // Inside header, start_time, end_time and dn are optional and set
                                // only when present. match_desc, state_title, state, type and
                                // status are required in the same way as the match keys.
                                if (dataObject.has("header")) {
                                    JSONObject headerObj = dataObject.getJSONObject("header");
                                    featuredMatchData.createHeader();
                                    if (headerObj.has("start_time")) {
                                        featuredMatchData.header.setStart_time(headerObj.getString("start_time"));
                                    }
                                    if (headerObj.has("end_time")) {
                                        featuredMatchData.header.setEnd_time(headerObj.getString("end_time"));
                                    }
                                    if(headerObj.has("dn")){
                                        featuredMatchData.header.setDn(headerObj.getString("dn"));
                                    }
                                    featuredMatchData.header.setMatch_desc(headerObj.getString("match_desc"));
                                    featuredMatchData.header.setState_title(headerObj.getString("state_title"));
                                    featuredMatchData.header.setState(headerObj.getString("state"));
                                    featuredMatchData.header.setType(headerObj.getString("type"));
                                    featuredMatchData.header.setStatus(headerObj.getString("status"));
                                    featuredMatchData.setHeader(featuredMatchData.header);
                                }
                                // When bat_team is absent, the batting team is set to null, so an
                                // item may carry no batting team.
                                if(dataObject.has("bat_team")){
                                    JSONObject batTeamObj = dataObject.getJSONObject("bat_team");

                                    featuredMatchData.createbatTeam();
                                    featuredMatchData.batTeam.setId(batTeamObj.getString("id"));

                                    // Once bat_team is present, its innings array and each
                                    // inning's score, wkts and overs are required. An empty
                                    // innings array gives an empty list rather than null.
                                    JSONArray inningArray = batTeamObj.getJSONArray("innings");
                                    ArrayList<LiveMatchData.innings> inningsses = new ArrayList<LiveMatchData.innings>();
                                    if (inningArray.length() > 0) {
                                        for (int b = 0; b < inningArray.length(); b++) {
                                            JSONObject innObj = inningArray.getJSONObject(b);
                                            // creatInning is called before each inning is filled,
                                            // and the innings field it sets is then added to the
                                            // list.
                                            featuredMatchData.batTeam.creatInning();
                                            featuredMatchData.batTeam.innings.setScore(innObj.getString("score"));
                                            featuredMatchData.batTeam.innings.setWkts(innObj.getString("wkts"));
                                            featuredMatchData.batTeam.innings.setOvers(innObj.getString("overs"));

                                            inningsses.add(featuredMatchData.batTeam.innings);
                                        }
                                    }

                                    featuredMatchData.batTeam.setInningsArrayList(inningsses);
                                    featuredMatchData.setBatTeam(featuredMatchData.batTeam);
                                }
                                else{
                                    featuredMatchData.setBatTeam(null);
                                }
                                // The bowling team is parsed the same way as the batting team,
                                // including being set to null when bow_team is absent.
                                if(dataObject.has("bow_team")){
                                    JSONObject bowTeamObj = dataObject.getJSONObject("bow_team");
                                    featuredMatchData.createbowTeam();

                                    featuredMatchData.bow_team.setId(bowTeamObj.getString("id"));

                                    JSONArray bowinningArray = bowTeamObj.getJSONArray("innings");
                                    ArrayList<LiveMatchData.innings> bowinginningsses = new ArrayList<LiveMatchData.innings>();
                                    if (bowinningArray.length() > 0) {
                                        for (int b = 0; b < bowinningArray.length(); b++) {
                                            JSONObject binnObj = bowinningArray.getJSONObject(b);
                                            featuredMatchData.bow_team.creatInning();
                                            featuredMatchData.bow_team.innings.setScore(binnObj.getString("score"));
                                            featuredMatchData.bow_team.innings.setWkts(binnObj.getString("wkts"));
                                            featuredMatchData.bow_team.innings.setOvers(binnObj.getString("overs"));

                                            bowinginningsses.add(featuredMatchData.bow_team.innings);
                                        }
                                    }
                                    featuredMatchData.bow_team.setInningsArrayList(bowinginningsses);

                                    featuredMatchData.setBow_team(featuredMatchData.bow_team);
                                }
                                else{
                                    featuredMatchData.setBow_team(null);
                                }

                                // team1 and team2 are optional and left unset when absent, not set
                                // to null. When present, id, name, s_name and flag are all
                                // required.
                                if (dataObject.has("team1")) {
                                    JSONObject team1Obj = dataObject.getJSONObject("team1");
                                    featuredMatchData.createTeam1();
                                    featuredMatchData.team1Object.setId(team1Obj.getString("id"));
                                    featuredMatchData.team1Object.setName(team1Obj.getString("name"));
                                    featuredMatchData.team1Object.setsName(team1Obj.getString("s_name"));
                                    featuredMatchData.team1Object.setFlag(team1Obj.getString("flag"));
                                    featuredMatchData.setTeam1Object(featuredMatchData.team1Object);
                                }

                                if (dataObject.has("team2")) {
                                    JSONObject team2Obj = dataObject.getJSONObject("team2");
                                    featuredMatchData.createTeam2();
                                    featuredMatchData.team2Object.setId(team2Obj.getString("id"));
                                    featuredMatchData.team2Object.setName(team2Obj.getString("name"));
                                    featuredMatchData.team2Object.setsName(team2Obj.getString("s_name"));
                                    featuredMatchData.team2Object.setFlag(team2Obj.getString("flag"));
                                    featuredMatchData.setTeam2Object(featuredMatchData.team2Object);
                                }
                                seriesMatchDatas.add(featuredMatchData);
                            }
                            // A new adapter built from the finished list replaces the previous
                            // series' matches. The list layout is then shown and the no-data
                            // layout hidden.
                            listAdapter = new BrowseTournAdapter(BrowseSeriesActivity.this, seriesMatchDatas);
                            listLiveMatch.setAdapter(listAdapter);
                            lout_main.setVisibility(View.VISIBLE);
                            loutNoData.setVisibility(View.GONE);

                        } else {
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getApplicationContext().getResources().getString(R.string.no_match));

                        }


                    } else {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the list of series, fills the spinner's two parallel lists and then starts loading
     * matches for the first series.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder response = new StringBuilder();
            // Uses the same send, read and disconnect sequence as GetMatchSewriesData, so a failed
            // request here also ends up as an empty string.
            try {
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] responseLines = {};
            try {
                responseLines = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (String line : responseLines) {
                response.append(line);
            }
            HttpUtility.disconnect();

            return response.toString();
        }

        @Override
        protected void onPostExecute(String responseData) {
            progressBar.setVisibility(View.GONE);

            try {
                if (responseData.length() > 0) {
                    JSONObject jsnobject = new JSONObject(responseData);
                    // A response without a series key hides the list and shows no_data_available;
                    // empty text does the same in the outer else branch.
                    if (jsnobject.has("series")) {
                        JSONArray jsnarray = jsnobject.getJSONArray("series");
                        if (jsnarray.length() > 0) {

                            // Names and ids are appended to the existing lists rather than
                            // replacing them. This task is started only from init, so each series
                            // is added once per screen.
                            for (int i = 0; i < jsnarray.length(); i++) {
                                JSONObject featuredJsonObject = jsnarray.getJSONObject(i);
                                // Name and id are added in the same step so that categories.get(i)
                                // and seriesIds.get(i) always describe the same series.
                                categories.add(featuredJsonObject.getString("name"));
                                seriesIds.add(featuredJsonObject.getString("id"));


                            }
                            Log.e("categories size",categories.size()+"");
                            // Tells the spinner adapter that categories has grown, so the new
                            // names appear in the drop-down.
                            dataAdapter.notifyDataSetChanged();
                            // Loads matches for the first series straight away: pos is 0 here and
                            // is never changed. seriesIds holds ids in the same order as the
                            // names in categories, so index 0 is the series shown first in the
                            // spinner.
                            getDataSerires(seriesIds.get(pos));
                        }
                    } else {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getApplicationContext().getResources().getString(R.string.no_data_available));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles the toolbar's up arrow: it sets RESULT_OK with the extra refresh set to the string 0
     * as the result, then closes this screen.
     */
    class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("refresh", "0");
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Loads the matches of whichever series is picked. Each pick starts a new GetMatchSewriesData
     * task, and the adapter it sets replaces the one shown.
     */
    class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Uses the connection flag recorded in init; no new check is made at selection time.
            if(isInternetPresent) {
                // The spinner adapter is backed by categories, so position i indexes the parallel
                // id list seriesIds. Both lists must always be appended together.
                getDataSerires(seriesIds.get(i));
            }
        }
        /**
         * When nothing is selected, no action is taken and the matches loaded last stay on screen.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

}
