/*
 * Checks that BasePresenterFragment2 calls lazyFetchData once for each view it creates, and that
 * it passes the fragment lifecycle on to its presenter's resume, pause and destroy. A Robolectric
 * FragmentActivity hosts a PlayPage whose presenter is a counting stub. The test moves the page
 * through add, host pause and resume, detach and attach, and remove, and reads the counters after
 * each step.
 */
package com.syvetor.drama.base;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Presenter;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterFragment2Test {
    /**
     * Counts each Presenter callback, so every lifecycle step can be checked against an exact
     * number of calls; all calls come on the main thread, so plain ints are enough.
     */
    static class Counts implements Presenter {
        int resumed;
        int paused;
        int destroyed;

        @Override public void resume() { resumed++; }
        @Override public void pause() { paused++; }
        @Override public void destroy() { destroyed++; }
    }

    /** A play page as the drama play screens make theirs: a layout, a presenter, data fetched when first shown. */
    public static class PlayPage extends BasePresenterFragment2<Counts> {
        /**
         * newBasePresenter returns this one instance, so the test reads the very counters the base
         * class changes.
         */
        final Counts counts = new Counts();
        int fetches;

        @Override public int layoutResID() { return R.layout.gz_drama_home_detail_fragment; }
        @Override public Counts newBasePresenter() { return counts; }
        @Override public void lazyFetchData() { fetches++; }
    }

    @Test
    public void aPlayPageFetchesWhenFirstShownAgainOnlyWithANewViewAndItsPresenterFollowsTheLifecycle() {
        // setup() takes the activity to resumed, so commitNow below carries the page all the way
        // to resumed: one fetch and one resume.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        PlayPage page = new PlayPage();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, page.fetches);
        assertEquals(1, page.counts.resumed);

        // The host's pause and resume reach the page, giving paused 1 and resumed 2, while its
        // view survives.
        host.pause().resume();
        assertEquals(1, page.counts.paused);
        assertEquals(2, page.counts.resumed);
        assertEquals("not fetched again while its view lives", 1, page.fetches);

        // Detach destroys the view but keeps the fragment; attach builds a new view, and that new
        // view alone brings the second fetch.
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        assertEquals("a new view fetches again", 2, page.fetches);

        // Removal destroys the fragment, which calls the presenter's destroy exactly once.
        fm.beginTransaction().remove(page).commitNow();
        assertEquals(1, page.counts.destroyed);
    }
}
