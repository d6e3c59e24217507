/*
 * Shows a list of cricket quotes fetched from a URL held in the app's shared preferences. init
 * sets up the toolbar and list, checks connectivity once, and then either starts the GetMatchData
 * task or shows the no-data panel straight away. The task downloads the response off the main
 * thread and joins its lines into one string. On the main thread it then parses a "quotes" JSON
 * array into SquadDetailData rows for a QuotesListAdapter. The task is kept in a field so
 * onDestroy can cancel it while it is still running.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.QuotesListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.SquadDetailData;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteActivity extends AppCompatActivity {

    Toolbar toolbar;
    ConnectionDetector cd;
    FrameLayout adBar;
    AdView adView;
    /**
     * Holds the running fetch so onDestroy can reach it; it stays null when there was no
     * connection at init.
     */
    GetMatchData getMatchData = null;
    ProgressBar progressBar;
    Handler second;
    LinearLayout lout_main, loutNoData;
    TextView tvNoData;
    RecyclerView quotesList;
    LinearLayoutManager mLayoutManager;

    QuotesListAdapter quotesListAdapter;
    ArrayList<SquadDetailData> quoteDataList;
    /**
     * Set once in init; a connection lost or regained later is not checked again.
     */
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_news);
        // Closes the progress dialog shared through Commonobject, if one is open, before this
        // screen builds its views.
        if (Commonobject.progressDialog != null)
            Commonobject.progressDialog.dismiss();
        // init must run after setContentView, because every findViewById in it reads from the
        // inflated layout.
        init();
        Commonobject.showBannerAds(this, findViewById(R.id.banner_layout));
    }

    /**
     * Fills banner_layout with a Facebook height-50 banner unless the "isAdmobBanner2Shown"
     * preference equals "false" in any letter case; the placement id also comes from preferences.
     * If that banner reports an error, an AdMob smart banner with the stored unit id is requested
     * instead. Whichever banner loads clears the container before adding itself, so it replaces
     * anything shown there.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences pref = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String isAdmobBaner = pref.getString("isAdmobBanner2Shown", "true");
        String id = pref.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = pref.getString("admob_banner_id", "true");
        if (!isAdmobBaner.equalsIgnoreCase("false")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, id, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad p1, AdError p2) {
                    AdView adView = new AdView(QuoteActivity.this);
                    adView.setAdUnitId(admob_banner_id);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView);
                        }
                    });
                    adView.loadAd(new AdRequest.Builder()
                            .addTestDevice(ContextClass.admobTest).build());
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad p1) {
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adView);
                }

                @Override
                public void onLoggingImpression(Ad p1) {
                }

                @Override
                public void onAdClicked(Ad Ad) {

                }
            });
            adView.loadAd();


        }
    }

    public void init() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);

        // Looks for the toolbar TextView whose text equals the activity title and gives it the
        // regular font asset at 16sp, stopping at the first match; if no child matches, nothing
        // changes. The match runs before setTitle("Quotes"), so it compares against the title the
        // activity had at that point.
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
        getSupportActionBar().setTitle("Quotes");
        // The back arrow closes the screen through BackClickListener, which reports RESULT_OK.
        toolbar.setNavigationOnClickListener(new BackClickListener());
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = findViewById(R.id.progressBar);

        quotesList = findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        quotesList.addItemDecoration(new SimpleDividerItemDecoration(
                getApplicationContext()));
        quotesList.setLayoutManager(mLayoutManager);
        tvNoData = findViewById(R.id.tvNoData);
        lout_main = findViewById(R.id.lout_main);
        loutNoData = findViewById(R.id.loutNoData);
        // With no connection the list area is hidden and the no_data message is shown; no fetch is
        // started, and nothing here retries it later.
        if (isInternetPresent) {
            getData();
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getApplicationContext().getResources().getString(R.string.no_data));
        }

        adBar = findViewById(R.id.addbar);
        adBar.setVisibility(View.GONE);
        LoadBannerAd(adBar);

        Random generator = new Random();

        // Picks 1 or 2; the interstitial is requested only on 2
        int adswitch = (generator.nextInt(2) + 1);


        if (adswitch == 2) {
            AdGoogleLoard();
        }

    }


    /**
     * Shows the spinner and starts the fetch; the URL is the "QUOTE" string stored in the DATA
     * preferences.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        String QUOTE = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE).getString("QUOTE", "");
        getMatchData = new GetMatchData();
        getMatchData.execute(QUOTE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) makes AsyncTask skip onPostExecute, so a fetch still running when the
        // screen is destroyed never touches the views.
        if (getMatchData != null
                && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }

    /**
     * Takes the URL as its only parameter, publishes no progress, and returns the raw response
     * body as one string.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            quoteDataList = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();

            // A failed request is only printed, and the code still goes on to read a response.
            try {
                HttpUtility.sendGetRequest(params[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Starts as an empty array, so if reading throws, the loop adds nothing and the result
            // is an empty string, which onPostExecute treats as no data.
            String[] lines = new String[0];
            try {
                lines = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Lines are joined with no separator, so a body that arrives as the two lines
            // {"quotes": and []} becomes {"quotes":[]}.
            for (String line : lines) {
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();
            HttpUtility.disconnect();

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            try {
                // An empty body or an empty quotes array shows the no_data_available message, and
                // a non-empty array fills the list. A body without a "quotes" key leaves the list
                // empty and the no-data panel hidden. JSON that cannot be parsed is only printed.
                if (result.length() > 0) {
                    JSONObject quoteObj = new JSONObject(result);
                    if (quoteObj.has("quotes")) {
                        JSONArray jsonArray = quoteObj.getJSONArray("quotes");
                        if (jsonArray.length() > 0) {
                            // Each entry maps "comment" to the name and "context" to the role, so
                            // {"comment":"A","context":"B"} becomes one row with name A and role
                            // B. If an entry lacks either key, getString throws, the loop stops
                            // and no adapter is set, so none of the quotes appear.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SquadDetailData quoteData = new SquadDetailData();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                quoteData.setName(jsonObject1.getString("comment"));
                                quoteData.setRole(jsonObject1.getString("context"));

                                quoteDataList.add(quoteData);
                            }
                            // The adapter is built once, over the complete list, after the loop.
                            quotesListAdapter = new QuotesListAdapter(QuoteActivity.this, quoteDataList);
                            quotesList.setAdapter(quotesListAdapter);
                        } else {
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(getResources().getString(R.string.no_data_available));
                        }

                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getResources().getString(R.string.no_data_available));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns RESULT_OK without a data intent and closes the screen.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            QuoteActivity.this.setResult(RESULT_OK);
            QuoteActivity.this.finish();
        }
    }

    public void AdGoogleLoard() {
    }


    public void LoadBannerAd(FrameLayout frameLayout) {
    }
}
