/*
 * getItemOffsets reserves a gap after every item, and onDraw paints a filled rectangle into that
 * gap. The gap is below each item in a vertical list and to the right of it in a horizontal one.
 * The margins shorten the line along the other axis, and the Paint is set up once and reused for
 * every draw.
 */
package com.syvetor.basis.base.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of the given size and colour between the items of a list, with optional margins at its ends.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final int marginStart;
    private final int marginEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation, dividerSize, 0, 0, dividerColor);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int marginStart, int marginEnd, int dividerColor) {
        // Any orientation value other than the two LinearLayoutManager constants is rejected at
        // once with IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap of dividerSize pixels goes under every item, the last one included. No space
            // is added above, left or right.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Children of a RecyclerView carry RecyclerView.LayoutParams, so the cast holds. The
            // item's own margin is added so that the line starts past it.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: with width 1080, no padding, margins of 30 and 30, dividerSize 2, and a
                // child bottom of 200 with no margin, the line covers x 30 to 1050 and y 200 to
                // 202.
                int left = parent.getPaddingLeft() + marginStart;
                int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(left, top, right, top + dividerSize, paint);
            } else {
                int top = parent.getPaddingTop() + marginStart;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - marginEnd;
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, top, left + dividerSize, bottom, paint);
            }
        }
    }
}
