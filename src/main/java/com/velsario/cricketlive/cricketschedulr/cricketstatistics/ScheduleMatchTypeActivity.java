/*
 * Shows a list of schedule categories fetched from a URL kept in shared preferences. onCreate
 * closes a shared progress dialog, opens the preferences and calls init. init sets up the toolbar
 * and list, then either starts GetMatchData or shows the no-data panel when offline. GetMatchData
 * downloads the response text on a background thread, then on the UI thread turns each
 * "schedule_category" entry into a ScheduleData whose filter ids are resolved against a top-level
 * "filter_desc" array, and hands the list to the adapter. adFBbanner tries a Facebook banner and
 * falls back to an AdMob banner when that fails.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.adpt.SchedulesMatchListAdapter;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ScheduleData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleMatchTypeActivity extends AppCompatActivity
{
    RecyclerView schedulesList;
    TextView tvNoData;
    LinearLayout lout_main, loutNoData;
    /**
     * Filled by onPostExecute and passed to the adapter; it is appended to and never cleared here.
     */
    ArrayList<ScheduleData> dataArrayList = new ArrayList<ScheduleData>();
    SchedulesMatchListAdapter schedulesMatchListAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Kept in a field so onDestroy can cancel a download that is still running.
     */
    GetMatchData getMatchData = null;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    AdView adView;

    SharedPreferences sharedpreferences;
    ProgressBar progressBar;

    Toolbar toolbar;
    Handler second;
    FrameLayout adBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_news);
        // Commonobject.progressDialog is static and shared, so whatever screen opened this one may
        // have left it showing.
        if(Commonobject.progressDialog != null)
        {
            Commonobject.progressDialog.dismiss();
        }

        // Must be assigned before init, because init may call getData, which reads the URL from
        // these preferences.
        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        init();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    public void init()
    {
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked once, here; the screen does not retry if the network comes back
        // later.
        isInternetPresent = cd.isConnectingToInternet();

        toolbar = findViewById(R.id.toolbar);

        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);

        // Finds the toolbar TextView whose text equals the activity title, gives it the asset font
        // at size 16, and stops at the first match; other children are left as they are.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView)
            {
                TextView textView = (TextView) view;
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if (textView.getText().equals(getTitle()))
                {
                    textView.setTypeface(myTypeface);
                    textView.setTextSize(16);
                    break;
                }
            }
        }

        // The back arrow returns RESULT_OK with "refresh" set to "0" to the caller and closes the
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("refresh", "0");
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        schedulesList = findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        schedulesList.setLayoutManager(mLayoutManager);
        tvNoData = findViewById(R.id.tvNoData);

        lout_main = findViewById(R.id.lout_main);
        loutNoData = findViewById(R.id.loutNoData);

        if (isInternetPresent)
        {
            getData();
        }
        else
        {
            // When offline, the list area is hidden and only the no-data message is shown; no
            // request is made.
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getApplicationContext().getResources().getString(R.string.no_data));
        }

        // The ad container is hidden on both paths, whether online or offline.
        adBar = findViewById(R.id.addbar);
        adBar.setVisibility(View.GONE);
    }

    private void getData()
    {
        // The task's onPreExecute shows the progress bar again, so it is visible from here until
        // onPostExecute hides it.
        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();
        // The request URL is whatever string was saved under "SHEDUEL_CALENDER_API", and it is
        // passed to the task as params[0].
        String strCalendarURL = sharedpreferences.getString("SHEDUEL_CALENDER_API", "");
        getMatchData.execute(strCalendarURL);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // After cancel, AsyncTask skips onPostExecute, so a result arriving after the screen is
        // gone is dropped.
        if(getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED)
        {
            getMatchData.cancel(true);
        }
    }

    /////////////////////READ JSON DATA FORM SERVER//////////////////////////
    private class GetMatchData extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params)
        {
            StringBuilder response = new StringBuilder();
            try
            {
                // The HttpUtility calls take no connection argument, so they rely on this order:
                // send the request, read the lines, then disconnect.
                HttpUtility.sendGetRequest(params[0].toString());
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // If reading fails, this zero-length array leaves the builder empty, so the returned
            // text is empty and the JSON parse in onPostExecute fails into its catch.
            String[] responseString = new String[0];
            try
            {
                responseString = HttpUtility.readMultipleLinesRespone();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // Lines are joined with no separator; JSON parsing does not need the line breaks.
            for (String line : responseString)
            {
                response.append(line);
            }
            HttpUtility.disconnect();
            return response.toString();
        }


        @Override
        protected void onPostExecute(String res)
        {
            // The progress bar is hidden before parsing, so it also disappears when the response
            // cannot be parsed.
            progressBar.setVisibility(View.GONE);

            JSONObject jsonObject = null;
            try
            {
                jsonObject = new JSONObject(res);

                // If the key is missing or the array is empty, no adapter is set and the list
                // stays blank; the no-data panel is not shown on this path.
                if (jsonObject.has("schedule_category"))
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("schedule_category");
                    if (jsonArray.length() > 0)
                    {
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            ScheduleData data = new ScheduleData();

                            // getString and getJSONArray throw if a field is missing. That jumps
                            // to the catch for the whole response, so no adapter is set even for
                            // the entries already parsed.
                            data.setId(obj.getString("id"));
                            data.setTitle(obj.getString("title"));
                            data.setDesc(obj.getString("desc"));

                            // "filters" holds ids only; their titles come from the top-level
                            // "filter_desc" array, searched below.
                            JSONArray jsonFilterArray = obj.getJSONArray("filters");
                            ArrayList<ScheduleData.filter> list = new ArrayList<ScheduleData.filter>();

                            if (jsonFilterArray.length() > 0)
                            {
                                for (int k = 0; k < jsonFilterArray.length(); k++)
                                {
                                    // createFiler runs once for each filter id, and
                                    // data.filterObject is the object that gets filled and added
                                    // to the list below.
                                    data.createFiler();
                                    // "filter_desc" is read from the top-level object, not from
                                    // the entry. It is required only when an entry has at least
                                    // one filter; if it is missing then, the whole parse fails.
                                    JSONArray jsonFilterArrayDesc = jsonObject.getJSONArray("filter_desc");
                                    if (jsonFilterArrayDesc.length() > 0)
                                    {
                                        for (int j = 0; j < jsonFilterArrayDesc.length(); j++)
                                        {
                                            JSONObject objFilter = jsonFilterArrayDesc.getJSONObject(j);
                                            // Both sides are compared as strings, so a numeric id
                                            // 5 in "filters" matches an id "5" in "filter_desc".
                                            // For example, filters [2,5] and filter_desc ids
                                            // "1","2","5" give a list of two filters, 2 and 5; an
                                            // id with no match adds nothing.
                                            if (jsonFilterArray.get(k).toString().equals(objFilter.getString("id")))
                                            {
                                                data.filterObject.setId(objFilter.getString("id"));
                                                data.filterObject.setTitle(objFilter.getString("title"));
                                                list.add(data.filterObject);
                                            }
                                        }
                                    }
                                }
                            }
                            data.setFilterArrayList(list);
                            dataArrayList.add(data);
                        }

                        // The adapter is built once, after every entry has been parsed, and then
                        // attached to the list.
                        schedulesMatchListAdapter = new SchedulesMatchListAdapter(ScheduleMatchTypeActivity.this, dataArrayList);
                        schedulesList.setAdapter(schedulesMatchListAdapter);
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses between the Facebook banner and the AdMob fallback using values saved in
     * preferences, and puts whichever loads into banner_layout.
     */
    private void adFBbanner()
    {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        // Clears the container first so an earlier banner does not stay next to a new one.
        relative_google_ads.removeAllViews();

        String isAdmobBanner2Shown = sharedpreferences.getString("isAdmobBanner2Shown", "true");
        String fbBanner = sharedpreferences.getString("fbPlacementIDBanner", "");
        final String admobBanner = sharedpreferences.getString("admob_banner_id", "true");

        // A banner is attempted unless the flag is "false" in any letter case; a missing flag
        // defaults to "true", so the banner is tried.
        if (!isAdmobBanner2Shown.equalsIgnoreCase("false"))
        {
            final com.facebook.ads.AdView adViewFB = new com.facebook.ads.AdView(this, fbBanner, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adViewFB.setAdListener(new com.facebook.ads.AdListener()
            {
                @Override
                public void onAdClicked(Ad ad)
                {
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Each load callback clears the container before adding its view, so at most
                    // one banner is shown at a time.
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adViewFB);
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    final AdView adView = new AdView(ScheduleMatchTypeActivity.this);
                    // The AdMob unit id comes from the "admob_banner_id" preference read above.
                    adView.setAdUnitId(admobBanner);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener()
                    {
                        @Override
                        public void onAdLoaded()
                        {
                            super.onAdLoaded();
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView);
                        }
                    });

                    // The request registers ContextClass.admobTest as a test device, just as the
                    // Facebook path registers FBTestDevice.
                    adView.loadAd(new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build());
                    System.out.println("admob called");
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                }
            });
            adViewFB.loadAd();
        }
    }
}
