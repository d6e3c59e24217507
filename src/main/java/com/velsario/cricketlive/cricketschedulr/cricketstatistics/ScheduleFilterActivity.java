/*
 * Shows a schedule split into tabs, one for each filter in the serializable "filter" list from the
 * intent. Each tab holds a ScheduleDetailFragment that receives the schedule id plus that filter's
 * id, title and position. onCreate dismisses the shared progress dialog, calls init to build the
 * toolbar, pager and tabs, and then has Commonobject place banner ads in banner_layout. Team ids
 * and names are kept in static lists set through static setters, so they are shared by every
 * instance. The back arrow finishes with RESULT_OK and no data.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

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

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.ScheduleDetailFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.model2.ScheduleData;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ScheduleFilterActivity extends AppCompatActivity {
    ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    Toolbar toolbar;
    TextView tvappName;
    Handler second;
    FrameLayout adBar;
    AdView adView;
    String title, id;
    /**
     * Raw list whose elements are all cast to ScheduleData.filter; its size sets the tab count and
     * the offscreen limit.
     */
    ArrayList filterArrayList;
    /**
     * Static, so a value set for one screen stays visible to later instances until it is replaced.
     */
    public static ArrayList<String> teamId, teamName;

    public static void setTeamId(ArrayList<String> tId) {
        teamId = tId;
    }

    public static void setTeamName(ArrayList<String> tName) {
        teamName = tName;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_schedule);
        if (Commonobject.progressDialog != null)
            Commonobject.progressDialog.dismiss();
        init();
        // Runs after init, so the banner goes into the layout that setContentView already
        // inflated.
        Commonobject.showBannerAds(this, findViewById(R.id.banner_layout));
    }

    private void adFBbanner() {
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        relative_google_ads.removeAllViews();
        SharedPreferences sharedPreferences1 = getSharedPreferences(ContextClass.DATA, MODE_PRIVATE);
        // A banner is shown unless the stored value equals "false" ignoring case; a missing key
        // defaults to "true".
        String isAdmobShown_2 = sharedPreferences1.getString("isAdmobBanner2Shown", "true");
        String fbPlacementIDBanner = sharedPreferences1.getString("fbPlacementIDBanner", "");
        final String admob_banner_id = sharedPreferences1.getString("admob_banner_id", "true");

        if (!isAdmobShown_2.equalsIgnoreCase("false")) {
            // Fixed-height Facebook banner using the stored placement id, which is "" when none
            // has been saved.
            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fbPlacementIDBanner, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // fall back to an AdMob banner when the Facebook banner fails
                    final AdView adView = new AdView(ScheduleFilterActivity.this);
                    adView.setAdUnitId(admob_banner_id);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Removes any earlier view so only the AdMob banner remains once it
                            // has loaded.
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
                    // The Facebook banner is added only after a successful load, replacing
                    // whatever the container held.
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

    public void init() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // The extra must be a non-null ArrayList of filter objects; size() and the casts below
        // depend on it.
        filterArrayList = (ArrayList) getIntent().getSerializableExtra("filter");
        toolbar = findViewById(R.id.toolbar);
        View btnrefresh = toolbar.findViewById(R.id.toolbar_refresh);
        btnrefresh.setVisibility(View.GONE);
        TextView tvappName = toolbar.findViewById(R.id.tvappName);
        // The title is set both here and as the action-bar title further down.
        tvappName.setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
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

        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new HomeClickListener());
        viewPager = findViewById(R.id.viewpager);
        // An offscreen limit equal to the number of filters keeps every page attached as the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(filterArrayList.size());
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        tabLayout = findViewById(R.id.tabs);
        // Fixed mode shares the width equally among the tabs instead of scrolling them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(adapter.getTabView(i));
            }
            // Assumes the filter list is not empty, since tab 0 and its custom view are used
            // directly.
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            // Tab 0 is marked first, but the select() call below moves the selection to tab 1 when
            // there are two filters or more.
            tab.getCustomView().setSelected(true);

        }
        // The screen opens on the second filter when there is one; with a single filter it stays
        // on the first.
        if (tabLayout.getTabCount() > 1)
            tabLayout.getTabAt(1).select();
        adBar = findViewById(R.id.addbar);
        // The ad bar starts hidden; AdMessageCallback shows it when it receives message 121.
        adBar.setVisibility(View.GONE);
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            View tab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tv = tab.findViewById(R.id.tvTitle);
            // Each tab caption is the title of the filter at the same index.
            tv.setText(((ScheduleData.filter) filterArrayList.get(position)).getTitle());
            return tab;
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 1 receives the schedule id, the second filter's id and title
            // as filter_id and filter_name, and pos 1.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("filter_id", ((ScheduleData.filter) filterArrayList.get(position)).getId());
            bundle.putInt("pos", position);
            bundle.putString("filter_name", ((ScheduleData.filter) filterArrayList.get(position)).getTitle());
            ScheduleDetailFragment schedulingFragment = new ScheduleDetailFragment();
            schedulingFragment.setArguments(bundle);
            return schedulingFragment;

        }

        @Override
        public int getCount() {
            // The page count follows the filter list, so the tabs, pages and captions stay aligned
            // by index.
            return filterArrayList.size();
        }
    }

    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Returns RESULT_OK with no intent extras.
            setResult(RESULT_OK);
            finish();
        }
    }

    class AdMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Message code 121 shows the ad bar; returning false passes the message on to the
            // Handler's own handleMessage.
            if (msg.what == 121)
                adBar.setVisibility(View.VISIBLE);
            return false;
        }
    }

}
