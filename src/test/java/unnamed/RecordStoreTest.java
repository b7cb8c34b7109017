/*
 * Verifies that RecordStore.saveAsync writes each section of a report into the MMKV store as the
 * section's fastjson text, keyed by its title. After each test the store and the class's static
 * cache are cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ad strategy report kept in the store, section by section, for the next run. */
@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {
    @After
    public void clearStore() throws Exception {
        // Clears the MMKV instance under RecordStore's id so a later test starts with no saved
        // sections.
        MmkvFactory.create(RecordStore.mmkvId).clearAll();
        // The static cache field is private, so reflection opens it. Clearing it keeps remembered
        // state from carrying into another test.
        Field cache = RecordStore.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void aSavedReportKeepsItsSectionsInTheStore() throws Exception {
        // MMKV is initialized before the store is opened.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Report.Section section = new Report.Section();
        section.setTitle("a");
        section.setEntries(new ArrayList<>());
        Report report = new Report();
        // List.of gives an immutable list, so it is copied into an ArrayList for the report.
        report.setPrimarySections(new ArrayList<>(List.of(section)));
        RecordStore.saveAsync(report);

        String kept = null;
        // The save runs asynchronously, so the test polls up to 40 times, 50 ms apart (about 2
        // seconds), before comparing.
        for (int i = 0; i < 40 && kept == null; i++) {
            Thread.sleep(50);
            kept = MmkvFactory.create(RecordStore.mmkvId).decodeString("a");
        }
        assertEquals(JSON.toJSONString(section), kept);
    }
}
