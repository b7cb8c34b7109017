/*
 * Checks that DurationFormatter splits a span into whole days, hours, minutes and seconds, and
 * that formatBetween formats the gap between two dates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

public class DurationFormatterTest {
    @Test
    public void splitsTheSpanIntoDaysHoursMinutesSeconds() {
        // the unit names between the numbers are hidden strings, so the numbers stand side by side
        long span = ((2L * 24 + 13) * 60 + 5) * 60_000 + 9_999;
        assertEquals("2" + "13" + "5" + "9", DurationFormatter.formatMillis(span));
        Date start = new Date(1_700_000_000_000L);
        assertEquals("0" + "1" + "0" + "0", DurationFormatter.formatBetween(start, new Date(start.getTime() + 3_600_000)));
    }
}
