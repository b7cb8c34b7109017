/*
 * Holds the ad SDK's process-wide state in static fields and answers questions about it. preInit
 * may store the application and launch settings early, but only if nothing stored them yet. init,
 * guarded by two flags under the class lock, stores them and then starts the activity tracker,
 * device reporting, ad config, ad sources and ad manager in that order. Device ids go into an MMKV
 * store through PrefsStore, and getDeviceKey prefers the queried id over the locally read
 * identifier. The other getters forward to debug settings, the activity tracker, the signature
 * utility or the launch settings.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's running state: the application, the launch settings it was started with ({@link #init}),
 * the activity in front, and the device ids the OAID and device-id lookups store.
 */
public final class AppBootstrap2 {
    private static final String STORE_ID = "app_bootstrap";
    private static final String KEY_STORED_ID = "stored_id";
    private static final String KEY_OAID = "oaid";

    private static Application app;
    private static LaunchConfig appConfig;
    /**
     * Volatile so readers that skip the lock still see the values init writes under it.
     */
    private static volatile boolean initializing;
    private static volatile boolean initialized;
    private static final PrefsStore prefsStore = new PrefsStore();

    private AppBootstrap2() {
    }

    /**
     * Keeps the application and its launch settings before the SDK side starts (limited, before the user has
     * agreed): the device-id reads of the first requests take them.
     */
    public static synchronized void preInit(Application application, LaunchConfig config) {
        // Skips when settings are already stored, so a later preInit never replaces what init or
        // an earlier preInit stored.
        if (appConfig == null) {
            app = application;
            appConfig = config;
        }
    }

    /**
     * Starts the SDK side once: keeps the application and its launch settings, follows its activities, sets up
     * event reporting, loads the ad config kept from the last run (ad-source ids, product-to-position map), creates
     * the ad sources with the launch settings and loads the positions' preset strategy.
     */
    public static synchronized void init(Application application, LaunchConfig config) {
        // A second call returns at once, even with different arguments, so the first call's
        // application and settings stay.
        if (initialized || initializing) {
            return;
        }
        // Raised before the start-up steps, so isInitializing answers true to other threads while
        // they run.
        initializing = true;
        app = application;
        appConfig = config;
        application.registerActivityLifecycleCallbacks(new ActivityTracker2(config));
        EventTracker4.getInstance(application).reportDeviceInfo();
        AdConfigManager.getInstance().init();
        AdSourceManager2.getInstance(config);
        AdManagerImpl.getInstance().init(application);
        // initialized turns true only after every step has returned, and initializing drops after
        // that, so once start-up has finished the two are never both false.
        initialized = true;
        initializing = false;
    }

    public static Application getApp() {
        Application application = app;
        // When neither preInit nor init has stored an application, falls back to the one
        // ApplicationHolder reads from the utility library.
        return application != null ? application : ApplicationHolder.getHolder().getApplicationWrapper().getApplicationContext();
    }

    /** The launch settings given to {@link #init}; null before. */
    public static LaunchConfig getAppConfig() {
        return appConfig;
    }

    public static boolean isDebugMode() {
        return DebugConfig.isDebugMode();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * isEnabled and isAdReady give exactly the same answer as isInitialized.
     */
    public static boolean isEnabled() {
        return initialized;
    }

    public static boolean isAdReady() {
        return initialized;
    }

    public static boolean isInitializing() {
        // True while init runs, and also whenever the stored launch settings say they are still
        // starting, even after init has finished.
        return initializing || (appConfig != null && appConfig.isInitializing());
    }

    public static boolean isSdkReady() {
        // False until some settings are stored; after that the launch settings decide.
        return appConfig != null && appConfig.isSdkReady();
    }

    /** 0: release servers, 1: test servers. */
    public static int getAppMode() {
        return DebugConfig.getEnvironment() ? 1 : 0;
    }

    public static Activity getCurrentActivity() {
        return ActivityTracker2.getCurrentActivity();
    }

    public static PrefsStore getPrefsStore() {
        return prefsStore;
    }

    /** Keeps the OAID the lookup found. */
    public static void setStore(String oaid) {
        // A null OAID is stored as the empty string, so getToken then answers empty rather than
        // null.
        prefsStore.putString(KEY_OAID, oaid);
    }

    /** Keeps the device id the device-id query answered. */
    public static void setStoreValue(String storedId) {
        prefsStore.putString(KEY_STORED_ID, storedId);
    }

    /** The device's identifier. */
    public static String getDeviceId() {
        return DeviceInfo2.getDeviceIdentifier(getApp());
    }

    /** The key the SDK names this device by: the id the device-id query answered, else the device identifier. */
    public static String getDeviceKey() {
        // An empty stored id, including one never written, falls back to reading the device
        // identifier.
        String storedId = prefsStore.getStoredId();
        return TextUtils.isEmpty(storedId) ? getDeviceId() : storedId;
    }

    /** The advertising id (OAID) when one is known, else empty. */
    public static String getToken() {
        return prefsStore.getOaid();
    }

    public static String getUserAgent(Context context) {
        try {
            // Catches Throwable, not just exceptions; falls back to the JVM's http.agent property,
            // then to the empty string.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    /** The app's signing certificate (SHA1), empty when it can't be read. */
    public static String getTag() {
        java.util.List<String> signatures = AppUtils.getAppSignaturesSHA1();
        // When the app has several signatures, only the first is returned.
        return signatures == null || signatures.isEmpty() ? "" : signatures.get(0);
    }

    public static InnerBuyConfig getInnerBuyService() {
        return ServiceRegistry.get(InnerBuyConfig.class);
    }

    public static void reportEvent(String eventName, JSONObject params) {
        EventReporter2.sendJson(eventName, params);
    }

    /** The signed-in user as the launch settings hold it, with the device ids. */
    public static JSONObject buildUserJson() {
        // The two device-id keys are always put; user id and account name are added only once
        // launch settings are stored. A JSONException is printed and the object built so far is
        // returned.
        JSONObject json = new JSONObject();
        try {
            if (appConfig != null) {
                json.put("userId", appConfig.getUserId());
                json.put("accountName", appConfig.getAccountName());
            }
            json.put("deviceId", getDeviceId());
            json.put("oaid", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Ids kept across launches, and the app's channel and version. */
    public static final class PrefsStore {
        /**
         * Fetches the MMKV instance on every access instead of keeping one.
         */
        private MMKV store() {
            return MmkvStore.getStore(STORE_ID);
        }

        void putString(String key, String value) {
            // Null becomes the empty string, the same default the getters decode for a key never
            // written, so a null write and no write read the same.
            store().encode(key, value == null ? "" : value);
        }

        public String getStoredId() {
            return store().decodeString(KEY_STORED_ID, "");
        }

        public String getOaid() {
            return store().decodeString(KEY_OAID, "");
        }

        public String getChannel() {
            return ApkChannelReader.getChannel(getApp());
        }

        /**
         * Same value as getChannel; both read the channel again on every call.
         */
        public String getChannelId() {
            return getChannel();
        }

        public String getBuildTag() {
            return AppUtils.getAppVersionName();
        }
    }
}
