/*
 * Shows cricket record statistics for one record category in TEST, ODI and T20I tabs, with a
 * spinner of related series that reloads the tabs for the chosen series. init reads the intent
 * extras and styles the toolbar. When a connection is found it starts GetMatchData on a URL built
 * from a stored prefix. That background task fetches the response text, and its onPostExecute, on
 * the main thread, fills the spinner's categories and seriesIds lists, parses each format's rows
 * into RecordData lists and rebuilds the ViewPager and its tabs. Titles, the three RecordData
 * lists and recordType are shared state that ViewPagerAdapter reads later, when it creates each
 * RecordMatchesFragment, and onDestroy cancels the latest task.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RecordMatchesFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.RecordData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own View.OnClickListener: onClick opens player details for the clicked view and
 * counts clicks in stored preferences to decide when the interstitial ad path is taken.
 */
public class RecordDetaillActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels in display order, rebuilt on each response; ViewPagerAdapter uses its size as the
     * page count and each entry to choose which RecordData list a page shows, so it is replaced
     * together with the adapter.
     */
    public ArrayList<String> Titles;
    Toolbar toolbar;
    ProgressBar progressBar;
    TextView tvNoData;
    ViewPagerAdapter adapter;
    /**
     * type is the title shown in the toolbar, valuetype is the path segment put into every request
     * URL, and recordType is passed on to each fragment, with "0" choosing the first parsing
     * branch in onPostExecute.
     */
    String type;
    String valuetype;
    String recordType;
    LinearLayout loutNoData;
    LinearLayout lout_main;
    ArrayAdapter<String> dataAdapter;
    /**
     * Backing list of dataAdapter, so it is cleared and refilled in place rather than replaced;
     * replacing it would leave the spinner showing the old list.
     */
    List<String> categories;
    List<String> seriesIds;

    ConnectionDetector cd;
    /**
     * Set once in init; later spinner selections reuse this value instead of checking the
     * connection again.
     */
    Boolean isInternetPresent = false;
    Spinner spinner;
    /**
     * Stays 0 until a response has been parsed without an exception, then becomes 1; it limits the
     * spinner adapter refresh to that first successful series list.
     */
    int calledapi = 0;
    /**
     * Holds only the most recent task; each getData or getAllSeasonsData call replaces it, so
     * onDestroy can cancel only the latest request.
     */
    GetMatchData getMatchData = null;
    /**
     * Sent as the seriesId extra by onClick; it starts as an empty string and is not assigned
     * elsewhere in this class.
     */
    String match = "";
    String opponent = "";
    String team = "";
    String year = "";
    /**
     * One list per format. Each onPostExecute recreates all three and hands them to fragments as
     * serializable arguments.
     */
    ArrayList<RecordData> recordDataTest;
    ArrayList<RecordData> recordDataOdi;
    ArrayList<RecordData> recordDataT20;
    ArrayList<String> id;
    ArrayList<String> name;
    ArrayList<String> matchType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorddetail);
        // The progress dialog lives in shared static state and may still be showing from the
        // previous screen; the null check covers the case where none was created.
        if (Commonobject.progressDialog != null) {
            Commonobject.progressDialog.dismiss();
        }
        LinearLayout linearLayout = findViewById(R.id.banner_layout);

        // The banner container is looked up after setContentView; before that call, findViewById
        // would return null.
        Commonobject.showBannerAds(RecordDetaillActivity.this, linearLayout);
        // init runs after setContentView so that every view it looks up already exists.
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void init() {
        // The connection is checked only once, here. The result decides whether the first request
        // is sent and, through isInternetPresent, whether later spinner picks fetch data.
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        progressBar = findViewById(R.id.progressBar);
        tvNoData = findViewById(R.id.tvNoData);
        lout_main = findViewById(R.id.lout_main);
        loutNoData = findViewById(R.id.loutNoData);
        // Absent extras come back as null; a null recordType throws inside the try block of
        // onPostExecute, where it is caught, and no tabs are built.
        type = getIntent().getStringExtra("type");
        valuetype = getIntent().getStringExtra("valuetype");
        recordType = getIntent().getStringExtra("recordType");
        // Current calendar year as text, taken from the device clock when the screen starts.
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        // Finds the toolbar's title view by comparing each child TextView's text with the activity
        // title. This runs before setTitle(type) below, while the toolbar still shows the activity
        // label, and the loop stops at the first match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // The font path comes from a string resource and is loaded from the app assets
                // once for each TextView child that is examined.
                Typeface titleFont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(titleFont);
                    tv.setTextSize(16);
                    break;
                }
            }
        }

        // The title view found above keeps its typeface and size when its text changes to type.
        getSupportActionBar().setTitle(type);

        // Back navigation goes through ToolbarNavigationListener instead of the default up
        // behavior, so the calling screen receives a result.
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener());

        spinner = findViewById(R.id.ivSpinner);

        // Spinner Drop down elements
        categories = new ArrayList<String>();
        // Filled in step with categories by onPostExecute, so the two lists have equal length
        // after each successful fill and a spinner position indexes both.
        seriesIds = new ArrayList<String>();

        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // Each selection loads data for the series id at the selected position.
        spinner.setOnItemSelectedListener(new SeasonSelectedListener());

        // Without a connection the season list is never requested, so the spinner stays empty and
        // no tabs are built; only the toast appears.
        if (isInternetPresent) {
            getAllSeasonsData(valuetype);

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

        // This is assigned after getAllSeasonsData starts, but onPostExecute runs on the main thread only
        // after init has returned. viewPager is therefore set before the result uses it.
        viewPager = findViewById(R.id.viewpager);
    }

    /**
     * Returns RESULT_OK with refresh set to "0" to the calling screen, then closes this one.
     */
    private class ToolbarNavigationListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("refresh", "0");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Fetches one URL off the main thread and joins the response lines with no separator; parsing
     * and all view updates happen in onPostExecute on the main thread. An AsyncTask runs only
     * once, so each request creates a new instance.
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // getData and getAllSeasonsData have already shown the progress bar, so this repeats
            // that state at the start of the task.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... arg) {
            StringBuilder stringBuilder = new StringBuilder();
            String url = arg[0];
            try {
                // A failed request is only logged; the code still goes on to read the response and
                // disconnect.
                HttpUtility.sendGetRequest(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Starts as an empty array, so a failed read yields an empty string; new JSONObject
            // then throws on it in onPostExecute, and the catch leaves the screen without tabs.
            String[] response = {};
            try {
                response = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Lines are concatenated directly, so {"{\"a\":", "1}"} becomes {"a":1}; line breaks
            // inside the response are not kept.
            for (String bstr : response) {
                stringBuilder.append(bstr);
            }

            // Reached after both the request and the read, whether or not either failed with an
            // IOException.
            HttpUtility.disconnect();
            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress bar is hidden before parsing, so a failed parse still removes it.
            progressBar.setVisibility(View.GONE);
            // Fresh lists drop the rows of any earlier response; fragments built by the previous
            // adapter keep the lists they were given as arguments.
            recordDataTest = new ArrayList<>();
            recordDataOdi = new ArrayList<>();
            recordDataT20 = new ArrayList<>();
            Titles = new ArrayList<>();
            try {
                // Everything below expects a top-level object. A missing series-stats key skips
                // both the spinner update and the tab rebuild.
                JSONObject jsonObjectParent = new JSONObject(result);
                if (jsonObjectParent.has("series-stats")) {
                    JSONObject jsonObject = jsonObjectParent.getJSONObject("series-stats");
                    if (jsonObject.has("relatedSeries")) {
                        JSONArray relatedSeries = jsonObject.getJSONArray("relatedSeries");
                        // An empty relatedSeries array leaves the current spinner entries as they
                        // are instead of clearing them.
                        if (relatedSeries.length() > 0) {
                            seriesIds.clear();
                            categories.clear();
                            for (int i = 0; i < relatedSeries.length(); i++) {
                                JSONObject series = relatedSeries.getJSONObject(i);
                                // getString throws JSONException when either key is missing. That
                                // aborts the whole parse through the catch at the end, including
                                // the tab rebuild.
                                seriesIds.add(series.getString("seriesId"));
                                categories.add(series.getString("seriesName"));
                            }
                            // Only the first response refreshes the spinner adapter. Later
                            // responses, fetched after a series is picked, still clear and refill
                            // both lists but do not notify. categories and seriesIds stay
                            // index-aligned: the name at position i shows in the spinner, and the
                            // id at the same i is what onItemSelected sends.
                            if (calledapi == 0) {
                                dataAdapter.notifyDataSetChanged();
                            }
                        }

                    }


                    // Both branches read the Test, T20 and Odi arrays with the same position
                    // mapping; only the recordType value passed to each fragment differs. Rows are
                    // parsed in the order Test, T20, Odi, but tab order is set separately below.
                    if (recordType.equals("0")) {
                        if (jsonObject.has("Test")) {
                            JSONArray array = jsonObject.getJSONArray("Test");
                            if (array.length() > 0) {

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject subjsonObject = array.getJSONObject(i);

                                    // The mapping below depends on the order in which this
                                    // iterator returns the object's keys, not on the key names.
                                    Iterator keys = subjsonObject.keys();

                                    ArrayList<String> keylist = new ArrayList<>();
                                    while (keys.hasNext()) {
                                        keylist.add((String) keys.next());
                                    }
                                    // Values are mapped to fields by the position of their key
                                    RecordData recordData = new RecordData();
                                    // Keys at positions 0 to 7 fill id, img, name, matches,
                                    // innings, runs, avg and hundreds in that order. A ninth key
                                    // or later is not read. An object with three keys sets only
                                    // id, img and name and leaves the other fields unset.
                                    for (int n = 0; n < keylist.size(); n++) {
                                        if (n == 0) {
                                            recordData.setId(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 1) {

                                            recordData.setImg(subjsonObject.getString(keylist.get(n)));


                                        } else if (n == 2) {
                                            recordData.setName(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 3) {
                                            recordData.setMatches(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 4) {
                                            recordData.setInnings(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 5) {
                                            recordData.setRuns(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 6) {
                                            recordData.setAvg(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 7) {
                                            recordData.setHundreds(subjsonObject.getString(keylist.get(n)));

                                        }

                                    }

                                    // One RecordData per array element, in array order, which
                                    // becomes the row order the fragment receives.
                                    recordDataTest.add(recordData);

                                }

                            }
                        }

                        if (jsonObject.has("T20")) {
                            JSONArray array = jsonObject.getJSONArray("T20");
                            if (array.length() > 0) {
                                // T20 rows use the same position-to-field mapping as the Test rows
                                // above.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject subjsonObject = array.getJSONObject(i);
                                    Iterator keys = subjsonObject.keys();
                                    ArrayList<String> keylist = new ArrayList<>();
                                    while (keys.hasNext()) {
                                        keylist.add((String) keys.next());
                                    }

                                    RecordData recordData = new RecordData();
                                    for (int n = 0; n < keylist.size(); n++) {
                                        if (n == 0) {
                                            recordData.setId(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 1) {

                                            recordData.setImg(subjsonObject.getString(keylist.get(n)));


                                        } else if (n == 2) {
                                            recordData.setName(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 3) {
                                            recordData.setMatches(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 4) {
                                            recordData.setInnings(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 5) {
                                            recordData.setRuns(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 6) {
                                            recordData.setAvg(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 7) {
                                            recordData.setHundreds(subjsonObject.getString(keylist.get(n)));

                                        }

                                    }

                                    recordDataT20.add(recordData);

                                }

                            }
                        }

                        if (jsonObject.has("Odi")) {
                            JSONArray array = jsonObject.getJSONArray("Odi");
                            if (array.length() > 0) {

                                // Odi rows use the same position-to-field mapping as the Test rows
                                // above.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject subjsonObject = array.getJSONObject(i);

                                    Iterator keys = subjsonObject.keys();

                                    ArrayList<String> keylist = new ArrayList<>();
                                    while (keys.hasNext()) {
                                        keylist.add((String) keys.next());
                                    }
                                    RecordData recordData = new RecordData();
                                    for (int n = 0; n < keylist.size(); n++) {
                                        if (n == 0) {
                                            recordData.setId(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 1) {

                                            recordData.setImg(subjsonObject.getString(keylist.get(n)));


                                        } else if (n == 2) {
                                            recordData.setName(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 3) {
                                            recordData.setMatches(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 4) {
                                            recordData.setInnings(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 5) {
                                            recordData.setRuns(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 6) {
                                            recordData.setAvg(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 7) {
                                            recordData.setHundreds(subjsonObject.getString(keylist.get(n)));

                                        }

                                    }

                                    recordDataOdi.add(recordData);
                                }
                            }
                        }
                    } else {
                        // Same three arrays and same position mapping as the branch above.
                        if (jsonObject.has("Test")) {
                            JSONArray array = jsonObject.getJSONArray("Test");
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject subjsonObject = array.getJSONObject(i);
                                    Iterator keys = subjsonObject.keys();
                                    ArrayList<String> keylist = new ArrayList<>();
                                    while (keys.hasNext()) {
                                        keylist.add((String) keys.next());
                                    }
                                    RecordData recordData = new RecordData();
                                    for (int n = 0; n < keylist.size(); n++) {
                                        if (n == 0) {
                                            recordData.setId(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 1) {

                                            recordData.setImg(subjsonObject.getString(keylist.get(n)));


                                        } else if (n == 2) {
                                            recordData.setName(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 3) {
                                            recordData.setMatches(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 4) {
                                            recordData.setInnings(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 5) {
                                            recordData.setRuns(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 6) {
                                            recordData.setAvg(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 7) {
                                            recordData.setHundreds(subjsonObject.getString(keylist.get(n)));

                                        }

                                    }

                                    recordDataTest.add(recordData);
                                }
                            }
                        }

                        if (jsonObject.has("T20")) {
                            JSONArray array = jsonObject.getJSONArray("T20");

                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject subjsonObject = array.getJSONObject(i);
                                    Iterator keys = subjsonObject.keys();
                                    ArrayList<String> keylist = new ArrayList<>();
                                    while (keys.hasNext()) {
                                        keylist.add((String) keys.next());
                                    }

                                    RecordData recordData = new RecordData();
                                    for (int n = 0; n < keylist.size(); n++) {
                                        if (n == 0) {
                                            recordData.setId(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 1) {

                                            recordData.setImg(subjsonObject.getString(keylist.get(n)));


                                        } else if (n == 2) {
                                            recordData.setName(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 3) {
                                            recordData.setMatches(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 4) {
                                            recordData.setInnings(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 5) {
                                            recordData.setRuns(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 6) {
                                            recordData.setAvg(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 7) {
                                            recordData.setHundreds(subjsonObject.getString(keylist.get(n)));

                                        }

                                    }

                                    recordDataT20.add(recordData);
                                }
                            }
                        }

                        if (jsonObject.has("Odi")) {
                            JSONArray array = jsonObject.getJSONArray("Odi");
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject subjsonObject = array.getJSONObject(i);
                                    Iterator keys = subjsonObject.keys();
                                    ArrayList<String> keylist = new ArrayList<>();
                                    while (keys.hasNext()) {
                                        keylist.add((String) keys.next());
                                    }
                                    RecordData recordData = new RecordData();
                                    for (int n = 0; n < keylist.size(); n++) {
                                        if (n == 0) {
                                            recordData.setId(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 1) {

                                            recordData.setImg(subjsonObject.getString(keylist.get(n)));


                                        } else if (n == 2) {
                                            recordData.setName(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 3) {
                                            recordData.setMatches(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 4) {
                                            recordData.setInnings(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 5) {
                                            recordData.setRuns(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 6) {
                                            recordData.setAvg(subjsonObject.getString(keylist.get(n)));

                                        } else if (n == 7) {
                                            recordData.setHundreds(subjsonObject.getString(keylist.get(n)));

                                        }

                                    }

                                    recordDataOdi.add(recordData);
                                }
                            }
                        }
                    }

                    // Only formats with at least one row get a tab, in the fixed order TEST, ODI,
                    // T20I. For example, rows in Test and T20 only give Titles [TEST, T20I], so
                    // page 1 shows the T20 list.
                    if (recordDataTest.size() > 0) {
                        Titles.add("TEST");
                    }

                    if (recordDataOdi.size() > 0) {
                        Titles.add("ODI");
                    }

                    if (recordDataT20.size() > 0) {
                        Titles.add("T20I");
                    }

                    // The page limit equals the tab count, so with three tabs every format's
                    // fragment stays alive while the user switches between them.
                    viewPager.setOffscreenPageLimit(Titles.size());

                    // A new adapter per response makes the pager create fresh fragments bound to
                    // the lists just parsed.
                    adapter = new RecordDetaillActivity.ViewPagerAdapter(getSupportFragmentManager());
                    if (viewPager != null) {
                        viewPager.setAdapter(adapter);
                    }

                    tabLayout = findViewById(R.id.tabs);
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    if (tabLayout != null) {

                        // setupWithViewPager creates one tab per adapter page; the loop then gives
                        // each tab the custom_tab layout, labelled from Titles.
                        tabLayout.setupWithViewPager(viewPager);

                        for (int c = 0; c < tabLayout.getTabCount(); c++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(c);
                            if (tab != null) {
                                tab.setCustomView(adapter.getTabView(c));
                            }
                        }
                        // Marks the first custom tab view as selected to match the pager's initial
                        // page. With no tabs, getTabAt(0) is null, and the resulting
                        // NullPointerException is caught below.
                        View firstTab = tabLayout.getTabAt(0).getCustomView();
                        firstTab.setSelected(true);

                    }
                }

                // Reached only when parsing and the rebuild finished without an exception, so
                // after a failed first response the next response can still refresh the spinner.
                if (calledapi == 0) {
                    calledapi = 1;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the URL as the stored RECORD_FILTER prefix + value + "/" + series; for example,
     * prefix "P", value "v" and series "12" give "Pv/12".
     */
    private void getData(String value, String series) {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences prefs = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String filter = prefs.getString("RECORD_FILTER", "");
        String url = filter + value + "/" + series;
        // An earlier task keeps running. Results are applied in the order the tasks finish, so the
        // last one to finish decides what the tabs show.
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    /**
     * Uses the same prefix and value with the fixed tail /overallseasons/all. This first response
     * supplies the series list for the spinner.
     */
    private void getAllSeasonsData(String value) {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences prefs = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String filter = prefs.getString("RECORD_FILTER", "");
        String url = filter + value + "/overallseasons/all";
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    public void setyear() {
        // The last year added is the current year on the device clock, so the list grows by one
        // entry each new year.
        int y = Calendar.getInstance().get(Calendar.YEAR);
        seriesIds.add("Year");
        // After the "Year" header, seriesIds gets one entry per year from 1993 through the
        // current year, so it ends up with (currentYear - 1993 + 2) entries. The visible
        // categories list is not changed here.
        for (int i = 1993; i < y + 1; i++) {
            seriesIds.add(String.valueOf(i));
        }
    }

    /**
     * Builds the player-details intent from the clicked view's id and the match field, then
     * updates the stored AdClick counter to decide whether the interstitial path is taken.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        Intent intent;
        intent = new Intent(RecordDetaillActivity.this, PlayerDetailsActivity.class);
        intent.putExtra("seriesId", match);
        // The view's integer id is sent as text, so id 42 becomes "42".
        intent.putExtra("playerId", id + "");
        intent.putExtra("seriesName", "name");

        // Only a click that finds the counter at 0 may take the interstitial path, and only when
        // isInterstialShown is "true". On that path the intent goes to Commonobject.showInterAds,
        // and this method does not start it.
        if (DataProccessor.getInt("AdClick") == 0) {
            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
            if (DataProccessor.getStr("isInterstialShown").equals("true")) {
                Commonobject.showInterAds(RecordDetaillActivity.this, intent);
            } else {
                startActivity(intent);
            }
        } else {
            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
            startActivity(intent);
        }
        // The counter resets to 0 when it reaches adMobFrequency, which must parse as an int. With
        // a frequency of 3, the counter goes 1, 2, then 3 and back to 0, so clicks 1, 4 and 7
        // reach the interstitial check. With a frequency of 1, every click does.
        if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
            DataProccessor.setInt("AdClick", 0);
        }
    }


    /**
     * Loads the record tables for the series at the selected spinner position.
     */
    class SeasonSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // On selecting a spinner item
            ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
            if (isInternetPresent) {
                // Uses the connection result stored by init, not a fresh check; the id sent is the
                // seriesIds entry at the same index as the name shown.
                getData(valuetype, seriesIds.get(position));

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask does not run onPostExecute, so a load stopped here never reaches
        // the pager of a screen that is gone.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED)
            getMatchData.cancel(true);
    }


    /**
     * Clears the banner container, then requests a Facebook banner unless isAdmobBanner2Shown
     * equals "false" in any letter case. The preference defaults to "true", so an unset key still
     * requests a banner.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);

        relative_google_ads.removeAllViews();
        SharedPreferences prefs = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        final String showAdmobBanner2 = prefs.getString("isAdmobBanner2Shown", "true");
        final String fbPlacementId = prefs.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = prefs.getString("admob_banner_id", "true");
        if (!showAdmobBanner2.equalsIgnoreCase("false")) {
            // The banner is added to the container only in onAdLoaded, so the container stays
            // empty until an ad arrives or the fallback loads.
            final AdView adView = new AdView(RecordDetaillActivity.this, fbPlacementId, AdSize.BANNER_HEIGHT_50);
            // Registers the configured test device id with the Facebook ads library before the
            // load starts.
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, final AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(RecordDetaillActivity.this);
                    // The fallback uses the admob_banner_id value read when adFBbanner ran, not a
                    // fresh preference read.
                    adView.setAdUnitId(admob_banner_id);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Each banner that loads replaces anything already in the container,
                            // so only one banner is shown at a time.
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView);
                        }
                    });
                    // Requests include the configured AdMob test device.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(ContextClass.admobTest)
                            .build();
                    adView.loadAd(adRequest);
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adView);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            // Loading starts after the listener is attached, so no load or error callback happens
            // before it is in place.
            adView.loadAd();
        }
    }

    /**
     * Creates one RecordMatchesFragment per entry in Titles; the page count and tab labels follow
     * Titles at the time of each call.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            // Inflated with no parent; TabLayout attaches the view when setCustomView is called in
            // onPostExecute.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.tvTitle);

            // The text color is set to black for every tab, selected or not.
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setText(Titles.get(position));
            return v;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment frag = null;

            Bundle bundle = new Bundle();
            // Each position takes the format of its tab's title, since a format with no rows has no
            // tab. Each fragment receives recordType and its list under the key "type".
            if (Titles.get(i).equals("TEST")) {
                bundle.putString("recordType", recordType);
                bundle.putSerializable("type", recordDataTest);
                frag = new RecordMatchesFragment();
                frag.setArguments(bundle);

            } else if (Titles.get(i).equals("ODI")) {
                bundle.putString("recordType", recordType);
                bundle.putSerializable("type", recordDataOdi);
                frag = new RecordMatchesFragment();
                frag.setArguments(bundle);

            } else {
                bundle.putString("recordType", recordType);
                bundle.putSerializable("type", recordDataT20);
                frag = new RecordMatchesFragment();
                frag.setArguments(bundle);

            }

            return frag;
        }

        @Override
        public int getCount() {
            // Reads the Titles field directly, so the count changes as soon as onPostExecute
            // assigns a new list.
            return Titles.size();


        }


    }
}
