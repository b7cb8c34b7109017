/*
 * Describes one ad position and the ad sources it may load: adConfig holds the waterfall sources
 * and bidConfigs the bidding sources, each a PositionConfigItem, while the position-level fields
 * carry strategy, module, price-line and cache switches. AdLoader.setPositionConfig copies stgId,
 * moduleId, moduleName, adPosName and adPositionTypeName into the loader's statistics. AdLoader
 * also reads showLimit and enableCache to work out how long a loaded ad stays cached, and reads
 * cacheEmptyAutoPush, cacheNotEmptyAutoBidding and enableCache for its retry and fallback checks.
 * The nested HighEcpm, Success and Error item classes extend this bean, so a pool position keeps
 * the whole position config together with its request outcome.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个广告位的配置：广告位与策略标识、竞价与价格线、缓存开关，以及瀑布流中的广告源列表（adConfig）与竞价广告源列表（bidConfigs）。
 * 由服务端下发（JSON 读写），也可来自本地缓存或预置策略。
 */
public class PositionConfigBean {
    private String adPoolId;
    private String adPoolName;
    private String adPosName;
    /**
     * Int type code; 0 when never set, like every primitive field here.
     */
    private int adPositionType;
    /**
     * Read by AdLoader.getCategory and copied into loader statistics by setPositionConfig.
     */
    private String adPositionTypeName;
    private String autoStrategyId;
    private int autoStrategyType;
    /**
     * Position-level price lines are ints, whereas a source's own price
     * (PositionConfigItem.ecpmPrice) is a double.
     */
    private int bidEcpmLimit;
    private int bidStrategyType;
    private String cpAdPosId;
    private String crowdId;
    private int ecpmLimit;
    private int fillAdTargetNum;
    private String ip;
    private String limitStg;
    /**
     * Copied, together with moduleName, into a loader's StatisticsInfo when the bean is attached
     * to the loader.
     */
    private String moduleId;
    private String moduleName;
    private int muted;
    /**
     * AdLoader.getCacheMinutes uses this as the cache lifetime in minutes, but only when it is
     * positive and enableCache is true. For example, showLimit 10 with enableCache true gives ads
     * that expire 600000 ms after loading; showLimit 0 falls back to 30 minutes.
     */
    private int showLimit;
    /**
     * Written into a loader's statistics as the strategy id by AdLoader.setPositionConfig.
     */
    private String stgId;
    private String stgName;
    private String useLocalStgReason;
    private String vAdPosId;
    private String vadPosName;
    private int intervalTime;
    private boolean algStrategy;
    private boolean autoStrategy;
    private boolean bidStrategy;
    /**
     * AdLoader.isAutoRetry returns this value when the loader has a position config, and false
     * when it has none.
     */
    private boolean cacheEmptyAutoPush;
    /**
     * AdLoader.isForceLoad returns this value when a position config is attached.
     */
    private boolean cacheNotEmptyAutoBidding;
    private boolean configFromCache;
    /**
     * Gates the configured cache lifetime in AdLoader.getCacheMinutes. It also makes
     * AdLoader.isFallbackEnabled true even when no fallback loader is linked.
     */
    private boolean enableCache;
    private boolean localCacheConfig;
    private boolean usePreStg;
    private boolean usePresetCache;
    /**
     * Waterfall sources. Null and empty are treated the same by isEmpty.
     */
    private ArrayList<PositionConfigItem> adConfig;
    /**
     * Bidding sources. Null and empty are treated alike by isEmpty, as for adConfig.
     */
    private ArrayList<PositionConfigItem> bidConfigs;
    private String audienceId;
    private boolean enableCacheHighEcpmAdPool;
    private ArrayList<String> limitAdId;
    private ArrayList<String> limitPlatform;
    /**
     * Boxed Double values, so an entry may hold null as well as a number.
     */
    private HashMap<String, Double> predictEcpmMap;
    private String predictId;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidEcpmLimit() {
        return bidEcpmLimit;
    }

