/*
 * The page's ad positions arrive in window coordinates. updateAdPosition turns them into offsets
 * inside this container by subtracting the container's own window position, and moves the ad view
 * by translation rather than by layout. Ad views are added invisible and become visible only once
 * a position update says both the ad and its area are visible.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layer over a web page that holds its feed ads: the page tells where each ad sits (window coordinates,
 * px) and whether it and the page's ad area are visible; the container places the ad's view there.
 */
public class FeedAdContainerView extends FrameLayout {

    /**
     * Reused buffer for getLocationInWindow, so a position update allocates nothing.
     */
    private final int[] location = new int[2];

    public FeedAdContainerView(@NonNull Context context) {
        super(context);
    }

    public FeedAdContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an ad's view, {@code width} px wide (the container's width when not positive), hidden until placed. */
    public void addAdView(int width, ViewGroup adContainer) {
        // A view can have only one parent, so the ad view is detached from any earlier one before
        // being added here.
        if (adContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
        adContainer.setVisibility(View.INVISIBLE);
        addView(adContainer, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Moves the ad's view to ({@code x}, {@code y}) in the window; it shows when both the ad and the area are visible. */
    public void updateAdPosition(ViewGroup adContainer, int x, int y, boolean isAdVisible, boolean isContainerVisible) {
        // Ignores views not held here, such as an update that arrives after removeAdView.
        if (adContainer.getParent() != this) {
            return;
        }
        getLocationInWindow(location);
        // Example: with the container at window (0, 200) and the ad at (30, 500), the translation
        // is (30, 300).
        adContainer.setTranslationX(x - location[0]);
        adContainer.setTranslationY(y - location[1]);
        adContainer.setVisibility(isAdVisible && isContainerVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Takes the ad's view away; a visible ad is hidden first so the page does not show an empty frame. */
    public void removeAdView(ViewGroup adContainer, boolean isAdVisible) {
        if (adContainer == null || adContainer.getParent() != this) {
            return;
        }
        if (isAdVisible) {
            adContainer.setVisibility(View.INVISIBLE);
        }
        removeView(adContainer);
    }
}
