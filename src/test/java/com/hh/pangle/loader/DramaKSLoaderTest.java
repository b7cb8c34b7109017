/*
 * Robolectric tests of DramaKSLoader over a KsTubePage catalogue. They cover listing every tube
 * across pages, finding one tube by id, and a list page whose picked tube plays in a cached
 * content page. catalogue(n) builds tubes with ids 101 to 100+n, names tube 1 to tube n and 21 to
 * 20+n episodes, then starts KsAdSDK. Results are collected in AtomicReferences and read after the
 * main looper is idled. Heard records player events as strings, so a whole play sequence can be
 * checked at once.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DramaInfo2;
import unnamed.SessionModel;

@RunWith(RobolectricTestRunner.class)
public class DramaKSLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void catalogue(int count) {
        List<KSTubeChannelData> tubes = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Tube i gets id 100+i and 20+i episodes, so tube 65 has id 165 and 85 episodes, which
            // the first test checks.
            tubes.add(new KSTubeChannelData(100 + i, "tube " + i, "cover" + i, 20 + i));
        }
        KsTubePage.setCatalogue(tubes);
        KsAdSDK.init(app, new SdkConfig.Builder().appId("ks-app").build());
    }

    @Test
    public void requestAllDramasPagesUntilAnEmptyPage() {
        // With 65 tubes the loader must keep requesting pages until one comes back empty. The
        // single callback must then hold all of them in catalogue order.
        catalogue(65);
        AtomicReference<List<SessionModel>> got = new AtomicReference<>();
        new DramaKSLoader().requestAllDramas(app, 1L, list -> { got.set(list); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals(65, got.get().size());
        assertEquals(165L, got.get().get(64).getTubeId());
        assertEquals("tube 65", got.get().get(64).getTubeName());
        assertEquals(85, got.get().get(64).getTotalEpisodeCount());
    }

    @Test
    public void requestDramaFindsOneByIdAndAnswersNullForAnUnknownId() {
        catalogue(3);
        DramaKSLoader loader = new DramaKSLoader();
        AtomicReference<SessionModel> found = new AtomicReference<>();
        // missing starts non-null, so the later assertNull proves the callback ran and passed
        // null, not that it never ran.
        AtomicReference<SessionModel> missing = new AtomicReference<>(new SessionModel());
        // Id 102 is the second of three tubes, named tube 2, while 999 matches no tube.
        loader.requestDrama(app, 1L, 102L, d -> { found.set(d); return kotlin.Unit.INSTANCE; });
        loader.requestDrama(app, 1L, 999L, d -> { missing.set(d); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals("tube 2", found.get().getTubeName());
        assertNull(missing.get());
    }

    /** the play screen's listeners: what the player reports, as "event episode" */
    private static class Heard implements GZKsContentPage.PageListener, GZKsContentPage.VideoListener {
        final List<String> events = new ArrayList<>();

        private void add(String event, DramaInfo2 d) {
            // Each event is recorded as its name plus the episode number, with locked added when
            // showAd is set.
            events.add(event + " " + d.episodeInfo.episodeNo + (d.episodeInfo.showAd ? " locked" : ""));
        }

        @Override public void onPageEnter(DramaInfo2 d) { add("enter", d); }
        @Override public void onPageLeave(DramaInfo2 d) { }
        @Override public void onPagePause(DramaInfo2 d) { }
        @Override public void onPageResume(DramaInfo2 d) { }
        @Override public void onVideoPlayStart(DramaInfo2 d) { add("play", d); }
        @Override public void onVideoPlayPaused(DramaInfo2 d) { add("pause", d); }
        @Override public void onVideoPlayResume(DramaInfo2 d) { add("resume", d); }
        @Override public void onVideoPlayCompleted(DramaInfo2 d) { add("done", d); }
        @Override public void onVideoPlayError(DramaInfo2 d, int what, int extra) { add("error", d); }
    }

    /**
     * The fragment is attached to a new activity with commitNow, so its view exists by the time
     * the fragment is returned.
     */
    private static Fragment show(GZKsContentPage.ContentPage page) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page.getFragment()).commitNow();
        return page.getFragment();
    }

    @Test
    public void aTubePickedInTheListPagePlaysItsFreeEpisodesInTurnAndStopsAtTheFirstLockedOne() {
        // catalogue(0) only starts the SDK; the real catalogue of two tubes is set on the next
        // lines.
        catalogue(0);
        KSTubeChannelData tube = new KSTubeChannelData(201, "tube", "cover", 10);
        // Each episode lasts 2000 ms, so idling five seconds covers episodes 1 and 2 ending (4 s)
        // and episode 3 being reached.
        tube.episodeDurationMs = 2000L;
        KsTubePage.setCatalogue(Arrays.asList(new KSTubeChannelData(200, "other", "c", 5), tube));
        DramaKSLoader loader = new DramaKSLoader();
        AtomicReference<SessionModel> picked = new AtomicReference<>();
        // The pick callback stores the tube chosen in the list page.
        GZKsContentPage.ContentPage list = loader.createTubePage(app, 1L, 2, 3, picked::set);
        ListView rows = (ListView) show(list).getView();
        // Row 1 is the second row, so the click picks tube 201 rather than 200.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(201L, picked.get().getTubeId());
        Heard heard = new Heard();

        show(loader.openCachedContentPage(picked.get(), heard, heard, null));
        // Pausing and resuming before the looper runs puts pause 1 and resume 1 between play 1 and
        // done 1.
        loader.pausePlayer();
        loader.resumePlayer();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // Episodes 1 and 2 play through, and episode 3 enters marked as locked with no play event
        // after it.
        assertEquals(Arrays.asList("enter 1", "play 1", "pause 1", "resume 1", "done 1", "enter 2", "play 2", "done 2",
                "enter 3 locked"), heard.events);
    }
}
