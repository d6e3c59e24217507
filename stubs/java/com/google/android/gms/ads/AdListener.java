// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members this app
// calls. It answers as an ad network with no ad to give, so the app's own no-ad paths run.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
