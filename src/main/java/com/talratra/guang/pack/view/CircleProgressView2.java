/*
 * Draws a stroked arc that starts at twelve o'clock and sweeps clockwise by the share held in
 * process, and redraws whenever the share, colour or stroke width changes. The stroke starts white
 * and 2 dp wide. Callers push the share through updateProcess and may hand over the animator that
 * drives it, which this view only tears down on detach.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The ring around the splash ad's close button: it fills clockwise from the top as the count-down runs
 * ({@link #updateProcess}, 0 to 1); the count-down's animator is dropped (its listeners removed, cancelled) when the view leaves the window.
 */
public class CircleProgressView2 extends View {

    /**
     * Anti-aliasing keeps the curved stroke edge smooth; the one paint is shared by every draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw so onDraw allocates nothing.
     */
    private final RectF oval = new RectF();
    /**
     * Always within 0 to 1 once set through updateProcess; at 0 the arc has no sweep and nothing
     * shows.
     */
    private float process;
    private ValueAnimator animator;

    public CircleProgressView2(@NonNull Context context) {
        this(context, null);
    }

    public CircleProgressView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // 2 dp turned into pixels, e.g. density 3 gives a 6 px stroke.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Takes raw pixels, not dp as the constructor's default does.
     */
    public void setProcessWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /** The share of the ring drawn, 0 to 1. */
    public void updateProcess(float process) {
        // Out-of-range input is clamped, e.g. 1.4 becomes 1 (full ring) and -0.2 becomes 0.
        this.process = Math.max(0f, Math.min(1f, process));
        invalidate();
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, so the cancel and end callbacks that ValueAnimator
        // fires on cancel reach no one.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            // Cleared so a later detach skips this block and the view no longer holds the
            // animator.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke to
        // keep it inside the view, e.g. a 6 px stroke in a 100 px view gives an oval from 3 to 97.
        float half = paint.getStrokeWidth() / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is the top of the oval; process 0.25 sweeps 90 degrees to three o'clock, and
        // false draws the arc alone without lines to the centre.
        canvas.drawArc(oval, -90f, 360f * process, false, paint);
    }
}
