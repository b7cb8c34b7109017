/*
 * Mutable bag of reporting values. fromPositionConfig fills the position and strategy fields from
 * a PositionConfigBean, callers set the rest through setters, and readers take values out through
 * getters. Many getters read a field whose name differs from the getter's. A value must therefore
 * be written with the setter named after that field, not after the getter; each such pairing is
 * noted on its getter. Nothing is validated or copied, and access is not synchronised.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * One reported event of the ad loading chain: the position and its strategy, the slot, the loader that served,
 * timings, price and level, and the state the position was in. A loader's own statistics ({@link StatisticsInfo})
 * are such a record too. Several readers know a field under another name; those getters are at the end.
 */
public class ConfigRecord {
    private String adId;
    private String adKey;
    private String adSource;
    private double price;
    private int adType;
    private int adStyle;
    private int bidMode;
    private String extra;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String cpAdPosId;
    private String crowdId;
    private int ecpmLimit;
    private String moduleId;
    private String moduleName;
    private String stgId;
    private String stgName;
    private String vAdPosId;
    private String vadPosName;
    /**
     * Written only by fromPositionConfig. setShowLimit writes the separate showLimit field, so it
     * never changes what getConfiguredShowLimit returns.
     */
    private int configuredShowLimit;
    private int showLimit;
    private String code;
    private String locale2;
    private String tag;
    private String comment;
    private String configId;
    /**
     * Both ends are written together by setRange; there is no setter for one end alone.
     */
    private double rangeStart;
    private double rangeEnd;
    private int count2;
    private int count3;
    private int capacity;
    private int priority;
    private int priority2;
    private String description;
    private String region;
    private String filter;
    private String prefix2;
    private String hint;
    private String ratio2;
    private String label;
    private String token2;
    private int displayLevel;
    private boolean displayed;
    private long duration;
    private long duration2;
    private long expiry;
    private long startTime;
    private String errorCode;
    private boolean flag2;
    private boolean flagged;
    private String header;
    private int level2;
    private String loadResult;
    private String loadSource;
    private int maxValue;
    private double minValue;
    private String nickname2;
    private String note;
    private double offset;
    private String owner;
    private String pageId;
    private String payload;
    private String posId;
    private String positionKey;
    private String requestId;
    private String requestScene;
    private String traceId;
    private double scale;
    /**
     * Boxed, so it stays null until set, unlike the primitive weight2, which defaults to 0.
     */
    private Double weight;
    private double weight2;
    private String scheme;
    private String sessionId;
    private boolean shouldShow;
    private String slotName;
    private String title;
    private boolean visible;
    private boolean cached;
    private boolean enabled;
    private boolean flag;

