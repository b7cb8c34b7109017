/*
 * Keeps one process-wide instance, created when the class loads, that gives code without a context
 * two things: the running application and a block of start-up settings. getInstance and getHolder
 * hand back that same instance, and both members are final, so every caller reads the same wrapper
 * and the same settings object. The application is fetched from the utility library on every call
 * rather than stored. Config's fields start as empty strings or zero, and its package-name getter
 * reaches back through the shared instance to the application.
 */
package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the running application for code that has no context of its own, and the app's settings
 * that {@link SettingsConstants} reads when it loads.
 */
public final class ApplicationHolder {
    /**
     * Created eagerly when the class initialises, so there is no lazy-creation race and no moment
     * when the instance is null.
     */
    private static final ApplicationHolder INSTANCE = new ApplicationHolder();

    /**
     * Final, so the wrapper and settings objects are never swapped; callers may keep references to
     * them.
     */
    private final ApplicationWrapper applicationWrapper = new ApplicationWrapper();
    private final Config config = new Config();

    private ApplicationHolder() {
    }

    public static ApplicationHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance; the two names can be used interchangeably.
     */
    public static ApplicationHolder getHolder() {
        return INSTANCE;
    }

    public ApplicationWrapper getApplicationWrapper() {
        return applicationWrapper;
    }

    public Config getConfig() {
        return config;
    }

    /** The running application, as the process holds it. */
    public static final class ApplicationWrapper {
        /**
         * Asks the utility library each time, so the answer follows whatever application it holds
         * at the moment of the call; nothing is cached here.
         */
        public Application getApplicationContext() {
            return Utils.getApp();
        }
    }

    /** Settings the app starts with; values not set are empty. */
    public static final class Config {
        /**
         * Numeric settings start at zero and text settings at the empty string, never null, so a
         * caller can call String methods on any of them without a null check.
         */
        private int configId = 0;
        private String configName = "";
        private String startTime = "";
        private String configPath = "";
        private String configUrl = "";
        private String configToken = "";
        private String configSecret = "";
        private String configHost = "";
        private String configPort = "";
        private String configTimeout = "";
        private String adSwitchConfig = "";
        private String configLabel = "";
        private String configIcon = "";
        private String timeoutMillis = "";
        private String configTitle = "";
        private String adSource = "";
        private String handler = "";
        private String context = "";
        private String configFlag = "";
        private String configKind = "";
        private String requestBean = "";
        private String logTag = "";
        private String pendingLoader = "";
        private String highEcpmItem = "";
        private String configResponse = "";
        private String timeUtil = "";
        private String configMode = "";
        /**
         * The one long-valued setting; like the ints it reads zero until assigned.
         */
        private long configDelay = 0L;
        private String configExtra = "";
        private String providers = "";
        private String configPriority = "";
        private String logBuilder = "";
        private String cancelled = "";
        private String mainHandler = "";
        private String configScope = "";
        /**
         * Zero until assigned; there is no separate flag telling an unset zero from a deliberate
         * one.
         */
        private int ready = 0;
        private String scheduler = "";
        private String started = "";
        private String tagHolder = "";
        private String listener = "";
        private String configGroup = "";
        private String configItem = "";
        private String appContextHolder = "";
        private String activityHolder = "";
        private String configRecord = "";
        private String configSlot = "";
        private String configSource = "";
        private String configBundle = "";
        private String configFilter = "";
        private String configBlock = "";
        private String configSpec = "";
        private String configSlice = "";
        private String configMeta = "";
        private String configTag = "";
        private String configCode = "";
        private String configOption = "";
        private String configLevel = "";
        private String configAlias = "";
        private String configBase = "";
        private int configLimit = 0;
        private String configNote = "";
        private String configRemark = "";
        private String defaultKey = "";
        /**
         * Like the other numbers, zero until assigned.
         */
        private int defaultValue = 0;

        /**
         * Not a stored field: it is read from the live application through the shared instance on
         * each call, so the utility library must already hold an application.
         */
        public String getPackageName() {
            return INSTANCE.getApplicationWrapper().getApplicationContext().getPackageName();
        }

