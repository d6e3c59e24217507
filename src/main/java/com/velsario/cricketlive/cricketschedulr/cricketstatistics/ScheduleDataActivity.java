/*
 * Shows one cricket series in three swipeable tabs (news, stats and points table), each a fragment
 * built from the extras this screen was started with. onCreate inflates the layout and calls init,
 * which stores the extras in fields, sets up the toolbar and links the ViewPager to the TabLayout;
 * the shared progress dialog is dismissed afterwards. The pager adapter reads the series id, match
 * type and tournament flag from those fields whenever it creates a page, so init must fill them
 * before the adapter is attached. The back arrow finishes with RESULT_OK and a "refresh" extra of
 * "0". A banner helper tries a Facebook banner first and loads an AdMob banner only if that one
 * fails.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.NewssFragment2;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.PointsTableMFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.StatiticFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class ScheduleDataActivity extends AppCompatActivity {
    ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    Toolbar toolbar;
    /**
     * Tab captions in page order; the array's length sets the page count and the offscreen limit,
     * and its last index (2) is the points table page.
     */
    public static String[] Title = {"NEWS", "STATS", "POINTS TABLE"};
    Handler second;
    FrameLayout adBar;
    /**
     * Filled from intent extras in init; the adapter reads them later, each time it creates a
     * page, rather than receiving copies.
     */
    String type, seriesId, tournament, seriesName, matchType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_schedule);
        init();
        // Commonobject.progressDialog is a static shared between screens; dismissing it after init
        // keeps it showing until the toolbar, pager and tabs are built.
        if (Commonobject.progressDialog != null)
            Commonobject.progressDialog.dismiss();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Ads are set up again each time the activity returns from the stopped state.
        Commonobject.initAds(this);
    }

    public void init() {
        // init requires a "type" extra, because equals is called on it further down.
        type = getIntent().getStringExtra("type");
        seriesId = getIntent().getStringExtra("seriesId");
        tournament = getIntent().getStringExtra("tournament");
        seriesName = getIntent().getStringExtra("seriesName");
        matchType = getIntent().getStringExtra("matchType");
        toolbar = findViewById(R.id.toolbar);
        View btnrefresh = toolbar.findViewById(R.id.toolbar_refresh);
        btnrefresh.setVisibility(View.GONE);
        TextView tvappName = toolbar.findViewById(R.id.tvappName);
        // Concatenating with "" means a missing seriesName shows as the text "null" instead of
        // passing null to setText.
        tvappName.setText("" + seriesName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Finds the toolbar TextView whose text equals the activity title and gives it the regular
        // font at size 16; the loop stops at the first match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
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
        // The action-bar title is emptied so that only tvappName shows the series name.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new BackClickListener());
        viewPager = findViewById(R.id.viewpager);
        // With a limit of 3 and three pages, every page stays attached, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(Title.length);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            // Replaces each default tab with a custom_tab view from getTabView, so the captions
            // come from Title.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(adapter.getTabView(i));
            }
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            // Marks the first tab's custom view as selected so it shows the selected state from
            // the start.
            tab.getCustomView().setSelected(true);
        }
        // type "0" opens directly on the points table
        if (type.equals("0")) {
            // Title.length - 1 is 2, the points table index.
            tabLayout.getTabAt(Title.length - 1).select();
        }
        adBar = findViewById(R.id.addbar);
    }

    /**
     * Ads are shown unless the stored "isAdmobBanner2Shown" value equals "false" ignoring case; a
     * missing key defaults to "true", so ads show. The placement id defaults to "" and the AdMob
     * unit id defaults to "true".
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        // Clears the container so repeated calls cannot stack banners.
        relative_google_ads.removeAllViews();
        SharedPreferences sharedPreferences1 = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String isAdmobShown_2 = sharedPreferences1.getString("isAdmobBanner2Shown", "true");
        String fbPlacementIDBanner = sharedPreferences1.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = sharedPreferences1.getString("admob_banner_id", "true");

        if (!isAdmobShown_2.equalsIgnoreCase("false")) {
            final AdView adView = new AdView(this, fbPlacementIDBanner, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // fall back to an AdMob banner when the Facebook banner fails
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ScheduleDataActivity.this);
                    adView.setAdUnitId(admob_banner_id);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The container is cleared again so that only the AdMob banner stays
                            // once it has loaded.
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView);
                        }
                    });
                    AdRequest.Builder builder = new AdRequest.Builder().addTestDevice(ContextClass.admobTest);
                    adView.loadAd(builder.build());
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // The Facebook banner is added only after it loads, so an empty view is never
                    // placed in the layout.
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
            adView.loadAd();
        }
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            // Inflated with no parent; position indexes Title, so it must be between 0 and 2.
            View tab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tv = tab.findViewById(R.id.tvTitle);
            tv.setText(Title[position]);
            return tab;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putString("id", seriesId);
                // The news page always gets the fixed type "schedule".
                bundle.putString("type", "schedule");
                NewssFragment2 f = new NewssFragment2();
                f.setArguments(bundle);
                return f;
            } else if (position == 1) {
                bundle.putString("id", seriesId);
                bundle.putString("matchType", matchType);
                SharedPreferences preferences = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
                // The stats URL is read from preferences on each call and is "" if it has never
                // been stored.
                String url = preferences.getString("STATS", "");
                bundle.putString("url", url);
                StatiticFragment f = new StatiticFragment();
                f.setArguments(bundle);
                return f;
            } else if (position == 2) {
                bundle.putString("id", seriesId);
                bundle.putString("isTournament", tournament);
                PointsTableMFragment f = new PointsTableMFragment();
                f.setArguments(bundle);
                return f;
            }
            // Plain fallback for positions outside 0 to 2, which getCount (3) never produces.
            return new Fragment();
        }

        @Override
        public int getCount() {
            return Title.length;
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tells the caller through the result intent that no refresh is needed ("refresh" =
            // "0").
            Intent intent = new Intent();
            intent.putExtra("refresh", "0");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    class AdMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Message code 121 shows the ad bar; returning false lets the Handler's own
            // handleMessage run as well.
            if (msg.what == 121)
                adBar.setVisibility(View.VISIBLE);
            return false;
        }
    }
}
