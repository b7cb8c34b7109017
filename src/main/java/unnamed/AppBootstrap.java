/*
 * Drives app startup in stages through one shared instance. onCreate sets up storage, the
 * statistics pre-init, debug logging and foreground tracking. initialize stores the ad request,
 * sets up analytics, schedules background config loading and pre-initializes the ad, mediation and
 * task components in limited mode. Only when AppRuler reports agreement does initialize go on to
 * setupAnalytics, which re-initializes the ad components in unlimited mode and starts crash
 * reporting, login, stats and push. start() is the path for agreement given later, and the static
 * initialized flag makes it return at once if setupAnalytics already ran through either path.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动管理器
 */
public class AppBootstrap {

    /**
     * Filled from InstanceHolder during class initialization, so the constructor and its
     * AppHelper.getApplication() read run once, when AppBootstrap is first used.
     */
    private static final AppBootstrap instance = InstanceHolder.getInstance();

    public static AppBootstrap getInstance() {
        return instance;
    }

    /**
     * Static and shared between initialize and start: once it is set, later start calls return at
     * once. Nothing here resets it.
     */
    private static boolean initialized = false;

    // 静态内部类实现单例模式
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the instance field above forces
         * during AppBootstrap's own class setup.
         */
        private static final AppBootstrap INSTANCE = new AppBootstrap();

        private InstanceHolder() {
        }

        public static AppBootstrap getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Application captured once at construction and reused for every component call below.
     */
    private final Application application;
    // 私有构造函数
    private AppBootstrap() {
        application = AppHelper.getApplication();
    }

    /**
     * Early startup step: MmkvManager storage is set up before the statistics pre-init and the log
     * adapter, and nothing here depends on startConfig.
     */
    public void onCreate() {
        MmkvManager.getInstance().init();

        // 友盟初始化部分
        initUmengPreInit();

        // Despite the call name, this only installs the debug log adapter.
        initAdSdk();

        // 前后台切换监听初始化
        AppForegroundTracker.getInstance().registerLifecycleCallbacks(application);
    }

    /**
     * Set only in initialize. enableComponents and trackAndDisable write targetActivity into it
     * and pass it to the ad and mediation components, so initialize must run before start or any
     * call that reaches trackAndDisable.
     */
    private AdRequest2 startConfig;

