/*
 * Checks that JsonConfigStore.saveConfig keeps JSON text in MMKV and that loadConfig maps it back
 * onto RewardStatsData's fields. Unparseable text makes loadConfig return null instead of
 * throwing. MMKV.initialize has to run before the first store call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonConfigStoreTest {
    @Test
    public void rewardStatsSurviveASaveAndABrokenOneReadsAsNone() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        JsonConfigStore.saveConfig("{\"rewardVideoFinishCount\":7,\"lastRewardVideoEcpms\":\"12.5,30\",\"dataTime\":1700000000000}");
        RewardStatsData stats = JsonConfigStore.loadConfig();
        assertEquals(7, stats.rewardVideoFinishCount);
        assertEquals("12.5,30", stats.lastRewardVideoEcpms);
        assertEquals(1700000000000L, stats.dataTime);

        JsonConfigStore.saveConfig("{not json");
        assertNull(JsonConfigStore.loadConfig());
    }
}
