/*
 * Builds one cascade layer from a ViewConfig tied to a shared load session, then appends three
 * bidding loaders in order, priced at eCPM 30, 10 and 20. Only the 10 and 20 loaders are made to
 * load. The head loader at 30 never loads, so the layer stays unfinished. After each load,
 * currentLoader shows which result the layer kept.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * One waterfall layer (a CascadeAdController) whose first loader has not finished, so the loaders below it that
 * load are only remembered, the best of them kept for later.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One session is shared by the layer config and every loader, so their callbacks all reach the
     * same place.
     */
    private final AdLoadManager2 session = new AdLoadManager2(context, new TextHolder("unlock"), new AdRequestState(), new AdListener5() {
        @Override public void onAdLoaded() { }
        @Override public void onAdFailed(String message) { }
        @Override public void onAdShowed() { }
    });

    /**
     * Each loader gets priority 1 and the given slot id and price. The cast assumes the creator
     * returns a bidding loader for this item and throws otherwise.
     */
    private AdLoader loader(CascadeAdController layer, String slotId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId(slotId);
        item.setPriorityS(1);
        item.setEcpmPrice(ecpm);
        BaseBiddingAdLoader loader = (BaseBiddingAdLoader) new AdLoaderCreator().createLoader(context, new AdSdkAdapter(), item, AdLoadManager2.getAdListener(session), new AdRequestState(), "unlock");
        loader.adMarkup = "markup";
        // Binds the loader to the session and position before it joins the layer.
        loader.bind(session, "unlock");
        // Appending keeps call order, so the first loader made (901) is the head.
        layer.appendToTail(loader);
        return loader;
    }

    @Test
    public void aLaterLoadWithAHigherEcpmIsTheOneKept() {
        // The session needs its slot id resolved before the layer reads it.
        session.adSlotId = session.resolvePosId();
        ViewConfig.Revision revision = new ViewConfig.Revision();
        revision.setPayload(new TextHolder("unlock"));
        ViewConfig config = new ViewConfig();
        config.setPlacement(session);
        config.setIndex(1);
        config.setName("unlock");
        config.setAttributes(AdLoadManager2.getAdListener(session));
        config.setContext(context);
        config.setCallback(new AdRequestState());
        config.setTitle("unlock");
        config.setTracker(revision);
        CascadeAdController layer = new CascadeAdController(config);
        // The head loader is never loaded, which keeps the layer waiting.
        loader(layer, "901", 30);
        AdLoader cheaper = loader(layer, "903", 10);
        AdLoader dearer = loader(layer, "904", 20);

        cheaper.load();
        // Drains the main looper so the posted load result reaches the layer before the check.
        ShadowLooper.idleMainLooper();
        assertSame(cheaper, layer.currentLoader);
        // 20 is above the kept 10, so this result should take over currentLoader.
        dearer.load();
        ShadowLooper.idleMainLooper();
        assertSame("the higher eCPM replaces the cheaper one", dearer, layer.currentLoader);
    }
}
