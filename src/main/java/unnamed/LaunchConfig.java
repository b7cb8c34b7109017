/*
 * Collects the ad SDK's startup settings in private fields that only the nested Builder fills. The
 * Builder makes one LaunchConfig when it is created, and each of its setters writes straight into
 * that object. build() hands back that same object, so a setter called after build() still changes
 * the settings the caller holds. Readers use plain getters. getHosts turns a missing map or a
 * missing entry into an empty list. refreshUserData answers true once and false after that.
 * setUserAccount and setSilentMode are the only writes the config itself exposes.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The settings the ad SDK side is started with ({@link AppBootstrap2#getAppConfig()}), built once by
 * {@link AdSdkManager} through {@link #createAdSettings()}: app ids and names for the ad networks, the
 * hosts per API, the activities to open, the switch interceptor, and the run flags.
 */
public class LaunchConfig {

    /**
     * Fields from here to meteorAppId are the ones the Builder writes, each through its own setter
     * method.
     */
    private String appKey;
    private int retryCount;
    private int level;
    private String baseDir;
    private String channelName;
    private String appId;
    private String eventName;
    private String endpoint;
    private String channelCode;
    private String accountName;
    private int bufferSize;
    private int retentionDays;
    private String appName;
    /**
     * Stored as given; nothing in this class calls it.
     */
    private Callable<String> formatter;
    private String positionId;
    private String mediaUrl;
    private String directory;
    private String channel;
    /**
     * Maps an API key to its host list. It stays null until the Builder's getHosts(Map) stores
     * one, which is why the reader checks for null first.
     */
    private Map<String, List<String>> hosts;
    private String coverUrl;
    private String uploadToken;
    private String userId;
    private String prefix;
    private String region;
    private String deviceId;
    private Class<?> launchActivityClass;
    private boolean debugMode;
    private boolean enabledFlag;
    private Class<? extends BaseActivity2> activityClass;
    private boolean useCustomSource;
    private int delayMs;
    private int maxRetries2;
    private List<String> tagList;
    private Interceptor2 interceptor;
    private boolean vibrateEnabled;
    private String hintText;
    private String loadingStyle;
    /**
     * The caller's array is kept as is, not copied, so later changes to its elements show through
     * here.
     */
    private LogConfigE[] extraConfigs;
    private String meteorAppId;

    /**
     * The Builder writes none of the fields from here down. They start at the Java defaults (null,
     * 0, false), apart from supportGroupPackages below.
     */
    private String balance;
    private String appSid;
    private String decodedKey;
    private String decodedTagKey;
    private String decodedFilePath;
    private String backupUrl;
    private String sessionToken;
    private String apiPath;
    private String overrideName;
    private String ownerName;
    private String baseUrl;
    private String version;
    /**
     * Starts as an empty string rather than null, so getSupportGroupPackages returns a non-null
     * value while nothing assigns it.
     */
    private String supportGroupPackages = "";
    private String extraValue;
    private String buildFlavor;
    private String hostName;
    private String titleText;
    private String primaryUrl;
    private String footerText;
    private String headerText;
    private String traceId;
    private String secondaryUrl;
    private String bannerText;
    private String buttonText;
    private String lookupKey;
    private String secondaryKey;
    private String iconUrl;
    private String sourceSeed;
    private String subtitleText;
    private String decodedLogDir;
    private String wechatAppId;
    private List<String> excludedPaths;
    private int timeoutMs;
    private PrivacyRevokedListener privacyRevokedListener;
    private IdCallback idCallback;
    private String userAccount;
    private boolean silentMode;
    private boolean alternateApiEnabled;
    private boolean premium;
    private boolean remote;
    private boolean offline;
    private boolean logEnabled;
    private boolean blocked;
    private boolean debugToastEnabled;
    private boolean locationEnabled;
    private boolean privacyUpdated;
    private boolean privacyAccepted;
    private boolean sdkReady;
    private boolean initializing;
    /**
     * One-shot flag that refreshUserData sets on its first call.
     */
    private boolean userDataRefreshed;

