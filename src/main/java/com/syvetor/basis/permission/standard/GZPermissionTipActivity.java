/*
 * Shows a tip text in a banner activity pinned to the top of the screen and hands callers a shared
 * Runnable that finishes the most recently created banner. showTip starts the activity from the
 * application context with the text as an extra. onCreate sets up a window that ignores touches,
 * fills the text view, and stores itself in the static holder through a weak reference. Running
 * the holder finishes that activity and clears the reference, and a touch outside the window also
 * finishes it.
 */
package com.syvetor.basis.permission.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

import unnamed.AppHelper;
import unnamed.StringDecoder;

public class GZPermissionTipActivity extends Activity {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TIP_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static ActivityFinisher showTip(String textTip) {
        Intent intent = new Intent();
        // The start goes through the Application context rather than an Activity, so Android
        // requires NEW_TASK here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(AppHelper.getApplication(), GZPermissionTipActivity.class);
        intent.putExtra(EXTRA_TIP_TEXT, textTip);
        AppHelper.getApplication().startActivity(intent);
        // The holder is returned before the new activity reaches onCreate, so running it straight
        // away finishes whichever instance it last pointed to, if any.
        return activityHolder;
    }

    private static final ActivityFinisher activityHolder = new ActivityFinisher();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // FLAG_WATCH_OUTSIDE_TOUCH, set in onCreate, is what makes touches outside the window
        // arrive here as ACTION_OUTSIDE.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCHABLE lets touches pass through the banner, NOT_TOUCH_MODAL lets touches outside
        // it reach the windows behind, and WATCH_OUTSIDE_TOUCH still reports those outside
        // touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setContentView(R.layout.gz_common_permission_statement);
        String textTip = getIntent().getStringExtra(EXTRA_TIP_TEXT);
        if (!TextUtils.isEmpty(textTip)) {
            ((TextView) findViewById(R.id.text)).setText(textTip);
        }
        // Each new instance overwrites the reference, and the weak reference keeps the static
        // holder from holding a destroyed activity in memory.
        activityHolder.activityRef = new WeakReference<>(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static class ActivityFinisher implements Runnable {
        public WeakReference<Activity> activityRef;

        @Override
        public void run() {
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    // Clearing after finish makes a second run of the same holder do nothing.
                    activityRef.clear();
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
