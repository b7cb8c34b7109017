/*
 * Exercises FrequencyCapper after configure(60, 2): shouldReport returns 6 once the shows inside
 * the 60-second window reach 2, and 0 otherwise. recordFailure opens a request, which already
 * counts toward the limit. recordEvent with code 1 settles it as a show. Time is moved with
 * ShadowSystemClock, not by waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class FrequencyCapperTest {
    // the scope and slot names the capper compares with are hidden strings, so they stand empty here
    private static final String SCOPE = "";

    @Test
    public void capsShowsWithinTheWindowAndFreesThemAfterIt() {
        FrequencyCapper capper = new FrequencyCapper();
        capper.configure(60, 2);

        capper.recordFailure("splash", "a", SCOPE);
        capper.recordEvent("splash", "a", SCOPE, 1, "");
        // One settled show is below the limit of 2, so the report passes.
        assertEquals(0, capper.shouldReport("splash", SCOPE, SCOPE, false, false));

        capper.recordFailure("splash", "b", SCOPE);
        assertEquals("a pending show counts toward the cap", 6, capper.shouldReport("splash", SCOPE, SCOPE, false, false));
        assertEquals("a skipped request is never capped", 0, capper.shouldReport("splash", SCOPE, SCOPE, true, false));

        capper.recordEvent("splash", "b", SCOPE, 1, "");
        // Advancing 61 seconds puts both shows outside the 60-second window, so the cap lifts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, capper.shouldReport("splash", SCOPE, SCOPE, false, false));
    }

    @Test
    public void aZeroWindowOrCountTurnsTheCapOff() {
        FrequencyCapper capper = new FrequencyCapper();
        // A window of 0 switches the cap off, even with a limit of 1 and a request already
        // recorded.
        capper.configure(0, 1);
        capper.recordFailure("splash", "a", SCOPE);
        assertEquals(0, capper.shouldReport("splash", SCOPE, SCOPE, false, false));
    }
}
