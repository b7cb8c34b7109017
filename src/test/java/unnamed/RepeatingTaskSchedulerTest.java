/*
 * Verifies that a RepeatingTaskScheduler cancelled straight after scheduling a task with timing
 * arguments 100 and 100 never runs it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RepeatingTaskSchedulerTest {

    @Test
    public void aTaskCancelledRightAfterSchedulingNeverRuns() {
        AtomicInteger runs = new AtomicInteger();
        RepeatingTaskScheduler scheduler = new RepeatingTaskScheduler();
        scheduler.schedule(runs::incrementAndGet, 100, 100);
        scheduler.cancel();
        // Idling 1000 ms runs every main-looper task due in that time, so any run still queued
        // would be counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, runs.get());
    }
}
