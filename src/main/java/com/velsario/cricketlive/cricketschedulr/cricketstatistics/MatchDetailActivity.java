/*
 * Shows the detail screen for one cricket match. Team names, status, ids and a data path come from
 * the launching intent. A timer re-requests the match JSON through Volley every 30 seconds, and
 * each response refills inningsList, replaces the static matchDetail and rebuilds one tab and
 * Pager page per innings; the fragments read inningsList by position. The request URL and the flag
 * image URLs are built from stored preference strings passed through getback. The Commentary and
 * Highlights links share one persisted click counter that decides when an interstitial runs before
 * the next screen opens.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.MDTeamoneFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.Innings;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.modelStatistics.MatchDetail;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.DataProccessor;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    SharedPreferences sharedpreferences;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    Pager adapter;

    ImageView img_flag_team1, img_flag_team2;
    TextView txt_sname_team1, txt_sname_team2;
    String team1Name, team2Name;
    TextView txt_Highlights, txt_Commentary;
    TextView txt_match_detail_status;
    String status;
    /**
     * Match key kept from the intent; getList puts it between the two decoded URL parts, and both
     * child screens receive it as their "datapath" extra.
     */
    String datapath;

   /**
    * Public and static, so it outlives this activity; each successful response replaces it with a
    * new object whose innings are set from inningsList.
    */
   public static MatchDetail matchDetail;

    /**
     * Holds the parsed innings in key order "1" to "4". Pager builds its fragments from this list
     * by index, so the list must match the tab count set in the same response.
     */
    List<Innings> inningsList=new ArrayList<>();

    String team1_id, team2_id;

    AdView adView;
    Timer timer;
    /**
     * Created lazily in getList and stopped in onDestroy, so pending requests are dropped once the
     * screen closes.
     */
    RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);

        final Bundle bundle = getIntent().getExtras();

        sharedpreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);

        team1Name = bundle.getString("team1_sname");
        team2Name = bundle.getString("team2_sname");
        status = bundle.getString("status");
        datapath = bundle.getString("datapath");
        team1_id = bundle.getString("team1_id");
        team2_id = bundle.getString("team2_id");

        inningsList.clear();

        // reload the match details every 30 seconds, until onDestroy cancels the timer
        timer = new Timer();
        // A start delay of 0 makes the first load happen at once. run executes on the Timer's own
        // background thread, and getList only queues the request there.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Emptied before every request because the response handler only appends, so
                // without this each refresh would add the same innings again.
                inningsList.clear();
                getList(datapath);
            }
        }, 0, 30000);


        toolbar = findViewById(R.id.toolbar_match_detail);

        ImageView back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitle("");
        TextView toolbar_txt = toolbar.findViewById(R.id.toolbar_title);
        toolbar_txt.setText("Cricket Score Live");
        setSupportActionBar(toolbar);

        tabLayout = findViewById(R.id.tabLayout_match_detail);

        img_flag_team1 = findViewById(R.id.img_flag_team1);
        img_flag_team2 = findViewById(R.id.img_flag_team2);

        txt_sname_team1 = findViewById(R.id.txt_sname_team1);
        txt_sname_team2 = findViewById(R.id.txt_sname_team2);

        txt_Highlights = findViewById(R.id.txt_Highlights);
        txt_Commentary = findViewById(R.id.txt_Commentary);

        txt_match_detail_status = findViewById(R.id.txt_match_detail_status);

        txt_sname_team1.setText(team1Name);
        txt_sname_team2.setText(team2Name);
        txt_match_detail_status.setText(status);

        // The stored base is decoded and joined with the team id, so an id of "12" loads base +
        // "12_50.png".
        String img_append = sharedpreferences.getString("img_append", "");
        Picasso.with(this)
                .load(getback(img_append) + team1_id + "_50.png")
                .into(img_flag_team1);

        Picasso.with(MatchDetailActivity.this)
                .load(getback(img_append) + team2_id + "_50.png")
                .into(img_flag_team2);


        viewPager = findViewById(R.id.pager_match_detail);
        // Keeps up to four pages alive on each side, enough for the four innings getList can
        // produce.
        viewPager.setOffscreenPageLimit(4);


        // This listener and the page-change listener added below keep the tab strip and the pager
        // in step both ways: tapping a tab moves the pager, and swiping moves the tab indicator.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        adFBbanner();

        txt_Commentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent commentary = new Intent(MatchDetailActivity.this, CommentarymActivity.class);
                commentary.putExtra("datapath", datapath);

                // The counter is shared with the Highlights button through the same key. Only a
                // click made while it is 0 can show an interstitial, and only when
                // "isInterstialShown" is "true"; every click then adds one.
                if(DataProccessor.getInt("AdClick") == 0)
                {
                    DataProccessor.setInt("AdClick",(DataProccessor.getInt("AdClick") +1 ));
                    if(DataProccessor.getStr("isInterstialShown").equals("true")){
                        Commonobject.showInterAds(MatchDetailActivity.this,commentary);
                    }
                    else {
                        startActivity(commentary);
                    }
                }
                else
                {
                    DataProccessor.setInt("AdClick",(DataProccessor.getInt("AdClick") +1 ));
                    startActivity(commentary);
                }
                // The counter goes back to 0 once it reaches adMobFrequency. With frequency "3",
                // clicks 1, 4, 7… find it at 0 and can show an ad. With "1" it resets on every
                // click, so each click can show one.
                if(DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency")) )
                {
                    DataProccessor.setInt("AdClick",0);
                }


            }
        });

        txt_Highlights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent highlights = new Intent(MatchDetailActivity.this, HighlightsActivity.class);
                highlights.putExtra("datapath", datapath);
                highlights.putExtra("team1_sname", team1Name);
                highlights.putExtra("team2_sname", team2Name);

                // Same counting as the Commentary button, on the same counter, so clicks on both
                // buttons together set the ad rhythm.
                if(DataProccessor.getInt("AdClick") == 0)
                {
                    DataProccessor.setInt("AdClick",(DataProccessor.getInt("AdClick") +1 ));
                    if(DataProccessor.getStr("isInterstialShown").equals("true")){
                        Commonobject.showInterAds(MatchDetailActivity.this,highlights);
                    }
                    else {
                        startActivity(highlights);
                    }
                }
                else
                {
                    DataProccessor.setInt("AdClick",(DataProccessor.getInt("AdClick") +1 ));
                    startActivity(highlights);
                }
                if(DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency")) )
                {
                    DataProccessor.setInt("AdClick",0);
                }
            }
        });
    }

    /**
     * Tries a Facebook banner first and, if it fails, an AdMob smart banner. A view is put into
     * the container only after its ad has loaded, and the container is cleared first so only one
     * banner is ever shown.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();


        SharedPreferences pref = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String bannerShown = pref.getString("isAdmobBanner2Shown", "true");
        final String fbPlacementId = pref.getString("fbPlacementIDBanner", "");
        final String admob_id = pref.getString("admob_banner_id", "true");

        // The default is "true", so the banner is skipped only when the stored value is "false" in
        // any letter case.
        if (!bannerShown.equalsIgnoreCase("false")) {

            final AdView adView = new AdView(this,fbPlacementId,AdSize.BANNER_HEIGHT_50);

            AdSettings.addTestDevice(ContextClass.FBTestDevice);

            // Set an AdListener for the AdView
            adView.setAdListener(new AdListener() {
                // Any Facebook load error starts an AdMob request with the stored unit id. Errors
                // thrown while setting it up are printed and swallowed, which leaves the container
                // empty.
                @Override
                public void onError(Ad ad, AdError error) {

                    // fall back to an AdMob banner
                    try {
                        final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(MatchDetailActivity.this);
                        adView1.setAdUnitId(admob_id);

                        adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

                        adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                                // Clears first because the container may still hold an earlier
                                // view.
                                relative_google_ads.removeAllViews();
                                relative_google_ads.addView(adView1);
                            }
                        });

                        AdRequest adRequest1 = new AdRequest.Builder()
                                .addTestDevice(ContextClass.admobTest).build();

                        adView1.loadAd(adRequest1);

                        System.out.println("admob called");
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    // Add the ad view to your activity layout
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Request an ad
            adView.loadAd();

        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the queue stopped before super.onDestroy, so no new refresh
        // is scheduled and no queued request runs after teardown.
        if (adView != null) {
            adView.destroy();
        }
        timer.cancel();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }



    // shifts every character back by 5
    public String getback(String value){
        String a = "";

        for (int i = 0; i < value.length(); i++) {

            // Works on each UTF-16 code unit: 'f' (102) becomes 'a' (97). An empty input returns
            // an empty string.
            int asc = (int) value.charAt(i);
            asc = asc - 5;
            a = a + (char) asc;
        }
        return a;
    }

    /**
     * Builds the URL as decoded "headl1" + datapath + a decoded fixed suffix and sends a GET
     * request with no parameters or headers. Volley calls the listeners on the main thread, so the
     * response handler can rebuild the tabs and adapter directly.
     */
    void getList(String datapath){

        // One queue for every refresh, made on the first one.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(this);

        SharedPreferences sharedPreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);

        String headl1 = getback(sharedPreferences.getString("headl1", ""));
        String headl2 = getback("xhtwjhfwi3oxts");
        String url = headl1 +datapath + headl2;

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // json to object
                    Gson gson = new Gson();
                    // Maps the whole response onto MatchDetail. The innings are then read
                    // separately from the "Innings" object, which is keyed by number.
                    matchDetail = gson.fromJson(jsonObject.toString(), MatchDetail.class);

                    // If the key is missing or is not an object, getJSONObject throws
                    // JSONException. The catch below prints it and leaves the current tabs and
                    // pages as they were.
                    JSONObject innings_jsonObject=jsonObject.getJSONObject("Innings");

                    if(innings_jsonObject != null){

                        Innings innings;

                        // Checks keys "1" to "4" only. Missing or null keys are skipped, so a
                        // match with two innings produces two entries and two tabs.
                        for(int i = 1 ; i < 5 ;i++){
                            if(!innings_jsonObject.isNull(""+i)){

                                innings=gson.fromJson(innings_jsonObject.getJSONObject(""+i).toString(), Innings.class);
                                inningsList.add(innings);
                            }

                        }

                        matchDetail.setInnings(inningsList);

                        // Tabs and the adapter are rebuilt on every successful refresh, so the
                        // page count follows the latest innings count; the page shown is kept.
                        int page = viewPager.getCurrentItem();
                        tabLayout.removeAllTabs();

                        for (int i = 0; i < inningsList.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(inningsList.get(i).getBattingteam()));}

                        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                        adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
                        viewPager.setAdapter(adapter);
                        // If the new adapter has fewer pages than before, ViewPager clamps the
                        // saved index to the last page.
                        viewPager.setCurrentItem(page);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, so the screen keeps the last data shown and the next timer
            // tick tries again.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();

                return mHeaders;


            }
        };
        mRequestQueue.add(mStringRequest);

    }

    /**
     * Creates a fresh MDTeamoneFragment for each position from the matching entry of inningsList.
     * Its count is fixed when the adapter is built, and each rebuild happens right after the list
     * is refilled, so each position below the count has an entry.
     */
    public class Pager extends FragmentStatePagerAdapter {

        int tabCount;
        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new MDTeamoneFragment(inningsList.get(0));
                case 1:
                    return new MDTeamoneFragment(inningsList.get(1));
                case 2:
                    return new MDTeamoneFragment(inningsList.get(2));
                case 3:
                    return new MDTeamoneFragment(inningsList.get(3));
            }
            // Reached only for positions 4 and above, which the count never allows because at most
            // four innings are parsed.
            return null;
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }
}
