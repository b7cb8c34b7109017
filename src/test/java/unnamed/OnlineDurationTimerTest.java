package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Nothing in the program starts the timer yet, so the test resumes it as a screen would. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDurationTimerTest {

    @Test
    public void aTickAfterTheDeviceSleptStillSchedulesTheNextTick() {
        OnlineDurationTimer.getInstance().resume();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(7)); // the device slept past the minute's tick
        ShadowLooper.idleMainLooper();
        assertEquals(SystemClock.uptimeMillis() + 60_000,
                ShadowLooper.shadowMainLooper().getNextScheduledTaskTime().toMillis());
    }
}
