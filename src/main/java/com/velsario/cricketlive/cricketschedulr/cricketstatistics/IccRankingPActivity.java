/*
 * Shows ICC rankings in four swipeable tabs labelled from Title. onCreate dismisses the shared
 * progress dialog, loads preferences, runs init and asks Commonobject to show a banner. init
 * styles the toolbar, attaches a ViewPagerAdapter to the pager and gives each tab a custom view.
 * For each page, getItem builds a fragment with the RANKING_API URL from preferences and a format
 * type: RankingsFragment for the first three tabs and RankingTeamFragment for the last. Pressing
 * the toolbar's back control returns RESULT_OK with a "refresh" extra of "0".
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RankingTeamFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RankingsFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class IccRankingPActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Sets the tab count and labels; getCount and getTabView read it, and getItem switches on the
     * same indexes.
     */
    public static String[] Title = {"TEST","ODI","T20I","TEAM"};
   ViewPagerAdapter adapter;
    SharedPreferences sharedpreferences;
    AdView adView;
    FrameLayout adBar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_schedule);
        if (Commonobject.progressDialog != null) {
            Commonobject.progressDialog.dismiss();
        }
        // Must be assigned before init, because the pager adapter's getItem reads it when it
        // builds fragments.
        sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        //Initializing the tablayout
        init();
        LinearLayout bannerLayout = findViewById(R.id.banner_layout);
        Commonobject.showBannerAds(IccRankingPActivity.this, bannerLayout);
    }

    /**
     * Init tabs
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        // The toolbar's refresh icon is hidden on this screen.
        View mycustomIconitem = toolbar.findViewById(R.id.toolbar_refresh);

        mycustomIconitem.setVisibility(View.GONE);
        TextView tvappName = toolbar.findViewById(R.id.tvappName);
        tvappName.setText("ICC Ranking");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        View view;
        // Finds the first toolbar TextView whose text equals the activity title, gives it the
        // regular font asset at size 16, and stops. It runs before setTitle, so it matches the
        // current title.
        for (int z = 0, count = toolbar.getChildCount(); z < count; ++z) {
            view = toolbar.getChildAt(z);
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
        getSupportActionBar().setTitle("ICC Ranking");
        // Back navigation goes through ToolbarBackListener so the caller receives a result.
        toolbar.setNavigationOnClickListener(new ToolbarBackListener());

        //Initializing viewPager
        final ViewPager viewPager = findViewById(R.id.viewpager);
        // A limit of 4 covers every other page from any tab, so fragments are not destroyed when
        // switching tabs.
        viewPager.setOffscreenPageLimit(Title.length);

        //Creating our pager adapter
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        //Adding adapter to pager
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Creates one tab per adapter page. The adapter gives no page titles, so the custom views
        // set below supply the text.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(adapter.getTabView(i));
        }
        // Marks the first tab's custom view as selected so its selected styling shows at start;
        // index 0 exists because Title has four entries.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);

        adBar=findViewById(R.id.addbar);
        // The addbar frame stays hidden here; the banner goes into banner_layout instead.
        adBar.setVisibility(View.GONE);
    }
    /**
     * Same as elsewhere: skipped when isAdmobBanner2Shown is "false", otherwise a Facebook banner
     * with an AdMob fallback on error. Each loaded ad replaces banner_layout's contents.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        String isAdmobBannerShown = sharedpreferences.getString("isAdmobBanner2Shown", "true");
        final String fbPlacementId = sharedpreferences.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = sharedpreferences.getString("admob_banner_id", "true");


        if (isAdmobBannerShown.equalsIgnoreCase("false")) {

        } else {


            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fbPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final AdView adView1 = new AdView(IccRankingPActivity.this);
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
    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Sets RESULT_OK with refresh "0" before finishing, so the caller can tell this screen was
     * left through the toolbar.
     */
    class ToolbarBackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("refresh", "0");
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Inflates the custom tab layout and sets its title
        View getTabView(int position) {
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.tvTitle);
            tv.setText(Title[position]);
            return v;
        }

       /*
       Return fragment with respect to Position .
      */

        @Override
        public Fragment getItem(int position) {

            // Every page gets the same URL from RANKING_API, which is empty if the key is missing.
            // The types are 0 TEST, 1 ODI, 2 T20 and 3 TEST; the tab labelled T20I sends "T20".
            Bundle b = new Bundle();
            String RANKING_API = sharedpreferences.getString("RANKING_API", "");
            if (position == 0) {
                b.putString("url",RANKING_API);
                b.putString("type","TEST");
            } else if (position == 1) {
                b.putString("url",RANKING_API);
                b.putString("type","ODI");
            } else if (position == 2) {
                b.putString("url",RANKING_API);
                b.putString("type","T20");
            } else if (position == 3) {
                b.putString("url",RANKING_API);
                b.putString("type","TEST");
            }
            // The fourth tab, TEAM, gets a RankingTeamFragment with type TEST; the others fall
            // through to RankingsFragment.
            if(position==3){
                Fragment f = new RankingTeamFragment();
                f.setArguments(b);
                return f;
            }
            Fragment f = new RankingsFragment();
            f.setArguments(b);

            return f;

        }

        @Override
        public int getCount() {
            // Four pages, one per Title entry, so tabs and pages stay equal in number.
            return Title.length;

        }

    }

}
