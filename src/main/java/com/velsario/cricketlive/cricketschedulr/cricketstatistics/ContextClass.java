/*
 * Sets up process-wide services once at start: a Volley request queue and the Audience Network
 * SDK. It also holds static keys, such as the preferences file name and screen keys, and the ad
 * and test-device IDs that ad code reads. A static connectivity check reports whether mobile or
 * Wi-Fi is up and, when it finds the device offline, shows one reused toast.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;

public class ContextClass extends Application {

    public RequestQueue queue;
    /**
     * Name of the SharedPreferences file; CommentarymActivity reads its settings from this file.
     */
    public static String DATA="data";
    public static String SHEDUAL="Shedual";
    public static String LIVECRICKET="LiveCricket";
    public static String SCHEDUALBYSERIES="SchedualBySeries";
    public static String RECENTMATCH="Recentmatch";
    public static String MYPREFRENCE="Prefrence";
    public static String admobTest="YOUR_ADMOB_TEST_DEVICE_ID";
    public static String FBTestDevice="YOUR_FB_TEST_DEVICE_ID";

    public static String fbPlacementIDNative = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String fbPlacementIDBanner = "YOUR_FB_BANNER_PLACEMENT_ID";

    public static String fbPlacementIDInterstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Assigned in onCreate, so getInstance returns null until that has run.
     */
    public ContextClass mInstance;
    public ContextClass getInstance()
    {
        return mInstance;
    }
    /**
     * Static so that each show call can cancel the toast still on screen instead of stacking a new
     * one behind it.
     */
    private static Toast mToast;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // CommentarymActivity builds its own queue instead of using this one.
        queue = Volley.newRequestQueue(this);
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
    }



    //Check Internet Connection
    public static boolean checkInternetConenction(Context context)
    {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Network types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Either
                // one being connected or connecting counts as online. A device without one of them
                // has no info for it (null), which counts as disconnected.
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if ((mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED || mobile.getState() == NetworkInfo.State.CONNECTING)) || (wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING || wifi.getState() == NetworkInfo.State.CONNECTED))) {
                    return true;
                } else if (mobile == null || mobile.getState() == NetworkInfo.State.DISCONNECTED || wifi == null || wifi.getState() == NetworkInfo.State.DISCONNECTED) {
                    ContextClass.show(context, Toast.LENGTH_LONG);
                    return false;
                }
            }
        }
    catch (NullPointerException e) {
        e.printStackTrace();
    } catch (Exception e)
    {
        e.printStackTrace();
    }
        return false;
    }

    public static void show(Context context, int duration) {
        if(mToast != null) mToast.cancel();
        mToast= Toast.makeText(context, " Internet connection not available! ", duration);
        mToast.show();
    }

}
