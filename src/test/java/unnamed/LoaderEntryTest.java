/*
 * Checks the cache life of a won reward-video loader, which ends between 29 and 31 minutes. At 29
 * minutes the LoaderEntry and the static isLoaderExpired both see it as fresh and it is ready. At
 * 31 both see it as expired and isReady turns false. createNow stamps the entry with the current
 * clock, which ShadowSystemClock advances.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoaderEntryTest {
    @Test
    public void aCachedAdExpiresOnceItsCacheTimeHasPassed() {
        BaseBiddingAdLoader loader = WonBid.won(WonBid.rewardVideo("901"), 35.0, new AdListener4() {});
        LoaderEntry entry = LoaderEntry.createNow(loader);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        assertFalse(entry.isExpired());
        assertFalse(LoaderEntry.isLoaderExpired(loader));
        assertTrue(loader.isReady());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(entry.isExpired());
        assertTrue(LoaderEntry.isLoaderExpired(loader));
        assertFalse("an expired ad is not offered for showing", loader.isReady());
    }
}
