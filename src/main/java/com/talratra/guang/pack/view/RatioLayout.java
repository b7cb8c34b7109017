/*
 * Once it has a positive ratio, it replaces the height spec with an exact height worked out from
 * the width its parent offers, then lets FrameLayout measure itself and its children against that.
 * Without a ratio, or when the width is unspecified, it measures as a plain frame.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A frame whose height follows its width by a ratio (width / height); no ratio set: measured as a frame.
 */
public class RatioLayout extends FrameLayout {

    /**
     * 0 until set; any value of 0 or below counts as no ratio.
     */
    private float ratio;

    public RatioLayout(@NonNull Context context) {
        super(context);
    }

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        // A layout pass is requested only when the ratio actually changes.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped when the width is UNSPECIFIED, since that spec carries no real width to work
        // from.
        if (ratio > 0 && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // E.g. width 1080 with ratio 16/9 (about 1.7778) gives 607.5, rounded to 608.
            int height = Math.round(width / ratio);
            // EXACTLY forces this height whatever height the parent offered.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
