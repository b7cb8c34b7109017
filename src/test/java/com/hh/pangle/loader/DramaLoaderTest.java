/*
 * Robolectric tests of DramaLoader over a DJXSdk catalogue. They cover listing and searching
 * dramas, looking one up by id with retries, and opening the detail player with its lock, unlock,
 * reward and back behaviour. startSdk sets the catalogue, then calls init and start. Screen is the
 * DramaListener a play screen would pass; it records events and keeps the unlock callback so a
 * test can answer it. open maps a DJXDrama to a DramaInfo, sets the starting episode, attaches the
 * player to a new activity and idles the looper.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXDrama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DetailRequest;
import unnamed.DpWidgetDramaDetail;
import unnamed.DramaInfo;
import unnamed.DramaListener;

@RunWith(RobolectricTestRunner.class)
public class DramaLoaderTest {
    /**
     * The catalogue is set before init and start; tests that need an SDK which is not started call
     * init with nulls instead.
     */
    private static void startSdk(DJXDrama... catalogue) {
        DJXSdk.setCatalogue(Arrays.asList(catalogue));
        DJXSdk.init(RuntimeEnvironment.getApplication(), "config", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);
    }

    /** the program's player listener as a play screen gives it: records what the player reports */
    private static class Screen extends DramaListener {
        final List<String> events = new ArrayList<>();
        /**
         * Filled by onRequestSuccess with one map per episode, each map holding a locked entry.
         */
        List<? extends Map<String, ?>> episodes;
        /**
         * The answer isNeedBlock gives for every episode; it is false by default, so the screen
         * locks nothing unless a test sets it.
         */
        boolean locks;
        /**
         * -1 means showAdIfNeeded was never called; any other value is the episode index it was
         * asked about.
         */
        int askedToUnlock = -1;
        String askedForDrama;
        /**
         * Kept so a test can answer the unlock request later, for example with onCancel.
         */
        AdCallback answer;

        @Override
        public boolean isNeedBlock(DramaInfo dramaInfo, int index) {
            return locks;
        }

        @Override
        public void showAdIfNeeded(DramaInfo dramaInfo, int index, AdCallback callback) {
            askedToUnlock = index;
            askedForDrama = dramaInfo.dramaId;
            answer = callback;
        }

        @Override
        public void onRequestStart(Map<String, ?> map) {
            events.add("request");
        }

        @Override
        public void onRequestSuccess(List<? extends Map<String, ?>> dramas) {
            episodes = dramas;
        }

        @Override
        public void onRequestFail(int code, String msg, Map<String, ?> extra) {
            events.add("fail");
        }

        @Override
        public void onDPVideoPlay(Map<String, ?> map) {
            events.add("play");
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    }

    private static DpWidgetDramaDetail open(DJXDrama drama, int episode, DetailRequest request) {
        // Companion.toDramaItem maps the SDK drama to a DramaInfo, and the numeric id becomes a
        // string, so drama 7 gets dramaId 7.
        DramaInfo info = DramaLoader.Companion.toDramaItem(drama);
        // current sets the episode the player starts at, for example 31 in the reward test.
        info.current = episode;
        DpWidgetDramaDetail player = new DramaLoader().createDramaDetailWidget(info, request);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player.getFragment()).commitNow();
        // Idling lets the player's request and its callbacks run before the test reads any events.
        ShadowLooper.idleMainLooper();
        return player;
    }

    @Test
    public void loadAllDramasPagesThroughTheWholeCatalogue() {
        List<DJXDrama> catalogue = new ArrayList<>();
        for (int i = 1; i <= 45; i++) {
            // Drama i has id i, the title drama i and 10+i episodes.
            catalogue.add(new DJXDrama(i, "drama " + i, "cover" + i, 10 + i));
        }
        startSdk(catalogue.toArray(new DJXDrama[0]));

        AtomicReference<List<? extends DramaInfo>> got = new AtomicReference<>();
        // One callback with all 45 dramas in catalogue order is expected, so the loader must go on
        // past its first page.
        new DramaLoader().loadAllDramas(list -> { got.set(list); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals(45, got.get().size());
        assertEquals("drama 45", got.get().get(44).title);
        assertEquals("1", got.get().get(0).dramaId);
    }

    @Test
    public void aLockedEpisodeAsksThePlayScreenToUnlockIt() {
        DJXDrama drama = new DJXDrama(7, "seven", "c7", 30);
        // The SDK locks episodes 5 and 6, and the screen also answers isNeedBlock with true.
        drama.lockedEpisodes = new HashSet<>(Arrays.asList(5, 6));
        startSdk(drama);
        Screen screen = new Screen();
        screen.locks = true;

        // Opening at the locked episode 5 makes the player ask the screen to unlock it before
        // playing.
        DpWidgetDramaDetail player = open(drama, 5, new DetailRequest(screen));

        // Only request has been recorded: nothing plays while the unlock request is pending.
        assertEquals(Arrays.asList("request"), screen.events);
        assertEquals(5, screen.askedToUnlock);
        assertEquals("7", screen.askedForDrama);

        // Cancelling the unlock leaves the player on episode 5, with nothing played and no reward
        // page started.
        screen.answer.onCancel();
        ShadowLooper.idleMainLooper();
        assertEquals("not unlocked: nothing plays", Arrays.asList("request"), screen.events);
        assertEquals(5, player.getCurrentDramaIndex());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pastTheFreeFifthTheSdkLocksAndTheRewardPageOpens() {
        DJXDrama drama = new DJXDrama(8, "eight", "c8", 150);
        startSdk(drama);
        Screen screen = new Screen();

        // Episode 31 is the first locked one, so opening there starts the reward page instead of
        // playing.
        open(drama, 31, new DetailRequest(screen));

        // With 150 episodes and the first fifth free, 30 are free: index 29 (episode 30) is
        // unlocked and index 30 (episode 31) is locked.
        assertEquals(150, screen.episodes.size());
        assertEquals(false, screen.episodes.get(29).get("locked"));
        assertEquals(true, screen.episodes.get(30).get("locked"));
        // The screen keeps locks false and is never asked to unlock, so the lock comes from the
        // SDK alone.
        assertEquals("the screen itself locks nothing", -1, screen.askedToUnlock);
        // The next started activity must be TTRewardActivity.
        Intent reward = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TTRewardActivity.class.getName(), reward.getComponent().getClassName());
    }

    @Test
    public void anUnknownDramaIsAnsweredWithNothingAndThePlayerReportsTheFailure() {
        startSdk(new DJXDrama(1, "one", "c1", 10));
        // found starts non-null, so assertNull shows the callback answered null for id 99.
        AtomicReference<DramaInfo> found = new AtomicReference<>(new DramaInfo());
        new DramaLoader().requestDrama2(99L, d -> { found.set(d); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();
        assertNull(found.get());

        Screen screen = new Screen();
        // The player opens a drama the SDK does not know and reports request and then fail.
        open(new DJXDrama(99, "gone", "c", 10), 1, new DetailRequest(screen));
        assertEquals(Arrays.asList("request", "fail"), screen.events);
    }

    @Test
    public void theBackButtonRunsTheScreensBackActionAndClosesThePlayer() {
        DJXDrama drama = new DJXDrama(3, "three", "c3", 10);
        drama.lockedEpisodes = new HashSet<>(Arrays.asList(1));
        startSdk(drama);
        Screen screen = new Screen();
        List<String> backs = new ArrayList<>();
        DetailRequest request = new DetailRequest(screen);
        // The back action is put on the request before the player is built from it.
        request.setOnBackClick(v -> backs.add("back"));

        DpWidgetDramaDetail player = open(drama, 1, request);
        ((ViewGroup) player.getFragment().getView()).getChildAt(0).performClick();

        // The first child of the player's root acts as the back control: one click runs the action
        // once, and the listener hears close.
        assertEquals(Arrays.asList("back"), backs);
        assertTrue(screen.events.contains("close"));
    }

    @Test
    public void searchFindsEveryDramaWhoseTitleHasTheKeyword() {
        // Love in Spring and first love both match love despite the capital letter, while Winter
        // does not. Results keep catalogue order, ids 1 then 3.
        startSdk(new DJXDrama(1, "Love in Spring", "c1", 10), new DJXDrama(2, "Winter", "c2", 10),
                new DJXDrama(3, "first love", "c3", 10));
        AtomicReference<List<? extends DramaInfo>> got = new AtomicReference<>();
        new DramaLoader().searchAllDramas("love", true, list -> { got.set(list); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals(2, got.get().size());
        assertEquals("1", got.get().get(0).dramaId);
        assertEquals("3", got.get().get(1).dramaId);
    }

    @Test
    public void withoutAStartedSdkTheListIsEmptyAndADramaIsNotFound() {
        // init with nulls leaves the SDK not started in the sense of the test name, even though
        // start is still called.
        DJXSdk.setCatalogue(Arrays.asList(new DJXDrama(1, "one", "c1", 10)));
        DJXSdk.init(null, null, null);
        DJXSdk.start(null);
        AtomicReference<List<? extends DramaInfo>> list = new AtomicReference<>();
        AtomicReference<DramaInfo> one = new AtomicReference<>(new DramaInfo());
        DramaLoader loader = new DramaLoader();
        // Both answers are checked without idling the looper, so they must come at once: an empty
        // list and null.
        loader.loadAllDramas(l -> { list.set(l); return kotlin.Unit.INSTANCE; });
        loader.requestDrama2(1L, d -> { one.set(d); return kotlin.Unit.INSTANCE; });

        assertTrue(list.get().isEmpty());
        assertNull(one.get());
    }

    @Test
    public void aDramaLookupThatFailsIsRetriedUntilTheSdkAnswers() {
        // Drama 4 exists, but the SDK is put back to a null init before the looper runs, so the
        // first lookup fails.
        startSdk(new DJXDrama(4, "four", "c4", 12));
        AtomicReference<DramaInfo> found = new AtomicReference<>();
        new DramaLoader().requestDrama2(4L, d -> { found.set(d); return kotlin.Unit.INSTANCE; });
        DJXSdk.init(null, null, null);
        DJXSdk.start(null);
        ShadowLooper.idleMainLooper();
        assertNull("the answer failed: nothing yet", found.get());

        // Restarting the SDK with drama 4 lets a retry succeed within the 200 ms that are idled.
        startSdk(new DJXDrama(4, "four", "c4", 12));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNotNull(found.get());
        assertEquals("four", found.get().title);
    }
}
