/*
 * Covers two promises of the application. Sending the launcher to the background runs the business
 * stop hook, which shows in the usage count the hook saves. Every screen the program starts by
 * class is declared, so the package manager resolves it.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.syvetor.basis.permission.standard.GZPermissionTipActivity;
import com.syvetor.drama.a.style.CPOnSPage;
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity;
import com.syvetor.drama.notification.NotificationPolytechnicActivity;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.search.DramaSearchActivity;
import com.talratra.guang.content.core.ContentActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.AppPrefs2;
import unnamed.SharedPrefs;
import unnamed.UsageTimer;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void goingToTheBackgroundReachesTheBusinessServicesStopHook() {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // the foreground tracker, on the last stop, adds the usage timer's count to the cache store and then reads its
        // idle-timer switch there, both under the one hidden (empty) key, where the switch then finds a number: the
        // test ends the timer's count and empties the store first, so that the tracker goes on to tell the hub
        UsageTimer.getInstance().stop();
        SharedPrefs.clear(launcher.get());
        try {
            // Pause and then stop make this the last started activity to stop, which the
            // foreground tracker treats as the app going to the background.
            launcher.pause().stop();
        } catch (IllegalStateException deadQueue) {
            // the stats store's SQL is hidden strings: its queue's thread dies on it, and the reports' flush on the
            // last stop (after the business service has had the stop) may find it dead
        }

        // the stop hook records the day's use, then sets up the resident notification only when the notification
        // setting is on: that setting is read under a hidden (empty) preference key, so it stays off here
        assertEquals(1, AppPrefs2.instance.loadUsageStat().usageCount);
    }

    @Test
    public void theScreensTheProgramOpensByClassResolve() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit Intent naming a class resolves only if that activity is declared; a null
        // result fails the test with the class name as its message.
        for (Class<?> screen : List.of(DramaPlayActivity.class, DramaSearchActivity.class, DramaInnerBuyActivity.class,
                DramaCheckPermissionActivity.class, GZPermissionTipActivity.class, NotificationPolytechnicActivity.class,
                CPOnSPage.class, ContentActivity.class, LogoutTipActivity.class)) {
            assertNotNull(screen.getName(), app.getPackageManager().resolveActivity(new Intent(app, screen), 0));
        }
    }
}
