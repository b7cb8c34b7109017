/*
 * Draws a rounded border whose sweep gradient turns under an animator. The animator exists only
 * while the view is attached. It makes a full turn every 1.5 seconds at constant speed, storing
 * the angle and redrawing on each step. onDraw builds a fresh gradient from the current colour set
 * and rotates it about the centre by that angle. At each repeat, style 3 with a second set swaps
 * between the two sets.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The running light around an ad card: a coloured border whose gradient turns around the card while the
 * view is shown. {@link #setColors} gives the colours of the light; with {@link #setMultiColors} (style 3)
 * the light switches between two sets of colours at each turn.
 */
public class AdMarqueeView extends View {

    private static final long TURN_DURATION = 1500L;
    private static final int[] DEFAULT_COLORS = {0xFFFFD24D, 0xFFFF6A3D};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private final float radius;
    private int style = 1;
    private int[] colors = DEFAULT_COLORS;
    private int[] otherColors;
    private boolean useOther;
    private float angle;
    private ValueAnimator animator;

    public AdMarqueeView(@NonNull Context context) {
        this(context, null);
    }

    public AdMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The corner radius of 8dp and the stroke of 3dp are converted to pixels with the screen
        // density.
        radius = 8 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Clearing the second set also stops the swapping, and onDraw then falls back to colors
        // even if useOther was left true.
        this.otherColors = null;
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] otherColors) {
        this.colors = colors;
        this.otherColors = otherColors;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is created on each attach, so a view that is removed and added again
        // starts a new turn from 0.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                if (style == 3 && otherColors != null) {
                    useOther = !useOther;
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelled on detach so it stops redrawing a view that is no longer shown.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] current = useOther && otherColors != null ? otherColors : colors;
        // A null or empty colour set draws no border.
        if (current == null || current.length == 0) {
            return;
        }
        if (current.length == 1) {
            // SweepGradient needs at least two colours, so a single colour is doubled into a plain
            // ring.
            current = new int[]{current[0], current[0]};
        }
        float half = paint.getStrokeWidth() / 2f;
        // The stroke is centred on the rectangle's edge, so the rectangle is inset by half the
        // stroke width to keep it inside the view. With a 6px stroke on a 200x100 view, the
        // rectangle runs from 3,3 to 197,97.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        SweepGradient gradient = new SweepGradient(rect.centerX(), rect.centerY(), current, null);
        matrix.setRotate(angle, rect.centerX(), rect.centerY());
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
