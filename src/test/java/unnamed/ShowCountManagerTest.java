/*
 * Checks ShowCountManager's per-type show counts, which are loaded from MMKV as JSON and written
 * back. A saved creation time on an earlier day clears the daily counts but keeps the totals, and
 * new shows raise both maps. The JSON is written before the first getInstance call so the manager
 * starts from it. The write-back is asynchronous, so the test polls the stored text for up to five
 * seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowCountManagerTest {
    // the store name and key are hidden strings, so they stand empty here
    @Test
    public void countsRestartEachDayAndTheTotalKeepsGrowing() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV store = MmkvManager.getInstance().getStore("");
        // Two days back is an earlier day wherever the day boundary falls, so today's count of 4
        // must reset.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3_600_000L;
        store.encode("", "{\"todayTypeShowCountMap\":{\"reward\":4},\"totalTypeShowCountMap\":{\"reward\":10},"
                + "\"creationTime\":" + twoDaysAgo + "}");

        ShowCountManager counter = ShowCountManager.getInstance();
        assertEquals("yesterday's count is gone", 0, counter.getTodayShowCount("reward"));
        assertEquals(10, counter.getTotalShowCount("reward"));

        counter.incrementShowCount("reward");
        counter.incrementShowCount("reward");
        counter.incrementShowCount("splash");
        assertEquals(2, counter.getTodayShowCount("reward"));
        // 10 saved plus 2 new shows gives 12; a type that was never shown reads 0.
        assertEquals(12, counter.getTotalShowCount("reward"));
        assertEquals(1, counter.getTotalShowCount("splash"));
        assertEquals(0, counter.getTotalShowCount("never"));

        long deadline = System.currentTimeMillis() + 5_000;
        // Waits for the splash count, the last increment, to reach the store; if it never does,
        // the loop stops at the deadline and the assertion below prints the saved text.
        while (!store.decodeString("", "").contains("\"splash\":1") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        String saved = store.decodeString("", "");
        // Both maps are saved: 12 in the totals and 2 in today's counts.
        assertTrue(saved, saved.contains("\"reward\":12") && saved.contains("\"reward\":2"));
    }
}
