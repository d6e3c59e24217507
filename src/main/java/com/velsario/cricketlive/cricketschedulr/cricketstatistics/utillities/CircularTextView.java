/*
 * Text view that paints a filled circle with a ring around it behind its text, then draws the text
 * on top. The diameter is the larger of width and height, and the view is resized to that square.
 * Both colors stay 0, fully transparent, until their setters run.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.utillities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CircularTextView extends AppCompatTextView {
    private float strokeWidth;
    int solidColor, strokeColor;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint fillpaint = new Paint();
        fillpaint.setColor(solidColor);
        fillpaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokepaint = new Paint();
        strokepaint.setColor(strokeColor);
        strokepaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // A 40x60 view gets diameter 60 and radius 30, centered at (30, 30).
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        // Setting the size requests another layout and draw, so it is set only when it changes.
        if (getMinHeight() != diameter || getMinWidth() != diameter) {
            this.setHeight(diameter);
            this.setWidth(diameter);
        }

        // Both paints keep the default fill style. The disc in the stroke color is mostly covered
        // by a smaller fill disc, which leaves a ring strokeWidth pixels wide.
        canvas.drawCircle(radius, radius, radius, strokepaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, fillpaint);
        super.draw(canvas);
    }

    /**
     * Converts dp to pixels by screen density; for example, 2 dp at density 3.0 gives 6 px.
     */
    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dp * scale;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
     */
    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
    }

    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }
}
