package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoaderEntryTest {
    @Test
    public void aCachedAdExpiresOnceItsCacheTimeHasPassed() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId("901");
        BaseBiddingAdLoader loader = (BaseBiddingAdLoader) new AdLoaderCreator().createLoader(
                RuntimeEnvironment.getApplication(), new AdSdkAdapter(), item, new AdListener4() {}, new AdRequestState(), "unlock");
        loader.adMarkup = "markup";
        BaseBiddingAdLoader.notifyBidSuccess(loader, loader.adMarkup, 35.0, "[]", "[]");
        ShadowLooper.idleMainLooper();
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
