/*
 * Calls AdLoadManager2.isPriceBelowLimit on loaders that AdLoaderCreator builds for ad type 6,
 * slot "901" and a configured eCPM. A loader configured at 0 with its price set afterwards is held
 * to the bid floor; a loader configured at 5.0 is not. The last test calls show on a loader that
 * never loaded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Whether a position takes a loader's ad (a bidding ad priced under the position's bid floor is not used), and a loader's show with no ad ready. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadManager2Test {
    /**
     * JUnit creates a fresh instance per test method, so each test gets its own session for
     * "unlock".
     */
    private final AdLoadManager2 session = new AdLoadManager2(RuntimeEnvironment.getApplication(), new TextHolder("unlock"));

    private static AdLoader loader(double configuredEcpm) {
        return loader(configuredEcpm, new AdListener4() {});
    }

    private static AdLoader loader(double configuredEcpm, AdListener4 listener) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId("901");
        item.setEcpmPrice(configuredEcpm);
        return new AdLoaderCreator().createLoader(RuntimeEnvironment.getApplication(), new AdSdkAdapter(), item, listener, new AdRequestState(), "unlock");
    }

    @Test
    public void aBiddingAdUnderThePositionsBidFloorIsNotTaken() {
        PositionConfigBean position = new PositionConfigBean();
        position.setBidEcpmLimit(30);
        AdLoader bidding = loader(0);
        bidding.setPrice(29.0);
        // Worked example with a floor of 30: a price of 29.0 is below it and 30.0 is not, so the
        // comparison is strict.
        assertTrue(session.isPriceBelowLimit(position, bidding));
        bidding.setPrice(30.0);
        assertFalse(session.isPriceBelowLimit(position, bidding));
    }

    @Test
    public void aFixedPriceAdIsNeverHeldToTheBidFloor() {
        PositionConfigBean position = new PositionConfigBean();
        position.setBidEcpmLimit(30);
        // The configured 5.0 is far under the floor of 30, yet it is not reported as below, so a
        // configured price is never compared with the floor.
        assertFalse(session.isPriceBelowLimit(position, loader(5.0)));
    }

    @Test
    public void showingAnAdThatIsNotReadyTellsTheListenerItFailed() {
        List<String> failures = new ArrayList<>();
        AdLoader notLoaded = loader(5.0, new AdListener4() {
            @Override
            public void onAdFailed(String message) {
                failures.add(message);
            }
        });
        // The loader was never loaded, so show reports exactly one failure to its listener instead
        // of displaying anything; 0 is passed through as the second argument.
        notLoaded.show(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        assertEquals(1, failures.size());
    }
}
