/*
 * Tests LoaderEntry in two ways. It advances the Robolectric clock to show a won bidding ad
 * expiring. It also checks that entries for unloaded loaders, two of them sharing an ad type, can
 * all be found again in a ConcurrentSkipListSet, which locates elements by ordering rather than by
 * equals.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.ConcurrentSkipListSet;

@RunWith(RobolectricTestRunner.class)
public class LoaderEntryTest {
    @Test
    public void aCachedAdExpiresOnceItsCacheTimeHasPassed() {
        BaseBiddingAdLoader loader = WonBid.won(WonBid.rewardVideo("901"), 35.0, new AdListener4() {});
        LoaderEntry entry = LoaderEntry.createNow(loader);

        // At 29 minutes the entry, the static check and the loader's readiness must all still
        // report a live ad.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        assertFalse(entry.isExpired());
        assertFalse(LoaderEntry.isLoaderExpired(loader));
        assertTrue(loader.isReady());

        // Two more minutes make 31, and all three checks flip, so expiry falls after 29 and by 31
        // minutes.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertTrue(entry.isExpired());
        assertTrue(LoaderEntry.isLoaderExpired(loader));
        assertFalse("an expired ad is not offered for showing", loader.isReady());
    }

    /**
     * Builds a loader for a reward-video item with its ad type overwritten, without loading it.
     */
    private static AdLoader notYetLoaded(String slotId, int adType) {
        PositionConfigBean.PositionConfigItem item = WonBid.rewardVideo(slotId);
        item.setAdType(adType);
        return new AdLoaderCreator().createLoader(RuntimeEnvironment.getApplication(), new AdSdkAdapter(), item, new AdListener4() {}, new AdRequestState(), "unlock");
    }

    @Test
    public void adsOfEqualPriorityStoredAtOnceAreAllFoundInTheirSortedSet() {
        // Loaders 902 and 903 share ad type 2, so ordering by type alone would tie them.
        AdLoader[] loaders = {notYetLoaded("901", 6), notYetLoaded("902", 2), notYetLoaded("903", 2)};
        ConcurrentSkipListSet<LoaderEntry> entries = new ConcurrentSkipListSet<>();
        for (AdLoader loader : loaders) {
            entries.add(LoaderEntry.createNow(loader));
        }

        for (AdLoader loader : loaders) {
            // A fresh entry for the same loader is built here, and the skip list finds it only if
            // compareTo returns zero for it while still separating the tied loaders.
            assertTrue(entries.contains(LoaderEntry.createNow(loader)));
        }
    }
}
