/*
 * Drives LimitedCountdownTimer on Robolectric's paused main looper, where idling the looper for a
 * set time stands in for real waiting. With a 1000 ms round and a 500 ms interval, onTick fires
 * each interval and setRemainingCount fires once per round. The timer stops after the given number
 * of rounds or, when built without one, runs until pause.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LimitedCountdownTimerTest {
    /**
     * Collects each remaining count the timer reports, in order.
     */
    private final List<Integer> counts = new ArrayList<>();
    private int ticks;

    /**
     * Subclass with a 1000 ms round, a 500 ms interval and the given number of rounds, recording
     * both callbacks into the test's fields.
     */
    private LimitedCountdownTimer timer(int rounds) {
        return new LimitedCountdownTimer(1000, 500, rounds) {
            @Override
            public void setRemainingCount(int count) {
                counts.add(count);
            }

            @Override
            public void onTick(long elapsed) {
                ticks++;
            }
        };
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void runsTheGivenNumberOfRoundsThenStops() {
        LimitedCountdownTimer timer = timer(2);
        timer.start();
        timer.start(); // a second start while running is ignored
        idle(10_000);
        // Two rounds report 1 and then 0 remaining; the second start added no extra rounds.
        assertEquals(Arrays.asList(1, 0), counts);
        assertEquals("ticks at 0 and 500 in each round", 4, ticks);
    }

    @Test
    public void anUnlimitedTimerKeepsGoingUntilPaused() {
        LimitedCountdownTimer timer = new LimitedCountdownTimer(1000, 500) {
            @Override
            public void setRemainingCount(int count) {
                counts.add(count);
            }
        };
        timer.start();
        idle(3_100);
        timer.pause();
        idle(10_000);
        // 3,100 ms covers three full 1000 ms rounds, each reporting Integer.MAX_VALUE; after
        // pause, 10 more seconds add nothing.
        assertEquals(Arrays.asList(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE), counts);
    }
}
