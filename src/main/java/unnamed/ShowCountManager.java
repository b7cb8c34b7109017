/*
 * Keeps per-key display counters, one map for today and one for all time, in a lazily loaded
 * object persisted as JSON through an MMKV store. getData loads the object once and resets only
 * today's map when the stored creation time falls outside the current shifted day. Both getters
 * and incrementShowCount go through getData. Each increment queues a save of the whole object on a
 * single background thread, so saves run one at a time in submission order and the last save
 * queued decides what is stored.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 展示次数管理器
 * 用于记录和获取各种类型功能的展示次数
 */
public class ShowCountManager {

    // 缓存文件相关常量
    private static final String CACHE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * File and key under which the JSON snapshot is read by loadData and written by saveDataAsync.
     */
    private static final String CACHE_FILE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null until the first getData call, then reused for the life of the singleton; later reads
     * never go back to storage.
     */
    private ShowCountData cachedData;
    /**
     * A single worker thread means saves never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 展示次数数据结构
     */
    public static class ShowCountData {
        /**
         * The JSON names are fixed here, so the Java fields can be renamed safely, but changing
         * these names would stop existing stored data from being read.
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * 单例模式实现，使用静态内部类
     */
    private ShowCountManager() {
    }

    public static class SingletonHolder {
        /**
         * Built on first access to the holder class; the JVM's class initialization guarantees
         * exactly one instance.
         */
        private static final ShowCountManager INSTANCE = new ShowCountManager();

        private SingletonHolder() {
        }

        public static ShowCountManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例实例
     * @return ShowCountManager实例
     */
    public static ShowCountManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 从缓存加载数据
     */
    private ShowCountData loadData() {
        ShowCountData data = null;
        try {
            // A missing value, bad JSON or store error is swallowed and leaves data null, which
            // leads to a fresh object below.
            data = JSON.parseObject(MmkvManager.getInstance().getStore(CACHE_FILE).decodeString(CACHE_KEY), ShowCountData.class);
        } catch (Exception ignored) {
        }

        // A new object counts as created now, so its day starts at the current time.
        if (data == null) {
            data = new ShowCountData();
            data.creationTime = System.currentTimeMillis();
            data.todayCounts = new ConcurrentHashMap<>();
            data.totalCounts = new ConcurrentHashMap<>();
        }

        // 确保map不为null
        if (data.todayCounts == null) {
            data.todayCounts = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack either map even when it parses, so each one is filled in
        // separately.
        if (data.totalCounts == null) {
            data.totalCounts = new ConcurrentHashMap<>();
        }

        return data;
    }

    /**
     * 异步保存数据到缓存
     */
    private void saveDataAsync(ShowCountData data) {
        executor.execute(() -> {
            try {
                MmkvManager.getInstance().getStore(CACHE_FILE).encode(CACHE_KEY, JSON.toJSONString(data));
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * 获取数据对象（单例缓存）
     */
    private ShowCountData getData() {
        if (cachedData == null) {
            cachedData = loadData();
        }

        long creationTime = cachedData.creationTime;
        // For example, with creationTime from yesterday's shifted day, today's map is replaced
        // with an empty one and the totals are kept; this reset is only persisted by the next
        // increment's save.
        if (!TimeUtils2.isSameShiftedDay(System.currentTimeMillis(), creationTime)) {
            cachedData.creationTime = System.currentTimeMillis();
            cachedData.todayCounts = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return cachedData;
    }

    /**
     * 获取方法的展示次数（今日）
     *
     * @param methodName 方法类型名称
     * @return 展示次数
     */
    public int getTodayShowCount(String methodName) {
        ConcurrentHashMap<String, Integer> map = getData().todayCounts;
        // Both a missing key and a stored null count as zero.
        if (!map.isEmpty() && map.containsKey(methodName)) {
            Integer count = map.get(methodName);
            return count != null ? count : 0;
        }
        return 0;
    }

    /**
     * 增加方法的展示次数（同时更新今日和累计）
     *
     * @param methodName 方法类型名称
     */
    public void incrementShowCount(String methodName) {
        ShowCountData data = getData();

        // 更新今日展示次数
        ConcurrentHashMap<String, Integer> todayMap = data.todayCounts;
        // A new key starts at 1, and an existing count of 2 becomes 3; the total count below
        // follows the same rule.
        int todayCount = 1;
        if (!todayMap.isEmpty() && todayMap.containsKey(methodName)) {
            Integer current = todayMap.get(methodName);
            todayCount = (current != null ? current : 0) + 1;
        }
        todayMap.put(methodName, todayCount);

        // 更新累计展示次数
        ConcurrentHashMap<String, Integer> totalMap = data.totalCounts;
        int totalCount = 1;
        if (!totalMap.isEmpty() && totalMap.containsKey(methodName)) {
            Integer current = totalMap.get(methodName);
            totalCount = (current != null ? current : 0) + 1;
        }
        totalMap.put(methodName, totalCount);

        String log1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + methodName + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount;
        String log2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + methodName + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount;

        // The whole object is saved, including any day reset made in getData.
        saveDataAsync(data);
    }

    /**
     * 获取方法的累计展示次数
     *
     * @param methodName 方法类型名称
     * @return 累计展示次数
     */
    public int getTotalShowCount(String methodName) {
        // Totals are never cleared by the day check, so this count survives day changes.
        ConcurrentHashMap<String, Integer> map = getData().totalCounts;
        if (!map.isEmpty() && map.containsKey(methodName)) {
            Integer count = map.get(methodName);
            return count != null ? count : 0;
        }
        return 0;
    }
}
