// Small working replacement for the HTextView library (com.hanks.htextview), which no registry serves:
// only what this app uses. animateText types the text out, then tells the AnimationListener.
package com.hanks.htextview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {
    private static final long CHAR_DELAY_MS = 60;

    private AnimationListener animationListener;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /** Shows the text one character more at a time; the listener hears once it is all shown. */
    public void animateText(final CharSequence text) {
        setText("");
        for (int i = 1; i <= text.length(); i++) {
            final int shown = i;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setText(text.subSequence(0, shown));
                    if (shown == text.length() && animationListener != null) {
                        animationListener.onAnimationEnd(HTextView.this);
                    }
                }
            }, CHAR_DELAY_MS * i);
        }
    }
}
