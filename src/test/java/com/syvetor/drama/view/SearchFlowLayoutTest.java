package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag views themselves can't be made here (their text colour is a hidden string), so the layout is not attached
 * and its posted view work waits, as it does between setTags and the next turn of the main loop.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowLayoutTest {
    @Test
    public void aSearchRightAfterTenRecordsAreSetPutsItFirstAndDropsTheOldest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFlowLayout records = new SearchFlowLayout(activity);
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            saved.add("t" + i);
        }
        records.setTags(saved);

        assertTrue(records.addTag("new"));

        List<String> expected = new ArrayList<>(saved.subList(0, 9));
        expected.add(0, "new");
        assertEquals(expected, records.getTags());
    }
}
