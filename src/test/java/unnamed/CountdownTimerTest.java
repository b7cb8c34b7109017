/*
 * Drives CountdownTimer on Robolectric's paused main looper, with total 1000 ms and interval 300
 * ms. Ticks land at 0, 300, 600 and 900, and finish at 1000. Pausing stops both ticks and finish.
 * Starting or resuming again continues from the elapsed time that was held, and counts none of the
 * pause.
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
public class CountdownTimerTest {
    /**
     * JUnit makes a new instance for each test, so these lists start empty every time.
     */
    private final List<Long> ticks = new ArrayList<>();
    private final List<Long> finishes = new ArrayList<>();

    private CountdownTimer timer(long total, long interval) {
        return new CountdownTimer(total, interval) {
            @Override
            public void onFinish(long totalElapsedTimeMillis) {
                finishes.add(totalElapsedTimeMillis);
            }

            @Override
            public void onTick(long elapsedTimeMillis) {
                ticks.add(elapsedTimeMillis);
            }
        };
    }

    /**
     * Moves the looper clock forward and runs every message that is due inside that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEachIntervalAndFinishesAtTheTotal() {
        timer(1000, 300).start();
        idle(2000);
        assertEquals(Arrays.asList(0L, 300L, 600L, 900L), ticks);
        assertEquals(Arrays.asList(1000L), finishes);
    }

    @Test
    public void aPausedTimerHoldsItsTimeAndGoesOnFromIt() {
        CountdownTimer timer = timer(1000, 300);
        timer.start();
        idle(300);
        // Paused at 300 ms, after the ticks at 0 and 300.
        timer.pause();
        idle(5000);
        assertEquals(Arrays.asList(0L, 300L), ticks);
        assertEquals(0, finishes.size());

        timer.start();
        idle(2000);
        // Restarting gives an immediate tick at the held 300 ms, then 600 and 900. The finish
        // reports 1000, so the 5 s pause is not counted.
        assertEquals(Arrays.asList(0L, 300L, 300L, 600L, 900L), ticks);
        assertEquals(Arrays.asList(1000L), finishes);
    }

    @Test
    public void resumeOnAPausedTimerCountsNoneOfThePauseAsElapsed() {
        CountdownTimer timer = timer(1000, 300);
        timer.start();
        idle(300);
        timer.pause();
        idle(5000);
        // resume ticks right away at the held 300 ms, with no looper time needed.
        timer.resume();
        assertEquals(Arrays.asList(0L, 300L, 300L), ticks);
    }
}
