/*
 * Builds a two-layer waterfall by hand: the priority-2 layer comes first, and the priority-1 layer
 * is set as its parent. Each layer is a CascadeAdController holding one bidding loader that has a
 * markup and is bound to the session. Every loader reports to the session's listener group, so all
 * events land in one list. A test calls onStop on the first layer, idles the main looper, and
 * checks which loader loaded or showed. An empty slot id makes the first layer's load fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfall of a position: one CascadeAdController per priority layer, linked the way AdLoadDispatcher
 * links them for a plain (no bidding, no auto strategy) config, each loader reporting to the session's listener
 * group. The dispatcher itself can't be fed here: it takes its loaders from the ad source registry, whose
 * source names are hidden strings (""), so no source is ever registered.
 */
@RunWith(RobolectricTestRunner.class)
public class CascadeAdControllerTest {
    private final List<String> events = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The session's listener records "loaded", "failed" and "shown" in the order they happen,
     * across both layers.
     */
    private final AdLoadManager2 session = new AdLoadManager2(context, new TextHolder("unlock"), new AdRequestState(), new AdListener5() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String message) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("shown"); }
    });

    private CascadeAdController layer(int priority, String slotId) {
        // getAdListener returns the session's listener group, used both as the layer's attributes
        // and as each loader's listener, so both layers report into the same events list.
        AdListener4 group = AdLoadManager2.getAdListener(session);
        ViewConfig.Revision revision = new ViewConfig.Revision();
        revision.setPayload(new TextHolder("unlock"));
        ViewConfig config = new ViewConfig();
        config.setPlacement(session);
        config.setIndex(priority);
        config.setName("unlock");
        config.setAttributes(group);
        config.setContext(context);
        config.setCallback(new AdRequestState());
        config.setTitle("unlock");
        config.setTracker(revision);
        CascadeAdController layer = new CascadeAdController(config);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId(slotId);
        // The item's priority matches the layer's index, so each loader sits at its own layer's
        // level.
        item.setPriorityS(priority);
        BaseBiddingAdLoader loader = (BaseBiddingAdLoader) new AdLoaderCreator().createLoader(context, new AdSdkAdapter(), item, group, new AdRequestState(), "unlock");
        loader.adMarkup = "markup";
        loader.bind(session, "unlock");
        // The layer starts empty, so the appended loader becomes its headLoader, which the tests
        // read.
        layer.appendToTail(loader);
        return layer;
    }

    private CascadeAdController waterfall(String firstSlot, String secondSlot) {
        // The session's slot id is filled from resolvePosId before any layer or loader is built.
        session.adSlotId = session.resolvePosId();
        CascadeAdController first = layer(2, firstSlot);
        // Making the priority-1 layer the parent is the link the tests follow through
        // first.parent: it is the next layer the waterfall tries.
        first.setParent(layer(1, secondSlot));
        return first;
    }

    @Test
    public void aFailedSourceFallsBackToTheNextLayerWhoseAdShows() {
        CascadeAdController first = waterfall("", "902");
        AdLoader upper = first.headLoader;
        AdLoader lower = first.parent.headLoader;

        first.onStop();
        // Right after onStop, before the looper runs, the lower layer is still idle, so it only
        // starts after the first layer has failed.
        assertEquals("the next layer waits for the first", AdLoader.STATUS_IDLE, lower.getStatus());
        ShadowLooper.idleMainLooper();
        assertTrue(upper.hasFailed());
        assertTrue(lower.isReady());
        assertTrue(events.contains("loaded"));

        // showAd goes to the first layer, yet the lower layer's ready loader is the one shown, so
        // showing falls through to the layer that loaded.
        first.showAd(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        ShadowLooper.idleMainLooper();
        assertTrue(lower.isShown());
        assertTrue(events.contains("shown"));
    }

    @Test
    public void aLoadedFirstLayerShowsAndTheNextNeverLoads() {
        CascadeAdController first = waterfall("901", "902");
        AdLoader upper = first.headLoader;
        AdLoader lower = first.parent.headLoader;

        first.onStop();
        ShadowLooper.idleMainLooper();
        first.showAd(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        ShadowLooper.idleMainLooper();
        assertTrue(upper.isShown());
        // Once the first layer has loaded, the parent layer is never started and its loader stays
        // idle.
        assertEquals(AdLoader.STATUS_IDLE, lower.getStatus());
        assertFalse(events.contains("failed"));
    }
}
