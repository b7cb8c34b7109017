/*
 * A dialog with no title that shows one message, built as a rounded, semi-transparent TextView on
 * a transparent window. show(Config) builds and shows it, or does nothing for a null config, empty
 * text, or a finishing activity. A positive duration closes it on a timer and ignores the back
 * key. Otherwise a tap on the message or outside it closes it.
 */
package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A message dialog over the page: shows {@link Config#message} and closes after {@link Config#duration}
 * milliseconds, or on a tap when the duration is not positive.
 */
public class Dialog2 extends Dialog {

    private final Activity activity;

    public Dialog2(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        // Must be called before any content is set, which is why it is in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void show(Config config) {
        // Returns quietly, without showing anything, on null config, a finishing activity, or
        // empty message.
        if (config == null || activity.isFinishing() || TextUtils.isEmpty(config.message)) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        TextView messageView = new TextView(activity);
        messageView.setText(config.message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        // 16 dp in pixels: on a screen with density 2.0 this is 32 px on each side, and the corner
        // radius below becomes 16 px.
        int padding = (int) (16 * density);
        messageView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        messageView.setBackground(background);
        setContentView(messageView);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded message visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (config.duration > 0) {
            // Timed dialogs cannot be closed by the back key; only the timer closes them.
            setCancelable(false);
            messageView.postDelayed(() -> {
                // Checked again when the timer fires, since the dialog may already be closed or
                // the activity finishing by then.
                if (isShowing() && !activity.isFinishing()) {
                    dismiss();
                }
            }, config.duration);
        } else {
            // A duration of 0, the default of Config, or less gives this tap-to-close mode.
            setCanceledOnTouchOutside(true);
            messageView.setOnClickListener(v -> dismiss());
        }
        show();
    }

    /** What the dialog shows and for how long (milliseconds; not positive: until tapped). */
    public static class Config {
        public int duration;
        public String message;
    }
}
