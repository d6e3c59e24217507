// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members
// this app calls. It answers as an ad network with no ad to give, so the app's own no-ad paths run.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type { HEIGHT_300, HEIGHT_400 }

    /** No ad is ever loaded here, so there is never a view to render. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return null;
    }
}