    /**
     * Protected, so outside code gets instances through createAdSettings().build() or a subclass.
     */
    protected LaunchConfig() {
    }

    public static Builder createAdSettings() {
        // Each call gives a new Builder with its own new LaunchConfig, so two builders never share
        // settings.
        return new Builder();
    }

    public int getRetryCount() {
        // Set by the Builder's setMaxRetriesCount.
        return retryCount;
    }

    public String getAccountName() {
        return accountName;
    }

    /** The app's name as the ad networks are told it. */
    public String getAppName() {
        return appName;
    }

    public String getUserId() {
        return userId;
    }

    public String getRegionCode() {
        // Set by the Builder's setRegion.
        return region;
    }

    public Class<?> getLaunchActivityClass() {
        // Set by the Builder's setTargetActivity.
        return launchActivityClass;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /** The class that sends the app's analytics events. */
    public Class<? extends BaseActivity2> getActivityClass() {
        return activityClass;
    }

    /** Decides whether the user's settings switch is on; null when the app gives none. */
    public Interceptor2 getInterceptor() {
        return interceptor;
    }

    /** The hosts configured for an API; empty when none. */
    public List<String> getHosts(String domain) {
        // Covers both ways of having no hosts. With hosts = {"api": [a, b]}, getHosts("api")
        // returns that same list object, while getHosts("img") and any call made while hosts is
        // null fall through to the empty list.
        List<String> list = hosts == null ? null : hosts.get(domain);
        // The empty list cannot be modified. A list found in the map is the caller's own, so
        // changes made to it reach this config.
        return list == null ? Collections.<String>emptyList() : list;
    }

    public String getBalance() {
        return balance;
    }

    public String getAppSid() {
        return appSid;
    }

    public String getDecodedKey() {
        return decodedKey;
    }

    public String getDecodedTagKey() {
        return decodedTagKey;
    }

    public String getDecodedFilePath() {
        return decodedFilePath;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getApiPath() {
        return apiPath;
    }

    public String getOverrideName() {
        return overrideName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getSupportGroupPackages() {
        return supportGroupPackages;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getBuildFlavor() {
        return buildFlavor;
    }

    public String getHostName() {
        return hostName;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSourceSeed() {
        return sourceSeed;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getDecodedLogDir() {
        return decodedLogDir;
    }

    /** The WeChat app id. */
    public String refreshSession() {
        // Only reads wechatAppId and changes no state, whatever the method name suggests.
        return wechatAppId;
    }

    /** The accounts the privacy policy is not shown to. */
    public List<String> getExcludedPaths() {
        return excludedPaths;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public PrivacyRevokedListener getPrivacyRevokedListener() {
        return privacyRevokedListener;
    }

    /** Told when the device-id query has finished; null when nobody listens. */
    public IdCallback getIdCallback() {
        return idCallback;
    }

    /** Keeps the id of the account signed in. */
    public void setUserAccount(String accountId) {
        // Together with setSilentMode, the only write the config exposes outside the Builder.
        this.userAccount = accountId;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public boolean isAlternateApiEnabled() {
        return alternateApiEnabled;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isDebugToastEnabled() {
        return debugToastEnabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isPrivacyUpdated() {
        return privacyUpdated;
    }

    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public boolean isSdkReady() {
        return sdkReady;
    }

    public boolean isInitializing() {
        return initializing;
    }

    /** Whether the user data are to be fetched again; it is only once. */
    public boolean refreshUserData() {
        // Read before the write. From false, the first call returns true and leaves the flag true;
        // every call after that returns false.
        boolean refresh = !userDataRefreshed;
        userDataRefreshed = true;
        return refresh;
    }

    public boolean isUserDataRefreshed() {
        return userDataRefreshed;
    }

    /** Sets the values one by one; {@link #build()} gives the settings. */
    public static class Builder {

        /**
         * The single instance every setter writes to and build() returns.
         */
        private final LaunchConfig config = new LaunchConfig();

        public void setAppKey(String appKey) {
            config.appKey = appKey;
        }

        public void setMaxRetriesCount(int count) {
            // Stored as retryCount, which getRetryCount reads. This is separate from maxRetries2.
            config.retryCount = count;
        }

        public void setLevel(int level) {
            config.level = level;
        }

        public void setBaseDir(String baseDir) {
            config.baseDir = baseDir;
        }

        public void setChannelName(String channelName) {
            config.channelName = channelName;
        }

        public void setAppId(String appId) {
            config.appId = appId;
        }

        public void setEventName(String eventName) {
            config.eventName = eventName;
        }

        public void setEndpoint(String endpoint) {
            config.endpoint = endpoint;
        }

        public void setChannelCode(String channelCode) {
            config.channelCode = channelCode;
        }

        public void setAccountName(String accountName) {
            config.accountName = accountName;
        }

        public void setBufferSize(int bufferSize) {
            config.bufferSize = bufferSize;
        }

        public void setRetentionDays(int retentionDays) {
            config.retentionDays = retentionDays;
        }

        /** The app's name. */
        public void setAppName(String appName) {
            config.appName = appName;
        }

        public void setFormatter(Callable<String> formatter) {
            config.formatter = formatter;
        }

        public void setPositionId(String positionId) {
            config.positionId = positionId;
        }

        public void setMediaUrl(String mediaUrl) {
            config.mediaUrl = mediaUrl;
        }

        public void setDirectory(String directory) {
            config.directory = directory;
        }

        public void setChannel(String channel) {
            config.channel = channel;
        }

        /** The hosts per API. */
        public void getHosts(Map<String, List<String>> hosts) {
            // Despite the name, this stores the caller's map by reference. Changes made to that
            // map afterwards show through LaunchConfig.getHosts.
            config.hosts = hosts;
        }

        public void setCoverUrl(String coverUrl) {
            config.coverUrl = coverUrl;
        }

        public void setUploadToken(String uploadToken) {
            config.uploadToken = uploadToken;
        }

        public void setUserId(String userId) {
            config.userId = userId;
        }

        public void setPrefix(String prefix) {
            config.prefix = prefix;
        }

        public void setRegion(String region) {
            config.region = region;
        }

        public void setDeviceId(String deviceId) {
            config.deviceId = deviceId;
        }

        /** The activity a deep link opens. */
        public void setTargetActivity(Class<?> activityClass) {
            // Stored as launchActivityClass, which getLaunchActivityClass reads.
            config.launchActivityClass = activityClass;
        }

        /** Debug mode. */
        public void setDebugMode(boolean debug) {
            config.debugMode = debug;
        }

        public void setEnabledFlag(boolean enabled) {
            config.enabledFlag = enabled;
        }

        /** The class that sends the analytics events. */
        public void setReceiverClass(Class<? extends BaseActivity2> receiverClass) {
            // Stored as activityClass, which getActivityClass reads.
            config.activityClass = receiverClass;
        }

        public void setUseCustomSource(boolean useCustomSource) {
            config.useCustomSource = useCustomSource;
        }

        public void setDelayMs(int delayMs) {
            config.delayMs = delayMs;
        }

        public void setMaxRetries2(int maxRetries) {
            config.maxRetries2 = maxRetries;
        }

        public void setTagList(List<String> tagList) {
            config.tagList = tagList;
        }

        /** The interceptor that decides whether the user's settings switch is on. */
        public void setInterceptor(Interceptor2 interceptor) {
            config.interceptor = interceptor;
        }

        public void setVibrateEnabled(boolean vibrateEnabled) {
            config.vibrateEnabled = vibrateEnabled;
        }

        public void setHintText(String hintText) {
            config.hintText = hintText;
        }

        public void setLoadingStyle(String loadingStyle) {
            config.loadingStyle = loadingStyle;
        }

        public void setExtraConfigs(LogConfigE[] extraConfigs) {
            config.extraConfigs = extraConfigs;
        }

        public void meteorAppId(String meteorAppId) {
            // Unlike the other setters, its name has no "set" prefix.
            config.meteorAppId = meteorAppId;
        }

        /** The settings made. */
        public LaunchConfig build() {
            // Returns the same object on every call, not a copy. Two build() calls on one Builder
            // give the same LaunchConfig.
            return config;
        }
    }
}
