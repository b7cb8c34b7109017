/*
 * Exercises the permission screen without its UI. requestPermission keeps the callback in the
 * static mDramaPermissionCallback and starts DramaCheckPermissionActivity. The test catches that
 * start Intent, builds the activity from it, and feeds it permission results to see which callback
 * method fires.
 */
package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {
    /**
     * Records each callback call in order; the second half of the test clears it so only the
     * denied answer is compared.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * The screen the program starts, before its onCreate: the statement texts it sets up there are hidden
     * (empty) strings, and bolding their first characters throws, so the answers are fed to it directly.
     */
    private DramaCheckPermissionActivity askedScreen() {
        DramaCheckPermissionActivity.requestPermission(new DramaCheckPermissionActivity.PermissionCallback() {
            @Override public void onAllowed() { answers.add("allowed"); }
            @Override public void onRejected() { answers.add("rejected"); }
        });
        // getNextStartedActivity takes the Intent that requestPermission started; if nothing was
        // started it is null and the next line throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        // get() without create() never runs onCreate, so the result handler is called on an
        // activity that was never set up.
        return Robolectric.buildActivity(DramaCheckPermissionActivity.class, started).get();
    }

    @After
    public void forgetCallback() {
        // The callback is static, so without this it would outlive the test and receive a later
        // test's answers.
        DramaCheckPermissionActivity.mDramaPermissionCallback = null;
    }

    @Test
    public void aGrantedStorageRequestIsReportedAllowedAndADeniedOneRejected() {
        DramaCheckPermissionActivity screen = askedScreen();
        // request code 1: the storage request the screen makes from Android 10 on
        screen.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("allowed"), answers);
        // The screen finishes itself after reporting. The next request builds a new screen and
        // registers a new callback.
        assertTrue(screen.isFinishing());

        screen = askedScreen();
        answers.clear();
        // Same request code with PERMISSION_DENIED, so the only call must now be onRejected.
        screen.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("rejected"), answers);
    }
}