        /**
         * Plain accessors from here on: each returns its field as it is, with no copy, conversion
         * or default substitution.
         */
        public int getConfigId() {
            return configId;
        }

        public String getConfigName() {
            return configName;
        }

        public String getConfigPath() {
            return configPath;
        }

        public String getConfigUrl() {
            return configUrl;
        }

        public String getConfigToken() {
            return configToken;
        }

        public String getConfigSecret() {
            return configSecret;
        }

        public String getConfigHost() {
            return configHost;
        }

        public String getConfigPort() {
            return configPort;
        }

        public String getConfigTimeout() {
            return configTimeout;
        }

        public String getAdSwitchConfig() {
            return adSwitchConfig;
        }

        public String getConfigLabel() {
            return configLabel;
        }

        public String getConfigIcon() {
            return configIcon;
        }

        public String getTimeoutMillis() {
            return timeoutMillis;
        }

        public String getConfigTitle() {
            return configTitle;
        }

        public String getAdSource() {
            return adSource;
        }

        public String getHandler() {
            return handler;
        }

        public String getContext() {
            return context;
        }

        public String getConfigFlag() {
            return configFlag;
        }

        public String getConfigKind() {
            return configKind;
        }

        public String getRequestBean() {
            return requestBean;
        }

        public String getLogTag() {
            return logTag;
        }

        public String getPendingLoader() {
            return pendingLoader;
        }

        public String getHighEcpmItem() {
            return highEcpmItem;
        }

        public String getConfigResponse() {
            return configResponse;
        }

        public String getTimeUtil() {
            return timeUtil;
        }

        public String getConfigMode() {
            return configMode;
        }

        /**
         * Returned as a long, so callers need no widening before time arithmetic.
         */
        public long getConfigDelay() {
            return configDelay;
        }

        public String getConfigExtra() {
            return configExtra;
        }

        public String getProviders() {
            return providers;
        }

        public String getConfigPriority() {
            return configPriority;
        }

        public String getLogBuilder() {
            return logBuilder;
        }

        public String getCancelled() {
            return cancelled;
        }

        public String getMainHandler() {
            return mainHandler;
        }

        public String getConfigScope() {
            return configScope;
        }

        /**
         * Returned as an int; zero cannot be told apart from an unset value.
         */
        public int getReady() {
            return ready;
        }

        public String getScheduler() {
            return scheduler;
        }

        public String getStarted() {
            return started;
        }

        public String getTagHolder() {
            return tagHolder;
        }

        public String getListener() {
            return listener;
        }

        public String getConfigGroup() {
            return configGroup;
        }

        public String getConfigItem() {
            return configItem;
        }

        public String getAppContextHolder() {
            return appContextHolder;
        }

        public String getActivityHolder() {
            return activityHolder;
        }

        public String getConfigRecord() {
            return configRecord;
        }

        public String getConfigSlot() {
            return configSlot;
        }

        public String getConfigSource() {
            return configSource;
        }

        public String getConfigBundle() {
            return configBundle;
        }

        public String getConfigFilter() {
            return configFilter;
        }

        public String getConfigBlock() {
            return configBlock;
        }

        public String getConfigSpec() {
            return configSpec;
        }

        public String getConfigSlice() {
            return configSlice;
        }

        public String getConfigMeta() {
            return configMeta;
        }

        public String getConfigTag() {
            return configTag;
        }

        public String getConfigCode() {
            return configCode;
        }

        public String getConfigOption() {
            return configOption;
        }

        public String getConfigLevel() {
            return configLevel;
        }

        public String getConfigAlias() {
            return configAlias;
        }

        public String getConfigBase() {
            return configBase;
        }

        /**
         * Like the other ints, zero until assigned.
         */
        public int getConfigLimit() {
            return configLimit;
        }

        public String getConfigNote() {
            return configNote;
        }

        public String getConfigRemark() {
            return configRemark;
        }

        public String getDefaultKey() {
            return defaultKey;
        }

        public int getDefaultValue() {
            return defaultValue;
        }

        /**
         * The field is declared near the top with the other settings but read last; like them it
         * is the empty string until assigned.
         */
        public String getStartTime() {
            return startTime;
        }
    }
}
