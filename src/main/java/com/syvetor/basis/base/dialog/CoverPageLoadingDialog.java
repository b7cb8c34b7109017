/*
 * Builds its cover page in code: a full-screen window, either opaque black or darkened translucent
 * black, with a centred spinner over a white line of text. The description is kept in a field and
 * pushed to the view by bind, so showDesc works before or after the dialog is created. show and
 * dismiss catch window exceptions, so an error from the window stops there instead of reaching the
 * caller.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A loading page that covers the whole screen: a spinner over a description line ({@link #showDesc(String)}).
 * {@code cancelable}: back closes it; {@code dimBackground}: the page behind shows through darkened,
 * else the cover is opaque.
 */
public class CoverPageLoadingDialog extends Dialog {

    private final boolean dimBackground;
    private String desc;
    private TextView descView;

    public CoverPageLoadingDialog(@NonNull Context context, String desc, boolean cancelable, boolean dimBackground) {
        super(context);
        // A null description becomes an empty one, and bind turns an empty one into a hidden line.
        this.desc = desc == null ? "" : desc;
        this.dimBackground = dimBackground;
        setCancelable(cancelable);
        // A touch outside never closes the dialog; only cancelable decides whether back does.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // When dimBackground is set, the window is translucent black and the page behind shows
            // through. Otherwise it is solid black.
            window.setBackgroundDrawable(new ColorDrawable(dimBackground ? Color.parseColor("#99000000") : Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.addView(new ProgressBar(context));
        descView = new TextView(context);
        descView.setTextColor(Color.WHITE);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        descView.setGravity(Gravity.CENTER);
        page.addView(descView);
        setContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding here applies a description given to the constructor or through an earlier
        // showDesc.
        bind();
    }

    /** Sets the description line under the spinner. */
    public void showDesc(String desc) {
        this.desc = desc == null ? "" : desc;
        bind();
    }

    private void bind() {
        // Before onCreate there is no view yet; the text waits in desc until onCreate binds it.
        if (descView != null) {
            descView.setText(desc);
            descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception ignored) {
            // the activity may be finishing
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {
            // the window may already be gone with its activity
        }
    }
}
