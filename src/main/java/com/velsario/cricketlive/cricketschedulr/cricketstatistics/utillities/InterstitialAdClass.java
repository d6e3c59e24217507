/*
 * Shows an interstitial ad before starting an activity, then starts that activity once the ad is
 * closed. Ad IDs, an on/off flag and a frequency come from the ContextClass.DATA preferences. The
 * constructor loads a Facebook and an AdMob interstitial unless the flag is "false".
 * startTransaction decides by chance whether to try an ad. The ad path tries the Facebook ad
 * first, then the AdMob one, and starts the activity directly if neither has loaded.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Random;

public class InterstitialAdClass {
    private static boolean isAdMobShown = true;
    private InterstitialAd facebookInterstitialAd;
    private Context context;
    /**
     * Pending navigation target, stored by startTransaction so the ad listeners can start it after
     * the ad is dismissed.
     */
    private Intent intent;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private String interstialId;
    private String fbPlacementIDInterstitial;
    private SharedPreferences sharedpreferences;

    public InterstitialAdClass(Context context) {
        this.context = context;
        ContextClass.checkInternetConenction(context);

        sharedpreferences = this.context.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE);
        // These IDs are read once here, so later changes to these preferences only affect new
        // instances.
        interstialId = sharedpreferences.getString("interstialId", "5");
        fbPlacementIDInterstitial = sharedpreferences.getString("fbPlacementIDInterstitial", "");

        String interstitialShown = sharedpreferences.getString("isInterstialShown", "true");

        if (!interstitialShown.equalsIgnoreCase("false")) {
            loadAds();
        }
    }

    /**
     * Creates both ad objects and starts loading them; startTransaction can show them only after
     * loading finishes.
     */
    private void loadAds() {
        facebookInterstitialAd = new InterstitialAd(context, fbPlacementIDInterstitial);
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(interstialId);

        AdRequest adRequestAdMob = new AdRequest.Builder()
                .addTestDevice(ContextClass.admobTest)
                .build();

        interstitialAd.loadAd(adRequestAdMob);
        AdSettings.addTestDevice(ContextClass.FBTestDevice);
        facebookInterstitialAd.loadAd();
    }

    public void startTransaction(Intent _intent) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.intent = _intent;

        String interstitialShown = sharedpreferences.getString("isInterstialShown", "true");

        // showfb is uniform over 1..9, so frequency f gives an ad attempt with chance f/9. A value
        // of 5 gives 5 in 9, 9 or more always tries, and 0 or less never does. A non-numeric
        // frequency makes parseInt throw.
        int adMobFrequency = Integer.parseInt(sharedpreferences.getString("adMobFrequency", "5"));
        int showfb = new Random().nextInt(9) + 1;

        if (showfb <= adMobFrequency) {
            if (!interstitialShown.equalsIgnoreCase("false")) {
                // Every path here starts something only when checkInternetConenction returns true;
                // otherwise nothing is shown or started.
                if (ContextClass.checkInternetConenction(context)) {
                    showFaceBookAd();
                }
            } else {
                if (ContextClass.checkInternetConenction(context)) {
                    context.startActivity(_intent);
                }
            }
        } else {
            if (ContextClass.checkInternetConenction(context)) {
                context.startActivity(_intent);
            }
        }
    }

    /**
     * Fallback for when the Facebook ad has not loaded. If the AdMob ad is ready, it is shown and
     * the activity starts when it closes; otherwise the activity starts at once.
     */
    private void adMobAd() {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                context.startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            context.startActivity(intent);
        }
    }

    private void showFaceBookAd() {


        facebookInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                context.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FACEBOOK AD : ", " FACEBOOK INTERSTIAL AD ERROR Code : " + adError.getErrorCode() + "__ ERROR MESAGE : " + adError.getErrorMessage());
                super.onError(ad, adError);
            }
        });


        // Once the Facebook ad is shown, the activity starts on dismissal; errors reported to the
        // listener are only logged.
        if (facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else {
            adMobAd();
        }

    }

    private void displayInterstitial() {
        // If the ad is loaded, show it; otherwise start the pending activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            context.startActivity(intent);
        }
    }
}
