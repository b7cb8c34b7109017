/*
 * Builds BiddingAdLoader2 instances through AdLoaderCreator; the cast holds for ad type 6. Binding
 * a lower loader sets the upper one's upperAdPrice field, which the tests read directly, in cents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price a server-side-bidding loader bids when a lower-priced loader of its waterfall is bound below it. */
@RunWith(RobolectricTestRunner.class)
public class BiddingAdLoader2Test {
    private static BiddingAdLoader2 loader(String slotId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId(slotId);
        item.setEcpmPrice(ecpm);
        return (BiddingAdLoader2) new AdLoaderCreator().createLoader(RuntimeEnvironment.getApplication(), new AdSdkAdapter(), item, new AdListener4() {}, new AdRequestState(), "unlock");
    }

    @Test
    public void bidsOneScaleStepAboveTheLowerLoaderInCents() {
        BiddingAdLoader2 upper = loader("901", 35.0);
        upper.bindLowerLoader(loader("902", 20.0));
        // Worked example: the lower loader's 20.0 plus a scale step of 1 gives 21.0, which is 2100
        // in cents; the upper loader's own 35.0 plays no part.
        assertEquals("20 + the default scale 1, in cents", 2100, upper.upperAdPrice);
    }

    @Test
    public void aUsedUpLoaderTakesNoLowerLoader() {
        BiddingAdLoader2 upper = loader("901", 35.0);
        // Once consumed, the loader ignores bindLowerLoader, so upperAdPrice stays at its initial
        // 0.
        upper.consume();
        upper.bindLowerLoader(loader("902", 20.0));
        assertEquals(0, upper.upperAdPrice);
    }
}
