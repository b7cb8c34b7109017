/*
 * Activity that raises a static flag while it exists and finishes during onCreate, starting
 * MainActivity only when it is the root of its task.
 */
package com.syvetor.main.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.main.MainActivity;

/** The splash page shown on a warm start; while it is up {@link #isShowing()} is true. */
public class SplashScreen extends BaseActivity {
    /**
     * Static, so it is read without an instance; it is set in onCreate and cleared in onDestroy.
     */
    private static boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = true;
        // Only at the task root, with nothing of the app beneath it, is MainActivity started;
        // otherwise finishing returns to the activity already below.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        showing = false;
        super.onDestroy();
    }
}
