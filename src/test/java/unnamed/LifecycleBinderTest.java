/*
 * Verifies that observers bound through LifecycleBinder to a plain Activity hear nothing after
 * they are unbound. Both observers record into one list, and after both are unbound and the list
 * is cleared, pausing the activity must add no event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleBinderTest {
    @Test
    public void twoObserversBoundToAPlainActivityAreBothUnboundLater() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        List<Lifecycle.Event> heard = new ArrayList<>();
        LifecycleEventObserver first = (owner, event) -> heard.add(event);
        LifecycleEventObserver second = (owner, event) -> heard.add(event);
        LifecycleBinder.ObserverBinding firstBinding = LifecycleBinder.bindObserver(controller.get(), first);
        LifecycleBinder.ObserverBinding secondBinding = LifecycleBinder.bindObserver(controller.get(), second);
        // Runs the tasks already queued on the main looper before the observers are unbound.
        shadowOf(Looper.getMainLooper()).idle();
        LifecycleBinder.unbindObserver(firstBinding, first);
        LifecycleBinder.unbindObserver(secondBinding, second);
        // Drops the events heard while bound, so only events from the pause below could remain.
        heard.clear();

        // Pausing moves the lifecycle, which any observer still attached would record.
        controller.pause();
        assertEquals(new ArrayList<Lifecycle.Event>(), heard);
    }
}
