/*
 * Holds app-wide keys and settings as static finals in three groups: strings decoded by
 * StringDecoder, values copied from ApplicationHolder's config, and literal build defaults. The
 * first two groups are computed when the class is first initialized, in textual order. So
 * ApplicationHolder.getInstance().getConfig() must already return a usable config by then, and
 * later changes to that config are not seen here. If any initializer throws, the JVM raises
 * ExceptionInInitializerError, and every later use of the class fails with NoClassDefFoundError.
 * The nested Defaults class reads its own pair from the same config, but only on its first use.
 */
package unnamed;

public class SettingsConstants {
    /**
     * Decoded once during class initialization; after that, every reader gets the same stored
     * reference.
     */
    public static final String notificationChannelKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String notificationChannelName = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String positionKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String setLoadFlag = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String callback = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String loaders = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String loaderKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String loadingFlag = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String adType = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * From here on, each field calls getInstance().getConfig() afresh and keeps the value it
     * returns at that moment. These fields are therefore a snapshot, not live settings. Their
     * initializers are not constant expressions, so reads happen at runtime and trigger this
     * class's initialization.
     */
    public static final int configId = ApplicationHolder.getInstance().getConfig().getConfigId();
    public static final String configName = ApplicationHolder.getInstance().getConfig().getConfigName();
    public static final String configPath = ApplicationHolder.getInstance().getConfig().getConfigPath();
    public static final String configUrl = ApplicationHolder.getInstance().getConfig().getConfigUrl();
    public static final String configToken = ApplicationHolder.getInstance().getConfig().getConfigToken();
    public static final String configSecret = ApplicationHolder.getInstance().getConfig().getConfigSecret();
    public static final String configHost = ApplicationHolder.getInstance().getConfig().getConfigHost();
    public static final String configPort = ApplicationHolder.getInstance().getConfig().getConfigPort();
    /**
     * configPort and configTimeout are typed String here, so a caller wanting a number must parse
     * them.
     */
    public static final String configTimeout = ApplicationHolder.getInstance().getConfig().getConfigTimeout();
    /**
     * getStartTime is a String field holding the getter's result, not a method.
     */
    public static final String getStartTime  = ApplicationHolder.getInstance().getConfig().getStartTime();
    public static final String AdSwitchConfig = ApplicationHolder.getInstance().getConfig().getAdSwitchConfig();
    public static final String configLabel = ApplicationHolder.getInstance().getConfig().getConfigLabel();
    public static final String configIcon = ApplicationHolder.getInstance().getConfig().getConfigIcon();
    /**
     * timeoutMillis is also a String, not a long, despite its name.
     */
    public static final String timeoutMillis = ApplicationHolder.getInstance().getConfig().getTimeoutMillis();
    public static final String configTitle = ApplicationHolder.getInstance().getConfig().getConfigTitle();
    public static final String adSource = ApplicationHolder.getInstance().getConfig().getAdSource();
    /**
     * getHandler and context hold only the Strings returned by the config getters, not Handler or
     * Context objects.
     */
    public static final String getHandler = ApplicationHolder.getInstance().getConfig().getHandler();
    public static final String context = ApplicationHolder.getInstance().getConfig().getContext();
    public static final String configFlag = ApplicationHolder.getInstance().getConfig().getConfigFlag();
    public static final String configKind = ApplicationHolder.getInstance().getConfig().getConfigKind();

    public static final String requestBean = ApplicationHolder.getInstance().getConfig().getRequestBean();
    public static final String logTag = ApplicationHolder.getInstance().getConfig().getLogTag();
    public static final String pendingLoader = ApplicationHolder.getInstance().getConfig().getPendingLoader();
    public static final String highEcpmItem = ApplicationHolder.getInstance().getConfig().getHighEcpmItem();
    public static final String configResponse = ApplicationHolder.getInstance().getConfig().getConfigResponse();

    /**
     * TimeUtil is a String value, not a utility class.
     */
    public static final String TimeUtil = ApplicationHolder.getInstance().getConfig().getTimeUtil();
    public static final String configMode = ApplicationHolder.getInstance().getConfig().getConfigMode();
    /**
     * configDelay is the only long among the config-backed fields.
     */
    public static final long configDelay = ApplicationHolder.getInstance().getConfig().getConfigDelay();
    public static final String configExtra = ApplicationHolder.getInstance().getConfig().getConfigExtra();
    public static final String providers = ApplicationHolder.getInstance().getConfig().getProviders();
    public static final String configPriority = ApplicationHolder.getInstance().getConfig().getConfigPriority();
    public static final String logBuilder = ApplicationHolder.getInstance().getConfig().getLogBuilder();

    public static final String cancelled = ApplicationHolder.getInstance().getConfig().getCancelled();
    /**
     * mainHandler, like getHandler, is a String, not a Handler.
     */
    public static final String mainHandler = ApplicationHolder.getInstance().getConfig().getMainHandler();
    public static final String configScope = ApplicationHolder.getInstance().getConfig().getConfigScope();
    /**
     * ready is one of the int-typed values, along with configId and configLimit.
     */
    public static final int ready = ApplicationHolder.getInstance().getConfig().getReady();
    public static final String scheduler = ApplicationHolder.getInstance().getConfig().getScheduler();
    public static final String started = ApplicationHolder.getInstance().getConfig().getStarted();

