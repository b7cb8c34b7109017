/*
 * Checks the lazy fragment's visibility rules: lazyFetchData runs once, the first time the
 * fragment is both created and visible to the user, while onVisible and onInvisible run on every
 * change. Tab counts each hook and supplies a bare FrameLayout as its view.
 */
package com.talratra.guang.content.base.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LazyLoadFragmentTest {
    public static class Tab extends LazyLoadFragment {
        int fetches;
        int shown;
        int hidden;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void lazyFetchData() {
            fetches++;
        }

        @Override
        public void onVisible() {
            shown++;
        }

        @Override
        public void onInvisible() {
            hidden++;
        }
    }

    @Test
    public void aTabFetchesItsDataOnceWhenFirstShown() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Tab tab = new Tab();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(1, tab.fetches);
        assertEquals(1, tab.shown);

        // Pause and resume show the tab again, raising shown to 2, but data is fetched only the
        // first time.
        host.pause().resume();
        assertEquals("shown again, not fetched again", 2, tab.shown);
        assertEquals(1, tab.fetches);

        // Clearing the visibility hint on a shown tab calls onInvisible once.
        tab.setUserVisibleHint(false);
        assertEquals(1, tab.hidden);
    }

    @Test
    public void aTabAddedOutOfSightWaitsUntilItIsShown() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Tab tab = new Tab();
        // The hint is cleared before the add, so adding the tab fetches nothing.
        tab.setUserVisibleHint(false);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(0, tab.fetches);

        // Setting the hint to true afterwards triggers the single fetch and the first onVisible.
        tab.setUserVisibleHint(true);
        assertEquals(1, tab.fetches);
        assertEquals(1, tab.shown);
    }
}
