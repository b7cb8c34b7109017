/*
 * Checks that the TimestampCache singleton keeps the current wall-clock time per key and replaces
 * it on each new record. A key never stamped reads 0. A null key is accepted but still reads 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimestampCacheTest {
    @Test
    public void keepsTheLastTimeOfEachKey() throws Exception {
        TimestampCache cache = TimestampCache.getInstance();
        assertEquals(0, cache.getTimestamp("never-stamped"));
        assertEquals(0, cache.getTimestamp(null));

        long before = System.currentTimeMillis();
        cache.recordTimestamp("splash");
        long first = cache.getTimestamp("splash");
        assertTrue(before <= first && first <= System.currentTimeMillis());

        // The 5 ms pause makes the second stamp strictly later than the first on a millisecond
        // clock.
        Thread.sleep(5);
        cache.recordTimestamp("splash");
        assertTrue("a new stamp replaces the old one", cache.getTimestamp("splash") > first);
        cache.recordTimestamp(null);
        assertEquals(0, cache.getTimestamp(null));
    }
}
