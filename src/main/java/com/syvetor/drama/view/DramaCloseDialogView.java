/*
 * Shows a close banner pinned to the top of the foreground activity's content view, inflated from
 * one of three layouts chosen by style. show attaches the banner and sets a close handler that
 * finishes the top activity and then runs the caller's runnable. Style 1 disables the close view
 * and counts down three seconds before enabling it. The single handler drives the countdown, and
 * every removal from the parent cancels its pending ticks.
 */
package com.syvetor.drama.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.FinishableActivity;
import unnamed.StringDecoder;

public class DramaCloseDialogView extends FrameLayout {
    private View closeView;
    private TextView titleView;
    private View arrowView;
    /**
     * Handler created on the constructing thread's looper, which is the thread that runs countdown
     * ticks.
     */
    private Handler handler = new Handler();
    /**
     * Style given to the constructor: 1 and 2 pick their own layouts, any other value uses the
     * default layout, and only 1 starts the countdown.
     */
    private int layoutStyle;

    public DramaCloseDialogView(@NonNull Context context, int style) {
        super(context);
        layoutStyle = style;
        switch (style) {
            case 1:
                inflate(context, R.layout.drama_close_dialog_view_1, this);
                break;
            case 2:
                inflate(context, R.layout.drama_close_dialog_view_2, this);
                break;
            default:
                inflate(context, R.layout.drama_close_dialog_view, this);
        }
        closeView = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        arrowView = findViewById(R.id.iv_arrow);
    }

    private void removeFromParent() {
        // Passing null removes every pending countdown tick, so a detached banner stops updating
        // itself.
        handler.removeCallbacksAndMessages(null);
        ViewParent parent = getParent();
        // The instanceof check also rejects a null parent.
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).removeView(this);
    }

    private void finishTopActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            // A BaseActivity is finished only when it also implements FinishableActivity, while
            // any other activity is always finished; exceptions from finish are ignored.
            if (activity instanceof BaseActivity) {
                if (activity instanceof FinishableActivity) {
                    try {
                        activity.finish();
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    activity.finish();
                } catch (Exception e) {
                }
            }
        }
    }

    public void show(Runnable runnable) {
        showInTopActivity();
        // setOnClickListener makes the view clickable, but attaching is posted, so
        // beginCountdown's setClickable(false) runs after it. The listener is set even when
        // showInTopActivity attached nothing.
        closeView.setOnClickListener(v -> {
            finishTopActivity();
            runnable.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void dismiss() {
        this.setVisibility(View.GONE);
        removeFromParent();
    }

    @SuppressLint("")
    private void startCountdown(int second) {
        // Each step shows the remaining seconds and schedules the next tick one second later.
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + second
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrowView.setVisibility(INVISIBLE);
        handler.postDelayed(() -> onCountdownTick(second), 1000);
    }

    private void attachToContainer(View container, String tag) {
        ViewGroup parent = (ViewGroup) container;
        setTag(tag);
        // Detaching from any earlier parent first avoids addView rejecting a view that already has
        // a parent, and it also cancels an earlier countdown.
        removeFromParent();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        parent.addView(this, lp);
        // Raises the banner above the content views already in the container.
        bringToFront();
        if (layoutStyle == 1) {
            beginCountdown();
        }
    }

    private void beginCountdown() {
        closeView.setClickable(false);
        startCountdown(3);
    }

    /**
     * Trace from 3: startCountdown(3) shows 3, then tick(3) shows 2 and tick(2) shows 1. After
     * that, tick(1) sets the final text, shows the arrow and re-enables closing, about three
     * seconds after attaching.
     */
    private void onCountdownTick(int seconds) {
        if (seconds == 1) {
            titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            arrowView.setVisibility(VISIBLE);
            closeView.setClickable(true);
        } else {
            startCountdown(seconds - 1);
        }
    }

    private void showInTopActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // When the top activity is a BaseActivity, nothing is attached.
        if (activity instanceof BaseActivity) {
            return;
        }
        View container = activity.findViewById(android.R.id.content);
        String tag = getClass().getName();
        if (container instanceof ViewGroup) {
            // Posting delays attaching until the container's message queue runs the runnable, not
            // during the show call.
            container.post(() -> attachToContainer(container, tag));
        }
    }
}
