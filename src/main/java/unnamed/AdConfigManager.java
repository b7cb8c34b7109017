/*
 * Keeps one process-wide store of ad settings and decides per ad ID whether it may be shown and
 * which channel position ID it maps to. Server config arrives through refreshConfigFromServer or
 * the 30-minute cache path in loadOrFetchConfig, and applyConfig copies it into fields that the
 * getters read. A separate strategy request (fetchFromNetwork) is gated by the loading flag and
 * lastRequestTime, and is retried by the time checks in shouldShowAd. ID mappings come from a
 * local cache or assets into positionMap and from a remote list into productPositions, which wins
 * whenever it is non-empty; cacheLock guards both maps. init must run first, and it may leave a
 * pending fetch for flushPendingLoad.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton reached through InstanceHolder; fields are filled by the load paths below and read by
 * the query methods, so values stay at their defaults until a config has been applied.
 */
public class AdConfigManager {

    /**
     * Config IDs that have already started a strategy fetch through markRequested; being static,
     * an ID stays here for the life of the process, because the shown code only adds to it.
     */
    private static final Set<String> requestedKeys = new HashSet<>();

    /**
     * 43,200,000 ms; used as the staleness limit for both lastConfigTime (server config) and
     * lastRequestTime (strategy fetch).
     */
    private static final long REFRESH_INTERVAL_MS = 12 * 60 * 60 * 1000; // 12小时
    private static final long CACHE_TIMEOUT_MS = 5 * 60 * 1000;// 5分钟

    /**
     * Ad IDs that are always shown, skipping sampling; a null config resets this to an empty list.
     */
    public List<String> sourceIds;
    /**
     * Compared against a random value from 0 to 98 in shouldShowAd, so 99 or more always passes
     * and 0 never does.
     */
    public int sampleRate = 100;// 采样率
    /**
     * Replaced by the config's value in applyConfig; getRetryCount maps anything below 1 back to
     * 3.
     */
    public int retryCount = 3;// 默认重试3次

    private boolean enabled;
    private boolean forceRefresh;
    /**
     * Parsed from the config's wiPrice; stays null until a parse succeeds, and getScale then
     * defaults it to 1.
     */
    private BigDecimal scale;
    /**
     * Parsed from the config's faPrice; same null handling as scale, with getRate as the
     * defaulting getter.
     */
    private BigDecimal rate;
    private List<String> allowedKeys;// key 白名单
    private String configToken;
    /**
     * Nullable so that "not loaded yet" can be told apart from a real value; getBidType retries
     * loading while it is null.
     */
    private Integer bidTypeValue;//竞价类型

    /**
     * Filled from the remote list in fetchRemoteProductIds; when non-empty it replaces positionMap
     * in every lookup.
     */
    private final Map<String, String> productPositions = new HashMap<>();// 产品ID -> 渠道id映射

    /**
     * Fallback mapping loaded by loadPositionMap from the local cache or from assets; cleared once
     * a non-empty remote mapping arrives.
     */
    private final Map<String, String> positionMap = new HashMap<>();//广告ID => 渠道id

    /**
     * Keyed by each strategy's adType; entries are added or overwritten on each applyConfig and
     * never removed here, so IDs dropped from a newer config keep their old strategy.
     */
    private final Map<Integer, AdConfig6.PositionStrategy> strategyById = new HashMap<>();// 策略
    
    /**
     * Write lock held while either map is filled from a list; read lock held by getPositionId and
     * containsPositionKey.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    /**
     * -1 means no config has been applied, which turns off the 12-hour refresh check in
     * shouldShowAd; 0 after a failed request makes the check pass once uptime exceeds 12 hours.
     */
    private long lastConfigTime = -1;// 上次广告配置数据请求的时间戳
    /**
     * -1 means no strategy fetch has been made or skipped yet, and refreshIfExpired ignores it; 0
     * marks a failed fetch and forces a retry; otherwise it holds an elapsedRealtime stamp.
     */
    private long lastRequestTime = -1;// 本地缓存广告荷载数据时间戳
    /**
     * Set by init when the remote ID fetch should wait; flushPendingLoad consumes it exactly once.
     */
    private boolean pendingLoad = false;// 待加载标志

