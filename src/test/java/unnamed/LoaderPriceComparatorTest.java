/*
 * Verifies that two LoaderPriceComparator wrappers around loaders with equal eCPM both stay in a
 * TreeSet, so the cheapest has a runner-up.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LoaderPriceComparatorTest {
    private static LoaderPriceComparator priced(String slotId, double ecpm) {
        AdLoader loader = new AdLoaderCreator().createLoader(RuntimeEnvironment.getApplication(), new AdSdkAdapter(), WonBid.rewardVideo(slotId), new AdListener4() {}, new AdRequestState(), "unlock");
        loader.setPrice(ecpm);
        return new LoaderPriceComparator(loader);
    }

    @Test
    public void anotherLoaderOfTheSameEcpmIsTheRunnerUp() {
        TreeSet<LoaderPriceComparator> byPrice = new TreeSet<>();
        byPrice.add(priced("901", 20));
        // TreeSet discards an element that compares equal to one already present, so this tie at
        // 20 must still compare non-zero.
        byPrice.add(priced("902", 20));

        // higher returns null when the first element is the only one.
        assertNotNull(byPrice.higher(byPrice.first()));
    }
}
