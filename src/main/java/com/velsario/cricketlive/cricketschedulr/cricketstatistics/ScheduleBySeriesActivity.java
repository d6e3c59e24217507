/*
 * Shows cricket schedules grouped by series in four tabs: international, T20 leagues, domestic and
 * women. onCreate reads a cached schedule response from preferences. The Pager adapter hands that
 * same string to one ShedualBySeriesMFragment per tab, numbered 1 to 4. Tabs are added by hand
 * rather than with setupWithViewPager, so two listeners keep tab and page in step. A static
 * loading dialog that cannot be cancelled is shown at the end of onCreate and dismissed in
 * onPause.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.ProgressDialog;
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

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.ShedualBySeriesMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ScheduleBySeriesActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    Pager adapter;

    SharedPreferences sharedpreferences;
    /**
     * Cached schedule JSON handed to every tab's fragment; it is null when the SHEDUAL key was
     * never stored.
     */
    String responseData = "";
    AdView adView;
    /**
     * Public and static, so other classes can reach this dialog through the class name.
     */
    public static ProgressDialog SBSdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedual_by_series);
        if (Commonobject.progressDialog != null)
            Commonobject.progressDialog.dismiss();
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView backbtn = findViewById(R.id.back_btn);
        // The back button only finishes the activity and sets no result.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScheduleBySeriesActivity.this.finish();
            }
        });

        // The toolbar's own title is blanked, and the toolbar_title TextView shows the screen name
        // instead.
        toolbar.setTitle("");
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("ScheduleBySeries");
        setSupportActionBar(toolbar);

        SharedPreferences sharedpreferences1 = getSharedPreferences(ContextClass.MYPREFRENCE, MODE_PRIVATE);
        // Read before the adapter exists, because getItem passes this field to each fragment as
        // the pages are built.
        responseData = sharedpreferences1.getString(ContextClass.SHEDUAL, null);

        // Initializing the TabLayout
        tabLayout = findViewById(R.id.tabLayout);
        // Tab order must match the Pager switch: tab 0 gets category 1, tab 1 gets 2, and so on up
        // to tab 3 with 4.
        tabLayout.addTab(tabLayout.newTab().setText("INNTERNATIONAL"));
        tabLayout.addTab(tabLayout.newTab().setText("T20 LEAGUES"));
        tabLayout.addTab(tabLayout.newTab().setText("DOMESTIC"));
        tabLayout.addTab(tabLayout.newTab().setText("WOMEN"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // Creating the Pager adapter
        viewPager.setOffscreenPageLimit(4);
        // The page count comes from the tab count, which is 4 here; a fifth tab would reach
        // getItem's default branch, which returns null.
        adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Tapping a tab moves the pager to the same position.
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

        // Swiping the pager moves the tab selection to match, the other half of the two-way link.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Shown after the pager is set up and cannot be cancelled with the back key; in this class
        // it is dismissed only in onPause.
        SBSdialog = new ProgressDialog(ScheduleBySeriesActivity.this);
        SBSdialog.setMessage("Loading Series, Please wait...");
        SBSdialog.setIndeterminate(true);
        SBSdialog.setCancelable(false);
        SBSdialog.show();

        sharedpreferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);

        Commonobject.showBannerAds(this, findViewById(R.id.banner_layout));

    }

    /**
     * Puts a Facebook banner in banner_layout unless "isAdmobBanner2Shown" is "false" in any
     * letter case. On a Facebook error it requests an AdMob smart banner with the stored unit id
     * instead, and whichever loads clears the container first.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences pref = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String isAdmobBaner = pref.getString("isAdmobBanner2Shown", "true");
        String id = pref.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = pref.getString("admob_banner_id", "true");
        if (!isAdmobBaner.equalsIgnoreCase("false")) {
            AdView adView = new AdView(this, id, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad p1, AdError p2) {
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ScheduleBySeriesActivity.this);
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

    /**
     * Keeps the tab count given at construction as the page count and builds a new fragment each
     * time a page is requested.
     */
    public class Pager extends FragmentStatePagerAdapter {

        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        /**
         * Position n gets category n + 1 with the same responseData; for example, position 2 gives
         * ShedualBySeriesMFragment(3, responseData).
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new ShedualBySeriesMFragment(1, responseData);
                    return fragment;
                case 1:
                    fragment = new ShedualBySeriesMFragment(2, responseData);
                    return fragment;
                case 2:
                    fragment = new ShedualBySeriesMFragment(3, responseData);
                    return fragment;
                case 3:
                    fragment = new ShedualBySeriesMFragment(4, responseData);
                    return fragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabCount;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the screen leaves the foreground, whether or not the
        // fragments have finished loading.
        if (SBSdialog != null) {
            SBSdialog.dismiss();
            SBSdialog.hide();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