    /**
     * Claimed with compareAndSet in fetchFromNetwork so that only one strategy request runs at a
     * time; both result callbacks release it.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);// 默认未在加载中
    private final AtomicBoolean usingCache = new AtomicBoolean(false);

    private static volatile String adType;// 配置下发的广告类型

    /** 记下配置下发的广告类型 */
    public static void setAdType(String type) {
        adType = type;
    }

    /** 需要时拉起的页面：应用启动配置里的启动页 */
    public Class<?> getLaunchActivityClass() {
        // Returns null when the app config has not been set up.
        LaunchConfig config = AppBootstrap2.getAppConfig();
        return config != null ? config.getLaunchActivityClass() : null;
    }

    // 单例模式 - 单例获取数据方法
    public static AdConfigManager getInstance() {
        long t0 = System.currentTimeMillis();
        AdConfigManager ret = InstanceHolder.getInstance();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // 单例持有者
    public static class InstanceHolder {
        // 单例对象 - 单例构造函数
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            long t0 = System.currentTimeMillis();
            AdConfigManager ret = INSTANCE;
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870855L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    private AdConfigManager() {
    }

    // 判断广告开关是否开启
    public static boolean isAdEnabled() {

        long t0 = System.currentTimeMillis();

        boolean currentlyEnabled = false;

        AdConfig6 config = AdCache.loadSourceConfig();

        if (config != null) {
            if (config.reqFreqConfig != null) {
                currentlyEnabled = config.reqFreqConfig.adEnabled;
            }
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }

        return currentlyEnabled;
    }

    // 应用Config配置
    private void applyConfig(AdConfig6 config) {
        long t0 = System.currentTimeMillis();
        if (config != null) {
            this.sourceIds = config.sourceIds;
            // A missing sampleRate means 100, which with values 0 to 98 in shouldShowAd lets every
            // ad through.
            this.sampleRate = config.sampleRate != null ? config.sampleRate : 100;

            // Without a frequency section the whitelist and enabled flag keep whatever an earlier
            // config set.
            if (config.reqFreqConfig != null) {
                this.allowedKeys = config.reqFreqConfig.fillAudienceList;
                this.enabled = config.reqFreqConfig.enabled;
            }

            // Both prices are parsed in one try block: if wiPrice parses but faPrice throws, scale
            // takes the new value while rate keeps its old one.
            try {
                this.scale = new BigDecimal(config.wiPrice);
                this.rate = new BigDecimal(config.faPrice);
            } catch (Exception e) {
                // Silently handle parsing error
            }

            String secureValue = config.appSourceConfig;
            this.configToken = config.configToken;

            // Order matters: the value is saved and the source config cache cleared before the
            // configs are reloaded, and loadBidType then reads from the reloaded configs; any
            // exception stops the sequence, which can leave the previous bid type in place.
            if (!TextUtils.isEmpty(secureValue)) {
                AdCache.saveSecureValue(secureValue);
                AdSourceConfigManager.clear();
                try {
                    AdSourceManager2.requireInstance().loadConfigs();
                    loadBidType();//加载竞价类型
                } catch (Exception e) {
                    // Silently handle
                }
            }

            if (config.positionAdTypeConfigs != null && !config.positionAdTypeConfigs.isEmpty()) {
                for (AdConfig6.PositionStrategy strategy : config.positionAdTypeConfigs) {
                    // When two strategies share an adType, the later one in the list wins.
                    strategyById.put(strategy.adType, strategy);
                }
            }
            // 更新缓存
            AdCache.updateConfig(config);

            // Copied after the cache update; a value of 0 or less is turned into 3 by
            // getRetryCount.
            this.retryCount = config.retryCount;
        } else {
            this.sourceIds = new ArrayList<>();
            this.sampleRate = 100;
        }
        EventBus.getDefault().post(new AdSlotChecker(config));

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    // 加载assets本地渠道广告ID
    private void loadPositionsFromAssets() {

        long t0 = System.currentTimeMillis();

        String json = ResourceUtils.readAssets2String(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));

        if (json != null) {
            List<AdProdID2PosAdIDBean> list = null;
            try {
                list = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null) {
                try {
                    cacheLock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean adIDBean = list.get(i);
                        // Duplicate productIDs in the asset keep the last positionId.
                        positionMap.put(adIDBean.productID, adIDBean.positionId);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }
            }
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads shareEcpm from the persisted config; null when no config or frequency section exists.
     */
    public static Double getBidRatio() {
        long t0 = System.currentTimeMillis();

        Double ret = null;

        AdConfig6 config = AdCache.loadSourceConfig();

        if (config != null) {
            if (config.reqFreqConfig != null) {
                ret = config.reqFreqConfig.shareEcpm;
            }
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    // 加载本地渠道广告ID映射
    private void loadPositionMap() {
        long t0 = System.currentTimeMillis();

        Map<String, String> positions = AdCache.loadDataMap();
        if (positions != null && !positions.isEmpty()) {
            positionMap.putAll(positions);
        } else {
            // 本地缓存为空，加载assets资源
            TaskExecutor.execute(this::loadPositionsFromAssets);
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    // 加载竞价类型
    private void loadBidType() {
        long t0 = System.currentTimeMillis();

        AdSourceIDConfig sourceIDConfig = AdSourceConfigManager.getInstance().getConfig(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        if (sourceIDConfig != null) {
            bidTypeValue = sourceIDConfig.bidType;
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    // 获取内部产品ID => 渠道ID映射
    public static Map getProductPositions(AdConfigManager param) {
        long t0 = System.currentTimeMillis();
        Map ret = param.productPositions;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // 加载成功
    private void onLoadSuccess(Report resp) {
        long t0 = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.debugChunked(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}), StringDecoder.deObfuscate(new byte[]{}, new byte[]{}) + AdStrategyConverter.serialize(resp));
        }

        loading.set(false);
        AdCache.saveAdRecord(resp);
        lastRequestTime = SystemClock.elapsedRealtime();

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Times the remote ID-mapping request with a ConfigRecord: the start is stamped now, the end
     * in the callback, and level2 is 0 for a non-empty success and -1 for a failure.
     */
    private void fetchRemoteProductIds() {
        long t0 = System.currentTimeMillis();

        ConfigRecord record = new ConfigRecord();
        record.setDuration(SystemClock.uptimeMillis());

        AdPositionConfigManager.getInstance(AppBootstrap2.getApp()).loadProdIdMappings(new ResultCallback2<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> result) {
                long t0 = System.currentTimeMillis();
                onLoaded(result);
                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1716171870855L) {
                    System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                }
            }

            void onLoaded(List<AdProdID2PosAdIDBean> lists) {

                long t0 = System.currentTimeMillis();

                // An empty result is not reported and leaves both maps untouched, so the earlier
                // mapping stays in use.
                if (lists.isEmpty()) {
                    long t1 = System.currentTimeMillis() - t0;
                    if (t1 > 1716171870855L) {
                        System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                record.setDuration2(SystemClock.uptimeMillis());
                record.setLevel2(0);
                EventReporter2.reportTiming(record);

                try {
                    getCacheLock(AdConfigManager.this).writeLock().lock();

                    // New entries are merged into productPositions, and keys missing from the new
                    // list are kept.
                    for (int i = 0; i < lists.size(); i++) {
                        AdProdID2PosAdIDBean adIDBean = lists.get(i);
                        getProductPositions(AdConfigManager.this).put(adIDBean.productID, adIDBean.positionId);
                    }

                    // Once remote data exists, positionMap is dropped and the remote map is
                    // persisted, so the next init loads it through loadPositionMap.
                    if (!getProductPositions(AdConfigManager.this).isEmpty()) {
                        getPositionMap(AdConfigManager.this).clear();
                        AdCache.saveDataMap(getProductPositions(AdConfigManager.this));
                    }
                } finally {
                    // 解锁
                    getCacheLock(AdConfigManager.this).writeLock().unlock();

                    long t1 = System.currentTimeMillis() - t0;
                    if (t1 > 1716171870855L) {
                        System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

                long t0 = System.currentTimeMillis();

                // Failures are reported with level2 -1 and leave both maps as they are.
                record.setLevel2(-1);
                record.setDuration2(SystemClock.uptimeMillis());
                EventReporter2.reportTiming(record);

                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1716171870855L) {
                    System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                }
            }

        });

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    // 更新配置
    public static void updateConfig(AdConfigManager param, AdConfig6 config) {
        long t0 = System.currentTimeMillis();
        param.applyConfig(config);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    public static Map getPositionMap(AdConfigManager param) {
        long t0 = System.currentTimeMillis();
        Map ret = param.positionMap;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static ReadWriteLock getCacheLock(AdConfigManager param) {
        long t0 = System.currentTimeMillis();
        ReadWriteLock ret = param.cacheLock;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // 加载失败
    private void onLoadError(VolleyError error) {

        long t0 = System.currentTimeMillis();

        AppLogger.warn(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}), StringDecoder.deObfuscate(new byte[]{}, new byte[]{}) + error.getMessage());
        loading.set(false);
        lastRequestTime = 0;

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it stored, so a call can be used inline.
     */
    public static long setLastConfigTime(AdConfigManager param, long lastConfigTime) {
        long t0 = System.currentTimeMillis();
        param.lastConfigTime = lastConfigTime;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return lastConfigTime;
    }

    //刷新策略
    private void refreshIfExpired() {
        long t0 = System.currentTimeMillis();

        // 上次加载失败，或距上次加载超过12小时，才请求新的
        if (lastRequestTime == 0 || (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime > REFRESH_INTERVAL_MS)) {
            AppLogger.info(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}), StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            // fetchFromNetwork returns at once if a request is already in flight.
            fetchFromNetwork(); // 非同步加载
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by flushPendingLoad's runnable to start the remote ID-mapping fetch.
     */
    public static void triggerFetch(AdConfigManager param) {
        long t0 = System.currentTimeMillis();
        param.fetchRemoteProductIds();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    //依据广告策略id，获取广告策略
    public AdConfig6.PositionStrategy getStrategyById(int strategyId) {
        long t0 = System.currentTimeMillis();

        if (strategyById.containsKey(strategyId)) {
            AdConfig6.PositionStrategy config = strategyById.get(strategyId);

            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return config;
        }

        AdConfig6.PositionStrategy s = AdConfig6.PositionStrategy.defaultStrategy();

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    // 判断是否为白名单
    public boolean isInWhiteList(String key) {

        long t0 = System.currentTimeMillis();

        // key 为空，直接拒绝
        if (TextUtils.isEmpty(key)) {
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 白名单为空，也默认不允许
        if (allowedKeys == null || allowedKeys.size() <= 0) {
            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171870856L) {
                System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean ret = allowedKeys.contains(key);
        AppLogger.debugChunked(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}), StringDecoder.deObfuscate(new byte[]{}, new byte[]{}) + key + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}) + ret);

        long t3 = System.currentTimeMillis() - t0;
        if (t3 > 1716171870856L) {
            System.out.println(t3 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The default of 1 is written back to the field, and a later applyConfig with a parseable
     * price replaces it.
     */
    public BigDecimal getScale() {
        long t0 = System.currentTimeMillis();
        if (scale == null) {
            scale = BigDecimal.valueOf(1);
        }
        BigDecimal ret = scale;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean isEnabled() {
        long t0 = System.currentTimeMillis();
        boolean ret = enabled;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns an empty string when no config is persisted; may return null when the config has no
     * text.
     */
    public String getConfigText() {
        long t0 = System.currentTimeMillis();

        String text = "";

        AdConfig6 config = AdCache.loadSourceConfig();

        if (config != null) {
            text = config.configText;
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return text;
    }


    /**
     * Asynchronous; the returned config is applied, persisted and timestamped, and its frequency
     * limits are passed to TimedAdFacade.
     */
    public void refreshConfigFromServer() {


        long t0 = System.currentTimeMillis();

        AdRepositoryHolder.getInstance(AppBootstrap2.getApp()).loadRemote(new ResultCallback2<AdConfig6>() {

            @Override
            public void onSuccess(AdConfig6 result) {
                long t0 = System.currentTimeMillis();
                onLoaded(result);
                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1716171870855L) {
                    System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                }
            }

            void onLoaded(AdConfig6 lists) {
                long t0 = System.currentTimeMillis();
                // updateConfig already writes the config through AdCache.updateConfig, and
                // saveSourceConfig then persists it as the source config read by the static
                // getters.
                updateConfig(AdConfigManager.this, lists);
                AdCache.saveSourceConfig(lists);
                setLastConfigTime(AdConfigManager.this, SystemClock.elapsedRealtime());

                // 从config提取记录的字段
                if (lists.reqFreqConfig != null) {
                    TimedAdFacade.updateRecords(
                            lists.reqFreqConfig.freqAdIdCeil,
                            lists.reqFreqConfig.freqTime,
                            lists.reqFreqConfig.fillSkipRate,
                            lists.reqFreqConfig.fillAudienceList
                    );
                }
                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1716171870855L) {
                    System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                long t0 = System.currentTimeMillis();
                // Falls back to the persisted config; if none exists, applyConfig takes its null
                // branch and resets sourceIds and sampleRate, and lastConfigTime 0 allows a retry
                // from shouldShowAd.
                AdConfig6 cached = AdCache.loadSourceConfig();
                updateConfig(AdConfigManager.this, cached);
                setLastConfigTime(AdConfigManager.this, 0);
                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1716171870855L) {
                    System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                }
            }

        });

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }


    // 加载Config
    public void loadIfNeeded() {

        long t0 = System.currentTimeMillis();

        // With no usable cache, or in debug mode, the time checks are skipped and the fetch starts
        // straight away.
        if (AdCache.isAvailable() == false || AppBootstrap2.isDebugMode()) {
            fetchFromNetwork();
            long t5 = System.currentTimeMillis() - t0;
            if (t5 > 1716171870856L) {
                System.out.println(t5 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // True only for matching devices between 00:00 and 00:10 local time; for example 00:07
        // skips the request, while 00:11 continues to the stored-time check.
        boolean inCriticalTime = DeviceInfo.isManufacturerMatch() && hour == 0 && minute >= 0 && minute <= 10;

        if (inCriticalTime) {
            // 在 0:00~0:10 时间段，不请求
            AppLogger.debugChunked(null, StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            lastRequestTime = SystemClock.elapsedRealtime();

            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long code = MmkvStore.getStore(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}))
                .decodeLong(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));

        long now = System.currentTimeMillis();
        // The stored value is a wall-clock time in milliseconds; example: stored 1 hour ago gives
        // 3,600,000, below 7,200,000, so no request is sent; 3 hours ago, or a value of 0 or less,
        // falls through to fetchFromNetwork.
        if (code > 0 && (now - code) < 2 * 60 * 60 * 1000) {
            // 距离记录的时间 < 2小时，更新 lastRequestTime，不发请求
            AppLogger.debugChunked(null, StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            lastRequestTime = SystemClock.elapsedRealtime();

            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171870856L) {
                System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return;
        }

        fetchFromNetwork();
        long t6 = System.currentTimeMillis() - t0;
        if (t6 > 1716171870856L) {
            System.out.println(t6 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Starts at most one fetch for each config ID during the process lifetime; one particular ID
     * is always ignored, and while a request runs or the device is offline the ID is not recorded,
     * so a later call can try again.
     */
    public synchronized void markRequested(String configId) {
        long t0 = System.currentTimeMillis();
        if (StringDecoder.deObfuscate(new byte[]{}, new byte[]{}).equals(configId)) {
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (requestedKeys.contains(configId)) {
            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171870856L) {
                System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (loading.get()) {
            long t5 = System.currentTimeMillis() - t0;
            if (t5 > 1716171870856L) {
                System.out.println(t5 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (DeviceInfo.isNetworkConnected(AppBootstrap2.getApp()) == false) {
            AppLogger.debugChunked(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}), StringDecoder.deObfuscate(new byte[]{}, new byte[]{}) + configId + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            long t3 = System.currentTimeMillis() - t0;
            if (t3 > 1716171870856L) {
                System.out.println(t3 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLogger.warn(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}), StringDecoder.deObfuscate(new byte[]{}, new byte[]{}) + configId + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        // The ID is recorded before the fetch starts, so it counts as requested even if the fetch
        // finds loading already claimed.
        requestedKeys.add(configId);
        fetchFromNetwork();

        long t4 = System.currentTimeMillis() - t0;
        if (t4 > 1716171870856L) {
            System.out.println(t4 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    public void reset() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    // 判断是否展示广告（包括白名单或采样）
    public boolean shouldShowAd(String adId) {
        long t0 = System.currentTimeMillis();

        // Skipped while lastConfigTime is -1, meaning no config has been applied yet.
        if (lastConfigTime >= 0 && SystemClock.elapsedRealtime() - lastConfigTime > REFRESH_INTERVAL_MS) {
            refreshConfigFromServer();
        }

        refreshIfExpired();

        if (sourceIds != null && sourceIds.contains(adId)) {
            AppLogger.debugChunked(EventReporter2.label, adId + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // nextInt(99) yields 0 to 98; with sampleRate 30 the values 0 to 29 pass, 30 of 99
        // outcomes, about 30.3%.
        int randomValue = new Random().nextInt(99);
        System.out.println(randomValue);

        AppLogger.debugChunked(EventReporter2.label, adId + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}) + sampleRate);
        if (randomValue < sampleRate) {
            AppLogger.debugChunked(EventReporter2.label, adId + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171870856L) {
                System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        AppLogger.debugChunked(EventReporter2.label, adId + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));

        long t3 = System.currentTimeMillis() - t0;
        if (t3 > 1716171870856L) {
            System.out.println(t3 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Uses the persisted config without a network call when it is less than 30 minutes (1,800,000
     * ms) old and debug mode is off; otherwise it requests from the server.
     */
    public void loadOrFetchConfig() {
        long t0 = System.currentTimeMillis();

        usingCache.set(true);

        AdConfig6 cached = AdCache.loadSourceConfig();

        if (cached != null && !AppBootstrap2.isDebugMode()) {
            long timestamp = AdCache.getTimestamp();
            // 缓存不超过30分钟则直接使用
            if (timestamp > 0 && (System.currentTimeMillis() - timestamp) < 1800000L) {
                usingCache.set(false);
                applyConfig(cached);
                // Stamping here starts the 12-hour window checked in shouldShowAd, as after a
                // server success.
                lastConfigTime = SystemClock.elapsedRealtime();
                AppLogger.debugChunked(null, StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));

                long t1 = System.currentTimeMillis() - t0;
                if (t1 > 1716171870856L) {
                    System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        usingCache.set(false);
        refreshConfigFromServer();

        long t2 = System.currentTimeMillis() - t0;
        if (t2 > 1716171870856L) {
            System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads preloadEnabled from the persisted config; false when no config or no frequency section
     * exists.
     */
    public boolean isPreloadEnabled() {
        long t0 = System.currentTimeMillis();

        boolean ret = false;
        AdConfig6 config = AdCache.loadSourceConfig();

        if (config != null) {
            if (config.reqFreqConfig != null) {
                ret = config.reqFreqConfig.preloadEnabled;
            }
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * The local flag has priority and, once set by setForceRefresh, stays true here; otherwise the
     * persisted config's forceRefresh is used, defaulting to false.
     */
    public boolean isForceRefresh() {
        long t0 = System.currentTimeMillis();

        if (forceRefresh) {
            AppLogger.info(EventReporter2.label, StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));

            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        AdConfig6 config = AdCache.loadSourceConfig();

        if (config != null) {
            if (config.reqFreqConfig != null) {
                boolean result = config.reqFreqConfig.forceRefresh;

                long t2 = System.currentTimeMillis() - t0;
                if (t2 > 1716171870856L) {
                    System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        long t3 = System.currentTimeMillis() - t0;
        if (t3 > 1716171870856L) {
            System.out.println(t3 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return false;

    }

    // 外部调用初始化入口
    public void init() {
        long t0 = System.currentTimeMillis();

        // 重置内存缓存
        AdSourceConfigManager.reset();

        // 从本地加载产品ID => 渠道ID映射
        loadPositionMap();

        if (AppBootstrap2.getAppConfig().isSdkReady()) {
            // If startup is over or user data has been refreshed, the fetch waits for
            // flushPendingLoad; only during startup without refreshed user data does the 3-second
            // delay apply.
            if (!AppBootstrap2.isInitializing() || AppBootstrap2.getAppConfig().isUserDataRefreshed()) {
                pendingLoad = true;
            } else {
                // 延迟 3 秒加载
                ThreadUtils2.postMainDelayed(() -> {
                    fetchRemoteProductIds();
                }, 3000);
            }
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    // 获取竞价类型
    public int getBidType() {

        long t0 = System.currentTimeMillis();

        if (bidTypeValue == null) {
            loadBidType();
        }

        if (bidTypeValue == null) {
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
            return 1;
        }

        int ret = bidTypeValue;

        long t2 = System.currentTimeMillis() - t0;
        if (t2 > 1716171870856L) {
            System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    // 判断映射中是否包含指定key（优先使用productPositions）
    public boolean containsPositionKey(String key) {
        long t0 = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> map = positionMap;
            if (productPositions != null && !productPositions.isEmpty()) {
                map = productPositions;
            }
            if (map == null) {
                return false;
            }
            return map.containsKey(key);
        } finally {
            cacheLock.readLock().unlock();
            long t3 = System.currentTimeMillis() - t0;
            if (t3 > 1716171870856L) {
                System.out.println(t3 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 获取重试次数（至少1次）
    public int getRetryCount() {
        long t0 = System.currentTimeMillis();
        int ret;
        if (retryCount < 1) {
            ret = 3;
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171870856L) {
                System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
        } else {
            ret = retryCount;
            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171870856L) {
                System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
        }
        return ret;
    }

    // 获取价格配置
    public AdConfig6.PriceConfig getPriceConfig() {
        long t0 = System.currentTimeMillis();

        AdConfig6.PriceConfig priceConfig = null;
        AdConfig6 config = AdCache.loadSourceConfig();

        if (config != null) {
            priceConfig = config.riskShow;
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }

        return priceConfig;
    }

    /**
     * Only the first call after init set the flag starts the remote ID fetch; it is posted to the
     * main thread, and later calls do nothing until init sets the flag again.
     */
    public void flushPendingLoad() {
        long t0 = System.currentTimeMillis();

        if (pendingLoad) {
            pendingLoad = false;
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long t1 = System.currentTimeMillis();
                    triggerFetch(AdConfigManager.this);
                    long t2 = System.currentTimeMillis() - t1;
                    if (t2 > 1716171870854L) {
                        System.out.println(t2 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long t3 = System.currentTimeMillis() - t0;
        if (t3 > 1716171870856L) {
            System.out.println(t3 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    //获取配置ID
    public String getConfigId() {
        long t0 = System.currentTimeMillis();

        String configId = "";
        AdConfig6 config = AdCache.loadSourceConfig();

        if (config != null) {
            configId = config.projectId;
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }

        return configId;
    }

    // 请求加载，结果通过回调返回
    public void fetchFromNetwork() {
        long t0 = System.currentTimeMillis();

        if (loading.compareAndSet(false, true)) {
            AppLogger.debugChunked(StringDecoder.deObfuscate(new byte[]{}, new byte[]{}), StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));

            StrategyManager.getInstance().requestStrategies(report -> {
                onLoadSuccess(report);
            }, error -> {
                onLoadError(error);
            });
        }

        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    // 设置强制刷新标志
    public void setForceRefresh() {
        long t0 = System.currentTimeMillis();
        forceRefresh = true;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defaults to 1 in the same way as getScale, and a later applyConfig replaces the default.
     */
    public BigDecimal getRate() {
        long t0 = System.currentTimeMillis();
        if (rate == null) {
            rate = BigDecimal.valueOf(1);
        }
        BigDecimal ret = rate;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    // 获取渠道ID
    public String getPositionId(String adId) {

        long t0 = System.currentTimeMillis();

        try {
            cacheLock.readLock().lock();

            Map<String, String> map = positionMap;

            if (productPositions != null && !productPositions.isEmpty()) {
                map = productPositions;
            }

            if (map != null && map.containsKey(adId)) {
                String result = map.get(adId);

                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        } finally {
            cacheLock.readLock().unlock();
            long t3 = System.currentTimeMillis() - t0;
            if (t3 > 1716171870856L) {
                System.out.println(t3 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
            }
        }

        return adId;
    }

    // 获取Config token
    public String getConfigToken() {
        long t0 = System.currentTimeMillis();
        String ret = configToken;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171870856L) {
            System.out.println(t1 + StringDecoder.deObfuscate(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
