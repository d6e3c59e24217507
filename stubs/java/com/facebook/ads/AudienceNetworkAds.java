// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members
// this app calls. It answers as an ad network with no ad to give, so the app's own no-ad paths run.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
