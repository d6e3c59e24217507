/*
 * Keeps screen-wide static state and wraps the ad libraries: banners and native ads toggle their
 * container's visibility from load callbacks, while interstitials go either through a new
 * InterstitialAdClass per call or through one shared InterstitialAdDisplayer that initAds must
 * create before loadAds uses it. Ad unit ids come from the ContextClass.DATA preferences when
 * stored there, else from string resources.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.velsario.cricketlive.cricketschedulr.cricketstatistics.ContextClass;
import com.velsario.cricketlive.cricketschedulr.cricketstatistics.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * State and ad helpers shared by the screens.
 */
public class Commonobject {
    public static ProgressDialog progressDialog;
    // The scorecard section that is open; the first innings until one is expanded.
    public static int ExpandIndex;
    public static String isFromTeamFragmenet;
    /**
     * Shared by every caller; stays null until initAds runs, and each initAds call replaces it.
     */
    private static InterstitialAdDisplayer interstitialAdDisplayer;

    /**
     * Puts a banner in the layout; the layout is hidden when no ad comes.
     */
    public static void showBannerAds(Activity activity, final LinearLayout layout) {
        // A value stored under "admob_banner_id" takes precedence over the resource id.
        String unitId = activity.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE)
                .getString("admob_banner_id", activity.getString(R.string.banner_ad_unit_id));
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                layout.setVisibility(View.GONE);
            }
        });
        // The view is added before loading starts; until a callback fires, the layout keeps
        // whatever visibility it had.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().addTestDevice(ContextClass.admobTest).build());
    }

    /**
     * Starts the intent, after an interstitial when one is offered.
     */
    public static void showInterAds(Activity activity, Intent intent) {
        // A new InterstitialAdClass is made per call, so nothing is shared between two
        // navigations.
        new InterstitialAdClass(activity).startTransaction(intent);
    }

    public static void initAds(Activity activity) {
        interstitialAdDisplayer = new InterstitialAdDisplayer(activity);
    }

    public static void loadAds(Activity activity) {
        // Throws NullPointerException if initAds has not run first, since the displayer is only
        // created there.
        interstitialAdDisplayer.showAd();
    }

    /**
     * Loads a native ad into a row's ad container; the wrapper is hidden when no ad comes.
     */
    public static void LoadNativ(View container, Activity activity, final LinearLayout adContainer, final LinearLayout fbNativeWrapper) {
        // Same lookup as the banner: "fbPlacementIDNative" in the preferences, else the resource.
        String placementId = activity.getSharedPreferences(ContextClass.DATA, Context.MODE_PRIVATE)
                .getString("fbPlacementIDNative", activity.getString(R.string.fb_nativ));
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                fbNativeWrapper.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbNativeWrapper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Only the wrapper's visibility changes on load or error; the other callbacks do nothing.
        nativeAd.loadAd();
    }

    /**
     * True unless one of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, which counts as background here.
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                // Only processes at foreground importance count; a process that is merely visible
                // does not stop the true result.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        // Matches the package names listed in the process, so a foreground process
                        // of this package returns false at once.
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
