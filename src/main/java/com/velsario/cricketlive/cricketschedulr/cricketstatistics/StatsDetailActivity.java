/*
 * Shows one series' statistics as a table, with a spinner to switch between stat categories. The
 * intent supplies the series number, the category to preselect, its URL value, the match format
 * and a serialized category list; that list is also kept in the static mList. Each fetch joins a
 * base URL from shared preferences with the category value and series number and runs on a
 * background AsyncTask. Its result callback rebuilds the TableLayout from the JSON header and the
 * rows for the match format. Clicks on views this activity listens to open player details,
 * sometimes behind an interstitial ad chosen by a shared click counter.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.StateData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.facebook.ads.Ad;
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
 * Implements View.OnClickListener so the activity itself can be a view's click handler; its fields
 * are shared between init, getData, the AsyncTask callbacks and onClick.
 */
public class StatsDetailActivity extends AppCompatActivity implements View.OnClickListener {
    Spinner spinner;
    Toolbar toolbar;
    /**
     * type is the header text of the category to preselect; valuetype is the category's path
     * segment in the stats URL and is replaced on each spinner selection.
     */
    String type, valuetype;
    TableLayout tabInfo;
    /**
     * Holds only the most recently started fetch, which is the one onDestroy can cancel.
     */
    GetMatchData getMatchData = null;
    LinearLayout lout_main, loutNoData;

    /**
     * Static, so setarray and init both overwrite it; its index order matches the spinner
     * positions, which onItemSelected relies on.
     */
    public static ArrayList<StateData> mList;
    ConnectionDetector cd;
    /**
     * Read once in init and never refreshed, so spinner selections use the connectivity seen when
     * the screen was created.
     */
    Boolean isInternetPresent = false;
    /**
     * Chooses which JSON array holds the rows: "test", "t20" or "odi", compared ignoring case.
     */
    String matchType;
    ProgressBar progressBar;
    SharedPreferences sharedpreferences;
String seriesNum;
    TextView tvNoData;
    /**
     * Set from each parsed response and passed on to player details; null until a response has
     * been parsed.
     */
    public String seriesName;

    /**
     * Replaces the static list; init overwrites it again from the intent bundle.
     */
    public static void setarray(ArrayList<StateData> mList) {
        StatsDetailActivity.mList = mList;
    }