    /** A record for a position, carrying its configuration's position, strategy and module fields. */
    public static ConfigRecord fromPositionConfig(PositionConfigBean bean) {
        // A null bean gives a record with every field at its default; for example,
        // getConfiguredShowLimit then returns 0.
        ConfigRecord record = new ConfigRecord();
        if (bean != null) {
            record.setAdPosName(bean.getAdPosName());
            record.setAdPositionType(bean.getAdPositionType());
            record.setAdPositionTypeName(bean.getAdPositionTypeName());
            record.setCpAdPosId(bean.getCpAdPosId());
            record.setCrowdId(bean.getCrowdId());
            record.setEcpmLimit(bean.getEcpmLimit());
            record.setModuleId(bean.getModuleId());
            record.setModuleName(bean.getModuleName());
            record.setStgId(bean.getStgId());
            record.setStgName(bean.getStgName());
            record.setVAdPosId(bean.getVAdPosId());
            record.setVadPosName(bean.getVadPosName());
            // Assigned directly because no public setter writes this field.
            record.configuredShowLimit = bean.getShowLimit();
        }
        return record;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocale2(String locale2) {
        this.locale2 = locale2;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setPrefix2(String prefix2) {
        this.prefix2 = prefix2;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRatio2(String ratio2) {
        this.ratio2 = ratio2;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDuration2(long duration2) {
        this.duration2 = duration2;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public void setLoadResult(String loadResult) {
        this.loadResult = loadResult;
    }

    public void setLoadSource(String loadSource) {
        this.loadSource = loadSource;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setNickname2(String nickname2) {
        this.nickname2 = nickname2;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestScene(String requestScene) {
        this.requestScene = requestScene;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setRange(double rangeStart, double rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdSource() {
        return adSource;
    }

    public double getPrice() {
        return price;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getBidMode() {
        return bidMode;
    }

    public String getExtra() {
        return extra;
    }

    /** The show limit the position's configuration gives (0 when none). */
    public int getConfiguredShowLimit() {
        return configuredShowLimit;
    }

    public String getOwner() {
        return owner;
    }

    /** The slot the record was made for. */
    public String getCode2() {
        // Reads owner, so it always returns the same value as getOwner; write it with setOwner.
        return owner;
    }

    /** How many ads the position wants filled. */
    public int getPriority4() {
        // Reads priority2, written by setPriority2; setPriority writes a different field that this
        // does not return.
        return priority2;
    }

    /** Whether the position's configuration came from the cache. */
    public boolean isActive3() {
        // Reads visible, so the value comes from setVisible.
        return visible;
    }

    /**
     * Reads flag2, written by setFlag2. setFlag writes the separate flag field, which this never
     * returns.
     */
    public boolean getFlag() {
        return flag2;
    }

    /** When the record's request started (uptime ms). */
    public long getTimestamp2() {
        // Reads duration, written by setDuration; setDuration2 writes another field.
        return duration;
    }

    /** The time the ad waited before it was taken (ms). */
    public long getRemainingTime() {
        // Reads startTime, written by setStartTime.
        return startTime;
    }

    /** The loader that served the ad. */
    public String getRegion2() {
        // Reads description, written by setDescription.
        return description;
    }

    /** The ad source the ad came from. */
    public String getHost() {
        // Reads filter, written by setFilter.
        return filter;
    }

    /** The rank the serving loader had. */
    public double getRatio() {
        // Reads minValue, written by setMinValue.
        return minValue;
    }

    /** The page title the serving loader recorded. */
    public String getPageTitle() {
        // Reads token2, written by setToken2.
        return token2;
    }

    /** The ad unit the ad came from. */
    public String getTypeName() {
        // Reads ratio2, written by setRatio2.
        return ratio2;
    }

    /** The price (eCPM) reported for the ad, else the ad's own price. */
    public double getRatioOrDefault() {
        // Only a positive scale wins. With scale 0 and price 12.5 it returns 12.5; with scale 30
        // it returns 30. A negative scale also falls back to price.
        return scale > 0 ? scale : price;
    }

    /** The price (eCPM) reported for the ad. */
    public double getWeight3() {
        // Reads scale, written by setScale; getWeight4 reads a different field.
        return scale;
    }

    /** The price (eCPM) reported for the ad. */
    public double getWeight4() {
        // Reads weight2, written by setWeight2, not the scale that getWeight3 returns, so the two
        // getters can disagree.
        return weight2;
    }

    /** The price level reported with the price. */
    public String getOrigin() {
        // Reads locale2, written by setLocale2.
        return locale2;
    }

    /** The price level reported with the price. */
    public String getNote2() {
        // Reads code, written by setCode, a different field from the one getOrigin reads.
        return code;
    }

    /** The key the ad source's session is kept under. */
    public String getTitle3() {
        // Reads title, written by setTitle.
        return title;
    }

    /** The module (placement) the record belongs to. */
    public String getModuleLabel() {
        // Reads moduleName, filled by setModuleName or by fromPositionConfig; getAlias returns the
        // same field.
        return moduleName;
    }

    /** The module (placement) the record belongs to. */
    public String getAlias() {
        // Same field as getModuleLabel, so the two always agree.
        return moduleName;
    }
}
