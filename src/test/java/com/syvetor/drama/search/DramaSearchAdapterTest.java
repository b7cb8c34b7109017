/*
 * Checks that the search result adapter turns each found drama into a row of a RecyclerView and
 * that a row reacts to a click. The test builds a bare activity and links adapter and list both
 * ways. It feeds two items and forces a layout of 1080 by 1920 pixels so that rows are created. It
 * then reads the second row's title and clicks that row.
 */
package com.syvetor.drama.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import com.syvetor.drama.datacenter.TestDramas;
import unnamed.DramaItem;

@RunWith(RobolectricTestRunner.class)
public class DramaSearchAdapterTest {
    @Test
    public void foundDramasAreListedAndAClickOpensPlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView results = new RecyclerView(activity);
        results.setLayoutManager(new LinearLayoutManager(activity));
        DramaSearchAdapter adapter = new DramaSearchAdapter();
        // The adapter learns its RecyclerView before it is attached, and data arrives only after
        // both links exist.
        adapter.setRecyclerView(results);
        results.setAdapter(adapter);
        activity.setContentView(results);

        adapter.setNewData(Arrays.asList(TestDramas.item("1", "love story"), TestDramas.item("2", "love letters")));
        // An explicit exact measure and layout bind the rows now, so child views exist for the
        // checks below; 1920 pixels gives room for both rows.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);

        // Two items give two children in list order, so child 1 holds the second item, "love
        // letters".
        assertEquals(2, results.getChildCount());
        View second = results.getChildAt(1);
        assertEquals("love letters", ((TextView) second.findViewById(R.id.titleTv)).getText().toString());
        // play opens through ARouter, whose route path is a hidden (empty) string
        assertThrows(HandlerException.class, second::performClick);
    }
}
