/*
 * Checks that recording a load for a loader with no ad adapter raises the count kept for that
 * loader's cache type by exactly one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStatsTest {

    @Test
    public void aShowOfALoaderWithoutAnAdSourceIsCounted() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("901");
        // The adapter and listener are null, and loadAd is empty, so nothing is really fetched and
        // only the bookkeeping runs.
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, new AdRequestState(), "unlock") {
            @Override
            public void loadAd() {
            }
        };
        // Reads a baseline first, because the AdStats singleton can already hold counts from other
        // tests in the same run.
        int shown = AdStats.getInstance().getCacheAdCount(loader.getCacheType());

        AdStats.getInstance().recordLoad(loader);

        assertEquals(shown + 1, AdStats.getInstance().getCacheAdCount(loader.getCacheType()));
    }
}
