/*
 * Plain data holder with public mutable fields and nested holder classes, and no validation. Unset
 * primitives stay 0 or false, except retryCount (3) and each strategy's expireTime (30). Boxed
 * fields and lists stay null until assigned.
 */
package unnamed;

import java.util.List;

/**
 * 广告全局配置（服务端全局配置接口的结果，由 {@link GlobalConfigConverter#convertResp} 从 protobuf 转来，
 * 以 JSON 缓存在 {@link AdCache#saveSourceConfig} / {@link AdCache#loadSourceConfig}）。
 */
public class AdConfig6 {

    /** 应用广告源配置（加密串，存为安全值后由广告源管理器解析） */
    public String appSourceConfig;
    /** 用户分层标记：1 为开启 */
    public int userMustang;
    public String projectId;
    /** 提现、兑换价格换算系数 */
    public String wiPrice;
    public String faPrice;
    /** 上报采样率（百分比） */
    public int uploadRate;
    public List<String> uploadMissPositionList;
    /** 关闭的广告位 */
    public List<String> closePositionList;
    /** 过滤的事件 */
    public List<String> filterEventList;
    /** 竞价缓存有效期（分钟） */
    public int bidCacheTime;
    /** 各广告位类型的加载策略 */
    public List<PositionStrategy> positionAdTypeConfigs;
    /** 各广告位类型下各平台的展示限制 */
    public List<ImpressionLimit> impressionLimits;
    /** 请求频次、共享池与高价回收配置 */
    public AdSettings reqFreqConfig;
    /**
     * Base and high-price pools share the PoolConfig shape. Each list is null when the config has
     * none.
     */
    public List<PoolConfig> basePoolConfigs;
    public List<PoolConfig> highPoolConfigs;
    public String ip;
    public String ksMediaId;
    /** 风险展示价格 */
    public PriceConfig riskShow;
    /** 瀑布流每次下探的层数 */
    public int waterfallDropNum;
    /** 瀑布流各平台并行数 */
    public WaterfallParallel waterfallParallel;
    public int bidCacheLimit;
    /** 预置策略超时（毫秒） */
    public int presetStrategyTimeout;

    /** 白名单广告源 */
    public List<String> sourceIds;
    /**
     * Boxed, so an absent rate stays null instead of reading as 0. Unboxing without a null check
     * throws NullPointerException.
     */
    public Integer sampleRate;
    public String configText;
    public String configToken;
    /**
     * The only top-level field with a non-zero default: a new instance starts with 3.
     */
    public int retryCount = 3;
    /** 广告平台下各广告源的冷却配置 */
    public List<AdConfigGroup> groups;
    /** 缓存监控配置 */
    public CacheConfig cacheConfig;
    /** 待处理列表 */
    public List<String> pendingList;

    /**
     * Ties a pool id and its position ids to one ad type.
     */
    public static class PoolConfig {
        public int adType;
        public String poolId;
        public List<String> positionIdList;
    }

    public static class PriceConfig {
        public double riskEcpm;
    }

    /**
     * One eCPM threshold paired with a position type. AdSettings holds a list of these.
     */
    public static class HighPriceField {
        public double ecpm;
        public int positionType;
    }

    /**
     * Holder for the reqFreqConfig object. Every int starts at 0, every boolean at false, and each
     * list at null until set.
     */
    public static class AdSettings {
        public int fillSkipRate;
        public List<String> fillAudienceList;
        public int freqTime;
        public int freqAdIdCeil;
        public double shareEcpm;
        public int shareStatus;
        public int mergeStatus;
        public int firstUnshowRecycleStatus;
        public List<HighPriceField> highPriceUnShowRecycleFields;
        public int highPriceCacheTime;
        public int highPriceBackendNotify;
        public int highPriceUnshowRecycleStatus;
        public int bidCacheStatus;
        public List<String> unusedSharePoolPositionList;
        public int clientBid;
        public boolean adEnabled;
        public boolean enabled;
        public boolean preloadEnabled;
        public boolean forceRefresh;
    }

    /** 广告位类型的加载策略 */
    public static class PositionStrategy {
        /** 默认缓存有效期（分钟） */
        public static final int DEFAULT_EXPIRE_TIME = 30;

        /** 广告位类型 */
        public int adType;
        /** 缓存有效期（分钟） */
        public int expireTime = DEFAULT_EXPIRE_TIME;
        /** 同一广告源可并存的加载器数 */
        public int overTime;

        /**
         * Returns a new instance on every call, never a shared one: expireTime is 30, and adType
         * and overTime are 0. Callers may change it freely.
         */
        public static PositionStrategy defaultStrategy() {
            return new PositionStrategy();
        }

        /** 新建一个带默认值的策略 */
        public static PositionStrategy create() {
            // Delegates to defaultStrategy, so both give identical fresh objects.
            return defaultStrategy();
        }
    }

    /**
     * One parallel count per named platform, plus one count shared by all other platforms. All
     * start at 0.
     */
    public static class WaterfallParallel {
        public int csjParallel;
        public int gdtParallel;
        public int baiduParallel;
        public int ksParallel;
        public int elsePlatformParallel;
    }

    public static class PlatformLimit {
        public int limitedBidding;
        public String limitedPlatform;
        public int limitedTime;
    }

    /**
     * Groups PlatformLimit entries under one position type.
     */
    public static class ImpressionLimit {
        public int adPositionType;
        public List<PlatformLimit> platformLimits;
    }

    /**
     * A keyed group of AdConfigItem entries.
     */
    public static class AdConfigGroup {
        public String key;
        public List<AdConfigItem> items;
    }

    public static class AdConfigItem {
        public String key;
        public boolean disabled;
        /**
         * Boxed, so a missing cooldown stays null and is distinct from 0 seconds.
         */
        public Integer cooldownSeconds;
    }

    public static class CacheConfig {
        /** 缓存监控开关：1 为开启 */
        public int cacheMonitorSwitch;
    }
}
