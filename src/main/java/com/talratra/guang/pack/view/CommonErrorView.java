/*
 * Builds a centred vertical column in code: a grey message from a string resource and, 16 dp below
 * it, a white-on-red refresh label. The page hands its retry action to setRefrshBtClickListner,
 * which is the only thing that can be changed after construction.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * What an SDK page shows when its content failed to load: a message and a refresh button.
 */
public class CommonErrorView extends LinearLayout {

    /**
     * Only the button is kept as a field, since it alone needs a listener later.
     */
    private final TextView refreshButton;

    public CommonErrorView(@NonNull Context context) {
        this(context, null);
    }

    public CommonErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        TextView messageView = new TextView(context);
        messageView.setText(R.string.yg_pack_common_error_message);
        messageView.setTextColor(0xFF999999);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshButton = new TextView(context);
        refreshButton.setText(R.string.yg_pack_common_error_refresh);
        refreshButton.setTextColor(0xFFFFFFFF);
        refreshButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        refreshButton.setBackgroundColor(0xFFFF4D4F);
        // Padding of 24 dp across and 8 dp down, e.g. 48 px and 16 px at density 2.
        int horizontal = (int) (24 * density);
        int vertical = (int) (8 * density);
        refreshButton.setPadding(horizontal, vertical, horizontal, vertical);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Space between the message and the button.
        buttonParams.topMargin = (int) (16 * density);
        addView(refreshButton, buttonParams);
    }

    /**
     * Replaces any listener set before.
     */
    public void setRefrshBtClickListner(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
