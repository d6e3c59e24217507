/*
 * Settings screen with four on/off switches (data refresh, notifications, sound and vibration),
 * each stored under its own key through Utils.saveToUserDefaults. An empty stored value means on
 * and "1" means off; init paints every switch from its stored value, and clickEvent attaches one
 * listener per row that flips both the value and the image. The toolbar's navigation icon reports
 * RESULT_OK and closes the screen. adFBbanner fills banner_layout with a Facebook banner when a
 * stored flag allows it, and loads an AdMob smart banner into the same container if the Facebook
 * banner reports an error.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Commonobject;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Constant;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;

public class MoreActivity extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout lout_refresh, lout_allow_notification, lout_sound, lout_vibration;
    ImageView ivrefresh, ivAllowNotification, ivSound, ivVibration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Closes a progress dialog left open in Commonobject before this screen is set up.
        if(Commonobject.progressDialog!=null){Commonobject.progressDialog.dismiss();}
        init();
    }


    /**
     * Must run after setContentView, because every view lookup and the toolbar come from that
     * layout.
     */
    public void  init(){
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setTitle("Settings");
        toolbar.setNavigationOnClickListener(new NavigationClickListener());

        lout_refresh = findViewById(R.id.lout_refresh);
        lout_allow_notification = findViewById(R.id.lout_allow_notification);
        lout_sound = findViewById(R.id.lout_sound);
        lout_vibration = findViewById(R.id.lout_vibration);

        ivrefresh= findViewById(R.id.ivrefresh);
        ivAllowNotification= findViewById(R.id.ivAllowNotification);
        ivSound= findViewById(R.id.ivSound);
        ivVibration= findViewById(R.id.ivVibration);
        // Each switch shows its stored value: empty is on, anything else off.
        ivrefresh.setBackgroundResource(Utils.getFromUserDefaults(getApplicationContext(), Constant.DATA_REFRESH).equals("") ? R.drawable.iv_on_switch : R.drawable.iv_off_switch);
        ivAllowNotification.setBackgroundResource(Utils.getFromUserDefaults(getApplicationContext(), Constant.ALLOW_NOTIFICATION).equals("") ? R.drawable.iv_on_switch : R.drawable.iv_off_switch);
        ivSound.setBackgroundResource(Utils.getFromUserDefaults(getApplicationContext(), Constant.ALLOW_SOUND).equals("") ? R.drawable.iv_on_switch : R.drawable.iv_off_switch);
        ivVibration.setBackgroundResource(Utils.getFromUserDefaults(getApplicationContext(), Constant.ALLOW_VIBRATION).equals("") ? R.drawable.iv_on_switch : R.drawable.iv_off_switch);
        // Listeners are attached after the images are set, so the first click starts from the
        // state that is shown.
        clickEvent();
    }

    public void clickEvent(){
        lout_refresh.setOnClickListener(new RefreshClickListener());
        lout_allow_notification.setOnClickListener(new NotificationClickListener());
        lout_sound.setOnClickListener(new SoundClickListener());
        lout_vibration.setOnClickListener(new VibrationClickListener());
    }

    class NavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reports RESULT_OK to a caller that started this screen for a result, then closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reads the stored value at click time instead of caching it; empty (on) becomes "1"
            // with the off image, and any other value becomes empty with the on image.
            if(Utils.getFromUserDefaults(MoreActivity.this.getApplicationContext(), Constant.DATA_REFRESH).equals("")){
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(), Constant.DATA_REFRESH, "1");
                ivrefresh.setBackgroundResource(R.drawable.iv_off_switch);
            }else{
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(),Constant.DATA_REFRESH, "");
                ivrefresh.setBackgroundResource(R.drawable.iv_on_switch);
            }
        }
    }

    class NotificationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same toggle as RefreshClickListener, applied to the ALLOW_NOTIFICATION key and its
            // image.
            if(Utils.getFromUserDefaults(MoreActivity.this.getApplicationContext(), Constant.ALLOW_NOTIFICATION).equals("")){
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(), Constant.ALLOW_NOTIFICATION, "1");
                ivAllowNotification.setBackgroundResource(R.drawable.iv_off_switch);
            }else{
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(),Constant.ALLOW_NOTIFICATION, "");
                ivAllowNotification.setBackgroundResource(R.drawable.iv_on_switch);
            }
        }
    }

    class SoundClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same toggle as RefreshClickListener, applied to the ALLOW_SOUND key and its image.
            if(Utils.getFromUserDefaults(MoreActivity.this.getApplicationContext(), Constant.ALLOW_SOUND).equals("")){
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(), Constant.ALLOW_SOUND, "1");
                ivSound.setBackgroundResource(R.drawable.iv_off_switch);
            }else{
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(),Constant.ALLOW_SOUND, "");
                ivSound.setBackgroundResource(R.drawable.iv_on_switch);
            }
        }
    }

    class VibrationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same toggle as RefreshClickListener, applied to the ALLOW_VIBRATION key and its
            // image.
            if(Utils.getFromUserDefaults(MoreActivity.this.getApplicationContext(), Constant.ALLOW_VIBRATION).equals("")){
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(), Constant.ALLOW_VIBRATION, "1");
                ivVibration.setBackgroundResource(R.drawable.iv_off_switch);
            }else{
                Utils.saveToUserDefaults(MoreActivity.this.getApplicationContext(),Constant.ALLOW_VIBRATION, "");
                ivVibration.setBackgroundResource(R.drawable.iv_on_switch);
            }
        }
    }







    // Loads a Facebook banner, falling back to an AdMob banner on error
    private void adFBbanner(){
        final LinearLayout relative_google_ads = findViewById(R.id.banner_layout);
        // Any earlier banner is removed before a new load starts.
        relative_google_ads.removeAllViews();
        final SharedPreferences sharedpreferences = getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        String isAdmobBanner2Shown;
        // Defaults to "true" when unset, so the banner loads unless the stored flag reads "false"
        // in any letter case.
        isAdmobBanner2Shown = sharedpreferences.getString("isAdmobBanner2Shown","true");
        String fbPlacementID_ad = sharedpreferences.getString("fbPlacementIDBanner","");
        // This value is used as the AdMob unit id just as stored, without the getback step that
        // links go through.
        final String admob_banner_id = sharedpreferences.getString("admob_banner_id", "true");
        if (!isAdmobBanner2Shown.equalsIgnoreCase("false")) {

            final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, fbPlacementID_ad, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                    // Local view that shadows the outer Facebook adView; only this AdMob view is
                    // added once it loads.
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(MoreActivity.this);
                    adView.setAdUnitId(admob_banner_id);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

                    com.google.android.gms.ads.AdListener listener = new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Clearing first keeps a single banner in the container.
                            relative_google_ads.removeAllViews();
                            relative_google_ads.addView(adView);
                        }
                    };
                    adView.setAdListener(listener);
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice(ContextClass.admobTest).build();
                    adView.loadAd(adRequest);
                    System.out.println("admob called");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Replaces whatever the container holds with the loaded Facebook banner.
                    relative_google_ads.removeAllViews();
                    relative_google_ads.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            adView.setAdListener(adListener);
            // loadAd runs after the listener is set, so onAdLoaded or onError reach it.
            adView.loadAd();
        }
    }



}
