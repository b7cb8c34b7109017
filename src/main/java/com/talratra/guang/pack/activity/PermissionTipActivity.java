/*
 * Shows a strip at the top of the screen, using the first string extra of its intent as the text.
 * It registers with EventBus for a sticky TipEvent and finishes when one arrives or when an
 * outside touch is reported. It unregisters in onDestroy.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The strip at the top of the screen that says what a permission being asked for is used for, while the
 * system's permission dialog is up. The tip text is the string extra of the intent. It closes on a
 * {@link TipEvent} (posted sticky once the request is over) or on a touch outside it.
 */
public class PermissionTipActivity extends Activity {

    /** The permission request is over: the tip closes. */
    public static class TipEvent {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With these flags the window takes no touches itself, passes touches outside it to the
        // windows behind, and asks to be told of outside touches as ACTION_OUTSIDE.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The strip is anchored at the top, full width and as tall as its content, so the rest of
        // the screen stays visible.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setContentView(R.layout.yg_pack_activity_permission_tip);
        String tip = tipText();
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) findViewById(R.id.yg_pack_permission_tip_text)).setText(tip);
        }
        // a close posted before this tip was shown is not for it
        EventBus.getDefault().removeStickyEvent(TipEvent.class);
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the first String value met while walking the extras, or null if there is none. With
     * several string extras, which one is taken depends on the bundle's key order.
     */
    private String tipText() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTipEvent(TipEvent event) {
        // The event is removed as it is consumed, so it cannot close the next tip as soon as that
        // one registers.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is still passed on to super after finishing.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
