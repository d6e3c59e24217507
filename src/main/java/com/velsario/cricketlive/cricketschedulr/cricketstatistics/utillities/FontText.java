/*
 * Text view whose typeface can be switched at runtime to a font file loaded from the app's assets.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

public class FontText extends AppCompatTextView {
    private static final String TAG = "TextView";

    public FontText(Context context) {
        super(context);
    }

    public FontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }


    public FontText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }


    private void setCustomFont(Context ctx, AttributeSet attrs) {

    }

    /**
     * Loads the typeface from the given asset path, applies it and returns true. Any exception,
     * such as a missing or unreadable asset, is logged, and false is returned with the typeface
     * unchanged.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), asset);
            setTypeface(tf);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
            return false;
        }
    }

}
