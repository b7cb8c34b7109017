/*
 * Tests CSJDramaPlayFragment with a content-SDK catalogue that holds only drama 7. Before each
 * test, the drama loader fetches drama 7 and the drama is given five episodes. The fragment is
 * hosted up to STARTED and handed the drama as its detail answer. The tests then check five paths:
 * handing over the player widget, unlocking an episode by a reward, keeping it locked when the ad
 * is closed, unlocking it through the play report callback, and saving the watched position when
 * the fragment is removed. Most of the tests act on the fragment and read its lock state through
 * the DramaListener it returns for the drama.
 */
package com.syvetor.drama.play.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.hh.pangle.loader.DramaLoader;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.FreshDataCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppPrefs2;
import unnamed.DetailRequest;
import unnamed.DpWidgetDramaDetail;
import unnamed.DramaInfo;
import unnamed.DramaItem;
import unnamed.DramaListener;

/**
 * The play page (DramaPlayActivity) builds this fragment through ARouter, whose route path is a hidden (empty)
 * string, so the fragment is hosted directly with the drama its detail request gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CSJDramaPlayFragmentTest {
    /**
     * fragment, drama and host are built anew in openTheDrama before each test, so no test sees
     * another test's episodes or lock state.
     */
    private CSJDramaPlayFragment fragment;
    private DramaItem drama;
    private FragmentActivity host;

    @Before
    public void openTheDrama() throws Exception {
        // The catalogue is set before the SDK is initialised and started, so the loader's request
        // for id 7 below can find drama 7.
        DJXDrama d = new DJXDrama(7, "drama 7", "cover7", 5);
        DJXSdk.setCatalogue(Collections.singletonList(d));
        DJXSdk.init(RuntimeEnvironment.getApplication(), "config", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);
        AtomicReference<List<? extends DramaInfo>> got = new AtomicReference<>();
        // The loader's callback is a Kotlin function, so the lambda stores the list and returns
        // Unit.
        new DramaLoader().requestDramas(Collections.singletonList(7L), l -> { got.set(l); return kotlin.Unit.INSTANCE; });
        // The list arrives through the main looper, so the looper is idled until the list is set
        // or 100 rounds of 20 ms have passed.
        idle(() -> got.get() != null);
        drama = new DramaItem();
        drama.gzdpDrama = got.get().get(0);
        drama.episodes = new ArrayList<>();
        // Episodes 1 to 5 are made, and the flag is true from episode 3 on; the tests below expect
        // episodes 3, 4 and 5 to start out blocked.
        for (int i = 1; i <= 5; i++) drama.episodes.add(DramaItem.Episode.create(i, i > 2));

        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new CSJDramaPlayFragment();
        fragment.setArguments(new Bundle()); // a routed fragment has its arguments from ARouter; their keys are hidden
        // The id matches the SDK drama's id 7.
        fragment.dramaId = "7";
        // The fragment is capped at STARTED, so it is never resumed, and commitNow makes its view
        // exist before the detail is handed over.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        // This hands the fragment the drama the way an answered detail request would.
        fragment.requestDramaDetailResult(drama);
    }

    /** lets the data center's request for the global info end here (its answer can't reach a later test's looper) */
    @After
    public void letTheGlobalInfoRequestEnd() throws InterruptedException {
        // Runs after every test, including a failed one.
        FreshDataCenter.letTheGlobalInfoRequestEnd();
    }

    @Test
    public void theDramaDetailOpensTheCsjPlayerForTheDrama() throws Exception {
        // the player widget comes from the content SDK once it has started with the server's drama token
        // (PangleContentADHelper): the widget its drama loader builds for this detail is handed over here
        DpWidgetDramaDetail player = new DramaLoader().createDramaDetailWidget(drama.gzdpDrama,
                new DetailRequest(fragment.requestDramaDetailOnIGZDPDramaListener(drama)));
        // The widget is handed over as the SDK would hand it over, and the looper then runs the
        // fragment's posted work.
        fragment.requestDramaDetailResultDpWidget(player);
        ShadowLooper.idleMainLooper();

        // Once the detail is shown, the data center's current drama is this drama.
        assertEquals(drama, DataCenter.Companion.getInstance().getCurrentDrama2());
        // The widget's own fragment is placed in the fl_container of the fragment's child fragment
        // manager.
        assertEquals(player.getFragment(), fragment.getChildFragmentManager().findFragmentById(R.id.fl_container));
    }

    @Test
    public void aLockedEpisodeUnlocksWhenItsRewardArrives() {
        DramaListener listener = fragment.requestDramaDetailOnIGZDPDramaListener(drama);
        boolean[] rewarded = {false};
        // Episode 3 is blocked before any reward arrives.
        assertTrue(listener.isNeedBlock(drama.gzdpDrama, 3));
        listener.showAdIfNeeded(drama.gzdpDrama, 3, callback(() -> rewarded[0] = true, () -> { }));

        // The reward arrives for the same episode, which is what resolves the pending ad callback.
        fragment.dramaRewardArrived(drama.getEpisode(3), null);

        assertTrue(rewarded[0]);
        assertFalse(listener.isNeedBlock(drama.gzdpDrama, 3));
    }

    @Test
    public void aLockedEpisodeStaysLockedWhenTheAdIsClosedEarly() {
        DramaListener listener = fragment.requestDramaDetailOnIGZDPDramaListener(drama);
        boolean[] cancelled = {false};
        // localIndex marks episode 3 as the one whose unlock is pending.
        drama.localIndex = 3;
        listener.showAdIfNeeded(drama.gzdpDrama, 3, callback(() -> { }, () -> cancelled[0] = true));

        // This is called with no reward for episode 3, and the asserts check that the pending
        // callback is cancelled and the episode stays blocked.
        fragment.setLastLockDramaIndex();

        assertTrue(cancelled[0]);
        assertTrue(listener.isNeedBlock(drama.gzdpDrama, 3));
    }

    @Test
    public void anEpisodeThePlayReportUnlockedIsNoLongerBlocked() {
        DramaListener listener = fragment.requestDramaDetailOnIGZDPDramaListener(drama);
        drama.localIndex = 4;

        // The callback is built for episode 4 and invoked with 0; the asserts check that only
        // episode 4 is unlocked and episode 5 stays blocked.
        new UnlockedEpisodeCallback(fragment, drama, 4).invoke(0);

        assertFalse(listener.isNeedBlock(drama.gzdpDrama, 4));
        assertTrue(listener.isNeedBlock(drama.gzdpDrama, 5));
    }

    @Test
    public void thePositionKeptAtTheEndCountsEachWatchedPartButNotThePause() {
        DramaListener listener = fragment.requestDramaDetailOnIGZDPDramaListener(drama);
        // The seek moves the position to 10 000 ms, and from then on the shadowed system clock
        // times the playing parts.
        listener.onDPSeekTo(0, 10_000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        listener.onDPVideoPause(null);
        // Time spent paused is not added to the position.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20)); // (the case stays under the usage timer's minute)
        listener.onDPVideoContinue(null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));

        // Removing the fragment ends it, which is when the watched position ends up stored for the
        // drama.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        // 10 s the seek went to, 5 s watched before the pause and 2 s after it
        assertEquals(17_000, AppPrefs2.INSTANCE.getEventTime(drama));
    }

    /**
     * Wraps two Runnables as an AdCallback, so a test can record which outcome it received.
     */
    private static DramaListener.AdCallback callback(Runnable rewarded, Runnable cancelled) {
        return new DramaListener.AdCallback() {
            @Override
            public void onRewarded() {
                rewarded.run();
            }

            @Override
            public void onCancel() {
                cancelled.run();
            }
        };
    }

    /**
     * Idles the main looper with a 20 ms sleep each round until done returns true, for at most 100
     * rounds, which is about 2 s.
     */
    private static void idle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
