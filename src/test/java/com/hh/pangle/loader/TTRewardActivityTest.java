/*
 * Robolectric tests of TTRewardActivity's countdown. The reward callback fires only once
 * REWARD_SECONDS have passed, and a page closed early gives nothing after shown. showRewardPage
 * sets up a host activity and calls Companion.start with a shown callback and a reward callback
 * that add to heard. It then builds the page from the intent that start issued.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TTRewardActivityTest {
    /**
     * Shared by both callbacks, so its order shows whether reward came after shown or never came.
     */
    private final List<String> heard = new ArrayList<>();

    /** the reward page opens over a play screen, as when an episode is unlocked */
    private ActivityController<TTRewardActivity> showRewardPage() {
        // A host activity is set up first, so the reward page opens over a screen as it does when
        // an episode is unlocked.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        TTRewardActivity.Companion.start(() -> { heard.add("shown"); return kotlin.Unit.INSTANCE; },
                () -> { heard.add("reward"); return kotlin.Unit.INSTANCE; });
        // start only issues the intent; the activity itself is built from it here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(TTRewardActivity.class, started).setup();
    }

    @Test
    public void theRewardComesOnlyOnceTheCountdownHasRunOut() {
        showRewardPage();
        // One second short of REWARD_SECONDS, only the shown event has arrived.
        ShadowLooper.idleMainLooper(TTRewardActivity.REWARD_SECONDS - 1, TimeUnit.SECONDS);
        assertEquals(List.of("shown"), heard);

        // The last second ends the countdown and adds reward exactly once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("shown", "reward"), heard);
    }

    @Test
    public void closingThePageBeforeTheEndEarnsNothing() {
        ActivityController<TTRewardActivity> page = showRewardPage();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The second child of the page's root view acts as the close control.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        assertEquals(true, page.get().isFinishing());
        // After close, the page goes through pause, stop and destroy, and then a whole countdown
        // is idled; reward must still not come.
        page.pause().stop().destroy();
        ShadowLooper.idleMainLooper(TTRewardActivity.REWARD_SECONDS, TimeUnit.SECONDS);

        assertEquals(List.of("shown"), heard);
    }
}
