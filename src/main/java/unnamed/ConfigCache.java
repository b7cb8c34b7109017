/*
 * A process-wide singleton that keeps an interval derived from ad configs, backed by an MMKV store
 * from MmkvManager. updateConfig parses a JSON array of AdLoader2.AdConfig, sets the interval in
 * memory at once, then saves the raw JSON on an ExecutorManager thread. getInterval reparses the
 * saved JSON while no interval is set and falls back to 12000. A separate integer is read from
 * storage once and written through by setCachedInterval, and getExpirySeconds returns it.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigCache {

    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String intervalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned whenever no matching config sets an interval; it is on the same millisecond scale
     * as timeout * 1000, so 12000 means 12 seconds.
     */
    private static final int defaultInterval = 12000;
    public final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means "not resolved yet", and getInterval uses that value to decide whether to read
     * storage.
     */
    private int interval = -1;
    // null until first read from storage
    private Integer cachedInterval = null;
    private final MMKV storage;

    /**
     * A failed write is swallowed, so the previously stored JSON, if any, stays in place.
     */
    private void saveConfigJson(String jsonStr) {
        try {
            storage.encode(listKey, jsonStr);
        } catch (Exception e) {

        }
    }

    public static ConfigCache getInstance() {
        return ConfigCacheHolder.getInstance();
    }

    /**
     * The instance is created when this holder class is first initialised, on the first
     * getInstance call, and the JVM runs class initialisation once even across threads.
     */
    public static final class ConfigCacheHolder {
        private static final ConfigCache INSTANCE = new ConfigCache();

        private ConfigCacheHolder() {

        }

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }

    private ConfigCache() {
        this.storage = MmkvManager.getInstance().getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The break only leaves the inner group loop, so every config with a matching group overwrites
     * the interval and the last one wins. Example: configs with timeouts 5 and 8 that both match
     * leave 8000. If no group matches, the interval keeps its previous value.
     */
    private void applyIntervalFromList(List<AdLoader2.AdConfig> list) {
        for (AdLoader2.AdConfig config : list) {
            String[] groupArray = config.getUserGroupList();
            for (String group : groupArray) {
                if (CodeVerifier.containsCheckDigit(group)) {
                    interval = config.timeout * 1000;
                    break;
                }
            }
        }
    }

    public int getInterval() {
        // The reload happens only while the interval is -1. A missing string, a parse error or a
        // list with no match keeps it at -1, so each later call reads storage again.
        if (interval == -1) {
            String configJsonStr = storage.decodeString(listKey, "");
            if (!TextUtils.isEmpty(configJsonStr)) {
                try {
                    List<AdLoader2.AdConfig> list = JSON.parseArray(configJsonStr, AdLoader2.AdConfig.class);
                    if (null != list) {
                        applyIntervalFromList(list);
                    }
                } catch (Exception e) {

                }
            }
        }
        if (interval == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return defaultInterval;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + interval
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        return interval;
    }

    public int getCachedInterval() {
        // Storage is read only on the first call; after that the in-memory value is returned, and
        // it is -1 when nothing was ever stored.
        if (null == cachedInterval) {
            cachedInterval = storage.decodeInt(intervalKey, -1);
        }
        return cachedInterval;
    }

    public void updateConfig(final String configJsonStr) {
        // A null or empty string is ignored completely: there is no in-memory change and nothing
        // is saved.
        if (!TextUtils.isEmpty(configJsonStr)) {
            //直接更新
            try {
                List<AdLoader2.AdConfig> list = JSON.parseArray(configJsonStr, AdLoader2.AdConfig.class);
                if (null != list) {
                    applyIntervalFromList(list);
                }
            } catch (Exception e) {

            }
            //持久化
            ExecutorManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    saveConfigJson(configJsonStr);
                }
            });
        }
    }

    /** The stored expiry in seconds, -1 when none is set (see {@link #getCachedInterval()}). */
    public int getExpirySeconds() {
        return getCachedInterval();
    }

    /**
     * Updates memory and storage together, so a later getCachedInterval or getExpirySeconds
     * returns this value without reading storage.
     */
    public void setCachedInterval(int seconds) {
        cachedInterval = seconds;
        storage.encode(intervalKey, seconds);
    }
}
