/*
 * Builds a small rounded box in code. It keeps the hint and the image URL in fields that bind
 * copies to the views, so the setters may be called before the dialog is created. The window is
 * transparent and not dimmed, so only the box shows over the page. The box colour is derived from
 * the text colour to keep the text readable, and show and dismiss catch window exceptions.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * A small loading box in the middle of the screen: a spinner (or the image of {@link #setImageUrl(String)})
 * over a hint line ({@link #setHint(String)}). The text takes the given colour (white box, so dark by default).
 */
public class LoadingV2Dialog extends Dialog {

    private final int textColor;
    private String hint = "";
    private String imageUrl = "";
    private TextView hintView;
    private ImageView imageView;
    private ProgressBar progressBar;

    public LoadingV2Dialog(@NonNull Context context) {
        this(context, Color.parseColor("#333333"));
    }

    public LoadingV2Dialog(@NonNull Context context, int textColor) {
        super(context);
        this.textColor = textColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the page behind the box undarkened.
            window.setDimAmount(0f);
        }
        Context context = getContext();
        // dp converts density-independent pixels using the display metrics. At a density of 3.0,
        // for example, 16 becomes 48 pixels of padding.
        int padding = dp(16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(110));
        GradientDrawable background = new GradientDrawable();
        // Only pure white text gets the dark translucent box. Any other colour, including the
        // default dark grey, gets a white box.
        background.setColor(textColor == Color.WHITE ? Color.parseColor("#CC000000") : Color.WHITE);
        background.setCornerRadius(dp(10));
        box.setBackground(background);

        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        // The image view is in the layout from the start but hidden; bind swaps it with the
        // spinner when needed.
        box.addView(imageView, new LinearLayout.LayoutParams(dp(60), dp(60)));
        hintView = new TextView(context);
        hintView.setTextColor(textColor);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = dp(8);
        box.addView(hintView, hintParams);
        setContentView(box);
        // Binding here applies a hint or an image URL that was set before the dialog was created.
        bind();
    }

    /** The line under the spinner; empty hides it. */
    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        bind();
    }

    /** An image (e.g. an animated GIF) shown in place of the spinner; empty keeps the spinner. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        bind();
    }

    private void bind() {
        // hintView is assigned after the image view and the spinner in onCreate, so once it is
        // set, all three are. Before that, the values only wait in the fields.
        if (hintView == null) {
            return;
        }
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        // Example: setImageUrl with a GIF address hides the spinner and shows the image.
        // setImageUrl with null or an empty string brings the spinner back.
        boolean hasImage = !TextUtils.isEmpty(imageUrl);
        imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        if (hasImage) {
            // Each bind with a URL starts a Glide load into the image view, even when only the
            // hint changed.
            Glide.with(getContext()).load(imageUrl).into(imageView);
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

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
