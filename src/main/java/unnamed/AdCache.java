/*
 * Persists and looks up ad configuration and show counters, and applies per-slot load cooldowns,
 * all through static methods. Durable values are fastjson strings in MMKV stores opened through
 * MmkvFactory; volatile values sit in the static maps and set, which are lost on process restart.
 * Loaders read a string, parse it, and on a parse exception send the raw text to EventReporter2 in
 * an ErrorInfo; the three counter loaders then fall back to a fresh counter with empty maps, while
 * the config loaders may return null. Cooldown checks need updateConfig to fill poolConfigs and
 * recordLoad to stamp a slot; until both have run, isInCooldown reports no cooldown. Each method
 * also times itself and prints the duration only when it exceeds a fixed constant, which never
 * changes a result.
 */
package unnamed;

import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Has only static members, so every counter, cache and cooldown stamp here is process-wide and
 * shared by all callers.
 */
public class AdCache {

    /**
     * Counts shows per ad position key; written by savePositionCounter and read back by
     * loadPositionCounter under 广告位展示次数键.
     */
    public static class PositionShowCounter {
        /**
         * The JSONField names, not the Java field names, set the stored JSON keys. Renaming a
         * field is safe, but changing a name string makes older stored data parse with that field
         * null, which the loaders then replace with an empty map.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
    }

    /**
     * Holds three Integer-keyed count maps for one stored record under 分类展示次数键; loadTypeCounter
     * guarantees all three are non-null.
     */
    public static class TypeShowCounter {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeExcludeCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
    }

    /**
     * Holds per-source counts for one stored record under 源展示次数键; loadSourceCounter guarantees the
     * map is non-null.
     */
    public static class SourceShowCounter {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
    }

