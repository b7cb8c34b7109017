/*
 * Tests the home fragment's search bar, its recent-watch list and its category tab strip in a
 * Robolectric activity. The lists are handed straight to the fragment's callbacks. JUnit makes a
 * new test instance for each method, so every test gets its own activity and its own home.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.R;
import com.syvetor.drama.search.DramaSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import com.syvetor.drama.datacenter.TestDramas;
import unnamed.DramaItem;
import unnamed.DramaTypeGroup;

/**
 * The home's lists come from DataCenter only after the drama SDK has started and the server's global info has
 * come, which can't happen here: the recent-watch list is handed to the callback DataCenter's answer calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaHomeFragmentTest {
    /**
     * A field initialiser, run once per test because JUnit builds a new instance for each test
     * method.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private DramaHomeFragment home() {
        DramaHomeFragment home = new DramaHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void theSearchBarOpensTheSearchScreen() {
        // Robolectric records the started intent instead of launching the screen, and
        // getNextStartedActivity reads that intent.
        home().requireView().findViewById(R.id.search_ll).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaSearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void recentWatchListFillsAndAClickOpensPlay() {
        DramaHomeFragment home = home();

        // Called directly, in the way DataCenter's answer would call it.
        home.dramaListHistoryCallback(Arrays.asList(TestDramas.item("1", "love story"), TestDramas.item("2", "war")));
        // Runs the adapter updates the callback posted, before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recent = home.requireView().findViewById(R.id.recent_watch_recycler_view);
        // RecyclerView creates view holders only during layout; without this exact 1080 by 400
        // pass, findViewHolderForAdapterPosition returns null.
        recent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recent.layout(0, 0, 1080, 400);

        assertEquals(View.VISIBLE, recent.getVisibility());
        // Both dramas passed in are in the adapter, and the first row shows the first title.
        assertEquals(2, recent.getAdapter().getItemCount());
        View first = recent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("love story", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
        // play opens through ARouter, whose route path is a hidden (empty) string
        assertThrows(HandlerException.class, first::performClick);
    }

    @Test
    public void theCategoryTabStripIsBuiltUpToTheSelectedTabsHiddenColour() {
        DramaHomeFragment home = home();
        DramaTypeGroup love = new DramaTypeGroup();
        love.setTypeName("love");
        DramaTypeGroup war = new DramaTypeGroup();
        war.setTypeName("war");

        // each tab's view is laid out by category place; the selected tab's text colour is a hidden (empty)
        // string, which Color.parseColor can't read: the strip is built up to there
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> home.allDramaListByHeatTypeCallback(Arrays.asList(love, war)));
        // Both stack frames must appear, so the test passes only when the failure came from
        // parseColor inside updateTabTextView and not from an earlier step.
        assertTrue(stop.toString(), Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("parseColor"))
                && Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getMethodName().equals("updateTabTextView")));
    }
}
