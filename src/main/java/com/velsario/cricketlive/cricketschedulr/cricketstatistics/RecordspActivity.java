/*
 * Shows cricket records in two swipeable tabs, batting and bowling, under a toolbar titled
 * "Records". init wires the toolbar and builds a ViewPagerAdapter that creates a RecordsFragment
 * per page with a "type" argument of "0" or "1". It then links the TabLayout to the pager using
 * custom tab views. The static Title array drives the page count and the tab labels together.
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

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.RecordsFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RecordspActivity extends AppCompatActivity {

    Toolbar toolbar;
    FrameLayout adBar;
    AdView adView;
    ViewPagerAdapter adapter;
    /**
     * Page count, tab count and tab labels all come from this array; adding an entry adds a page,
     * but getItem sets a type only for positions 0 and 1.
     */
    public static String[] Title = {"BATTING", "BOWLING"};
    Handler second;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Puts a Facebook banner in banner_layout unless "isAdmobBanner2Shown" is "false" in any
     * letter case. If the Facebook banner reports an error, an AdMob smart banner is requested
     * instead, and whichever loads clears the container and adds itself.
     */
    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences pref = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        String isAdmobBaner = pref.getString("isAdmobBanner2Shown", "true");
        String id = pref.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = pref.getString("admob_banner_id", "true");
        if (!isAdmobBaner.equalsIgnoreCase("false")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, id, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad p1, AdError p2) {
                    AdView adView = new AdView(RecordspActivity.this);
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_schedule);
        // Closes the shared Commonobject progress dialog, if present, before init builds the
        // screen.
        if (Commonobject.progressDialog != null)
            Commonobject.progressDialog.dismiss();
        init();
        Commonobject.showBannerAds(this, findViewById(R.id.banner_layout));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        // The layout's refresh button is hidden, and the tvappName TextView carries the "Records"
        // title.
        toolbar.findViewById(R.id.toolbar_refresh).setVisibility(View.GONE);
        TextView tvappName = toolbar.findViewById(R.id.tvappName);
        tvappName.setText("Records");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Restyles the toolbar TextView whose text equals the activity title with the regular font
        // at 16sp, stopping at the first match.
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
        toolbar.setNavigationOnClickListener(new BackClickListener());

        viewPager = findViewById(R.id.viewpager);
        // With two titles the limit is 2, which covers the single neighbour page, so both
        // fragments stay alive once created.
        viewPager.setOffscreenPageLimit(Title.length);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (tabLayout != null) {
            // setupWithViewPager rebuilds the tabs from the adapter; the adapter supplies no page
            // titles, so the labels come from the custom views set in the loop below.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(adapter.getTabView(i));
                }
            }
            // Marks the first tab's custom view as selected so its look matches the page shown at
            // start; this needs tab 0 and its custom view to exist.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }

        adBar = findViewById(R.id.addbar);
        adBar.setVisibility(View.GONE);
    }

    /**
     * Creates a fresh RecordsFragment each time a page is requested, so each page learns which
     * list it shows only from its arguments bundle.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Inflates custom_tab with no parent and puts the matching Title entry in tvTitle;
         * position must be within Title's bounds.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.tvTitle);
            tv.setText(Title[position]);
            return v;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frm;
            Bundle bundle = new Bundle();
            // Following Title, position 0 is batting and 1 is bowling, passed as the strings "0"
            // and "1"; any other position gets an empty bundle.
            if (position == 0) {
                bundle.putString("type", "0");
            } else if (position == 1) {
                bundle.putString("type", "1");
            }
            frm = new RecordsFragment();
            frm.setArguments(bundle);
            return frm;
        }

        @Override
        public int getCount() {
            return Title.length;
        }
    }

    /**
     * Shows the ad bar when a message with what equal to 121 arrives; returning false lets the
     * Handler's own handleMessage run as well.
     */
    class AdBarShowCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {

            if (message.what == 121) {
                adBar.setVisibility(View.VISIBLE);
            }
            return false;
        }
    }

    /**
     * Returns RESULT_OK with an intent whose "refresh" extra is "0", then closes the screen.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("refresh", "0");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
