/*
 * Keeps daily and running counts of ad shows by ad source, by cache type and by position, each
 * held in a counter object that AdCache loads and saves. Each private loader fetches its counter
 * from AdCache on first use. When TimeUtils2 reports that the stored creation time and now fall on
 * different shifted days, the loader stamps a new creation time and swaps in empty daily maps.
 * recordLoad is the main writer: it bumps the per-type show, exclude and total counts and saves
 * them, then bumps the per-source and summary counts and saves those. increment writes the
 * position counts, and every getter goes through the same loaders, so a plain read can trigger the
 * daily reset.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

/** 广告数量统计 */
public class AdStats {
    /**
     * Source counter, null until loadSessionCache first runs; its todaySourceShowCounts map holds
     * per-source counts plus one summary key.
     */
    private AdCache.SourceShowCounter sessionCache;
    /**
     * Type counter, null until loadCacheHolder first runs; it holds today's show and exclude maps
     * plus totalTypeShowCounts, which the daily reset leaves untouched.
     */
    private AdCache.TypeShowCounter cacheHolder;
    /**
     * Position counter, null until loadKeyCounts first runs; it feeds increment, getKeyCount and
     * dumpKeyCounts.
     */
    private AdCache.PositionShowCounter keyCache = null;

    /**
     * Hands back the single instance that Holder creates.
     */
    public static AdStats getInstance() {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        AdStats result = Holder.getInstance();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Holds the singleton in a static field, so the instance is built when Holder is first
     * initialized.
     */
    public static class Holder {
        private static final AdStats instance = new AdStats();

        public static AdStats getInstance() {
            long threshold = 1716171870820L;
            long startTime = System.currentTimeMillis();
            AdStats music = instance;
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return music;
        }

        private Holder() {
        }
    }

    /**
     * Private so that Holder's field is the only instance.
     */
    private AdStats() {
    }

    private AdCache.SourceShowCounter loadSessionCache() {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        // Loads from AdCache on the first call only; later calls reuse the cached object and just
        // check the day.
        if(sessionCache == null) {
            sessionCache = AdCache.loadSourceCounter();
        }
        long creationTime = sessionCache.creationTime;

        // 判断是否是同一逻辑天
        // 取现在的时间点
        long currentTime = System.currentTimeMillis();
        // On a day change only the in-memory counter is reset here; the emptied map reaches
        // storage the next time recordLoad calls saveSourceCounter.
        if (!TimeUtils2.isSameShiftedDay(currentTime, creationTime)) {
            sessionCache.creationTime = System.currentTimeMillis();
            sessionCache.todaySourceShowCounts = new ConcurrentHashMap<>();
            AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        AdCache.SourceShowCounter result = sessionCache;
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }


    private AdCache.TypeShowCounter loadCacheHolder() {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        // Same lazy load as loadSessionCache, but for the type counter.
        if(cacheHolder == null) {
            cacheHolder=AdCache.loadTypeCounter();
        }
        long creationTime = cacheHolder.creationTime;

        // 判断是否是同一逻辑天
        // 取现在的时间点
        long currentTime = System.currentTimeMillis();
        if (!TimeUtils2.isSameShiftedDay(currentTime, creationTime)) {
            cacheHolder.creationTime = System.currentTimeMillis();
            // Both daily type maps are replaced, while totalTypeShowCounts is kept, which lets
            // getIntCount report counts across days.
            cacheHolder.todayTypeShowCounts = new ConcurrentHashMap<>();
            cacheHolder.todayTypeExcludeCounts = new ConcurrentHashMap<>();
            AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }

        AdCache.TypeShowCounter result = cacheHolder;
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /** 确保keyCounts是今日的统计数据 */
    @NonNull
    private ConcurrentHashMap<String, Integer> loadKeyCounts() {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        // Lazily loads the position counter, then applies the same shifted-day reset as the other
        // loaders.
        if(keyCache == null){
            keyCache = AdCache.loadPositionCounter();
        }
        long creationTime = keyCache.creationTime;

        // 判断是否是同一逻辑天
        // 取现在的时间点
        long currentTime = System.currentTimeMillis();
        if (!TimeUtils2.isSameShiftedDay(currentTime, creationTime)) {
            keyCache.creationTime = System.currentTimeMillis();
            keyCache.positionShowCounts = new ConcurrentHashMap<>();
            AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        // A stored counter may come back without a map, so one is created here; the @NonNull
        // result relies on this.
        if(keyCache.positionShowCounts == null) keyCache.positionShowCounts = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Integer> result = keyCache.positionShowCounts;
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }


    /** 获取广告源当日的展示次数 */
    public int getSessionCount(String id) {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        int result;
        // 确保sessionCache是今日的统计数据
        ConcurrentHashMap<String, Integer> sessionCacheDaily = loadSessionCache().todaySourceShowCounts;

        // 返回id的统计数据
        if (!sessionCacheDaily.isEmpty() && sessionCacheDaily.containsKey(id)) {
            // The isEmpty check short-circuits, so containsKey never runs on an empty map.
            // ConcurrentHashMap rejects a null key, so a null id with a non-empty map throws
            // rather than returning 0.
            Integer count = sessionCacheDaily.get(id);
            if (count != null) {
                result = count;
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // A missing id or an empty map yields 0.
        return 0;
    }

    /** 获取广告类型的累计展示次数 */
    public int getIntCount(int id) {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        int result;
        // 确保缓存是今日的统计数据
        ConcurrentHashMap<Integer, Integer> sessionCacheDaily = loadCacheHolder().totalTypeShowCounts;

        // 返回id的统计数据
        if (!sessionCacheDaily.isEmpty() && sessionCacheDaily.containsKey(id)) {
            Integer count = sessionCacheDaily.get(id);
            if (count != null) {
                result = count;
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return 0;
    }

    /** 增加id的统计数据 */
    public void increment(String id) {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        // A null id returns early with nothing counted, because the ConcurrentHashMap cannot hold
        // a null key.
        if (id == null) {long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));return;}

        // 确保keyCounts是最新的
        ConcurrentHashMap<String, Integer> keyCountsDaily = loadKeyCounts();

        // Read, add one, then put: an absent id becomes 1, and an id at 4 becomes 5.
        int count = 1; // 默认初始为1
        if (!keyCountsDaily.isEmpty()&&keyCountsDaily.containsKey(id)) {
            Integer currentCount = keyCountsDaily.get(id);
            if (currentCount != null) {
                count = currentCount + 1;
            }
        }
        keyCountsDaily.put(id, count);

        // 打印计数
        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), id+StringDecoder.decrypt(new byte[]{}, new byte[]{}) + count);

        // The position counter is saved after every increment, so the new count reaches storage
        // right away.
        AdCache.savePositionCounter(keyCache);

        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /** 获取单个id的统计数据 */
    public int getKeyCount(String id) {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        int result;
        // 确保keyCounts是最新的
        ConcurrentHashMap<String, Integer> keyCountsDaily = loadKeyCounts();
        // 返回id的统计数据，默认为0
        if (!keyCountsDaily.isEmpty()&&keyCountsDaily.containsKey(id)) {
            // Same lookup as getSessionCount, but against today's position counts; it returns 0
            // when the id is absent.
            Integer count = keyCountsDaily.get(id);
            if (count != null) {
                result = count;
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return 0;
    }

    /** 记录广告展示数量 */
    public void recordLoad(AdLoader loader){
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        // 获取AdLoader的缓冲池ID
        int cacheType = loader.getCacheType();

        // 加载每日活动的缓存
        AdCache.TypeShowCounter cache = loadCacheHolder();
        // Both daily maps come from the holder after any day reset, so their counts start again
        // from zero together.
        ConcurrentHashMap<Integer, Integer> cacheTypeCountsDaily = cache.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> excludeTypeCountsDaily = cache.todayTypeExcludeCounts;

        // 更新缓存池展示
        int count = 1; // 默认初始为1

        // A type seen 2 times today becomes 3; an unseen type starts at 1.
        if (!cacheTypeCountsDaily.isEmpty()&&cacheTypeCountsDaily.containsKey(cacheType)) {
            Integer currentCount = cacheTypeCountsDaily.get(cacheType);
            if (currentCount != null) {
                count = currentCount + 1;
            }
        }
        cacheTypeCountsDaily.put(cacheType, count);

        // 广告源名称不匹配时 更新排除计数
        if(loader.getAdSource() == null || !StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(loader.getAdSource().getAdName())){
            int countEx = 1; // 默认初始为1
            if (!excludeTypeCountsDaily.isEmpty()&&excludeTypeCountsDaily.containsKey(cacheType)) {
                Integer currentCount = excludeTypeCountsDaily.get(cacheType);
                if (currentCount != null) {
                    countEx = currentCount + 1;
                }
            }
            excludeTypeCountsDaily.put(cacheType, countEx);
        }

        // 加载累计计数
        ConcurrentHashMap<Integer, Integer> cacheTypeCounts = cache.totalTypeShowCounts;

        // The running total uses the same read-and-add-one step but is never cleared by the daily
        // reset.
        int countT = 1; // 默认初始为1
        if (!cacheTypeCounts.isEmpty()&&cacheTypeCounts.containsKey(cacheType)) {
            Integer currentCount = cacheTypeCounts.get(cacheType);
            if (currentCount != null) {
                countT = currentCount + 1;
            }
        }
        cacheTypeCounts.put(cacheType, countT);

        // 打印类型计数
        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + cacheType + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + count);
        AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + cacheType + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + countT);

        // The type counter is saved before the source step, and this happens even when the ad
        // source is null.
        AdCache.saveTypeCounter(cache);

        // 记录广告源
        BaseAdLoader adSource = loader.getAdSource();
        // Per-source and summary counts change only when the loader has an ad source; its name is
        // the key.
        if(adSource !=null)
        {
            //获取广告源
            String id = adSource.getAdName();
            // 确保keyCounts是最新的
            AdCache.SourceShowCounter cacheSource = loadSessionCache();
            ConcurrentHashMap<String, Integer> keyCountsDaily = cacheSource.todaySourceShowCounts;

            // Both default to 1, so on an empty daily map the source and the summary key each
            // start at 1.
            int count1 = 1; // 默认初始为1
            int countS = 1; // 默认初始为1
            //执行广告源个数+1
            if (!keyCountsDaily.isEmpty()) {
                if (keyCountsDaily.containsKey(id)) {
                    Integer currentCount1 = keyCountsDaily.get(id);
                    if (currentCount1 != null) {
                        count1 = currentCount1 + 1;
                    }
                }

                //执行汇总键计数+1
                if (keyCountsDaily.containsKey(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                    Integer currentCountS = keyCountsDaily.get(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    if (currentCountS != null) {
                        countS = currentCountS + 1;
                    }
                }
            }
            // The summary key grows on every recorded source, so with {summary 7, A 3} a show from
            // A leaves summary 8 and A 4.
            keyCountsDaily.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}),countS);
            keyCountsDaily.put(id, count1);
            AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + countS);
            AppLogger.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{})+id+StringDecoder.decrypt(new byte[]{}, new byte[]{}) + count1);
            // Saving here also persists any daily reset that loadSessionCache made in memory.
            AdCache.saveSourceCounter(cacheSource);
        }

        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /** 输出keyCounts中所有统计数据，返回字符串类型 */
    public String dumpKeyCounts() {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        // 确保keyCounts是最新的
        ConcurrentHashMap<String, Integer> keyCountsDaily = loadKeyCounts();
        // The keySet view is weakly consistent, so keys added meanwhile may or may not appear and
        // their order is not fixed; a key removed between keySet and get gives null and is
        // skipped.
        for (String key : keyCountsDaily.keySet()) {
            Integer count = keyCountsDaily.get(key);
            if (count != null) {
                // Each entry ends in two newlines; an empty map yields an empty string.
                builder.append(key).append(StringDecoder.decrypt(new byte[]{}, new byte[]{})).append(count).append("\n").append("\n");
            }
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /** 获取当日汇总键的统计数量 */
    public int getTotalCount(){
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        // Today's summary total is read through getSessionCount, so it is 0 before any source is
        // recorded today.
        int result = getSessionCount(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /** 获取当日某缓存池的排除计数 */
    public int getSessionAdCount(int type) {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        int result;
        // 加载每日活动的缓存
        AdCache.TypeShowCounter cache = loadCacheHolder();
        // Reads today's exclude counts, which recordLoad raises only for shows without the
        // matching source name.
        ConcurrentHashMap<Integer, Integer> cacheTypeCountsDaily = cache.todayTypeExcludeCounts;

        // 返回type的统计数据
        if (!cacheTypeCountsDaily.isEmpty() && cacheTypeCountsDaily.containsKey(type)) {
            Integer count = cacheTypeCountsDaily.get(type);
            if (count != null) {
                result = count;
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return 0;
    }

    /** 获取某缓存池当日的展示次数 */
    public int getCacheAdCount(int type) {
        long threshold = 1716171870820L;
        long startTime = System.currentTimeMillis();
        int result;
        // 加载每日活动的缓存
        AdCache.TypeShowCounter adStatsHolder = loadCacheHolder();
        // Reads today's show counts per type, which are raised on every recordLoad call whatever
        // the source.
        ConcurrentHashMap<Integer, Integer> cacheTypeCountsDaily = adStatsHolder.todayTypeShowCounts;

        // 返回type的统计数据
        if (!cacheTypeCountsDaily.isEmpty()&&cacheTypeCountsDaily.containsKey(type)) {
            Integer count = cacheTypeCountsDaily.get(type);
            if (count != null) {
                result = count;
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                return result;
            }
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed> threshold)System.out.println(elapsed+StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        return 0;
    }
}
