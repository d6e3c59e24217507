// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members
// this app calls. It answers as an ad network with no ad to give, so the app's own no-ad paths run.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, listener);
    }

    @Override
    public void destroy() {
    }
}
