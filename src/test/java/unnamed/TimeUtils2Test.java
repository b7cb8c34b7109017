/*
 * Checks two parts of TimeUtils2: its day boundary, which falls at 16:00 UTC, and its server
 * clock, which advances from the last syncServerTime by the elapsed clock time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimeUtils2Test {
    private static final long DAY = 24 * 3_600_000L;
    private static final long NOV_14_UTC = 1_699_920_000_000L; // 2023-11-14 00:00 UTC

    @Test
    public void theDailyCountsTurnOverAtSixteenHundredUtc() {
        // One millisecond before 16:00 UTC and 16:00 itself fall on different days; from 16:00 a
        // day lasts exactly 24 hours.
        long before = NOV_14_UTC + 16 * 3_600_000L - 1;
        long at = NOV_14_UTC + 16 * 3_600_000L;
        assertFalse(TimeUtils2.isSameShiftedDay(before, at));
        assertTrue(TimeUtils2.isSameShiftedDay(at, at + DAY - 1));
        assertFalse(TimeUtils2.isSameShiftedDay(at, at + DAY));
        // Midnight UTC and 15:59:59.999 on the same date share a day, because the boundary is not
        // at midnight.
        assertTrue(TimeUtils2.isSameShiftedDay(NOV_14_UTC, before));
    }

    @Test
    public void serverTimeRunsOnFromTheLastSync() {
        TimeUtils2.syncServerTime(NOV_14_UTC);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        // A sync at NOV_14_UTC followed by 90 seconds of clock advance reads NOV_14_UTC + 90,000
        // ms.
        assertEquals(NOV_14_UTC + 90_000, TimeUtils2.getServerTime());
    }
}
