/*
 * Draws a dimming layer over the whole view and erases a rounded window over one target view, so
 * only that item shows through. bindData records the target and its corner radius, and showContent
 * recomputes the window and reveals the layer. The window is recomputed on size changes too,
 * because the target's position is read live from the screen. Touches never pass through: a lift
 * inside the window clicks the target, and every lift tells the listener whether it landed in the
 * window.
 */
package com.syvetor.drama.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DramaHolderEvent;

/**
 * 新手引导蒙层：半透明遮罩上挖出目标条目的圆角区域（焦点），点击时告诉是否点在焦点上；
 * 点在焦点上时把点击交给目标条目
 */
public class GuideView extends FrameLayout {

    public interface OnMaskClickListener {
        /**
         * @param focus 是否点在焦点（目标条目）上
         */
        void onMaskClick(boolean focus);
    }

    /**
     * Parsed as #AARRGGBB, so the leading byte sets how strongly the page beneath is dimmed.
     */
    private static final int MASK_COLOR = Color.parseColor("#B3000000");

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in this view's own coordinates, the same frame as MotionEvent getX/getY, so the touch
     * test in onTouchEvent can use contains directly. When it is empty, no hole is cut.
     */
    private final RectF focusRect = new RectF();
    private float focusRadius;
    private View targetView;
    private OnMaskClickListener onMaskClickListener;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this line the mask would never be
        // painted.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so CLEAR erases only the mask pixels and
        // the page shows through the hole instead of the window being cleared.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(MASK_COLOR);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Starts hidden, and only showContent makes it visible.
        setVisibility(View.INVISIBLE);
    }

    public void setOnMaskClickListener(OnMaskClickListener listener) {
        this.onMaskClickListener = listener;
    }

    /**
     * 记下要高亮的条目与圆角
     */
    public void bindData(DramaHolderEvent event) {
        targetView = event.targetView;
        focusRadius = event.cornerRadius;
        // The target may not be laid out yet, which gives an empty window; showContent and
        // onSizeChanged compute it again later.
        updateFocusRect();
    }

    /**
     * 显示蒙层
     */
    public void showContent() {
        updateFocusRect();
        setVisibility(View.VISIBLE);
        invalidate();
    }

    // 目标条目在屏幕上的位置换算到本视图内
    private void updateFocusRect() {
        // A missing or zero-sized target leaves an empty window, and the mask is then drawn whole.
        if (targetView == null || targetView.getWidth() <= 0 || targetView.getHeight() <= 0) {
            focusRect.setEmpty();
            return;
        }
        int[] target = new int[2];
        targetView.getLocationOnScreen(target);
        int[] self = new int[2];
        getLocationOnScreen(self);
        // Both positions are screen positions, so their difference places the target inside this
        // view. Example: target at (40, 300), this view at (0, 100), size 200×120 gives the window
        // (40, 200, 240, 320).
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        focusRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFocusRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full mask is painted first; the CLEAR round-rect then punches the hole through it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!focusRect.isEmpty()) {
            canvas.drawRoundRect(focusRect, focusRadius, focusRadius, clearPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift counts as a tap, so a press followed by a drag still reports once, judged
        // by where the finger left.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean focus = focusRect.contains(event.getX(), event.getY());
            if (focus && targetView != null) {
                // The target is clicked before the listener hears of the tap, so the listener sees
                // the target's reaction already applied.
                targetView.performClick();
            }
            if (onMaskClickListener != null) {
                onMaskClickListener.onMaskClick(focus);
            }
        }
        // 蒙层吃掉所有触摸，下面的页面不响应
        return true;
    }
}
