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

public class AdCache {

    public static class PositionShowCounter {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
    }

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

    public static class SourceShowCounter {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
    }

    private static final String 缓存库存名 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 规则配置键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 时间戳键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 广告数据映射键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 广告源列表键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 高ECPM配置键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 广告位展示次数键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 分类展示次数键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String 源展示次数键 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final Set<String> recordedKeys = new HashSet();
    private static final Map<String, PositionConfigBean> positionBeanCache = new HashMap();
    private static final String positionCacheStore = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void cachePositionBean(String key, PositionConfigBean positionConfigBean) {
        long timestamp2 = System.currentTimeMillis();
        positionBeanCache.put(key, positionConfigBean);
        long timestamp3 = System.currentTimeMillis() - timestamp2;
        if (timestamp3 > 1716171870850L) {
            System.out.println(timestamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isAvailable() {
        long timestamp = System.currentTimeMillis();
        boolean hasData = RecordStore.hasData();
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasData;
    }

    public static PositionConfigBean getPositionBean(String key) {
        long timestamp = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionBean(key);
        if (positionConfigBean != null) {
            long timestamp2 = System.currentTimeMillis() - timestamp;
            if (timestamp2 > 1716171870850L) {
                System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionConfigBean;
        }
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
        return cacheBean;
    }

    public static void saveAdRecord(Report report) {
        long timestamp = System.currentTimeMillis();
        RecordStore.saveAsync(report);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getTimestamp() {
        long timestamp = System.currentTimeMillis();
        long decodeLong = MmkvProvider.create(缓存库存名).decodeLong(时间戳键);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    public static void saveShowRecord(Report.Section section) {
        long timestamp = System.currentTimeMillis();
        RecordStore.updateItem(section);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TypeShowCounter loadTypeCounter() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        TypeShowCounter typeShowCounter = null;
        try {
            json = MmkvProvider.create(缓存库存名).decodeString(分类展示次数键);
            typeShowCounter = JSON.parseObject(json, TypeShowCounter.class);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.value = json;
            errorInfo.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
        }
        if (typeShowCounter == null) {
            typeShowCounter = new TypeShowCounter();
            typeShowCounter.creationTime = System.currentTimeMillis();
            typeShowCounter.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeShowCounter.todayTypeExcludeCounts = new ConcurrentHashMap<>();
            typeShowCounter.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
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

    public static void recordKey(String key) {
        long timestamp = System.currentTimeMillis();
        recordedKeys.add(key);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void savePositionCounter(PositionShowCounter positionShowCounter) {
        long timestamp = System.currentTimeMillis();
        TaskExecutor.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvProvider.create(缓存库存名).encode(广告位展示次数键, JSON.toJSONString(positionShowCounter));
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

    public static void savePositionAsync(String key, PositionConfigBean positionConfigBean, Runnable afterSaveCallback) {
        long timestamp = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvProvider.create(positionCacheStore).encode(key, JSON.toJSONString(positionConfigBean));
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

    public static void saveTypeCounter(TypeShowCounter typeShowCounter) {
        long timestamp = System.currentTimeMillis();
        TaskExecutor.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvProvider.create(缓存库存名).encode(分类展示次数键, JSON.toJSONString(typeShowCounter));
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

    public static void saveDataMap(Map<String, String> map) {
        long timestamp = System.currentTimeMillis();
        try {
            MmkvProvider.create(广告数据映射键).encode(广告数据映射键, JSON.toJSONString(map));
        } catch (Exception e) {
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static PositionConfigBean loadPositionBean(String key) {
        String json = null;
        long timestamp = System.currentTimeMillis();
        PositionConfigBean positionConfigBean2 = null;
        try {
            json = MmkvProvider.create(positionCacheStore).decodeString(key, null);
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
            positionConfigBean2.setConfigFromCache(true);
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfigBean2;
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        try {
            json = MmkvProvider.create(缓存库存名).decodeString(高ECPM配置键, null);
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

    public static Map<String, AdSourceIDConfig> loadAdSourceMap() {
        long timestamp = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        List<AdSourceIDConfig> list = null;
        try {
            list = JSON.parseArray(MmkvProvider.create(缓存库存名).decodeString(广告源列表键), AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig adSourceIDConfig : list) {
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

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long timestamp = System.currentTimeMillis();
        try {
            MmkvProvider.create(缓存库存名).encode(高ECPM配置键, JSON.toJSONString(highEcpmPositionConfigBean));
        } catch (Exception e) {
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void savePositionConfig(String key, PositionConfigBean config) {
        long timestamp = System.currentTimeMillis();
        try {
            MMKV store = MmkvProvider.create(positionCacheStore);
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

    public static void saveSecureValue(String cipher) {
        long timestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cipher)) {
            try {
                MmkvProvider.create(缓存库存名).encode(广告源列表键, JsonCipherStore.decryptString(cipher));
            } catch (Exception e) {
            }
        }
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SourceShowCounter loadSourceCounter() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        SourceShowCounter sourceShowCounter = null;
        try {
            json = MmkvProvider.create(缓存库存名).decodeString(源展示次数键);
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

    @NonNull
    public static PositionShowCounter loadPositionCounter() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        PositionShowCounter positionShowCounter = null;
        try {
            json = MmkvProvider.create(缓存库存名).decodeString(广告位展示次数键);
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

    public static void removeShowRecord(Report.Section section) {
        long timestamp = System.currentTimeMillis();
        RecordStore.saveItem(section);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveSourceCounter(SourceShowCounter sourceShowCounter) {
        long timestamp = System.currentTimeMillis();
        TaskExecutor.execute(() -> {
            long timestamp2 = System.currentTimeMillis();
            try {
                MmkvProvider.create(缓存库存名).encode(源展示次数键, JSON.toJSONString(sourceShowCounter));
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

    public static Report loadAdRecord() {
        long timestamp = System.currentTimeMillis();
        Report report = RecordStore.getCached();
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870850L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return report;
    }

    public static AdConfig6 loadSourceConfig() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        AdConfig6 adConfig6 = null;
        try {
            json = MmkvProvider.create(缓存库存名).decodeString(规则配置键, null);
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
        if (adConfig6 != null && adConfig6.strategies != null && !adConfig6.strategies.isEmpty()) {
            try {
                MMKV store = MmkvProvider.create(缓存库存名);
                store.encode(规则配置键, JSON.toJSONString(adConfig6));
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

    public static Map<String, String> loadDataMap() {
        String json = null;
        long timestamp = System.currentTimeMillis();
        HashMap hashMap = null;
        try {
            json = MmkvProvider.create(广告数据映射键).decodeString(广告数据映射键, null);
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

    public static boolean isKeyRecorded(String position) {
        long timestamp = System.currentTimeMillis();
        boolean contains = recordedKeys.contains(position);
        long timestamp2 = System.currentTimeMillis() - timestamp;
        if (timestamp2 > 1716171870849L) {
            System.out.println(timestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }
}