    public void setBidEcpmLimit(int bidEcpmLimit) {
        this.bidEcpmLimit = bidEcpmLimit;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Returns the stored list itself, as getAdConfig does.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public ArrayList<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(ArrayList<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public ArrayList<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(ArrayList<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public HashMap<String, Double> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public void setPredictEcpmMap(HashMap<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    /**
     * 没有任何可加载的广告源（瀑布流与竞价列表都为空）。
     */
    public boolean isEmpty() {
        // Each list counts as empty when it is null or has no items, and both must be empty. For
        // example, adConfig null with bidConfigs holding one item gives false; adConfig empty with
        // bidConfigs null gives true.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * 瀑布流中的一个广告源：平台、广告 ID、类型与样式、价格与优先级、展示次数上限。
     */
    public static class PositionConfigItem {
        /**
         * AdLoader copies this into slotId and the other platform-id fields. Together with
         * adPositionID it also forms the show-count key.
         */
        private String adId;
        /**
         * AdLoader uses this as the source name only when it has no BaseAdLoader.
         */
        private String adPlatform;
        /**
         * Copied into loader statistics and returned by AdLoader.getPosType; -1 is reported there
         * when the loader has no item.
         */
        private int adPositionType;
        /**
         * Passed by AdLoader.performShow to the request's view factory when the native view is
         * built.
         */
        private int adStyle;
        /**
         * AdLoader.getAdSourceType maps 1 to SPLASH, 2 FEED, 3 BANNER, 4 INTERACTION, 5
         * REWARD_VIDEO and 6 FULL_VIDEO; any other value, including the default 0, gives OTHER.
         */
        private int adType;
        /**
         * Becomes the loader's starting price. A value of 0 or less makes AdLoader.isBidding true,
         * so such a source needs a bid price before AdLoader.isPriceValid passes.
         */
        private double ecpmPrice;
        private int maxShowCount;
        /**
         * AdLoader copies this into both its priority and its level when it is built.
         */
        private int priorityS;
        /**
         * Boxed, so null can stand for no value, unlike the primitive ecpmPrice.
         */
        private Double thirdEcpm;
        private boolean useIcon;
        /**
         * Both getPositionId and getAdPositionID return this field.
         */
        private String adPositionID;
        private String adProductID;
        // 以下由所属广告位配置写入（见 AdPositionConfigManager#applyBeanToItems）与配置转换写入
        private String adName;
        private String adTypeName;
        private int openShare;
        private int property;
        private double revealEcpm;
        private int shakeStatus;
        private int weightL;
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private String adPositionTypeName;
        private int ecpmLimit;
        private int muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public int getOpenShare() {
            return openShare;
        }

        public void setOpenShare(int openShare) {
            this.openShare = openShare;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public double getRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public int getShakeStatus() {
            return shakeStatus;
        }

        public void setShakeStatus(int shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public boolean isUsePresetCache() {
            return usePresetCache;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        public String getUseLocalStgReason() {
            return useLocalStgReason;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }

        /** 平台广告位 id（配置项的 adPositionID） */
        public String getPositionId() {
            // Same value as getAdPositionID, under the name AdLoader-side code uses.
            return adPositionID;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public double getEcpmPrice() {
            return ecpmPrice;
        }

        public void setEcpmPrice(double ecpmPrice) {
            this.ecpmPrice = ecpmPrice;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        /**
         * 记录本广告源展示次数所用的键：广告位与广告 ID。
         */
        public String getRecordShowCountKey() {
            // Plain string joining, so a null part turns into the text null; for example,
            // adPositionID p1 with adId a9 gives p1_a9, and a missing adId gives p1_null.
            return adPositionID + "_" + adId;
        }
    }

    /**
     * 高价广告池中的一个广告位：请求结果、竞价价格线与补充缓存的节奏（最少缓存数、间隔时长范围、步数）。
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * Boxed, so null is possible next to the primitive fields below.
         */
        public Double bidLimitEcpm;
        public int minCacheCount;
        /**
         * minDuration and maxDuration form the range of interval lengths, and stepCount gives the
         * number of steps for refilling the cache. This class does not check that min is no
         * greater than max.
         */
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        /**
         * Failure text, meaningful mainly for ErrorPositionConfigItem.
         */
        public String errorMsg;
        /**
         * False by default; only the Success subclass sets it in its constructor.
         */
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * 请求成功的广告池广告位，带最少缓存广告数。
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
        /**
         * Separate from the inherited minCacheCount; both exist on a success item and are set
         * independently.
         */
        public int minCacheAdCount;

        public SuccessPositionConfigItem() {
            // Marks every item built through this constructor as successful.
            setSuccess(true);
        }
    }

    /**
     * 请求失败的广告池广告位，errorMsg 给出原因。
     */
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
