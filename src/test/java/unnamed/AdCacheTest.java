/*
 * Checks AdCache's static reload cooldown against a loader built by AdLoaderCreator for ad type 6.
 * The cooldown helper installs an AdConfig6 holding one group, keyed by the loader's platform id,
 * with one item keyed by its sourceKey. AdCache keeps both the config and the load times
 * statically. The @After method therefore resets the config, and each test uses its own slot id.
 * ShadowSystemClock moves time forward.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/** The reload cooldown of an ad source that the waterfall checks before it shows a cached loader. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    private static AdLoader loader(PositionConfigBean position, String slotId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId(slotId);
        AdLoader loader = new AdLoaderCreator().createLoader(RuntimeEnvironment.getApplication(), new AdSdkAdapter(), item, new AdListener4() {}, new AdRequestState(), "unlock");
        loader.setPositionConfig(position);
        return loader;
    }

    /**
     * Each call replaces the whole AdCache config with this single source, so calling it twice, as
     * the auto-push test does, switches settings rather than adding to them.
     */
    private static void cooldown(AdLoader loader, boolean disabled, int seconds) {
        AdConfig6.AdConfigItem source = new AdConfig6.AdConfigItem();
        source.key = loader.sourceKey;
        source.disabled = disabled;
        source.cooldownSeconds = seconds;
        AdConfig6.AdConfigGroup platform = new AdConfig6.AdConfigGroup();
        platform.key = loader.getPlatformId();
        platform.items = List.of(source);
        AdConfig6 config = new AdConfig6();
        config.groups = List.of(platform);
        AdCache.updateConfig(config);
    }

    @After
    public void clearConfig() {
        // Passing null drops the config; without this, a test's cooldown settings would leak into
        // the next test.
        AdCache.updateConfig(null);
    }

    @Test
    public void aSourceCoolsDownForItsConfiguredSecondsAfterALoad() {
        AdLoader loader = loader(new PositionConfigBean(), "901");
        cooldown(loader, false, 30);
        // A configured source has no cooldown until a load has been recorded for it.
        assertFalse("never loaded", AdCache.isInCooldown(loader));

        AdCache.recordLoad(loader);
        // Worked example with a 30-second cooldown: 29 seconds after the load it is still cooling;
        // at 31 it is free, so the bound lies between the two.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        assertTrue(AdCache.isInCooldown(loader));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertFalse(AdCache.isInCooldown(loader));
    }

    @Test
    public void anAutoPushedLoadSkipsTheCooldownUnlessTheSourceIsDisabled() {
        PositionConfigBean position = new PositionConfigBean();
        position.setCacheEmptyAutoPush(true);
        AdLoader loader = loader(position, "902");
        cooldown(loader, false, 30);
        AdCache.recordLoad(loader);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Because the position auto-pushes when its cache is empty, AdCache does not count the
        // source as configured, and its 30-second cooldown is skipped 1 second after the load.
        assertFalse(AdCache.isConfigured(loader));
        assertFalse(AdCache.isInCooldown(loader));

        cooldown(loader, true, 30);
        // Marking the same source disabled makes it report cooldown even though auto-push is on.
        assertTrue(AdCache.isInCooldown(loader));
    }
}
