/*
 * Shows a standalone Facebook interstitial on request, with no navigation afterwards. The
 * constructor reads the placement ID and on/off flag from the ContextClass.DATA preferences and
 * starts loading an ad unless the flag is "false". showAd displays the ad only if it has finished
 * loading. After each dismissal, a fresh ad object is created and loaded for the next call.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;

public class InterstitialAdDisplayer {
    private static boolean isAdMobShown = true;
    /**
     * Current ad object, replaced by each loadAds call.
     */
    InterstitialAd facebookInterstitialAd;
    private Context context;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private String interstialId;
    private String fbPlacementIDInterstitial;
    private SharedPreferences sharedpreferences;

    public InterstitialAdDisplayer(Context context) {
        this.context = context;
        ContextClass.checkInternetConenction(context);
        sharedpreferences = context.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        interstialId = sharedpreferences.getString("interstialId", "5");
        fbPlacementIDInterstitial = sharedpreferences.getString("fbPlacementIDInterstitial", "");

        String interstitialShown = sharedpreferences.getString("isInterstialShown", "true");

        // When the flag is "false", no ad object is created and facebookInterstitialAd stays null.
        // showAd checks the same flag, and creates the ad if the flag has since turned on.
        if (!interstitialShown.equalsIgnoreCase("false")) {
            AdSettings.addTestDevice(ContextClass.FBTestDevice);
            loadAds();
        }
    }

    /**
     * Does nothing when the flag is "false" or checkInternetConenction returns false. If the ad is
     * still loading, nothing is shown now, but the same object keeps loading and a later call can
     * show it.
     */
    public void showAd() {

        String interstitialShown = sharedpreferences.getString("isInterstialShown", "true");// default show ad
        if (!interstitialShown.equalsIgnoreCase("false")) {
            if (ContextClass.checkInternetConenction(context)) {
                if (facebookInterstitialAd == null)
                    loadAds();
                showFaceBookAd();
            }
        }

    }

    /**
     * The listener is attached to the current ad object only; the replacement created on dismissal
     * gets its own listener on the next showAd.
     */
    private void showFaceBookAd() {


        facebookInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                loadAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }
        });


        if (facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        }

    }

    private void adMobAd() {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Replaces any existing ad object and starts loading a new one with the stored placement ID.
     */
    private void loadAds() {

        facebookInterstitialAd = new InterstitialAd(context, fbPlacementIDInterstitial);
        AdSettings.addTestDevice(ContextClass.FBTestDevice);
        facebookInterstitialAd.loadAd();
    }
}
