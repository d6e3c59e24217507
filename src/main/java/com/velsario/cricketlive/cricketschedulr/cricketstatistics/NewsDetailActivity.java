/*
 * Shows one news article. onCreate reads the image and detail URL prefixes from shared
 * preferences. init sets up the toolbar, loads the banner image with Glide and, when a connection
 * is present, calls getData, which starts GetMatchData with the detail prefix plus the Imageid
 * extra. The task fetches the body off the main thread, and onPostExecute fills the title, the
 * header location and one WebView row per story element into tabInfo, dismissing the dialog held
 * in pd. onDestroy cancels an unfinished task so its result never reaches the views.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends AppCompatActivity {
    /**
     * Created in getData and dismissed in onPostExecute; it is built non-cancelable, so the user
     * cannot close it while the request runs.
     */
    ProgressDialog pd;
    Toolbar toolbar;
    ConnectionDetector cd;
    ImageView ivBannerImage;
    TextView tvTitle, tvAuthorName, tvPublishDate;
    /**
     * Article id from the launching intent, appended directly to NEWS_DETIAL to form the request
     * URL.
     */
    String Imageid;
    SharedPreferences sharedpreferences;
    GetMatchData getMatchData = null;
    /**
     * Connectivity is sampled once in init; a later change of network does not start a fetch.
     */
    Boolean isInternetPresent = false;
    /**
     * Both prefixes are static and overwritten on each onCreate, so every instance of this
     * activity shares the most recently read values.
     */
    private static String NEWS_DETIAL = "";
    private static String NEWS_IMG_BASE = "";
    TableLayout tabInfo;
    AdView adView;
    FrameLayout adBar;
    Handler second;
    /**
     * Indexed by Calendar.MONTH, which is zero-based: month 0 gives "Jan".
     */
    String[] month = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7 for
     * Saturday.
     */
    String[] weekOfDay = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // The preferences must be read before init, because init builds the image URL from
        // NEWS_IMG_BASE and getData builds the request URL from NEWS_DETIAL; missing keys give
        // empty prefixes.
        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        NEWS_IMG_BASE = sharedpreferences.getString("NEWS_IMG_BASE", "");
        NEWS_DETIAL = sharedpreferences.getString("NEWS_DETIAL", "");
        // Dismisses any dialog still held in the shared Commonobject.progressDialog before this
        // screen shows its own.
        if (Commonobject.progressDialog != null)
            Commonobject.progressDialog.dismiss();
        init();
        Commonobject.showBannerAds(this,findViewById(R.id.banner_layout));
    }

    /*
    Facebook banner, falling back to an AdMob banner when it fails to load
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        // The banner is attempted unless the stored flag equals "false" ignoring case; a missing
        // key defaults to "true".
        final String isAdmobBanner2Shown = sharedpreferences.getString("isAdmobBanner2Shown", "true");
        final String fbPlacementIdBanner = sharedpreferences.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = sharedpreferences.getString("admob_banner_id", "true");
        if (!isAdmobBanner2Shown.equalsIgnoreCase("false")) {
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fbPlacementIdBanner, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            // Facebook is tried first and the AdMob view is built only from onError; each
            // successful load clears the container before adding its view, so only one banner is
            // shown at a time.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final AdView adView1 = new AdView(NewsDetailActivity.this);
                    adView1.setAdUnitId(admob_banner_id);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView1);
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build();
                    adView1.loadAd(adRequest);
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad ad) {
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
            adView.loadAd();
        }
    }

    /*
    this checking connection in android by interne
     */

    public void init() {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        /*
        tool bar setting starts here
         */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        // Finds the toolbar's title TextView by matching its text to the activity title and
        // applies the asset font and size 16, stopping at the first match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(myTypeface);
                    tv.setTextSize(16);
                    break;
                }
            }
        }
        // The title is cleared afterwards, so the styled TextView shows no text.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation returns RESULT_OK with no data to the caller.
                setResult(RESULT_OK);
                finish();
            }
        });
