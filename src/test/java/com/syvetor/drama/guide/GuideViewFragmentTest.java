/*
 * Shows GuideViewFragment in a new activity and checks how it handles the back key in both modes.
 * A list records the look-more callback, and UserUtil records whether the guide has been shown.
 */
package com.syvetor.drama.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideViewFragmentTest {
    private static GuideViewFragment show(List<Boolean> lookMore) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideViewFragment guide = GuideViewFragment.newInstance(lookMore::add);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        return guide;
    }

    @Test
    public void theBackKeyClosesTheGuideForGoodUnlessTheGuideMustBeFollowed() {
        // UserUtil is shared singleton state, so the flag is reset before the checks that depend
        // on it.
        UserUtil.INSTANCE.setGuideShown(false);
        List<Boolean> lookMore = new ArrayList<>();
        GuideViewFragment forced = show(lookMore);
        // With back disabled, the key is consumed but the guide stays, no callback runs, and the
        // shown flag stays false.
        forced.setEnableBackPressed(false);
        assertTrue("the key is taken", forced.onBackPressed());
        assertTrue(forced.isAdded());
        assertEquals(0, lookMore.size());
        assertFalse(UserUtil.INSTANCE.getGuideShown());

        // The second guide shares the lookMore list, so the list checked below holds the calls of
        // both guides.
        GuideViewFragment guide = show(lookMore);
        // The back key removes the guide, reports true to the callback once and marks the guide as
        // shown.
        assertTrue(guide.onBackPressed());
        assertFalse(guide.isAdded());
        assertEquals(List.of(true), lookMore);
        assertTrue("not shown again", UserUtil.INSTANCE.getGuideShown());
    }
}
