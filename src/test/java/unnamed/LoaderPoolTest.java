/*
 * Checks LoaderPool as LoaderRegistry implements it. registerLoader files a ready loader under a
 * position, and getLoaders returns entries that wrap it. An entry drops out once it expires or is
 * consumed. A loader that failed to load is refused outright.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The loader pool that keeps loaded, unshown ads per slot for reuse (a fresh pool of the kind the pools' defaults are). */
@RunWith(RobolectricTestRunner.class)
public class LoaderPoolTest {
    /**
     * Typed as the LoaderPool interface, so the assertions pin that contract as LoaderRegistry
     * fulfils it.
     */
    private final LoaderPool pool = new LoaderRegistry();

    private static AdLoader loaded(String slotId) {
        return WonBid.won(WonBid.rewardVideo(slotId), 35.0, new AdListener4() {});
    }

    @Test
    public void aLoadedAdIsKeptForItsSlotUntilItExpires() {
        AdLoader loader = loaded("901");
        pool.registerLoader("unlock", loader);
        assertEquals(1, pool.getLoaders("unlock", true).size());
        // An identity check: the entry wraps the very loader that was registered.
        assertTrue(pool.getLoaders("unlock", true).iterator().next().loader == loader);

        // 31 minutes runs past the loader's cache time, so the expired entry is filtered out.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertTrue(pool.getLoaders("unlock", true).isEmpty());
    }

    @Test
    public void aUsedAdIsDroppedAndAnUnloadedOneNeverKept() {
        AdLoader loader = loaded("901");
        pool.registerLoader("unlock", loader);
        loader.consume();
        assertTrue(pool.getLoaders("unlock", true).isEmpty());

        pool.registerLoader("reward", loaded(""));
        // The result is null, not an empty collection: the position never got a list because its
        // only loader was refused.
        assertNull(pool.getLoaders("reward", true));
    }
}
