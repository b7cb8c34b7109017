/*
 * Builds a centred white label on a translucent black background in code, and keeps the position
 * id and close callback that bind gives it. show attaches the view to the activity's decor view
 * and schedules close after SHOW_DURATION. close detaches the view and runs the callback once.
 * bind must come before show, because show compares the ad position and needs the text.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tip laid over the page that shows an ad (e.g. what watching it earns): bound to the ad's position and
 * text, shown at the top of the activity for {@link #SHOW_DURATION} ms, then removed.
 */
public class AdTipView extends FrameLayout {

    /** How long the tip stays, in ms. */
    public static final long SHOW_DURATION = 3000L;

    private final Activity activity;
    private final TextView tipView;
    private String positionId;
    private Runnable onClosed;

    public AdTipView(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        // Sizes are given in dp and scaled by the screen density. At density 3 the padding is 36
        // px across and 18 px down, and the top margin is 144 px.
        float density = getResources().getDisplayMetrics().density;
        tipView = new TextView(activity);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour; the leading B3 byte makes the black about 70% opaque.
        background.setColor(0xB3000000);
        background.setCornerRadius(16 * density);
        tipView.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (48 * density);
        addView(tipView, params);
    }

    /** Binds the tip to the ad of {@code positionId}; {@code onClosed} (may be null) runs when it goes. */
    public void bind(String positionId, String tip, @Nullable Runnable onClosed) {
        this.positionId = positionId;
        this.onClosed = onClosed;
        tipView.setText(tip);
    }

    /** Shows the tip when it is bound to the ad of {@code positionId} and has a text. */
    public void show(String positionId) {
        // Skips a finishing activity, an empty text, or a tip bound to another ad, so a late show
        // call for an earlier ad does nothing.
        if (activity.isFinishing() || TextUtils.isEmpty(tipView.getText())
                || !TextUtils.equals(this.positionId, positionId)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Spans the full window width and is only as tall as the label plus its top margin.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        postDelayed(this::close, SHOW_DURATION);
    }

    private void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onClosed != null) {
            onClosed.run();
            // Cleared after running, so a second close call does not run the callback again.
            onClosed = null;
        }
    }
}
