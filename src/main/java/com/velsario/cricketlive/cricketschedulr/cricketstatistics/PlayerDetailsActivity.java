/*
 * Shows one player's details as five swipeable tabs: info, batting, bowling, career and news.
 * onCreate sets the layout, closes a shared progress dialog, runs init and then shows a banner ad.
 * init reads the series and player values from the launching Intent, sets up the toolbar with a
 * back button, and connects a ViewPager to a TabLayout whose tabs use custom views.
 * ViewPagerAdapter builds each page's fragment from the saved Intent values. The batting and
 * bowling pages use the same fragment class and differ only by a "type" argument.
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

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.BattinFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.CareerPFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.InformFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.fragments.NewssFragment;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class PlayerDetailsActivity extends AppCompatActivity {

    /**
     * Tab labels in page order. Their count sets the page count, the offscreen limit and the
     * number of tabs, so a new label needs a matching branch in getItem.
     */
    public static String[] Title  = {"INFO", "BATTING", "BOWLING","CAREER", "NEWS"};

    Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ViewPagerAdapter adapter;
    /**
     * Filled from Intent extras in init and read later by the adapter when it builds fragments, so
     * init must run before any page is created.
     */
    String seriesId,playerId,seriesName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_schedule);
        // The dialog is held in a static shared field, so one left open by an earlier screen is
        // closed once this layout is in place.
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
        // getStringExtra returns null for an absent extra, and that null is passed unchanged into
        // the fragment bundles.
        seriesId=getIntent().getStringExtra("seriesId");
        playerId=getIntent().getStringExtra("playerId");
        seriesName=getIntent().getStringExtra("seriesName");

        //tool bar initialization
        toolbar = findViewById(R.id.toolbar);
        TextView appName,view;
        appName=toolbar.findViewById(R.id.tvappName);
        View imageView = toolbar.findViewById(R.id.toolbar_refresh);
        imageView.setVisibility(View.GONE);
        appName.setText("Player Info");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);

        // Looks through the toolbar's children for the TextView whose text equals the activity
        // title. Only that view gets the regular font at size 16, and the loop stops at the first
        // match.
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
        // The back arrow finishes with RESULT_OK and "refresh" set to "0", so a caller that
        // started this screen for a result gets that extra back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.putExtra("refresh", "0");
                setResult(Activity.RESULT_OK,i);
                finish();
            }
        });
        viewPager = findViewById(R.id.viewpager);
        // A limit equal to Title.length (5) keeps every page alive, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(Title.length);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (viewPager != null)
            viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (tabLayout != null) {
            // setupWithViewPager creates one tab per adapter page. The custom views can only be
            // attached after this call, because the tabs do not exist before it.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(adapter.getTabView(i));
            }
            // Marks the first tab's custom view as selected so it shows the selected look before
            // the user touches any tab.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }
    }

    /**
     * Reads ad settings from shared preferences. Unless "isAdmobBanner2Shown" is "false" (case
     * ignored), it loads a com.facebook.ads banner. A missing key defaults to "true", so the
     * banner is tried by default.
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
                    // If the first banner fails, a Google Mobile Ads smart banner is tried
                    // instead, using the stored unit id.
                    final com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(PlayerDetailsActivity.this);
                    adView1.setAdUnitId(admob_banner_id);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The container is cleared before adding, so only the banner that
                            // loaded is shown.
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


    /**
     * Builds pages on demand from the activity's fields. As a FragmentStatePagerAdapter it saves
     * the state of any fragment it removes.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflates custom_tab with Title[position] as its label, so position must be between 0 and
         * Title.length - 1.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tab = v.findViewById(R.id.tvTitle);
            tab.setText(Title[position]);
            return v;
        }

        /**
         * Positions 0 to 4 map to INFO, BATTING, BOWLING, CAREER and NEWS. Any other position
         * returns null, which getCount keeps from happening by reporting 5 pages.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("playerId",playerId);
                InformFragment tab1 = new InformFragment();
                tab1.setArguments(bundle);
                return tab1;
            }

            else if(position==1)
            {
                Bundle bundle = new Bundle();
                bundle.putString("seriesId",seriesId);
                bundle.putString("playerId",playerId);
                bundle.putString("seriesName",seriesName);
                // A "type" of "bat" here and "bow" on the next page is what tells the shared
                // fragment class which statistics to show.
                bundle.putString("type","bat");
                BattinFragment tab2 = new BattinFragment();
                tab2.setArguments(bundle);
                return tab2;
            }
            else if(position==2)
            {
                Bundle bundle = new Bundle();
                bundle.putString("seriesId",seriesId);
                bundle.putString("playerId",playerId);
                bundle.putString("seriesName",seriesName);
                bundle.putString("type","bow");
                BattinFragment tab2 = new BattinFragment();
                tab2.setArguments(bundle);
                return tab2;
            }
            else if(position==3)
            {
                Bundle bundle = new Bundle();
                bundle.putString("playerId",playerId);
                CareerPFragment tab2 = new CareerPFragment();
                tab2.setArguments(bundle);
                return tab2;
            }
            else if(position==4)
            {
                Bundle bundle = new Bundle();
                // The news fragment gets the player id under the general key "id", with "type" set
                // to "player".
                bundle.putString("id",playerId);
                bundle.putString("type","player");
                NewssFragment tab4 = new NewssFragment();
                tab4.setArguments(bundle);
                return tab4;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Tied to Title so the pages and the tab labels always match in number.
            return Title.length;
        }
    }

}
