// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members
// this app calls. It answers as an ad network with no ad to give, so the app's own no-ad paths run.
package com.facebook.ads;

public abstract class AbstractAdListener implements InterstitialAdListener {
    @Override public void onError(Ad ad, AdError error) { }
    @Override public void onAdLoaded(Ad ad) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onInterstitialDisplayed(Ad ad) { }
    @Override public void onInterstitialDismissed(Ad ad) { }
}
