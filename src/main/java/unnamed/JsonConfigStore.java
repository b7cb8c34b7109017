/*
 * Persists one JSON string under a fixed key in a named MMKV store and parses it back into
 * RewardStatsData with fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class JsonConfigStore {

    private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static RewardStatsData loadConfig() {
        String raw = loadRawJson();
        try {
            // Any parse exception returns null; a missing store gives the empty-string default
            // from loadRawJson.
            return JSON.parseObject(raw, RewardStatsData.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveConfig(String json) {
        MMKV store = MmkvManager.getInstance().getMmkv(STORE_NAME);
        if (store != null) {
            store.encode(CONFIG_KEY, json);
        }
    }

    public static String loadRawJson() {
        MMKV store = MmkvManager.getInstance().getMmkv(STORE_NAME);
        return store != null ? store.decodeString(CONFIG_KEY, "") : "";
    }
}
