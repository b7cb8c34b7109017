/*
 * Test helpers that take a reward video config item to a loader whose server-side bid is won. Call
 * rewardVideo for the item, then pass that item to won. won casts what AdLoaderCreator returns to
 * BaseBiddingAdLoader, so it needs an item that the factory answers with a bidding loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A CSJ reward video loader made by the CSJ source's factory (AdLoaderCreator) for a config item, once its server-side bid is won. */
final class WonBid {
    private WonBid() {
    }

    /** The config item of a reward video (ad type 6) in the given slot. */
    static PositionConfigBean.PositionConfigItem rewardVideo(String slotId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId(slotId);
        return item;
    }

    /** The item's loader after the bid answer (its markup and price) has come and the main looper has run. */
    static BaseBiddingAdLoader won(PositionConfigBean.PositionConfigItem item, double price, AdListener4 listener) {
        BaseBiddingAdLoader loader = (BaseBiddingAdLoader) new AdLoaderCreator().createLoader(
                RuntimeEnvironment.getApplication(), new AdSdkAdapter(), item, listener, new AdRequestState(), "unlock");
        // Set on the loader first, because the same field is then handed to notifyBidSuccess as
        // the bid's markup.
        loader.adMarkup = "markup";
        BaseBiddingAdLoader.notifyBidSuccess(loader, loader.adMarkup, price, "[]", "[]");
        ShadowLooper.idleMainLooper();
        return loader;
    }
}
