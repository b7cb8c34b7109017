/*
 * Checks that the lifecycle tracker records a tap inside a resumed activity as a click when a rule
 * listing "Activity" is registered under a key. The tracker is added as the application's
 * lifecycle callbacks before the activity exists. A touch down and up pair then goes to the
 * window's decor view. The click flag is read before the rule and callbacks are removed, so the
 * cleanup cannot change what is asserted.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {
    @Test
    public void aTapOnAnActivityMatchedByARuleIsRecordedAsAClick() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        // Registered before the activity is created, so the tracker receives that activity's
        // create, start and resume callbacks.
        application.registerActivityLifecycleCallbacks(tracker);
        tracker.registerRules("reward", new ArrayList<>(Collections.singletonList("Activity")));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        View button = new View(controller.get());
        button.setClickable(true);
        controller.get().setContentView(button);
        controller.start().resume().visible();
        // Runs work posted by resume and visible before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        View decorView = controller.get().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        // The up comes 50 ms after the down at the same point, which makes a short tap rather than
        // a long press or a drag.
        decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0));
        // Read before unregisterKey and destroy, so teardown cannot reset the flag first.
        boolean clicked = tracker.isClicked();
        tracker.unregisterKey("reward");
        controller.destroy();
        application.unregisterActivityLifecycleCallbacks(tracker);
        assertTrue(clicked);
    }
}
