/*
 * A mutable holder that extends ConfigRecord with one loader's figures. Every accessor below
 * stores or returns its field directly, with no check, copy or conversion. Callers can therefore
 * fill it in any order across the loading stages, and the reporter reads whatever stands at report
 * time. Nothing here is synchronized, so a value written on one thread needs outside coordination
 * before another thread can be sure to see it. toString prints only a subset of the fields, for
 * logs.
 */
package unnamed;

/**
 * 一个广告加载器的统计信息：广告位、广告源、广告形式、模块、会话、加载次数与耗时、价格、失败原因、
 * 展示与点击，以及广告素材里的应用信息；加载器在各阶段填写，上报时整体读取。
 */
public class StatisticsInfo extends ConfigRecord {

    /**
     * Position and source identifiers. Like every String field here, they stay null until their
     * setter runs.
     */
    private String positionId;
    private String positionKey;
    private String adSource;
    private String placementId;
    /**
     * Numeric codes for type, style and position type. 0 is both the default and a value that can
     * be set, so an unset code cannot be told from a real zero.
     */
    private int adType;
    private int adStyle;
    private int adPositionType;
    /**
     * Display names that sit beside the numeric position fields; they are kept separately, and
     * nothing here derives one from the other.
     */
    private String adPosName;
    private String adPositionTypeName;
    /**
     * Module identity in three strings; they are set independently and never checked against each
     * other.
     */
    private String moduleId;
    private String moduleName;
    private String moduleLabel;
    private String strategyId;
    /**
     * Session and user identifiers for the load being counted.
     */
    private String sessionId;
    private String userId;
    /**
     * Load count and recorded load time. The setters accept any value, negatives included, and the
     * unit of loadTime is not fixed by this class.
     */
    private int loadCount;
    private long loadTime;
    /**
     * Price figures as doubles, defaulting to 0.0. ecpm, winEcpm and limit are stored side by side
     * and are never compared with each other here.
     */
    private double ecpm;
    private double winEcpm;
    private double limit;
    /**
     * Failure details. errorCode reads 0 and errorMessage null until set, so a successful load and
     * an unset failure look the same.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * Booleans default to false until their setters run.
     */
    private boolean shown;
    private int rank;
    private String label;
    private boolean cached;
    private boolean enabled;
    /**
     * Free-form event name and flag; their meaning is set by the callers that write them.
     */
    private String event;
    private boolean flag;
    /**
     * A raw long; its unit and clock source are left to the caller.
     */
    private long timestamp;
    private String custExtInfo;
    /**
     * Details of the app promoted by the ad's material, filled from that material when it carries
     * them.
     */
    private String appName;
    private String corporationName;
    private String packageName;
    private String description;
    /**
     * Extra text slots; this class fixes no format or meaning for any of them.
     */
    private String extraData;
    private String firstInfo;
    private String secondInfo;
    private String thirdInfo;
    private String fourthInfo;
    private String fifthInfo;
    /**
     * Where the load came from, as a free string.
     */
    private String loadSource;

    /**
     * The same pattern holds for every accessor pair below: a second call to a setter simply
     * replaces the earlier value.
     */
    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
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

    public String getModuleLabel() {
        return moduleLabel;
    }

    public void setModuleLabel(String moduleLabel) {
        this.moduleLabel = moduleLabel;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getWinEcpm() {
        return winEcpm;
    }

    public void setWinEcpm(double winEcpm) {
        this.winEcpm = winEcpm;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCustExtInfo() {
        return custExtInfo;
    }

    public void setCustExtInfo(String custExtInfo) {
        this.custExtInfo = custExtInfo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getFirstInfo() {
        return firstInfo;
    }

    public void setFirstInfo(String firstInfo) {
        this.firstInfo = firstInfo;
    }

    public String getSecondInfo() {
        return secondInfo;
    }

    public void setSecondInfo(String secondInfo) {
        this.secondInfo = secondInfo;
    }

    public String getThirdInfo() {
        return thirdInfo;
    }

    public void setThirdInfo(String thirdInfo) {
        this.thirdInfo = thirdInfo;
    }

    public String getFourthInfo() {
        return fourthInfo;
    }

    public void setFourthInfo(String fourthInfo) {
        this.fourthInfo = fourthInfo;
    }

    public String getFifthInfo() {
        return fifthInfo;
    }

    public void setFifthInfo(String fifthInfo) {
        this.fifthInfo = fifthInfo;
    }

    public String getLoadSource() {
        return loadSource;
    }

    public void setLoadSource(String loadSource) {
        this.loadSource = loadSource;
    }

    /**
     * Covers ten fields only. Concatenation prints null fields as the word null.
     */
    @Override
    public String toString() {
        // Example: with only adSource "x" and ecpm 1.5 set, the result is
        // StatisticsInfo{positionId=null, adSource=x, placementId=null, adType=0, ecpm=1.5,
        // loadCount=0, loadTime=0, errorCode=0, errorMessage=null, shown=false}.
        return "StatisticsInfo{positionId=" + positionId + ", adSource=" + adSource + ", placementId=" + placementId
                + ", adType=" + adType + ", ecpm=" + ecpm + ", loadCount=" + loadCount + ", loadTime=" + loadTime
                + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", shown=" + shown + "}";
    }
}
