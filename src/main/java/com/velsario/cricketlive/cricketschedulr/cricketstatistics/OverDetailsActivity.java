/*
 * Shows the commentary for one over. init reads the over_no, inid and id extras and, if a
 * connection is present, getData builds the over-commentary URL from the BASE_API preference and
 * starts GetMatchData. The task fetches the body off the main thread. onPostExecute parses it as a
 * JSON array and adds one table row per entry with the over number, the HTML commentary and, for
 * four, six or wicket events, a coloured circular badge. Back navigation returns RESULT_OK with
 * refresh set to "0", and onDestroy cancels a task still running.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ConnectionDetector;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.HttpUtility;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.CircularTextView;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverDetailsActivity extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    Toolbar toolbar;
    TableLayout tabOvers;
    ConnectionDetector cd;
    /**
     * Intent extras naming the over, the innings and the match id; all three are joined into the
     * request path, and a missing extra appears as the text null in the URL.
     */
    String over_no, inid, id;
    /*
    getting match data through async task
     */
    GetMatchData getMatchData = null;
    /*
    check internet connection or not
     */
    Boolean isInternetPresent = false;

    /*
    this is used for initial declaring all id
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_detail);
        if (Commonobject.progressDialog != null)
            Commonobject.progressDialog.dismiss();
        // Must be assigned before init, since getData reads BASE_API from these preferences.
        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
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
            final AdView adView = new AdView(this, fbPlacementIdBanner, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            // The AdMob fallback is built only from onError, and each successful load clears the
            // container first, so the two banners never appear together.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(OverDetailsActivity.this);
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
        over_no = getIntent().getStringExtra("over_no");
        inid = getIntent().getStringExtra("inid");
        id = getIntent().getStringExtra("id");
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        /*
        tool bar setting starts here
         */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Matches the toolbar child whose text equals the activity title and sets its size to 16,
        // stopping at the first match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals(getTitle())) {
                    tv.setTextSize(16);
                    break;
                }
            }
        }
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent result = new Intent();
                // The caller receives RESULT_OK with a "refresh" extra of "0" in the result
                // intent.
                result.putExtra("refresh","0");
                setResult(RESULT_OK, result);
                finish();
            }
        });
/*
tool bar setting ends here
 */
        tabOvers = findViewById(R.id.tabOvers);
        // Connectivity is checked once here; offline, only a toast is shown and the table stays
        // empty.
        if (isInternetPresent) {
            getData();
        } else {
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        // No separator is added after the base, e.g. base "B/", id "5", innings "1" and over "12"
        // give "B/5/over-commentary/1/12".
        final String url = sharedpreferences.getString("BASE_API", "") + id + "/over-commentary/" + inid + "/" + over_no;
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    /*
    improting net data in backend
     */
    private class GetMatchData extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
        }

        /**
         * Static HttpUtility calls run in a fixed order: send the GET, read all lines, then
         * disconnect. IOExceptions are only printed, and a failed read leaves an empty body.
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

            HttpUtility.disconnect();
            return result.toString();
        }

        /**
         * Expects a JSON array of entries with o_no and comm plus an optional evt. An empty or
         * non-array body throws at parse and is only printed, and a failure mid-loop keeps the
         * rows already added.
         */
        protected void onPostExecute(String res) {
            try {
                JSONArray response = new JSONArray(res);
                if (response.length() > 0) {
                    for (int j = 0; j < response.length(); j++) {
                        JSONObject obj = response.getJSONObject(j);
                        TableRow tr = (TableRow) LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_overs, null);
                        TextView tvOver = tr.findViewById(R.id.tvOver);
                        // o_no is shown as it arrives after the "Ov " prefix, e.g. an o_no of 7
                        // shows "Ov 7".
                        tvOver.setText("Ov " + obj.getString("o_no"));
                        TextView tvdesc = tr.findViewById(R.id.tvdesc);
                        // comm is interpreted as HTML, so markup in the commentary is rendered as
                        // styled text.
                        tvdesc.setText(Html.fromHtml(obj.getString("comm")));
                        LinearLayout lout = tr.findViewById(R.id.lout_over1);
                        // The badge container is shown by default; it stays empty when evt is
                        // absent and is hidden for unrecognised events.
                        lout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lout.setOrientation(LinearLayout.HORIZONTAL);
                        // Known events are shortened and given their own stroke and fill colour:
                        // four becomes "4", six "6" and wicket "W". Any other evt hides the
                        // container, though the badge with the raw text is still added to it.
                        if (obj.has("evt")) {
                            String evt = obj.getString("evt");
                            CircularTextView tvCircularNumber = new CircularTextView(getApplicationContext());
                            tvCircularNumber.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                            tvCircularNumber.setGravity(Gravity.CENTER);
                            tvCircularNumber.setPadding(5, 5, 5, 5);
                            tvCircularNumber.setStrokeWidth(1);
                            tvCircularNumber.setTextSize(12);
                            if (evt.equals("four")) {
                                evt = "4";
                                tvCircularNumber.setStrokeColor("#4285F4");
                                tvCircularNumber.setSolidColor("#4285F4");
                            } else if (evt.equals("six")) {
                                evt = "6";
                                tvCircularNumber.setStrokeColor("#34A853");
                                tvCircularNumber.setSolidColor("#34A853");
                            } else if (evt.equals("wicket")) {
                                evt = "W";
                                tvCircularNumber.setStrokeColor("#EA4335");
                                tvCircularNumber.setSolidColor("#EA4335");
                            } else {
                                lout.setVisibility(View.GONE);
                            }
                            tvCircularNumber.setText(evt);
                            // A fresh WRAP_CONTENT params object per row keeps each badge only as
                            // large as its text.
                            tvCircularNumber.setLayoutParams(layoutparams);
                            lout.addView(tvCircularNumber);
                        }
                        tabOvers.addView(tr);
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
        // Cancelling an unfinished task stops onPostExecute from adding rows to the table of a
        // destroyed activity.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }
}