    public static final String TagHolder = ApplicationHolder.getInstance().getConfig().getTagHolder();
    public static final String listener = ApplicationHolder.getInstance().getConfig().getListener();
    public static final String configGroup = ApplicationHolder.getInstance().getConfig().getConfigGroup();
    public static final String configItem = ApplicationHolder.getInstance().getConfig().getConfigItem();


    /**
     * AppContextHolder and ActivityHolder are plain Strings copied from the config.
     */
    public static final String AppContextHolder = ApplicationHolder.getInstance().getConfig().getAppContextHolder();
    public static final String ActivityHolder = ApplicationHolder.getInstance().getConfig().getActivityHolder();
    public static final String configRecord = ApplicationHolder.getInstance().getConfig().getConfigRecord();
    public static final String configSlot = ApplicationHolder.getInstance().getConfig().getConfigSlot();
    public static final String configSource = ApplicationHolder.getInstance().getConfig().getConfigSource();

    public static final String configBundle = ApplicationHolder.getInstance().getConfig().getConfigBundle();
    public static final String configFilter = ApplicationHolder.getInstance().getConfig().getConfigFilter();
    public static final String configBlock = ApplicationHolder.getInstance().getConfig().getConfigBlock();
    public static final String configSpec = ApplicationHolder.getInstance().getConfig().getConfigSpec();
    public static final String configSlice = ApplicationHolder.getInstance().getConfig().getConfigSlice();

    public static final String configMeta = ApplicationHolder.getInstance().getConfig().getConfigMeta();
    public static final String configTag = ApplicationHolder.getInstance().getConfig().getConfigTag();
    public static final String configCode = ApplicationHolder.getInstance().getConfig().getConfigCode();
    public static final String configOption = ApplicationHolder.getInstance().getConfig().getConfigOption();
    public static final String configLevel = ApplicationHolder.getInstance().getConfig().getConfigLevel();

    public static final String configAlias = ApplicationHolder.getInstance().getConfig().getConfigAlias();
    public static final String configBase = ApplicationHolder.getInstance().getConfig().getConfigBase();
    /**
     * configLimit is read once as an int, so later config changes to the limit are not reflected.
     */
    public static final int configLimit = ApplicationHolder.getInstance().getConfig().getConfigLimit();
    public static final String configNote = ApplicationHolder.getInstance().getConfig().getConfigNote();
    public static final String configRemark = ApplicationHolder.getInstance().getConfig().getConfigRemark();


    // Build settings of this app; values not set are empty.
    public static final String APP_TYPE = "";
    /**
     * Literal finals like these are compile-time constants. javac copies their values into each
     * class that reads them, so changing one means recompiling those classes, and reading one does
     * not initialize SettingsConstants.
     */
    public static final int BUILD_VERSION = 0;
    public static final String CHANNEL = "";
    public static final String ID_PREFIX = "";
    /**
     * With "0" the notification id is 0 + 100000 = 100000, so the string must stay parseable as an
     * integer.
     */
    public static final String NOTIFICATION_TAG = "0"; // a number: the notification id is it plus 100000
    public static final String PAGE_CHECKER_CLASS = "";
    public static final String PAGE_CLASS_KEYWORD = "";
    public static final String PLATFORM = "";
    public static final String PRD_ID = "";
    public static final String PRODUCT_ID = "";
    public static final String PUSH_SECRET = "";
    public static final String SOURCE = "";
    public static final String STATE_VALUE = "";
    public static final String TEST_ENV = "";
    public static final String accountName = "";
    public static final String baiduNewsKey = "";
    public static final String baseDir = "";
    public static final String channel = "";
    public static final String channelName = "";
    public static final String channelValue = "";
    public static final String coverUrl = "";
    public static final String currentEnv = "";
    public static final String defaultChannelName = "";
    public static final String defaultString = "";
    public static final String directory = "";
    public static final String endpoint = "";
    public static final String fallbackPrefix = "";
    public static final String filePrefix = "";
    public static final String folderName = "";
    public static final String mediaUrl = "";
    public static final String meteorAppId = "";
    public static final String paramValue = "";
    public static final String positionId = "";
    public static final String region = "";
    public static final String settingValue = "";
    public static final String settingsSuffix = "";
    public static final String uploadToken = "";
    public static final String userId = "";
    public static final int DEFAULT_CHANNEL_ID = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int bufferSize = 0;
    public static final int retentionDays = 0;
    public static final int logLevel = 0;
    public static final int defaultCode = 0;
    public static final int platformCode = 0;
    /**
     * Being 0L, the default show interval imposes no wait.
     */
    public static final long DEFAULT_SHOW_INTERVAL = 0L;
    /**
     * Collections.emptyMap is immutable: get returns null for every host key, and put or remove
     * throws UnsupportedOperationException.
     */
    public static final java.util.Map<String, java.util.List<String>> hosts = java.util.Collections.emptyMap();

    /**
     * Initialized separately from the outer class. Using Defaults runs only these two getter
     * calls, and using SettingsConstants does not run them.
     */
    public static class Defaults {
        /**
         * A String key and an int value, each read once from the config on the first use of
         * Defaults.
         */
        public static final String defaultKey = ApplicationHolder.getInstance().getConfig().getDefaultKey();
        public static final int defaultValue = ApplicationHolder.getInstance().getConfig().getDefaultValue();
    }
}
