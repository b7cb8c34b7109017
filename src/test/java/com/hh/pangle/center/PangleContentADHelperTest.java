/*
 * A Robolectric test that a KsAdSDK drama play page still plays its free episodes after
 * releaseKsLoader has run between two opens. It sets up a catalogue of two tubes, starts the SDK,
 * gets the drama service from the component hub, builds a feed page and requests the drama list.
 * It then opens a player for each drama in turn. The helper open records page-enter and play-start
 * events as strings, so a whole opening can be compared as one list.
 */
package com.hh.pangle.center;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DramaInfo2;
import unnamed.SessionModel;

@RunWith(RobolectricTestRunner.class)
public class PangleContentADHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** what a play screen hears when the picked drama's page opens: "enter 1", "play 1" or "enter 1 locked" */
    private static List<String> open(IThirdGGSdkService.DramaKSService ks, SessionModel drama) {
        // The test compares this list as soon as open returns, without idling the looper, so the
        // events must arrive while the fragment is committed.
        List<String> heard = new ArrayList<>();
        GZKsContentPage.PageListener page = new GZKsContentPage.PageListener() {
            // A locked episode gets a suffix; for example, episode 3 with showAd true is recorded
            // as enter 3 locked.
            @Override public void onPageEnter(DramaInfo2 d) { heard.add("enter " + d.episodeInfo.episodeNo + (d.episodeInfo.showAd ? " locked" : "")); }
            @Override public void onPageLeave(DramaInfo2 d) { }
            @Override public void onPagePause(DramaInfo2 d) { }
            @Override public void onPageResume(DramaInfo2 d) { }
        };
        GZKsContentPage.VideoListener video = new GZKsContentPage.VideoListener() {
            @Override public void onVideoPlayStart(DramaInfo2 d) { heard.add("play " + d.episodeInfo.episodeNo); }
            @Override public void onVideoPlayPaused(DramaInfo2 d) { }
            @Override public void onVideoPlayResume(DramaInfo2 d) { }
            @Override public void onVideoPlayCompleted(DramaInfo2 d) { }
            @Override public void onVideoPlayError(DramaInfo2 d, int what, int extra) { }
        };
        // The player comes from the service, and its fragment is then attached to a new activity
        // with commitNow, so the page has started by the time open returns.
        GZKsContentPage.PageHandle player = ks.createKsDramaPage(drama, page, video, null);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player.getFragment()).commitNow();
        return heard;
    }

    @Test
    public void aDramaPickedAfterAnEarlierPlayScreenClosedStillPlaysItsFreeEpisodes() {
        // Two tubes, ids 301 and 302, each with ten episodes, are set before the SDK starts.
        KsTubePage.setCatalogue(Arrays.asList(new KSTubeChannelData(301, "first", "c1", 10),
                new KSTubeChannelData(302, "second", "c2", 10)));
        KsAdSDK.init(app, new SdkConfig.Builder().appId("ks-app").build());
        IThirdGGSdkService.DramaKSService ks = ComponentManager.getInstance().getDramaKSService();
        // A feed page is created first, as a play screen would have one, and its pick callback
        // does nothing.
        ks.createKsFeedPage(app, 1L, 3, 1, drama -> { });
        AtomicReference<List<SessionModel>> dramas = new AtomicReference<>();
        // The drama list arrives through the callback only once the main looper runs, which is why
        // idleMainLooper comes before the list is read.
        ks.requestKsDramaPage(app, 1L, 1, 2, list -> { dramas.set(list); return kotlin.Unit.INSTANCE; });
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("enter 1", "play 1"), open(ks, dramas.get().get(0)));
        // This release between the two opens is the case under test: the second drama must still
        // enter episode 1 and play it, not show it as locked.
        ks.releaseKsLoader();
        assertEquals(Arrays.asList("enter 1", "play 1"), open(ks, dramas.get().get(1)));
    }
}