    /**
     * Name of the MMKV store that holds the rule config, its save timestamp, the ad source list,
     * the high ECPM config and all three show counters.
     */
    private static final String 缓存库存名 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 规则配置键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 时间戳键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serves both as the MMKV store name and as the single key inside that store, in saveDataMap
     * and loadDataMap alike.
     */
    private static final String 广告数据映射键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Written by saveSecureValue with decrypted text and read by loadAdSourceMap as a JSON array,
     * so both sides must agree on that format.
     */
    private static final String 广告源列表键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 高ECPM配置键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 广告位展示次数键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 分类展示次数键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 源展示次数键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * In-memory only. Filled by recordKey and queried by isKeyRecorded; adding a key twice has no
     * extra effect.
     */
    private static final Set<String> recordedKeys = new HashSet();
    /**
     * In-memory fallback for position beans, consulted by getPositionBean only after the persisted
     * copy is missing or fails to parse.
     */
    private static final Map<String, PositionConfigBean> positionBeanCache = new HashMap();
    /**
     * MMKV store that maps a position key to its PositionConfigBean JSON; shared by
     * savePositionAsync, savePositionConfig and loadPositionBean.
     */
    private static final String positionCacheStore = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Replaces any earlier bean for the same key and never persists it. getPositionBean returns
     * this bean only when positionCacheStore has no parsable entry for the key.
     */
    public static void cachePositionBean(String key, PositionConfigBean positionConfigBean) {
        long timestamp2 = System.currentTimeMillis();
        positionBeanCache.put(key, positionConfigBean);
        long timestamp3 = System.currentTimeMillis() - timestamp2;
        // Timing pattern used by every method: the wall-clock cost is computed after the work and
        // printed only above the fixed constant threshold.
        if (timestamp3 > 1716171870850L) {
            System.out.println(timestamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates wholly to RecordStore.hasData, adding only the timing check.
     */
    public static boolean isAvailable() {
        long timestamp = System.currentTimeMillis();
        boolean hasData = RecordStore.hasData();
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasData;
    }

    /**
     * Looks up the persisted bean first, then the in-memory map. It returns null when both miss,
     * so callers must handle null.
     */
    public static PositionConfigBean getPositionBean(String key) {
        long timestamp = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionBean(key);
        // A persisted hit has already been flagged by setConfigFromCache(true) in
        // loadPositionBean; a bean from the in-memory map gets no such flag here.
        if (positionConfigBean != null) {
            long timestamp2 = System.currentTimeMillis() - timestamp;
            if (timestamp2 > 1716171870850L) {
                System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigBean;
        }
        // Reached when positionCacheStore has no entry for the key or its JSON threw while
        // parsing.
        PositionConfigBean cacheBean = positionBeanCache.get(key);
        if (cacheBean != null) {
            long timestamp3 = System.currentTimeMillis() - timestamp;
            if (timestamp3 > 1716171870850L) {
                System.out.println(timestamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheBean;
        }
        long timestamp4 = System.currentTimeMillis() - timestamp;
        if (timestamp4 > 1716171870850L) {
            System.out.println(timestamp4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // cacheBean is necessarily null at this point.
        return cacheBean;
    }

    /**
     * Hands the report to RecordStore.saveAsync and returns without waiting for it to finish.
     */
    public static void saveAdRecord(Report report) {
        long timestamp = System.currentTimeMillis();
        RecordStore.saveAsync(report);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wall-clock time stored by saveSourceConfig at its last write, or MMKV's default
     * of 0 if none was ever stored.
     */
    public static long getTimestamp() {
        long timestamp = System.currentTimeMillis();
        long decodeLong = MmkvFactory.create(缓存库存名).decodeLong(时间戳键);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    /**
     * Passes the section to RecordStore.updateItem; any merge or replace rule lives there.
     */
    public static void saveShowRecord(Report.Section section) {
        long timestamp = System.currentTimeMillis();
        RecordStore.updateItem(section);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never returns null and always returns three non-null maps. A stored counter keeps its stored
     * creationTime; only a fresh one gets the current time.
     */
    public static TypeShowCounter loadTypeCounter() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        TypeShowCounter typeShowCounter = null;
        try {
            json = MmkvFactory.create(缓存库存名).decodeString(分类展示次数键);
            typeShowCounter = JSON.parseObject(json, TypeShowCounter.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        // Covers a missing value, JSON that parses to null, and a parse failure alike.
        if (typeShowCounter == null) {
            typeShowCounter = new TypeShowCounter();
            typeShowCounter.creationTime = System.currentTimeMillis();
            typeShowCounter.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeShowCounter.todayTypeExcludeCounts = new ConcurrentHashMap<>();
            typeShowCounter.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        // Repairs partial records, for example stored JSON holding only creationTime and
        // todayTypeShowCountMap, which would otherwise leave two maps null.
        if (typeShowCounter.todayTypeShowCounts == null) {
            typeShowCounter.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowCounter.totalTypeShowCounts == null) {
            typeShowCounter.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowCounter.todayTypeExcludeCounts == null) {
            typeShowCounter.todayTypeExcludeCounts = new ConcurrentHashMap<>();
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeShowCounter;
    }

    /**
     * Adds the key to the in-memory set only; isKeyRecorded sees it until the process ends.
     */
    public static void recordKey(String key) {
        long timestamp = System.currentTimeMillis();
        recordedKeys.add(key);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lambda captures the counter reference, so it is serialized when the task runs, not at
     * call time. Changes made in between are included. A write failure is swallowed, and the outer
     * timing covers only task submission.
     */
    public static void savePositionCounter(PositionShowCounter positionShowCounter) {
        long timestamp = System.currentTimeMillis();
        TaskExecutor.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvFactory.create(缓存库存名).encode(广告位展示次数键, JSON.toJSONString(positionShowCounter));
            } catch (Exception e) {
            }
            long timestamp22 = System.currentTimeMillis() - timestamp2;
            if (timestamp22 > 1716171870850L) {
                System.out.println(timestamp22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes on a ThreadUtils2 worker. The finally block posts afterSaveCallback to the main
     * thread even when serialization or the write throws, so the callback signals completion, not
     * success.
     */
    public static void savePositionAsync(String key, PositionConfigBean positionConfigBean, Runnable afterSaveCallback) {
        long timestamp = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvFactory.create(positionCacheStore).encode(key, JSON.toJSONString(positionConfigBean));
            } catch (Exception e) {
            } finally {
                ThreadUtils2.postToMainThread(afterSaveCallback);
                long timestamp22 = System.currentTimeMillis() - timestamp2;
                if (timestamp22 > 1716171870850L) {
                    System.out.println(timestamp22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same deferred, failure-swallowing write as savePositionCounter, under 分类展示次数键.
     */
    public static void saveTypeCounter(TypeShowCounter typeShowCounter) {
        long timestamp = System.currentTimeMillis();
        TaskExecutor.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvFactory.create(缓存库存名).encode(分类展示次数键, JSON.toJSONString(typeShowCounter));
            } catch (Exception e) {
            }
            long timestamp22 = System.currentTimeMillis() - timestamp2;
            if (timestamp22 > 1716171870850L) {
                System.out.println(timestamp22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes synchronously on the caller's thread, and silently keeps the old value if
     * serialization or the write fails.
     */
    public static void saveDataMap(Map<String, String> map) {
        long timestamp = System.currentTimeMillis();
        try {
            MmkvFactory.create(广告数据映射键).encode(广告数据映射键, JSON.toJSONString(map));
        } catch (Exception e) {
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses a null default, so an absent key skips parsing and returns null without any error
     * report. Only a parse exception is reported, together with the key and the raw JSON.
     */
    public static PositionConfigBean loadPositionBean(String key) {
        String json = null;
        long timestamp = System.currentTimeMillis();
        PositionConfigBean positionConfigBean2 = null;
        try {
            json = MmkvFactory.create(positionCacheStore).decodeString(key, null);
            if (json != null) {
                positionConfigBean2 = JSON.parseObject(json, PositionConfigBean.class);
            }
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.key = key;
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        if (positionConfigBean2 != null) {
            // Marks the bean as loaded from persistent storage; only beans that come through this
            // method get the flag.
            positionConfigBean2.setConfigFromCache(true);
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean2;
    }

    /**
     * Unlike the counter loaders, there is no fallback: a missing value or parse failure yields
     * null.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        try {
            json = MmkvFactory.create(缓存库存名).decodeString(高ECPM配置键, null);
            highEcpmPositionConfigBean = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return highEcpmPositionConfigBean;
    }

    /**
     * Returns a map keyed by the upper-cased platform and never null: on a parse failure the
     * exception is swallowed and an empty map is returned, with no error report.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceMap() {
        long timestamp = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        List<AdSourceIDConfig> list = null;
        try {
            list = JSON.parseArray(MmkvFactory.create(缓存库存名).decodeString(广告源列表键), AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig adSourceIDConfig : list) {
                    // Entries with a null platform are dropped. Platforms that differ only by case
                    // collide, so for entries "abc" then "ABC" the map holds only the later one
                    // under "ABC".
                    if (adSourceIDConfig.platform != null) {
                        hashMap.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception e) {
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * Synchronous write; a failure is swallowed and the previously stored config stays in place.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long timestamp = System.currentTimeMillis();
        try {
            MmkvFactory.create(缓存库存名).encode(高ECPM配置键, JSON.toJSONString(highEcpmPositionConfigBean));
        } catch (Exception e) {
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the same store and key format as savePositionAsync, but synchronously. The full JSON
     * is logged before the write inside the same try, so an exception in either step leaves the
     * stored value unchanged.
     */
    public static void savePositionConfig(String key, PositionConfigBean config) {
        long timestamp = System.currentTimeMillis();
        try {
            MMKV store = MmkvFactory.create(positionCacheStore);
            String json = JSON.toJSONString(config);
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            store.encode(key, json);
        } catch (Exception e) {
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decrypts the input with JsonCipherStore and stores the plaintext under 广告源列表键 for
     * loadAdSourceMap. Null or empty input, or a decryption failure, leaves the earlier value
     * untouched.
     */
    public static void saveSecureValue(String cipher) {
        long timestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cipher)) {
            try {
                MmkvFactory.create(缓存库存名).encode(广告源列表键, JsonCipherStore.decryptString(cipher));
            } catch (Exception e) {
            }
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never returns null, and todaySourceShowCounts is always non-null; the recovery steps match
     * loadTypeCounter.
     */
    public static SourceShowCounter loadSourceCounter() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        SourceShowCounter sourceShowCounter = null;
        try {
            json = MmkvFactory.create(缓存库存名).decodeString(源展示次数键);
            sourceShowCounter = JSON.parseObject(json, SourceShowCounter.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        if (sourceShowCounter == null) {
            sourceShowCounter = new SourceShowCounter();
            sourceShowCounter.creationTime = System.currentTimeMillis();
            sourceShowCounter.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        if (sourceShowCounter.todaySourceShowCounts == null) {
            sourceShowCounter.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceShowCounter;
    }

    /**
     * The NonNull promise holds because both the null-counter and null-map cases are replaced
     * below.
     */
    @NonNull
    public static PositionShowCounter loadPositionCounter() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        PositionShowCounter positionShowCounter = null;
        try {
            json = MmkvFactory.create(缓存库存名).decodeString(广告位展示次数键);
            // An empty stored string goes straight to a fresh counter without an error report,
            // whereas the other counter loaders hand such text to the parser.
            if (!TextUtils.isEmpty(json)) {
                positionShowCounter = JSON.parseObject(json, PositionShowCounter.class);
            }
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        if (positionShowCounter == null) {
            positionShowCounter = new PositionShowCounter();
            positionShowCounter.creationTime = System.currentTimeMillis();
            positionShowCounter.positionShowCounts = new ConcurrentHashMap<>();
        }
        if (positionShowCounter.positionShowCounts == null) {
            positionShowCounter.positionShowCounts = new ConcurrentHashMap<>();
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionShowCounter;
    }

    /**
     * Despite the name, this forwards the section to RecordStore.saveItem; what that does to the
     * record is decided there.
     */
    public static void removeShowRecord(Report.Section section) {
        long timestamp = System.currentTimeMillis();
        RecordStore.saveItem(section);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same deferred, failure-swallowing write as savePositionCounter, under 源展示次数键.
     */
    public static void saveSourceCounter(SourceShowCounter sourceShowCounter) {
        long timestamp = System.currentTimeMillis();
        TaskExecutor.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvFactory.create(缓存库存名).encode(源展示次数键, JSON.toJSONString(sourceShowCounter));
            } catch (Exception e) {
            }
            long timestamp22 = System.currentTimeMillis() - timestamp2;
            if (timestamp22 > 1716171870850L) {
                System.out.println(timestamp22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever RecordStore.getCached holds, which may include changes from a saveAsync
     * call that has not yet finished writing.
     */
    public static Report loadAdRecord() {
        long timestamp = System.currentTimeMillis();
        Report report = RecordStore.getCached();
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return report;
    }

    /**
     * May return null for a missing value or a parse failure. Only the parse failure is reported.
     */
    public static AdConfig6 loadSourceConfig() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        AdConfig6 adConfig6 = null;
        try {
            json = MmkvFactory.create(缓存库存名).decodeString(规则配置键, null);
            adConfig6 = JSON.parseObject(json, AdConfig6.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig6;
    }

    public static void saveSourceConfig(AdConfig6 adConfig6) {
        long timestamp = System.currentTimeMillis();
        // Skips the write for a null config or one with no positionAdTypeConfigs, so an empty
        // config from a caller never overwrites a good stored one.
        if (adConfig6 != null && adConfig6.positionAdTypeConfigs != null && !adConfig6.positionAdTypeConfigs.isEmpty()) {
            try {
                MMKV store = MmkvFactory.create(缓存库存名);
                store.encode(规则配置键, JSON.toJSONString(adConfig6));
                // The timestamp is written after the config. If the config write throws, the
                // timestamp is not updated and getTimestamp keeps the earlier time.
                store.encode(时间戳键, System.currentTimeMillis());
            } catch (Exception e) {
            }
            long timestamp2 = System.currentTimeMillis() - timestamp;
            if (timestamp2 > 1716171870850L) {
                System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long timestamp22 = System.currentTimeMillis() - timestamp;
        if (timestamp22 > 1716171870850L) {
            System.out.println(timestamp22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads only the persisted bean, not positionBeanCache. It returns stgId only when limitStg is
     * empty; a bean with limitStg "x" yields null even if its stgId is set.
     */
    public static String getStgId(String position) {
        long timestamp = System.currentTimeMillis();
        PositionConfigBean cacheBean = loadPositionBean(position);
        if (cacheBean != null && TextUtils.isEmpty(cacheBean.getLimitStg())) {
            String stgId = cacheBean.getStgId();
            long timestamp2 = System.currentTimeMillis() - timestamp;
            if (timestamp2 > 1716171870850L) {
                System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stgId;
        }
        long timestamp3 = System.currentTimeMillis() - timestamp;
        if (timestamp3 > 1716171870850L) {
            System.out.println(timestamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * May return null when the store has no value or parsing fails. saveDataMap is its
     * counterpart.
     */
    public static Map<String, String> loadDataMap() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        HashMap hashMap = null;
        try {
            json = MmkvFactory.create(广告数据映射键).decodeString(广告数据映射键, null);
            hashMap = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * Checks the in-memory set filled by recordKey; it is false after a restart until the key is
     * recorded again.
     */
    public static boolean isKeyRecorded(String position) {
        long timestamp = System.currentTimeMillis();
        boolean contains = recordedKeys.contains(position);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870849L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * 日志标签，用于标识该类的日志输出
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 广告加载时间戳缓存
     * 键：广告位ID (slotId)，值：最后一次加载时的 elapsedRealtime（毫秒）
     */
    private static final Map<String, Long> loadTimestamps = new HashMap<>();

    /**
     * 广告池配置缓存
     * 键：平台ID (platformId)，值：该平台下各广告源的配置映射
     * 内层Map的键：广告源key，值：广告配置项
     * 结构：platformId -> (sourceKey -> AdConfigItem)
     */
    private static final Map<String, Map<String, AdConfig6.AdConfigItem>> poolConfigs = new HashMap<>();

    /**
     * 检查指定广告加载器是否处于冷却期内
     * 
     * <p>该方法通过比较当前时间与上次加载时间的差值来判断是否在冷却期内。
     * 如果配置中未指定冷却时间，则冷却时间按 0 计算。</p>
     * 
     * @param loader 广告加载器实例，包含广告位ID、广告源等信息
     * @return true表示处于冷却期内，false表示可以开始新的加载
     */
    public static boolean isInCooldown(AdLoader loader) {
        // 获取当前时间戳，用于性能监控
        long startTime = System.currentTimeMillis();

        // 从缓存中获取该广告位的最后加载时间
        Long lastLoadTime = loadTimestamps.get(loader.getSlotId());
        // A null stamp means recordLoad has not run for this slot since the process started, so
        // the first load is always allowed.
        if (lastLoadTime == null) {
            // 首次加载，无冷却时间限制
            AppLogger.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPlatformId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 计算并记录执行耗时
            long costMs = System.currentTimeMillis() - startTime;
            if(costMs > 1716171870821L){
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        // 获取冷却时间配置（转换为毫秒）
        Integer cooldownSeconds = getCooldownSeconds(loader, true);
        // A null cooldown, from missing config, missing item, the retry or force rule, or an item
        // with no value, counts as 0 ms.
        long cooldownMillis = 0;
        if(cooldownSeconds != null){
            // The 1000L literal makes the multiplication long, for example 30 s becomes 30000 ms.
            cooldownMillis = cooldownSeconds * 1000L;
        }

        // 计算当前时间与上次加载时间的差值
        long elapsed = SystemClock.elapsedRealtime() - lastLoadTime;
        // The bound is inclusive, so elapsed equal to cooldownMillis still counts as cooling. With
        // a 0 ms cooldown only a check in the same millisecond as recordLoad is blocked.
        boolean inCooldown = elapsed <= cooldownMillis;

        // 输出详细的冷却状态日志
        AppLogger.debugChunked(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSlotId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPlatformId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cooldownMillis +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + inCooldown);

        // 计算并记录执行耗时
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870821L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return inCooldown;
    }

    /**
     * 获取广告源的冷却时间配置
     * 
     * <p>根据广告加载器的平台ID和广告源信息，从配置中获取对应的冷却时间设置。
     * 对于自动重试或强制加载的加载器，若配置项的 disabled 标记为 false，则不返回冷却时间。</p>
     * 
     * @param loader 广告加载器实例，包含平台ID、广告源信息等配置数据
     * @param isInCoolDownCheck 是否输出日志（冷却检查时为 true）
     * @return 冷却时间（秒）；如果没有配置、找不到配置项或上述条件成立，则返回 null
     */
    public static Integer getCooldownSeconds(AdLoader loader, boolean isInCoolDownCheck) {
        // 获取方法开始执行时的时间戳，用于性能监控
        long startTime = System.currentTimeMillis();
        // 检查配置是否为空，如果为空则输出日志并返回null
        if (isConfigEmpty()) {
            if (isInCoolDownCheck) { // Only log if it's a cooldown check
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSlotId());
            }
            long costMs = System.currentTimeMillis() - startTime;
            if(costMs > 1716171870821L){
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 获取当前广告加载器的平台ID和广告源的key
        String platformId = String.valueOf(loader.getPlatformId());
        // Must equal an item's key as indexed by updateConfig. Note that stamps are per slot while
        // cooldown values are per platform and source.
        String adSourceKey = loader.sourceKey;

        // 判断是否是自动重试或强制加载
        boolean 检查OrAction = loader.isAutoRetry() || loader.isForceLoad();

        // 从平台配置中获取该平台下的广告配置项
        Map<String, AdConfig6.AdConfigItem> platformConfig = poolConfigs.get(platformId);
        // 如果平台配置为空或没有配置项，则输出日志并返回null
        if (platformConfig == null || platformConfig.size() == 0) {
            if (isInCoolDownCheck) { // Only log if it's a cooldown check
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        loader.getSlotId());
            }
            long costMs = System.currentTimeMillis() - startTime;
            if(costMs > 1716171870821L){
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 从平台配置中获取具体的广告配置项
        AdConfig6.AdConfigItem pool = platformConfig.get(adSourceKey);
        // 如果没有找到广告配置项，则输出日志并返回null
        if (pool == null) {
            if (isInCoolDownCheck) { // Only log if it's a cooldown check
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSlotId());
            }
            long costMs = System.currentTimeMillis() - startTime;
            if(costMs > 1716171870821L){
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 配置项未标记 disabled 且为自动重试或强制加载时，不返回冷却时间
        if (!pool.disabled && 检查OrAction) {
            if (isInCoolDownCheck) { // Only log if it's a cooldown check
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSlotId());
            }
            long costMs = System.currentTimeMillis() - startTime;
            if(costMs > 1716171870821L){
                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 如果 isInCoolDownCheck 为 true，记录冷却时间
        if (isInCoolDownCheck) { // Only log if it's a cooldown check
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.cooldownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdName());
        }
        // The Integer may itself be null, which isInCooldown treats as 0 and isConfigured treats
        // as not configured.
        Integer cooldownSeconds = pool.cooldownSeconds;
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870821L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cooldownSeconds;
    }

    /**
     * 记录广告加载行为，用于冷却时间控制
     * 
     * <p>该方法将当前时间戳记录到内存缓存中，用于后续的冷却时间检查。</p>
     * 
     * @param loader 广告加载器实例，提供广告位ID
     */
    public static void recordLoad(AdLoader loader) {
        // 获取当前时间戳，用于性能监控
        long startTime = System.currentTimeMillis();

        // 获取广告位ID，用于缓存键
        String slotId = loader.getSlotId();

        // 将当前系统启动后的时间戳记录到缓存中
        loadTimestamps.put(slotId, SystemClock.elapsedRealtime());

        // 计算并记录执行耗时
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870821L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新广告池配置
     * 
     * <p>该方法接收新的广告池配置，并解析其中的广告组和广告项信息，
     * 将其转换为内部使用的数据结构并缓存。</p>
     * 
     * @param config 新的广告池配置，可以为null以清空配置
     */
    public static void updateConfig(AdConfig6 config) {
        // 获取当前时间戳，用于性能监控
        long startTime = System.currentTimeMillis();

        // 输出开始更新配置的日志
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 清空现有配置
        poolConfigs.clear();

        // 新配置不为空时才解析
        if (config != null) {
            // 获取广告池配置中的所有广告组
            List<AdConfig6.AdConfigGroup> pools = config.groups;

            // With null groups the cache stays empty after the clear above.
            if (pools != null) {
                // 遍历每个广告组，将其配置项转换为Map格式存储
                for (AdConfig6.AdConfigGroup group : pools) {
                    // 创建新的Map来存储该广告组的配置项
                    Map<String, AdConfig6.AdConfigItem> configMap = new HashMap<>();

                    // 遍历广告组中的每个配置项，并将其以广告源key为键存入Map
                    for (AdConfig6.AdConfigItem item : group.items) {
                        // A later item with the same key replaces the earlier one within its
                        // group.
                        configMap.put(item.key, item);
                    }

                    // 输出平台配置更新的日志
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + group.key);

                    // 将转换后的配置项Map存入以平台ID为键的缓存中
                    poolConfigs.put(group.key, configMap);
                }
            }
        }

        // 计算并记录执行耗时
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870821L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告源是否已配置冷却时间
     * 
     * <p>该方法通过获取冷却时间配置来判断广告源是否已正确配置。</p>
     * 
     * @param loader 广告加载器实例
     * @return 如果能取到冷却时间返回true，否则返回false
     */
    public static boolean isConfigured(AdLoader loader) {
        // 获取当前时间戳，用于性能监控
        long startTime = System.currentTimeMillis();

        // 尝试获取该广告源的冷却时间配置，如果为空则表示广告源未被正确配置
        boolean configured = AdCache.getCooldownSeconds(loader, false) != null;

        // 计算并记录执行耗时
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870821L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return configured;
    }

    /**
     * 检查广告池配置是否为空
     * 
     * <p>该方法检查当前缓存的广告池配置是否包含任何广告池。</p>
     * 
     * @return 如果配置为空返回true，否则返回false
     */
    private static boolean isConfigEmpty() {
        // 获取当前时间戳，用于性能监控
        long startTime = System.currentTimeMillis();

        // 判断广告池配置是否为空
        boolean isEmpty = poolConfigs.size() == 0;

        // 计算并记录执行耗时
        long costMs = System.currentTimeMillis() - startTime;
        if(costMs > 1716171870821L){
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isEmpty;
    }
}
