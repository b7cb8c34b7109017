/*
 * Exercises DailyCapGate, which returns 5 from shouldReport for a strategy once a show event is
 * recorded for it, and 0 otherwise. It does so only on the positions and ad type that configure
 * allowed. The call order matters: configure sets the percent and the allowed positions, then
 * recordEvent marks or clears a strategy, and only then does shouldReport consult both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DailyCapGateTest {
    // the ad type and tag the gate compares with are hidden strings, so they stand empty here
    private static final String TYPE = "";
    /**
     * This is the event code recordEvent treats as a show; any other code, such as 20002, clears
     * the strategy's mark instead.
     */
    private static final int SHOWN = 20001;

    @Test
    public void aStrategyShownTodayIsCappedAtAllowedPositions() {
        DailyCapGate gate = new DailyCapGate();
        gate.configure(100, Arrays.asList("p1", "p2"));
        assertEquals("nothing shown yet", 0, gate.shouldReport("s1", TYPE, "p1", false, false));

        gate.recordEvent("scene", "s1", TYPE, SHOWN, "");
        assertEquals(5, gate.shouldReport("s1", TYPE, "p1", false, false));
        assertEquals("other strategy", 0, gate.shouldReport("s2", TYPE, "p1", false, false));
        assertEquals("position not allowed", 0, gate.shouldReport("s1", TYPE, "p3", false, false));
        // A blank position is not in the allowed list, so it reads as not capped.
        assertEquals(0, gate.shouldReport("s1", TYPE, "", false, false));
        assertEquals("other ad type", 0, gate.shouldReport("s1", "x", "p1", false, false));
        // Either flag set to true makes shouldReport return 0, even when strategy, type and
        // position all match.
        assertEquals(0, gate.shouldReport("s1", TYPE, "p1", true, false));
        assertEquals(0, gate.shouldReport("s1", TYPE, "p1", false, true));

        gate.recordEvent("scene", "s1", TYPE, SHOWN + 1, "");
        assertEquals("another event code clears the strategy", 0, gate.shouldReport("s1", TYPE, "p1", false, false));
    }

    @Test
    public void noPositionsOrZeroPercentTurnTheGateOff() {
        DailyCapGate gate = new DailyCapGate();
        gate.configure(100, Collections.emptyList());
        gate.recordEvent("scene", "s1", TYPE, SHOWN, "");
        assertEquals(0, gate.shouldReport("s1", TYPE, "p1", false, false));

        // A percent of 0 disables the gate, even with p1 allowed and a show just recorded.
        gate.configure(0, Collections.singletonList("p1"));
        gate.recordEvent("scene", "s1", TYPE, SHOWN, "");
        assertEquals(0, gate.shouldReport("s1", TYPE, "p1", false, false));
    }
}
