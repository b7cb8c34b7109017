/*
 * Clips all image drawing to a path: a circle, or a rounded rectangle with a radius for each
 * corner. The path is rebuilt whenever the size, the circle flag or the radii change, and onDraw
 * clips the canvas to it before the image view draws.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The ad image of a banner: a circle ({@link #setAutoCircle}), or with rounded corners, one radius for all
 * or one for each corner (px).
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Rebuilt in place by updatePath and read on every draw.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * When true, the corner radii are ignored.
     */
    private boolean autoCircle;
    /** Top-left, top-right, bottom-right, bottom-left radius. */
    private final float[] corners = new float[4];

    public RoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        updatePath();
    }

    public void setCusCorner(int radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    /**
     * Parameters come in the order top-left, bottom-left, top-right, bottom-right and are stored
     * in clockwise order; e.g. setCusCorner(10, 0, 20, 0) rounds only the top-left by 10 and the
     * top-right by 20.
     */
    public void setCusCorner(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        corners[0] = topLeft;
        corners[1] = topRight;
        corners[2] = bottomRight;
        corners[3] = bottomLeft;
        updatePath();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }

    private void updatePath() {
        // Before the first layout, width and height are 0, so bounds stay empty; onSizeChanged
        // rebuilds the path once the size is known.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (autoCircle) {
            // The radius is half the shorter side, so a 200 x 100 view gets a circle of radius 50
            // at (100, 50).
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f,
                    Path.Direction.CW);
        } else {
            // addRoundRect takes eight values, an x and a y radius for each corner clockwise from
            // the top-left; each corner's radius is written twice, which makes round rather than
            // oval corners.
            clipPath.addRoundRect(bounds, new float[]{corners[0], corners[0], corners[1], corners[1],
                    corners[2], corners[2], corners[3], corners[3]}, Path.Direction.CW);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With empty bounds the path is empty and would clip everything away, so the image is
        // drawn unclipped.
        if (bounds.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Saved and restored so the clip applies only to this view's drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
