/*
 * Creates a won cached entry for a reward-video bid and runs it through PriceFilter and AgeFilter,
 * each built with a null config so their defaults decide. Age comes from Robolectric's
 * ShadowSystemClock, which the test advances by hand.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Which unshown cached ads the cache manager offers for reuse: its price and age filters. The server's rule
 * config (price thresholds per position type, hold time) can't be stored here: AdCache keeps it and its save
 * time under two hidden keys, both "", so the filters run on their defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    /**
     * The entry is stamped with the current clock through createNow, so its age counts from this
     * call; position type and price are the only values the tests vary.
     */
    private static LoaderEntry cached(int positionType, double price) {
        PositionConfigBean.PositionConfigItem item = WonBid.rewardVideo("901");
        item.setAdPositionType(positionType);
        return LoaderEntry.createNow(WonBid.won(item, price, new AdListener4() {}));
    }

    @Test
    public void aPositionWithoutAPriceThresholdOffersNothing() {
        // With a null config no price threshold exists for type 7, so the entry is refused even at
        // a price of 80.0.
        assertFalse(new AdCacheManager.PriceFilter(null).accept(cached(7, 80.0)));
    }

    @Test
    public void anAdIsOfferedAfterTheDefaultHoldTimeUntilItExpires() {
        AdCacheManager.AdFilter age = new AdCacheManager.AgeFilter(null);
        LoaderEntry entry = cached(6, 50.0);
        // Worked example: at 9 minutes the entry is too young; at 11 it is offered; at 31 it has
        // expired. So the default hold time falls between 9 and 11 minutes, and expiry between 11
        // and 31.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(9));
        assertFalse(age.accept(entry));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(age.accept(entry));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
        assertFalse("expired", age.accept(entry));
    }
}