    /**
     * Preferences are loaded before init because init's first getData call reads the stats base
     * URL from them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statsdetail);
        sharedpreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        init();
        // Closes a progress dialog held in a shared static, if an earlier screen left one open.
        if (Commonobject.progressDialog != null) {
            Commonobject.progressDialog.dismiss();
        }
        Commonobject.showBannerAds(StatsDetailActivity.this, findViewById(R.id.banner_layout));
    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Reads the intent, styles the toolbar, fills the spinner, starts the first fetch and then
     * attaches the selection listener.
     */
    public void init() {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = findViewById(R.id.progressBar);
        // init expects "type" and the "BUNDLE" extra to be present: type is dereferenced in the
        // preselect loop and the bundle is read directly.
        seriesNum = getIntent().getStringExtra("seriesNum");
        type = getIntent().getStringExtra("type");
        valuetype = getIntent().getStringExtra("valuetype");
        matchType = getIntent().getStringExtra("matchType");
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        mList = (ArrayList<StateData>) args.getSerializable("ARRAYLIST");
        Log.d("TAG", "init: " + type + " --- " + valuetype + "  -- " + seriesNum);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Finds the toolbar TextView whose text matches the activity title at this point, before
        // the title is replaced below, and gives it the asset font at size 16.
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                Typeface yourTypeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if (textView.getText().equals(getTitle())) {
                    textView.setTypeface(yourTypeface);
                    textView.setTextSize(16);
                    break;
                }
            }
        }
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        // Up navigation finishes with RESULT_OK, so the calling screen sees a normal return.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        tvNoData = findViewById(R.id.tvNoData);
        lout_main = findViewById(R.id.lout_main);
        loutNoData = findViewById(R.id.loutNoData);
        List<String> listValue = new ArrayList<String>();
        spinner = findViewById(R.id.ivSpinner);
        List<String> list = new ArrayList<String>();
        // Spinner labels come from each entry's header in mList order, so spinner position i
        // always maps to mList.get(i).
        for (int i = 0; i < mList.size(); i++) {
            list.add(mList.get(i).getHeader());
            listValue.add(mList.get(i).getValue());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, list);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinner.setAdapter(dataAdapter);
        tabInfo = findViewById(R.id.tabInfo);
        // Preselects the entry whose header equals type; if none matches, the spinner stays at
        // position 0.
        for (int i = 0; i < dataAdapter.getCount(); i++) {
            if (type.equals(dataAdapter.getItem(i).toString())) {
                spinner.setSelection(i);
                break;
            }
        }
        // This first fetch runs whether or not a connection was found; only the listener below
        // checks connectivity.
        getData(valuetype);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Offline, the table is hidden and the no-data message shown instead of starting a
                // request.
                if (isInternetPresent) {
                    valuetype = mList.get(position).getValue();
                    getData(valuetype);
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getResources().getString(R.string.no_data));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Starts player details for the clicked view, using its view id as the player id.
     */
    @Override
    public void onClick(View view) {
        // The view id becomes the player id as text, e.g. a view with id 1234 sends playerId
        // "1234".
        int id = view.getId();
        Intent intentplayer = new Intent(this, PlayerDetailsActivity.class);
        intentplayer.putExtra("seriesId", "" + seriesNum);
        intentplayer.putExtra("playerId", "" + id);
        intentplayer.putExtra("seriesName", seriesName);
        // The interstitial is offered only when the counter is 0. With adMobFrequency "3", clicks
        // move it 0→1 (ad), 1→2, then 2→3, which resets to 0. The ad therefore comes on clicks 1,
        // 4, 7 and so on.
        if (DataProccessor.getInt("AdClick") == 0) {
            DataProccessor.setInt("AdClick", (DataProccessor.getInt("AdClick")) + 1);
            // When interstitials are enabled, the intent is handed to the ad helper rather than
            // started here.
            if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                Commonobject.showInterAds(this, intentplayer);
            } else {
                startActivity(intentplayer);
            }
        } else {
            DataProccessor.setInt("AdClick", (DataProccessor.getInt("AdClick")) + 1);
            startActivity(intentplayer);
        }
        // adMobFrequency must be numeric text, or parseInt throws here; a value of 1 resets after
        // every click, so every click offers the ad.
        if ((DataProccessor.getInt("AdClick")) == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
            DataProccessor.setInt("AdClick", 0);
        }
    }


    /***
     * Get Match data
     ***/

    private void getData(String valuetype) {
        // The progress bar stays visible until onPostExecute hides it.
        progressBar.setVisibility(View.VISIBLE);
        Log.d("TAG", "getData: " + valuetype);
        String baseUrl = sharedpreferences.getString("STATS_BASE_API", "");
        // No separator is added between base and value, so the stored base must end with one: base
        // "B/", value "V", series "7" gives "B/V/7".
        String url = baseUrl + valuetype + "/" + seriesNum;
        // A new task is created on every call, since an AsyncTask instance can run only once.
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    /**
     * Takes the URL as its single parameter and returns the response body as one string, parsed
     * later on the UI thread.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Starts as an empty array, so if reading fails the join loop adds nothing and an
            // empty string is returned.
            String[] responseDataarray = new String[0];
            StringBuilder stringBuilder = new StringBuilder();
            try {
                // A failed send is only logged; the read is still attempted and its own failure is
                // logged too.
                HttpUtility.sendGetRequest(strings[0].toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                responseDataarray = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Lines are joined with no separator, which is enough for JSON text.
            for (String data : responseDataarray) {
                stringBuilder.append(data);
            }
            // Closes the shared HttpUtility connection after every fetch, even a failed one.
            HttpUtility.disconnect();
            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            progressBar.setVisibility(View.GONE);
            try {
                // An empty body, whether from an error or a blank response, shows the
                // no-data-available message instead of a table.
                if (s.length() > 0) {
                    lout_main.setVisibility(View.VISIBLE);
                    loutNoData.setVisibility(View.GONE);
                    // Clears the previous category's rows before rebuilding.
                    tabInfo.removeAllViews();
                    JSONObject jsonObject = new JSONObject(s);
                    // Expects "series-stats" holding "seriesDetails.seriesName", a comma-separated
                    // "header", a comma-separated "feedHeader" and arrays named "Test", "T20" or
                    // "Odi".
                    JSONObject seriesStats = jsonObject.getJSONObject("series-stats");
                    JSONObject seriesDetails = seriesStats.getJSONObject("seriesDetails");
                    seriesName = seriesDetails.getString("seriesName");
                    String rawHeader = seriesStats.getString("header");
                    // Each comma-separated label becomes one cell: "Player,Runs" gives a header
                    // row of two cells.
                    String[] header = rawHeader.split(",");
                    TableRow tabRow = new TableRow(getApplicationContext());
                    tabRow.setPadding(15, 15, 15, 15);
                    getApplicationContext().getResources();
                    for (int i = 0; i < header.length; i++) {
                        // cell with a white border drawn around its visible area
                        TextView tv = new AppCompatTextView(getApplicationContext()) {
                            // Draws a 2-pixel white outline over the view's visible rectangle
                            // after the text, giving each cell a grid border.
                            @Override
                            protected void onDraw(Canvas canvas) {
                                super.onDraw(canvas);
                                Rect rect = new Rect();
                                Paint paint = new Paint();
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setColor(Color.WHITE);
                                paint.setStrokeWidth(2);
                                getLocalVisibleRect(rect);
                                canvas.drawRect(rect, paint);
                            }
                        };
                        tv.setText(header[i]);
                        // Both branches center the text; the first column differs only in using
                        // the primary dark color.
                        if (i == 0) {
                            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                            tv.setGravity(Gravity.CENTER);
                        } else {
                            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
                            tv.setGravity(Gravity.CENTER);
                        }
                        tv.setTextSize(14);
                        tabRow.addView(tv);
                    }
                    tabInfo.addView(tabRow);
                    String rawFeed = seriesStats.getString("feedHeader");
                    // Key j of feedHeader fills column j under header label j, so both lists must
                    // be in the same order and of the same length.
                    String[] feed = rawFeed.split(",");
                    JSONArray statsRows = null;
                    // matchType must be one of these three values; any other leaves statsRows null
                    // when the row loop reads its length.
                    if (matchType.equalsIgnoreCase("test")) {
                        statsRows = seriesStats.getJSONArray("Test");
                    } else if (matchType.equalsIgnoreCase("t20")) {
                        statsRows = seriesStats.getJSONArray("T20");
                    } else if (matchType.equalsIgnoreCase("odi")) {
                        statsRows = seriesStats.getJSONArray("Odi");
                    }
                    for (int i = 0; i < statsRows.length(); i++) {
                        TableRow tabRow1 = new TableRow(getApplicationContext());
                        tabRow1.setPadding(15, 15, 15, 15);
                        for (int j = 0; j < feed.length; j++) {
                            // Fetches the same row object for every column of row i.
                            JSONObject rowObject = statsRows.getJSONObject(i);
                            TextView tv1 = new AppCompatTextView(getApplicationContext()) {
                                @Override
                                protected void onDraw(Canvas canvas) {
                                    super.onDraw(canvas);
                                    Rect rect = new Rect();
                                    Paint paint = new Paint();
                                    paint.setStyle(Paint.Style.STROKE);
                                    paint.setColor(Color.WHITE);
                                    paint.setStrokeWidth(2);
                                    getLocalVisibleRect(rect);
                                    canvas.drawRect(rect, paint);
                                }
                            };
                            // getString throws JSONException if a row lacks a feed key, which
                            // stops the table build at that cell.
                            Log.d("TAG", "onPostExecute: "+rowObject.getString(feed[j]));
                            tv1.setText(rowObject.getString(feed[j]));
                            tv1.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
                            tv1.setGravity(Gravity.CENTER);
                            tv1.setTextSize(14);
                            tabRow1.addView(tv1);
                        }
                        tabInfo.addView(tabRow1);
                    }
                    if (jsonObject.has("statsFeedList")) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask does not run onPostExecute, so a pending fetch cannot rebuild the
        // table after the screen is gone.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            // Passing true also interrupts the worker thread if a request is in progress.
            getMatchData.cancel(true);
        }
    }

    /**
     * Loads a Facebook banner into banner_layout, falling back to an AdMob smart banner if it
     * fails.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        // Empties the container first so an earlier banner is not stacked with the new one.
        relative_google_ads.removeAllViews();
        String isAdmobBannerShown;
        final String fbPlacementIdBanner;
        final String admob_banner_idBanner;

        // A missing preference counts as shown, and a missing placement id becomes an empty
        // string.
        isAdmobBannerShown = sharedpreferences.getString("isAdmobBanner2Shown", "true");
        fbPlacementIdBanner = sharedpreferences.getString("fbPlacementIDBanner", "");
        admob_banner_idBanner = sharedpreferences.getString("admob_banner_id", "true");

        // Only the text "false", in any letter case, turns the banner off.
        if (!isAdmobBannerShown.equalsIgnoreCase("false")) {
            final AdView adView = new AdView(this, fbPlacementIdBanner, AdSize.BANNER_HEIGHT_50);
            // Registers the configured test device with the ad settings before loading.
            AdSettings.addTestDevice(ContextClass.FBTestDevice);

            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // fall back to an AdMob banner when the Facebook banner fails
                    final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(StatsDetailActivity.this);
                    adView1.setAdUnitId(admob_banner_idBanner);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The AdMob view replaces the container's contents only once it has
                            // loaded, so nothing half-loaded is displayed.
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView1);
                        }
                    });
                    // The request carries the configured AdMob test device.
                    AdRequest request = new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build();
                    adView1.loadAd(request);
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The banner is added only after a successful load, so the container stays
                    // empty until then.
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // Request an ad
            adView.loadAd();
        }
    }


}
