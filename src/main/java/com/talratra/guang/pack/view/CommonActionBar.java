/*
 * Builds its two children in code: a tinted back arrow in a square as tall as the bar at the start
 * edge, and a single-line title centred over the whole bar. Callers only set the title text and
 * the back button's click action.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The title bar of the SDK's pages: a back button on the left and the page's title in the middle.
 */
public class CommonActionBar extends FrameLayout {

    private final ImageView backButton;
    private final TextView titleView;

    public CommonActionBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 48 dp in pixels, e.g. density 2 gives 96 px; it sets the bar's minimum height, the back
        // button's square side and the title's side margins.
        int height = (int) (48 * density);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);
        backButton = new ImageView(context);
        // The back arrow drawable comes from appcompat, so that library must be present.
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // Tints the arrow to the same dark grey as the title text.
        backButton.setColorFilter(0xFF333333);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(backButton, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // Centre gravity in the frame centres the title on the whole bar, not on the space beside
        // the back button.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal margins on both sides keep the title centred and out from under the back button; a
        // long title is cut off within these margins.
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Until a listener is set, tapping the back button does nothing.
     */
    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
