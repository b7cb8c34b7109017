/*
 * Clips the image to a rounded rectangle. The path is rebuilt whenever the view's size changes and
 * is applied around the normal image drawing. The radius is converted from dp to px once, at
 * construction.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (the covers of the drama lists).
 */
public class RoundImageView extends AppCompatImageView {

    /** Corner radius of the covers, in dp. */
    private static final float DEFAULT_RADIUS_DP = 6f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, at density 2.75 the radius is 16.5 px.
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path covers the whole view in its own coordinates, so padding is not taken into
        // account.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is undone after drawing so it does not affect anything drawn later on the same
        // canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
