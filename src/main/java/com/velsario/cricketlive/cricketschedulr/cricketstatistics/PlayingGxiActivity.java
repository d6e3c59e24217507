/*
 * Shows the playing lineups of two teams in a match as two tabs. init reads the match, series and
 * team ids, the toolbar texts, a starting tab index and three serialized lists from the launching
 * Intent. It then writes the two team names into the static Title array and sets up the toolbar,
 * ViewPager and TabLayout. Last, it selects the requested tab. Each page is a
 * MatchTeamOne1Fragment that gets its team's id and squad under the same keys, plus the shared
 * player list.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.MatchTeamOne1Fragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class PlayingGxiActivity extends AppCompatActivity {

    /**
     * The starting labels are replaced in init by toolbarName1 and toolbarName2 before the tabs
     * are built. Because the array is static, those names stay for later instances until the next
     * init overwrites them.
     */
    public static String[] Title = {"INDIA", "SRI LANKA"};

    Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ViewPagerAdapter adapter;
    String team1Id,team2Id,matchId,seriesId,toolbarName,toolbarName1,toolbarName2;
    /**
     * These empty lists are replaced in init by the lists taken from the Intent.
     */
    ArrayList player=new ArrayList();
    ArrayList team1_squad=new ArrayList();
    ArrayList team2_squad=new ArrayList();

    /**
     * Index of the tab to select after setup. It must be 0 or 1, because getTabAt returns null for
     * any other index.
     */
    int pos;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_schedule);
        if(Commonobject.progressDialog!=null)
            Commonobject.progressDialog.dismiss();
        init();
        Commonobject.showBannerAds(this, findViewById(R.id.banner_layout));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void init()
    {

        team1Id=getIntent().getStringExtra("team1Id");
        team2Id=getIntent().getStringExtra("team2Id");
        matchId=getIntent().getStringExtra("matchId");
        seriesId=getIntent().getStringExtra("seriesId");
        toolbarName=getIntent().getStringExtra("toolbarName");
        toolbarName1=getIntent().getStringExtra("toolbarName1");
        toolbarName2=getIntent().getStringExtra("toolbarName2");
        // Defaults to 0, the first team's tab, when the extra is missing.
        pos=getIntent().getIntExtra("pos",0);

        // Each list comes from its own Bundle extra ("array", "array1" and "array2").
        // getBundleExtra returns null for a missing extra, so the caller must supply all three.
        player=(ArrayList) getIntent().getBundleExtra("array").getSerializable("player");
        team1_squad=(ArrayList) getIntent().getBundleExtra("array1").getSerializable("team1");
        team2_squad=(ArrayList) getIntent().getBundleExtra("array2").getSerializable("team2");

        // Must run before the tab views are inflated, since getTabView reads Title to label each
        // tab.
        Title[0]=toolbarName1;
        Title[1]=toolbarName2;

        //tool bar initialization
        toolbar = findViewById(R.id.toolbar);
        TextView appName, view;
        appName = toolbar.findViewById(R.id.tvappName);
        View imageView = toolbar.findViewById(R.id.toolbar_refresh);
        imageView.setVisibility(View.GONE);
        // The toolbar text comes from the caller, not from a fixed string.
        appName.setText(toolbarName);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        for(int i=0; i<toolbar.getChildCount(); i++) {
            View childView = toolbar.getChildAt(i);
            if(childView instanceof TextView) {
                view = (TextView) childView;
                Typeface typeFace = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_regular));
                if(view.getText().equals(getTitle())) {
                    view.setTypeface(typeFace);
                    view.setTextSize(16);
                    break;
                }
            }
        }
        // Clears the default action bar title so only the tvappName text shows.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        // The back arrow returns RESULT_OK with "refresh" set to "0" and closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.putExtra("refresh", "0");
                setResult(Activity.RESULT_OK,i);
                finish();
            }
        });
        viewPager =  findViewById(R.id.viewpager);
        // With only two pages, a limit of Title.length keeps both fragments alive.
        viewPager.setOffscreenPageLimit(Title.length);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (viewPager != null)
            viewPager.setAdapter(adapter);

        tabLayout =  findViewById(R.id.tabs);
        // Fixed mode gives the two team tabs equal width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(adapter.getTabView(i));
                }
            }
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }



        // Runs last, after the adapter and tabs exist. Selecting the tab also moves the pager to
        // that team's page, even though tab 0's view was marked selected just before.
        tabLayout.getTabAt(pos).select();
    }

    /**
     * Reads ad settings from shared preferences. Unless "isAdmobBanner2Shown" is "false", it tries
     * a com.facebook.ads banner and falls back to a Google Mobile Ads smart banner on error.
     * Whichever banner loads replaces the container's contents.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences prefs_ad = this.getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        final String admobBannerShown = prefs_ad.getString("isAdmobBanner2Shown", "true");
        String facebookBannerID = prefs_ad.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = prefs_ad.getString("admob_banner_id", "true");
        if (!admobBannerShown.equalsIgnoreCase("false")) {
            final AdView adView = new AdView(this, facebookBannerID, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(PlayingGxiActivity.this);
                    adView1.setAdUnitId(admob_banner_id);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Clearing first means that only the loaded banner stays in the
                            // container.
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView1);
                        }
                    });
                    adView1.loadAd(new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build());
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


    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tab = v.findViewById(R.id.tvTitle);
            tab.setText(Title[position]);
            return v;
        }

        @Override
        public Fragment getItem(int position) {

            // One Bundle per call, filled with the same keys in both branches so the fragment
            // reads either team the same way.
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putString("matchId",matchId);
                bundle.putString("team1Id",team1Id);
                bundle.putString("seriesId",seriesId);
                bundle.putSerializable("team1",team1_squad);
                // Both pages get the same player list under "play", next to their own squad.
                bundle.putSerializable("play",player);
                MatchTeamOne1Fragment tab1 = new MatchTeamOne1Fragment();
                tab1.setArguments(bundle);
                return tab1;

            } else if (position == 1) {
                bundle.putString("matchId",matchId);
                // The second team's id and squad go under "team1Id" and "team1", the same keys the
                // first page uses.
                bundle.putString("team1Id",team2Id);
                bundle.putString("seriesId",seriesId);
                bundle.putSerializable("team1",team2_squad);
                bundle.putSerializable("play",player);
                MatchTeamOne1Fragment tab2 = new MatchTeamOne1Fragment();
                tab2.setArguments(bundle);
                return tab2;
            }
            // Unreached while getCount returns 2.
            return null;
        }

        @Override
        public int getCount() {
            return Title.length;
        }
    }
}
