/*
 * Checks DateUtils3's formatting helpers against fixed instants. The default time zone is forced
 * to UTC around each test, so the expected clock times do not depend on the machine. Patterns are
 * applied as given, and month names follow the Locale passed in. A missing or invalid pattern
 * yields an empty string instead of an exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtils3Test {
    /**
     * Holds the JVM default zone from before the test so restore can put it back; without it,
     * later tests in the same JVM would run in UTC.
     */
    private TimeZone saved;

    @Before
    public void utc() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsWithThePatternGiven() {
        long t = 1_700_000_000_000L; // 2023-11-14 22:13:20 UTC
        assertEquals("2023-11-14 22:13", DateUtils3.formatMillis(t, "yyyy-MM-dd HH:mm"));
        assertEquals("Nov 14", DateUtils3.formatDateInLocale(new Date(t), "MMM d", Locale.US));
        assertEquals("the same pattern in another locale", "novembre", DateUtils3.formatDateInLocale(new Date(t), "MMMM", Locale.FRANCE));
        assertEquals("November", DateUtils3.formatDateInLocale(new Date(t), "MMMM", Locale.US));
        assertEquals("20231114", DateUtils3.formatDate(new Date(t), "yyyyMMdd"));
    }

    @Test
    public void anEmptyOrBrokenPatternGivesNoText() {
        // no pattern falls back to the default one, a hidden string, which shows nothing
        assertEquals("", DateUtils3.formatMillis(1_700_000_000_000L, null));
        assertEquals("", DateUtils3.formatDateDefault(new Date(1_700_000_000_000L)));
        // A pattern the formatter cannot use also gives an empty string, so the helper absorbs the
        // format error.
        assertEquals("", DateUtils3.formatMillis(1_700_000_000_000L, "qq"));
    }
}