/*
tool bar setting ends here
 */
        Imageid = getIntent().getStringExtra("Imageid");
        ivBannerImage = findViewById(R.id.ivBannerImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvAuthorName = findViewById(R.id.tvAuthorName);
        tvPublishDate = findViewById(R.id.tvPublishDate);
        tabInfo = findViewById(R.id.tabInfo);
        String url = NEWS_IMG_BASE + getIntent().getStringExtra("ImageUrl");
        // The image URL is the stored prefix plus the ImageUrl extra; DiskCacheStrategy.ALL caches
        // both the source and the resized image.
        Glide.with(getApplicationContext()).load(NEWS_IMG_BASE + getIntent().getStringExtra("ImageUrl")).
                apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(ivBannerImage);

        // Offline, only a toast is shown and no request is made, so the text views keep their
        // layout defaults.
        if (isInternetPresent) {
            getData();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
        adBar=findViewById(R.id.addbar);
        adBar.setVisibility(View.GONE);
    }

    private void getData() {
        // pd must be assigned before execute, since onPreExecute and onPostExecute both use it.
        pd = ProgressDialog.show(this, "", "Loading...", true, false);
        SharedPreferences sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        // The article id is appended with no separator, e.g. prefix "P/" and id "42" give "P/42".
        final String url = NEWS_DETIAL + Imageid;
        getMatchData = new GetMatchData();
        Log.d("TAG", "getData: " + sharedpreferences.getString("NEWS_DETAIL", "") + Imageid);
        getMatchData.execute(url);

    }

    /**
     * Converts seconds since the epoch to local time text: the value is multiplied by 1000 for
     * Date, formatted to minute precision, parsed back, and its Calendar fields are assembled.
     * Because the pattern has no seconds, ss is always 0, and the hour comes from HOUR_OF_DAY
     * without padding, so Tuesday 5 March at 14:07 yields "Tues,5 March . 14 :7 :0". Returns an
     * empty string only if parsing fails.
     */
    private String getDate(long timeStamp) {

        Calendar mydate = Calendar.getInstance();
        TimeZone timeZon = mydate.getTimeZone();
        String mydatesecond = "";
        SimpleDateFormat sdf = new SimpleDateFormat(
                "dd/MM/yyyy hh:mm a");
        sdf.setTimeZone(timeZon);

        mydatesecond = sdf.format(new Date(timeStamp * 1000));
        Date currenttime = new Date();

        try {
            Date mDate = sdf.parse(mydatesecond);
            Calendar now = Calendar.getInstance();
            now.setTime(mDate);
            int year = now.get(Calendar.YEAR);
            int mon = now.get(Calendar.MONTH) + 1;
            int day = now.get(Calendar.DATE);
            int hh = now.get(Calendar.HOUR_OF_DAY);
            int mm = now.get(Calendar.MINUTE);
            int ss = now.get(Calendar.SECOND);
            int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);

            return weekOfDay[dayOfWeek - 1] + "," + day + " " + month[mon - 1] + " . " + hh + " :" + mm + " :" + ss;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";


    }

    /*
        improting net data in backend
         */
    private class GetMatchData extends AsyncTask<String, Integer, String> {
        /**
         * Runs on the main thread before doInBackground; pd is already showing from getData, so
         * this leaves it visible.
         */
        protected void onPreExecute() {

            pd.show();
        }

        /**
         * Static HttpUtility calls run in a fixed order: send the GET, read all lines, then
         * disconnect. Each IOException is only printed; if reading fails, responses stays empty
         * and the task returns an empty string. Lines are concatenated without separators.
         */
        protected String doInBackground(String... args) {
            StringBuilder result = new StringBuilder();
            try {
                HttpUtility.sendGetRequest(args[0]);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            String[] responses = {};
            try {
                responses = HttpUtility.readMultipleLinesRespone();
            } catch (IOException e) {
                e.printStackTrace();
            }
            for (String line : responses) {
                result.append(line);
            }

            // Reached on both the success path and the caught-IOException paths, since both
            // exceptions are handled above.
            HttpUtility.disconnect();
            return result.toString();
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        protected void onPostExecute(String res) {
            // Dismissed before parsing, so a JSON failure cannot leave the dialog on screen.
            pd.dismiss();
            try {
                // An empty or non-JSON body throws here and is only printed, leaving just the
                // banner image on screen.
                JSONObject resObj = new JSONObject(res);
                if (resObj.length() > 0) {
                    // hline is required: if it is absent, getString throws and nothing below is
                    // filled.
                    tvTitle.setText(resObj.getString("hline"));
                    // The header block is optional; its location string goes into the publish-date
                    // view.
                    if (resObj.has("header")) {
                        JSONObject headerObj = resObj.getJSONObject("header");
                        tvPublishDate.setText(headerObj.getString("location") + "");
                    }
                    // Each story element becomes one inflated row whose WebView renders the
                    // element's string as HTML with JavaScript enabled; if a later element fails,
                    // rows already added stay in the table.
                    JSONArray descriptionArray = resObj.getJSONArray("story");
                    if (descriptionArray != null && descriptionArray.length() > 0) {
                        for (int j = 0; j < descriptionArray.length(); j++) {
                            TableRow tr = (TableRow) LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_news_desc, null);
                            String desc = descriptionArray.get(j).toString();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                WebView webview = tr.findViewById(R.id.webview);
                                webview.getSettings().setJavaScriptEnabled(true);
                                webview.loadDataWithBaseURL("", desc, "text/html", "UTF-8", null);
                            } else {
                                WebView webview = tr.findViewById(R.id.webview);
                                webview.getSettings().setJavaScriptEnabled(true);
                                webview.loadDataWithBaseURL("", desc, "text/html", "UTF-8", "");
                            }
                            // Row ids follow the element index, 0 for the first paragraph.
                            tr.setId(j);

                            tabInfo.addView(tr);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so no views are filled after destruction; a
        // finished task needs no cancel.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }

    class MessageHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Message code 121 shows the ad bar hidden in init; returning false lets the Handler's
            // own handleMessage still run for every message.
            if (message.what == 121) {
                adBar.setVisibility(View.VISIBLE);
                return false;
            }
            return false;
        }
    }
}