    /**
     * Runs on each launch: work that needs no user agreement happens first, then the agreement
     * check decides whether the full analytics setup runs. Either way, onReady is signalled on the
     * lifecycle component at the end.
     */
    public void initialize(AdRequest2 adRequest2) {
        this.startConfig = adRequest2;

        // 打开app逻辑处理
        ComponentManager.Companion.getInstance().getAppComponent().openApp();

        DensityUtils3.init(application);

        SensorsAnalytics.init(application);

        // The outer task runs in the background. Config loading is deferred further through
        // runDelayed, while SharedPrefs.init runs inside the background task straight away.
        DelayedTaskRunner.runInBackground(() -> {
            DelayedTaskRunner.runDelayed(() -> {
                ComponentManager.Companion.getInstance().getUserComponent().loadConfig();
            });


            SharedPrefs.init();
        });


        // Pre-initializes the ad, mediation and task components in limited mode, so it must follow
        // the assignment of startConfig above.
        enableComponents();

        // SDK version info is registered as super properties only when the version name is
        // non-empty. A JSONException from put is ignored, and then nothing is registered.
        try {
            // 获取SDK版本号和版本名称
            int sdkVersionCode = ComponentManager.Companion.getInstance().getAdComponent().getSDKVersionCode();
            String versionName = ComponentManager.Companion.getInstance().getAdComponent().getSDKVersionName();

            if (!TextUtils.isEmpty(versionName)) {
                // 构造JSONObject
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersionCode);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);

                // 注册公共属性
                SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
            }
        } catch (JSONException e) {
        }

        // Without agreement the method stops here and initialized stays false, so a later start()
        // still performs setupAnalytics.
        if (!AppRuler.getInstance().hasAgreed()) {
            shutdownTasks();
            return;
        }

        // Set before setupAnalytics so that a later start() call returns at once instead of
        // repeating the setup.
        initialized = true;
        setupAnalytics();

        shutdownTasks();
    }


    // ===========================================================
    // ================ 常用基础组件初始化方法 ======================
    // ===========================================================

    /**
     * 统计SDK初始化方法（友盟等）
     */
    private void initUmengPreInit() {
        // 调试模式需要开启日志
        UMConfigure.setLogEnabled(DebugConfig.isDebug());

        // The app key is read from manifest meta-data under the decoded key, and the channel from
        // the APK. String.valueOf turns a null channel into the text "null" instead of failing.
        String UMENG_METADATA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appkey = MetaDataUtils.getMetaDataInApp(UMENG_METADATA_KEY);
        String channel = String.valueOf(ApkChannelReader.getChannel(application));

        //友盟预初始化方法
        UMConfigure.preInit(application, appkey, channel);

        // AUTO：自动统计页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Delegates to the task component's refresh and touches no state here.
     */
    public void refresh(){
        ComponentManager.Companion.getInstance().getTaskComponent().refresh();
    }
    /**
     * Full startup once agreement exists, reached from initialize or start, both of which set
     * initialized first. The order is: unlimited ad and mediation init, crash reporting, optional
     * login, open, stats, analytics identity and profile, then push.
     */
    private void setupAnalytics() {
        trackAndDisable();
        // 初始化友盟崩溃上报
        initCrashReporting();

        // Login only runs for a user with a non-empty id whose AppRuler state is not restricted.
        if(!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserComponent().getUserId()) && !AppRuler.getInstance().isRestricted()){
            ComponentManager.Companion.getInstance().getAppComponent().login();
        }
        ComponentManager.Companion.getInstance().getAppComponent().openApp();

        ComponentManager.Companion.getInstance().getStatComponent().start();

        // 设置用户id
        String deviceId = DeviceInfo2.getDeviceId(AppHelper.getApplication());

        // The distinct id is ID_PREFIX, then a decoded segment, then the device id.
        SensorsDataAPI.sharedInstance().identify(SettingsConstants.ID_PREFIX +
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + deviceId);
        // Profile properties are best-effort: any exception skips setProfile entirely.
        try {
            JSONObject profileJson = new JSONObject();

            // Runs only with a non-empty device id. For example, an id ending in 'F' records 'f'
            // as the last character, its CodeVerifier slot, and the value CodeVerifier parses from
            // the whole id.
            if (!TextUtils.isEmpty(deviceId)) {
                char lastChar = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int hexValue = CodeVerifier.charToSlot(lastChar);
                int decodedValue = CodeVerifier.parseCodeValue(deviceId);
                String lastLetterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                profileJson.put(lastLetterKey, lastChar);
                String hexValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                profileJson.put(hexValueKey, hexValue);
                String decodedValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                profileJson.put(decodedValueKey, decodedValue);
            }
            // The manufacturer is added even when the device id is empty, so the profile always
            // has at least this key when setProfile runs.
            String manufacturerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            profileJson.put(manufacturerKey, Build.MANUFACTURER);
            SensorsAnalytics.setProfile(profileJson, true);
        } catch (Exception e) {

        }

        ComponentManager.Companion.getInstance().getPushComponent().init(application);

        new OverScroller(AppHelper.getApplication());
    }

    /**
     * 初始化调试日志输出
     */
    private void initAdSdk() {
        // The log format hides thread info and method stack lines, with a method offset of 7 and a
        // decoded tag.
        DebugLogFormat logFormat = DebugLogFormat.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        // The adapter allows every level and tag only in debug mode, so release builds log nothing
        // through it.
        DebugLog.addAdapter(new DebugLogAdapter(logFormat) {
            @Override
                public boolean isLoggable(int level, @Nullable String tag) {
                    // 仅调试模式下输出日志
                    return DebugConfig.isDebug();
                }

        });

    }

    /**
     * In debug builds, a non-empty debug device id is registered as the test device first. Then
     * the ad and mediation components are limited before their preInit with startConfig, and the
     * task component starts. FeatureFlags.enableCore is called on a fresh instance that is not
     * kept.
     */
    private void enableComponents(){


        if (DebugConfig.isDebug()) {
            String deviceID = DeviceInfo2.getDebugDeviceId();
            if(!TextUtils.isEmpty(deviceID)){
                ComponentManager.Companion.getInstance().getAdComponent().setTestDeviceId(deviceID);
            }
        }

        ComponentManager.Companion.getInstance().getAdComponent().setLimited(application, true);

        ComponentManager.Companion.getInstance().getMediationComponent().setLimited(application, true);

        FeatureFlags featureFlags = new FeatureFlags();
        featureFlags.enableCore();

        // targetActivity is fixed to MainActivity before startConfig is handed to both preInit
        // calls.
        startConfig.targetActivity = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdComponent().preInit(application,startConfig);

        ComponentManager.Companion.getInstance().getMediationComponent().preInit(application,startConfig);

        ComponentManager.Companion.getInstance().getTaskComponent().init(application);

    }

    /**
     * Signals the lifecycle component that startup is ready; initialize calls it on both the
     * agreed and the not-agreed path.
     */
    private void shutdownTasks() {
        ComponentManager.Companion.getInstance().getLifecycleComponent().onReady();
    }


    /**
     * 友盟崩溃统计初始化
     */
    private void initCrashReporting() {
        // 获取应用包名
        String pkg = AppHelper.getApplication().getPackageName();

        // 获取渠道信息
        String channel = String.valueOf(ApkChannelReader.getChannel(AppHelper.getApplication()));

        // 获取版本号
        String version = Integer.toString(PackageVersionHelper.getVersionCode(AppHelper.getApplication(), pkg));

        // 获取版本名称
        String versionName = PackageVersionHelper.getVersionName(AppHelper.getApplication(), pkg);

        // 获取构建版本
        int buildVersion = DebugConfig.isDebug() ?
                AppRuler.getInstance().getVersionCode() :
                SettingsConstants.BUILD_VERSION;
        // In debug builds the build version comes from AppRuler, otherwise from
        // SettingsConstants.BUILD_VERSION. Its string form feeds both setAppVersion and the crash
        // callback.
        String buildVersionString = Integer.toString(buildVersion);

        // 获取友盟的AppKey
        String UMENG_METADATA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appKey = MetaDataUtils.getMetaDataInApp(UMENG_METADATA_KEY);

        // 初始化友盟统计
        UMConfigure.init(AppHelper.getApplication(),
                appKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                SettingsConstants.PUSH_SECRET);

        // 设置应用版本信息
        UMCrash.setAppVersion(versionName, buildVersionString, version);

        // 注册崩溃回调处理器
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // Each crash report gets a decoded prefix followed by the build version string
                // captured above.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildVersionString;
            }
        });

        // The log upload receives the same channel, version name and build version as the crash
        // setup.
        DebugLogger.getInstance().uploadLog(channel, versionName, buildVersionString);
    }


    /**
     * 上报渠道埋点，并以非受限模式初始化组件
     */
    private void trackAndDisable() {
        // The channel prefers the user component's value and falls back to the APK channel when
        // that is null or empty.
        String channel = ComponentManager.Companion.getInstance().getUserComponent().getChannel();
        if(TextUtils.isEmpty(channel)){
            channel = ApkChannelReader.getChannel(AppHelper.getApplication());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lifts the limited mode set in enableComponents, then runs full ad and mediation init
        // with the same startConfig, which must be non-null.
        ComponentManager.Companion.getInstance().getAdComponent().setLimited(application, false);

        ComponentManager.Companion.getInstance().getMediationComponent().setLimited(application, false);

        startConfig.targetActivity = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdComponent().init(application,startConfig);

        ComponentManager.Companion.getInstance().getMediationComponent().init(application,startConfig);

        ComponentManager.Companion.getInstance().getReportComponent().init(AppHelper.getApplication());
    }

    /**
     * Entry point for agreement given later. It does nothing if initialized is already set.
     * Otherwise it records agreement, runs setupAnalytics, then enables data collection and
     * identifies again with the same id form as setupAnalytics.
     */
    public void start() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppRuler.getInstance().setAgreed();

        setupAnalytics();

        // 开启神策数据采集
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(SettingsConstants.ID_PREFIX +
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + DeviceInfo2.getDeviceId(AppHelper.getApplication()));
    }
}
