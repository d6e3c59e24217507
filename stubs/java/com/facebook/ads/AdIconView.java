// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members
// this app calls. It answers as an ad network with no ad to give, so the app's own no-ad paths run.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
