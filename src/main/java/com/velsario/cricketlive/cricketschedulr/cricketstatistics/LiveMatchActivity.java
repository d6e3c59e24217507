/*
 * Shows one match in five tabs whose positions follow Title. init reads the match details from
 * Intent extras, and the pager adapter passes a different subset of them to each tab's fragment as
 * arguments. The screen opens on the LIVE tab. When the user picks a tab, the current fragment
 * gets "team1 v team2" through updateToolbar. A screen-dim wake lock with a 10-minute timeout is
 * taken in onCreate, released in onPause, onStop and onDestroy, and taken again in onRestart. The
 * static teamId and teamName lists can be replaced from outside through their setters, and the
 * HIGHLIGHTS fragment receives whichever lists are current when it is built.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.HighLightsMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.LiveCommentryMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.LiveMatchInformFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.OversFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.ScoreCardMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class LiveMatchActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order here defines the tab positions used by getItem and onPageSelected. The length sets
     * the page count and the offscreen limit.
     */
    public static String[] Title = new String[]{"INFO", "LIVE", "SCORECARD", "OVERS", "HIGHLIGHTS"};
    String id, team1, team2, score1, score2, status, time, state, seriesid,team1Id,team2Id, datapath;
    /**
     * Static, so every instance of this activity shares it. init replaces it on each launch.
     */
    public static ArrayList<String> teamId;
    /**
     * Set only through setTeamName, so it stays null until that is called. The HIGHLIGHTS bundle
     * then carries null.
     */
    public static ArrayList<String> teamName;
    ViewPagerAdapter adapter;
    TextView tvappName;
    Toolbar toolbar;
    FrameLayout adBar;
    Handler second;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    AdView adView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_schedule);
        if(Commonobject.progressDialog != null)
        {
            Commonobject.progressDialog.dismiss();
        }

        init();

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // 10 * 60 * 1000 = 600000 ms. The lock releases itself after that even if no release call
        // runs.
        wakeLock.acquire(10*60*1000L /*10 minutes*/);

    }

    /**
     * getStringExtra returns null for any missing extra, and those nulls are passed on unchanged
     * into the fragment bundles.
     */
    public void init() {


        datapath = getIntent().getStringExtra("datapath");
        team1Id = getIntent().getStringExtra("team1Id");
        team2Id = getIntent().getStringExtra("team2Id");
        team1 = getIntent().getStringExtra("team1");
        team2 = getIntent().getStringExtra("team2");
        id = getIntent().getStringExtra("id");
        score1 = getIntent().getStringExtra("score1");
        score2 = getIntent().getStringExtra("score2");
        status = getIntent().getStringExtra("status");
        time = getIntent().getStringExtra("time");
        seriesid = getIntent().getStringExtra("seriesid");
        state = getIntent().getStringExtra("state");

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Apply the custom font to the toolbar title
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // The font is loaded for each TextView child. Only the first child whose text
                // equals the activity title is restyled, and then the loop stops.
                Typeface titleFont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(titleFont);
                    tv.setTextSize(16);
                    break;
                }
            }
        }
        tvappName = findViewById(R.id.tvappName);
        // Appending "" turns a missing "name" extra into the text "null".
        tvappName.setText(getIntent().getStringExtra("name") + "");


        // Returns RESULT_OK with "refresh" set to "0" to the caller, then closes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();

                // Passing data
                data.putExtra("refresh", "0");
                setResult(RESULT_OK, data);

                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        // A limit of 5 keeps every page within range of any other page, so all five fragments stay
        // alive while the user swipes.
        viewPager.setOffscreenPageLimit(Title.length);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        tabLayout = findViewById(R.id.tabs);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabItem = tabLayout.getTabAt(i);
                if (tabItem != null) {
                    // Each tab gets the inflated custom_tab view, and getTabView fills in its
                    // Title text.
                    tabItem.setCustomView(adapter.getTabView(i));
                }
            }
            // Marks tab 0's view as selected, then the next step switches the pager to tab 1
            // (LIVE).
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }
        tabLayout.getTabAt(1).select();
        // Registered after the initial selection, so onPageSelected runs only for later tab
        // changes.
        viewPager.addOnPageChangeListener(new PageChangeListener());

        adBar = findViewById(R.id.addbar);
        // The ad bar is hidden for this screen.
        adBar.setVisibility(View.GONE);

         // Seeds the shared list with the team1 and team2 extras. setTeamId may replace it later,
         // and the HIGHLIGHTS tab reads whatever list is current when it is created.
         teamId = new ArrayList<>();
        teamId.add(team1);
        teamId.add(team2);

    }

    /**
     * Stores the given list itself, not a copy. Only HIGHLIGHTS fragments built after this call
     * see it.
     */
    public static void setTeamId(ArrayList<String> team)
    {
        teamId = team;
    }

    public static void setTeamName(ArrayList<String> teamN)
    {
        teamName = teamN;
    }

    @Override
    protected void onRestart() {
        // Takes the lock again for another 600000 ms. Only onRestart does this, so a pause
        // followed by a resume without a stop leaves it released.
        if(!wakeLock.isHeld()) {
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * The state adapter builds a new fragment with a fresh argument Bundle on each getItem call.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        View getTabView(int index) {
            // Inflated with a null parent, so the TabLayout sets its layout params when it
            // attaches the view.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.tvTitle);
            tv.setText(Title[index]);

            return v;

        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Positions follow Title: 0 INFO, 1 LIVE, 2 SCORECARD, 3 OVERS, 4 HIGHLIGHTS. LIVE
            // also forwards "timeDiff" straight from the Intent.
            if (position == 0) {
                bundle.putString("id", id);
                bundle.putString("datapath", datapath);
                Fragment fragment = new LiveMatchInformFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (position == 1) {
                bundle.putString("id", id);
                bundle.putString("score1", score1);
                bundle.putString("score2", score2);
                bundle.putString("status", status);
                bundle.putString("team1", team1);
                bundle.putString("team2", team2);
                bundle.putString("seriesid", seriesid);
                bundle.putString("time", time);
                bundle.putString("state", state);
                bundle.putString("datapath", datapath);
                bundle.putString("timeDiff", getIntent().getStringExtra("timeDiff"));
                Fragment fragment = new LiveCommentryMFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (position == 2) {
                bundle.putString("id", id);
                bundle.putString("seriesid", seriesid);
                bundle.putString("datapath", datapath);
                bundle.putString("state", state);
                Fragment fragment = new ScoreCardMFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (position == 3) {
                bundle.putString("id", id);
                bundle.putString("score1", score1);
                bundle.putString("score2", score2);
                bundle.putString("status", status);
                bundle.putString("seriesid", seriesid);
                bundle.putString("state", state);
                bundle.putString("team1Id", team1Id);
                bundle.putString("team2Id", team2Id);
                bundle.putString("team1", team1);
                bundle.putString("team2", team2);

                Fragment fragment = new OversFragment();
                fragment.setArguments(bundle);
                return fragment;

            }else if (position == 4)
            {
                // Calling size() here needs teamId to be non-null. init guarantees that unless
                // setTeamId was given null.
                Log.d("TAG", "getItem:live match "+teamId.size());
                bundle.putStringArrayList("teamId",teamId);
                bundle.putStringArrayList("teamName",teamName);                bundle.putString("datapath", datapath);
                bundle.putString("team1", team1);
                bundle.putString("team2", team2);
                bundle.putString("id", id);

                Fragment fragment = new HighLightsMFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            // Not reached while getCount returns Title.length, which is 5.
            return null;
        }

        @Override
        public int getCount() {
            return Title.length;
        }
    }

    /**
     * Facebook banner first, with an AdMob fallback on error, inside banner_layout. It is gated by
     * the same "isAdmobBanner2Shown" preference.
     */
    private void adFBbanner()
    {

        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences sharedPreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String showadmob = sharedPreferences.getString("isAdmobBanner2Shown", "true");
        String fbBannerId = sharedPreferences.getString("fbPlacementIDBanner","");
        final String admobBannerId=sharedPreferences.getString("admob_banner_id","true");
        if(!showadmob.equalsIgnoreCase("false"))
        {

            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    final  AdView adView=new AdView(LiveMatchActivity.this);
                    adView.setAdUnitId(admobBannerId);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView);

                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build();
                    adView.loadAd(adRequest);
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

    @Override
    protected void onDestroy() {
        // Checks isHeld first so the lock is never released twice. It may already have been
        // released by onPause, onStop or its timeout.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();

    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                // instantiateItem returns the fragment that already exists for the current item.
                // Each cast must match the fragment type getItem builds at that position.
                LiveMatchInformFragment crFragment = (LiveMatchInformFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                crFragment.updateToolbar(team1 + " v " + team2);
            } else if (position == 1) {
                LiveCommentryMFragment currentFragment = (LiveCommentryMFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                currentFragment.updateToolbar(team1 + " v " + team2);
            } else if (position == 2) {
                ScoreCardMFragment currentFragment = (ScoreCardMFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                currentFragment.updateToolbar(team1 + " v " + team2);
            } else if (position == 3) {
                OversFragment currentFragment = (OversFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                currentFragment.updateToolbar(team1 + " v " + team2);
            } else if (position == 4) {
                HighLightsMFragment currentFragment = (HighLightsMFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                currentFragment.updateToolbar(team1 + " v " + team2);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    @Override
    protected void onPause() {
        // Releasing here lets the screen dim and sleep while the activity is in the background.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Repeats the check from onPause in case the lock was taken again in the meantime.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onStop();
    }
}
