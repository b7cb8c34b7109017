/*
 * onMeasure and onLayout walk the visible children with the same wrap rule, so the measured size
 * matches where children are placed. GONE children take no space, and changing either spacing
 * requests a new layout.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a child no longer fits;
 * children are separated by a fixed spacing in both directions.
 */
public class FlowLayout extends ViewGroup {
    private int itemSpacing;
    private int lineSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both spacings start at 8dp converted to pixels for this display; the setters take raw
        // pixels.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        itemSpacing = spacing;
        lineSpacing = spacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        requestLayout();
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width never wraps, so every child goes on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example: maxWidth 100, spacing 8 and widths 40, 40, 30 make the line grow to 40,
            // then 88, and 88 + 8 + 30 = 126 wraps the third child. The lineWidth > 0 test keeps a
            // child wider than maxWidth on its own line instead of leaving an empty one.
            if (lineWidth > 0 && lineWidth + itemSpacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + lineSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? itemSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last line, which the loop never flushes; with no visible children the content
        // size is 0 and only the padding is reported.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the given width; AT_MOST shrinks to the widest line plus padding within
        // the limit; UNSPECIFIED reports the widest line plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same test as onMeasure: x already holds the left padding and the spacing after the
            // previous child, so the sums compared are equal.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + itemSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
