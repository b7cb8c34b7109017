/*
 * Gives every module one shared ComponentProvider that builds all of the app's services when it is
 * created and hands each one out under many getter names, so callers using different names still
 * share the same state. Services a module supplies at run time (push, ads, mediation) are swapped
 * in by setters that fall back to the hub's own default on null. The content, account and drama
 * modules' services are instead created by reflection from a class name on first request and
 * cached. Two MainReadyGate objects hold blocks until a state arrives: notifyComponentReady opens
 * the start-up gate, which releases StatSession.ensureReady callbacks and StartBinding's
 * listeners. Small persistent values (uuid, device number, user id, seen red dots) all live in one
 * private SharedPreferences file.
 */
package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.SyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import unnamed.AdRequest2;
import unnamed.AppConfig2;
import unnamed.BaiduContentLoader;
import unnamed.Callback2;
import unnamed.ChannelRequest;
import unnamed.ContentParams;
import unnamed.ContentViewProvider;
import unnamed.FeedRequestParams;
import unnamed.ServiceRegistry;
import unnamed.TextConfig;
import unnamed.UserInfo3;

/**
 * The hub through which the modules (main, drama, ads, content, push, account) reach each other's
 * services without depending on each other. There is one hub, a {@link ComponentProvider}; the modules
 * reach it by any of the names below ({@link #getInstance()}, {@link #Companion}, {@link #provider},
 * {@link #componentProvider}, {@link #instance}, ...), which all hand out the same one.
 */
public final class ComponentManager {

    /**
     * Must stay the first static field. componentProvider, provider and instance copy it during
     * class initialisation, and a field placed above it would read null.
     */
    private static final ComponentProvider HUB = new ComponentProvider();

    /** The content module's provider class (its route "/thridAd/provider/thridAdSdk"). */
    private static final String CONTENT_MODULE = "com.hh.pangle.provider.ThirdGGSdkService";

    /**
     * Holds no state; every method on it returns HUB, so Companion.getInstance() and
     * ComponentManager.getInstance() give the same object.
     */
    public static final Companion Companion = new Companion();

    /** The hub. */
    public static final ComponentProvider componentProvider = HUB;

    /** The hub. */
    public static final ComponentProvider provider = HUB;

    /** The hub. */
    public static final ComponentProvider instance = HUB;

    /**
     * Never instantiated; the class only carries static routes to HUB.
     */
    private ComponentManager() {
    }

    /**
     * instance(), getProvider(), provide() and getComponentProvider() below all return this same
     * HUB, so they can be used interchangeably.
     */
    public static ComponentProvider getInstance() {
        return HUB;
    }

    public static ComponentProvider instance() {
        return HUB;
    }

    public static ComponentProvider getProvider() {
        return HUB;
    }

    public static ComponentProvider provide() {
        return HUB;
    }

    public static ComponentProvider getComponentProvider() {
        return HUB;
    }

    /** The hub's names as the Kotlin modules' companion gives them. */
    public static final class Companion {

        private Companion() {
        }

        public ComponentProvider getInstance() {
            return HUB;
        }

        public ComponentProvider id() {
            return HUB;
        }

        public ComponentProvider getProvider() {
            return HUB;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The services the hub hands out.

    /** Runs blocks on the main thread, after what is already queued there. */
    public interface TaskRunner {
        /**
         * In the hub's MainTaskRunner all ten methods behave alike: each posts a non-null block to
         * the main Handler and silently drops a null one.
         */
        void post(Runnable block);

        void postTask(Runnable block);

        void execute(Runnable block);

        void runAction(Runnable block);

        void runOnMain(Runnable block);

        void runOnMainReady(Runnable block);

        void onReady(Runnable block);

        void onMainReady(Runnable block);

        void runTask(Runnable block);

        void runOnFinish(Runnable block);
    }

    /** A state that comes once (the app ready, the start-up SDKs ready): blocks wait for it. */
    public interface ReadyGate {
        /**
         * True from the first onReady() call onward; a gate never closes again.
         */
        boolean isReady();

        /** The state has come: runs the waiting blocks. */
        void onReady();

        /** Runs the block on the main thread once the state has come (at once if it has). */
        void onReady(Runnable block);

        /**
         * MainReadyGate ignores the context, so this call is the same as onReady(block).
         */
        void runWhenReady(Context context, Runnable block);
    }

    /** A module's component: runs its work on the main thread. */
    public interface Component {
        void execute(Runnable block);

        /** The drama module's binding to the app's start. */
        default DramaComponent getDramaComponent() {
            // Goes to HUB rather than to the implementing object, so every Component reports the
            // same StartBinding.
            return HUB.getDramaComponent();
        }
    }

    /**
     * The drama module bound to the app's start: bound while the start-up is still running (the splash on
     * the screen); its listeners are told false once the start-up is over.
     */
    public interface DramaComponent {
        /**
         * In StartBinding this is simply the start-up gate not being ready yet.
         */
        boolean isBound();

        /**
         * A listener is told false at most once per add, on the main thread after the start-up
         * gate opens, and only if it is still registered at that moment.
         */
        void addListener(Callback2<Boolean> listener);

        void removeListener(Callback2<Boolean> listener);
    }

    /**
     * The app's settings as the server and the build set them: switches, channel, limits.
     * Modules set them with {@link AppSettings#update}; until then each has the default written beside it.
     */
    public interface Settings {
        /** A named feature switch; off until set. */
        boolean isSwitchOn(String key);

        /** The whole function is turned off by the server; false until set. */
        boolean isDisabled();

        /** The server's configuration text (JSON), null until received. */
        String getServerConfig();

        /** The configured value, "" until set. */
        String getValue();

        /** The server's override of "disabled"; null: no override. */
        Boolean getDisabledOverride();

        /** The server's override of "allowed"; null: no override. */
        Boolean getAllowFlag();

        /** Whether reports are sent; true until turned off. */
        boolean isReportEnabled();

        /** Whether lists end with the ICP record number item; false until set. */
        boolean isCaseNumberShow();

        /** The install channel the build carries, "" when none. */
        String getChannel();

        /** Whether the system shows the dark theme. */
        boolean isDarkMode();

        /** The activity the page tracking leaves out, "" when none. */
        String getIgnoredActivityName();

        /** The deep link the app was opened with, null when none. */
        String getLinkValue();

        /** Whether the ad unit is turned off; none is until set. */
        boolean isAdBlocked(String adUnitId);

        /** The error code of an ad slot that should fall back to its next action. */
        int getFallbackCode();

        /** How many times the ad position has loaded in this run. */
        int getLoadCount(String position);

        /** Whether the home index still needs its configuration; answers from the server configuration held. */
        void requestConfig(Function1<Boolean, Unit> callback);
    }

    /** The device's ids. */
    public interface Device {
        /** Overrides the device number (debug). */
        void setDeviceNumber(String deviceNumber);

        /**
         * DeviceIds returns the same MdidInfoBean on every call, so values set on it are what
         * getCdid later reads.
         */
        MdidInfoBean getMdidInfo();

        /** The id as the server takes it (MD5, upper-case hex); "" for an empty id. */
        String encodeId(String id);

        /**
         * Never null in DeviceIds: a missing cdid comes back as "".
         */
        String getCdid();

        /** An id made on first use and kept for the install. */
        String getUuid();
    }

    /** The in-app messages. */
    public interface Messages {
        /** Marks the message's red dot seen. */
        void clearRedDot(int messageId, Runnable onSuccess, Runnable onFailure);
    }

    /** The app's run: its application, foreground state, opens and syncs. */
    public interface AppState {
        /**
         * A no-op in AppRun; init is the call that does the work.
         */
        void setApplication(Application application);

        /**
         * In AppRun this creates the content module's service by reflection and throws
         * IllegalStateException when that class is not present.
         */
        void init(Application application);

        void start();

        void openApp();

        void login();

        /**
         * AppRun starts with foreground false, so this is true until onForeground has been called.
         */
        boolean isNavigationBlocked();

        void onForeground();

        void onBackground();

        void refresh();

        void sync();
    }

    /** Events for the statistics. */
    public interface Stat {
        /**
         * RewardStat only counts these calls in memory.
         */
        void onRewardTimeout();

        /**
         * RewardStat counts every result and, when show is true, also counts a shown ad.
         */
        void onRewardResult(boolean adSdkReturned, boolean show);
    }

    /** The statistics session. */
    public interface Session {
        /**
         * StatSession starts with a random UUID, so the id is never null.
         */
        String getSessionId();

        /** Ends the session: the next one gets a new id. */
        void clearSession();

        /** Tells true once the start-up SDKs are ready (at once if they are). */
        void ensureReady(Callback2<Boolean> callback);
    }

    /** The signed-in account. */
    public interface Account {
        /**
         * Read from SharedPreferences on each call; "" when no user is set or after logout.
         */
        String getUserId();

        String getCurrentUserId();

        /**
         * getLogin and getAccountInfo both return the same UserAccount object.
         */
        Account getLogin();

        Account getAccountInfo();

        /**
         * Comes from AppSettings, so it is "" until setChannel has been called there.
         */
        String getChannel();

        void loadConfig();

        void refreshUserInfo();

        /** Signs out and clears the user; runs the block after. */
        void logout(Context context, Runnable onDone);

        /** The signed-in user's account; null when signed out. */
        UserInfo3 getUserInfo();
    }

    /**
     * The ad SDKs' start: set up in limited mode (no device ids, no personalised ads) until the user
     * has agreed to the privacy policy, then started for good. The ad module installs its own with
     * {@link ComponentProvider#setAdComponent}.
     */
    public interface AdComponent {
        /** The SDK version as the ad SDK side reports it (0 before it is registered). */
        default int getSDKVersionCode() {
            // Looks the config up on every call, so the value follows whichever AppConfig2 is
            // registered at that moment.
            AppConfig2 config = ServiceRegistry.get(AppConfig2.class);
            return config == null ? 0 : config.getSDKVersionCode();
        }

        default String getSDKVersionName() {
            // "" before registration, matching the 0 that getSDKVersionCode returns.
            AppConfig2 config = ServiceRegistry.get(AppConfig2.class);
            return config == null ? "" : config.getSdkVersionName();
        }

        /** The device the ad SDKs treat as a test device (debug builds). */
        void setTestDeviceId(String deviceId);

        /** Limited mode on or off: in limited mode no device ids are collected. */
        void setLimited(Context context, boolean limited);

        /** Whether the ads run in limited mode; they do until set otherwise. */
        boolean isLimited();

        /** Prepares the SDKs with the app's start settings (before the user's agreement). */
        void preInit(Application application, AdRequest2 request);

        /** Starts the SDKs with the app's start settings. */
        void init(Application application, AdRequest2 request);

        /** A controller for the request's ad position. */
        default unnamed.AdController newAdController(unnamed.AdRequest request) {
            // Builds a new controller on every call; nothing is cached.
            return new unnamed.AdController(request);
        }

        /** A controller for the request's ad position, as {@link #newAdController}. */
        default unnamed.AdController createController(unnamed.AdRequest request) {
            return newAdController(request);
        }

        /** A controller for the request's ad position that reports to the listener. */
        default unnamed.AdController createAd(unnamed.AdRequest request, unnamed.AdListener2 listener) {
            // The listener is set before the controller is returned, so it is already in place
            // when the caller starts a load.
            unnamed.AdController controller = newAdController(request);
            controller.setAdListener(listener);
            return controller;
        }

        /** A controller for the reward video the request asks for. */
        default unnamed.AdController createRewardVideo(unnamed.AdRequest request) {
            return newAdController(request);
        }

        /** A controller for the ad the page's config names (its id), shown on the activity, reporting to the listener. */
        default unnamed.AdController createAdFromConfig(android.app.Activity activity, JSONObject config, unnamed.AdListener2 listener) {
            // A null config leaves the ad id null; the activity is still set on the request either
            // way.
            unnamed.AdRequest request = new unnamed.AdRequest();
            request.setActivity(activity);
            request.setAdId(config != null ? config.optString(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{})) : null);
            return createAd(request, listener);
        }

        /** Shows the loaded ad of the page's config on the activity. */
        default void showAd(android.app.Activity activity, JSONObject config, unnamed.AdController ad) {
            // A null controller is ignored, and this default never reads the config.
            if (ad != null) {
                ad.show(activity);
            }
        }

        /** Whether an ad of the kind came from a real source (not an error). */
        default boolean isSourceAvailable(com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType type) {
            // Null counts as unavailable, as does ERROR; every other enum value counts as a real
            // source.
            return type != null && type != com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType.ERROR;
        }
    }

    /** The ad mediation SDK's start, limited like the ads until the user has agreed. */
    public interface MediationComponent {
        /**
         * MediationStart ignores all three calls until the ad module installs its own component.
         */
        void setLimited(Context context, boolean limited);

        void preInit(Application application, AdRequest2 request);

        void init(Application application, AdRequest2 request);
    }

    /** The app's analytics events. */
    public interface EventProvider {
        /** Sends the event with its properties (none when null). */
        void trackEvent(String eventName, JSONObject params);
    }

    /** Ads loaded and still valid, by ad position. */
    public interface CacheProvider {
        /** The valid caches of the position, highest ecpm first, at most {@code max}. */
        List<ValidCache> getValidCaches(String position, int max);
    }

    // ---------------------------------------------------------------------------------------------

    /** The hub. */
    public static final class ComponentProvider {

        /**
         * Bound to the main looper whichever thread first touches ComponentManager; every runner
         * and gate posts through this one Handler, so their blocks share a single queue order.
         */
        private final Handler mainThread = new Handler(Looper.getMainLooper());
        private final MainTaskRunner taskRunner = new MainTaskRunner(mainThread);
        /**
         * Two separate gates. lifecycle opens only when someone calls its onReady(); startup opens
         * through notifyComponentReady.
         */
        private final MainReadyGate lifecycle = new MainReadyGate(mainThread);
        private final MainReadyGate startup = new MainReadyGate(mainThread);
        private final AppSettings settings = new AppSettings();
        private final DeviceIds device = new DeviceIds();
        private final RedDots messages = new RedDots();
        private final AppRun appState = new AppRun();
        private final RewardStat stat = new RewardStat();
        /**
         * Session and StartBinding both watch the startup gate, so their callbacks fire after the
         * first matching notifyComponentReady in this process.
         */
        private final StatSession session = new StatSession(startup);
        /**
         * The account reads the channel through this same AppSettings object.
         */
        private final UserAccount account = new UserAccount(settings);
        private final ValidCaches caches = new ValidCaches();
        private final SensorsEvents events = new SensorsEvents();
        private final ISyhInnerBuyService syhInnerBuyService = new SyhInnerBuyService();
        /**
         * Task ids reported ready in this process; because it is a set, a repeated id is kept only
         * once.
         */
        private final Set<Integer> readyTasks = Collections.synchronizedSet(new HashSet<>());
        /**
         * These defaults are also what the setters restore on null, so the matching getters never
         * return null.
         */
        private IPushService pushService = new NoPushService();
        private AdComponent adComponent = new AdStart();
        private MediationComponent mediationComponent = new MediationStart();
        /**
         * Guarded by moduleService's lock. It is keyed by class name, so one object serves every
         * interface its class implements.
         */
        private final Map<String, Object> moduleServices = new HashMap<>();
        private final FeedFlowProvider feedFlowProvider = new FeedFlowProvider();
        private final NewsComponent newsComponent = new NewsComponent();
        private final StartBinding dramaComponent = new StartBinding(startup);

        private ComponentProvider() {
        }

        /**
         * The same HUB as the outer getters; get(), getServices() and getComponentProvider()
         * return this, which is HUB.
         */
        public static ComponentProvider getInstance() {
            return HUB;
        }

        public ComponentProvider get() {
            return this;
        }

        public ComponentProvider getServices() {
            return this;
        }

        public ComponentProvider getComponentProvider() {
            return this;
        }

        // run blocks

        public Handler getMainThread() {
            return mainThread;
        }

        /**
         * All of these getters return the single MainTaskRunner; getComponent hands out the same
         * object typed as a Component.
         */
        public TaskRunner getMainService() {
            return taskRunner;
        }

        public TaskRunner getTaskRunner() {
            return taskRunner;
        }

        public TaskRunner getTaskProvider() {
            return taskRunner;
        }

        public TaskRunner getScheduler() {
            return taskRunner;
        }

        public TaskRunner getUser() {
            return taskRunner;
        }

        public Component getComponent() {
            return taskRunner;
        }

        /**
         * getLifecycle and getLifecycleComponent return the same gate, which is separate from the
         * one startupProvider returns.
         */
        public ReadyGate getLifecycle() {
            return lifecycle;
        }

        public ReadyGate getLifecycleComponent() {
            return lifecycle;
        }

        public ReadyGate startupProvider() {
            return startup;
        }

        /** The process the hub runs in. */
        public String getCurrentHost() {
            // A null process name becomes "", so a null host passed to notifyComponentReady never
            // matches.
            String name = ProcessUtils.getCurrentProcessName();
            return name == null ? "" : name;
        }

        /** A module's start-up task is done: the start-up is ready. */
        public void notifyComponentReady(String host, int taskId) {
            // Reports carrying another process's name are dropped. Any single matching report
            // opens the gate; it does not wait for a particular set of task ids. Example:
            // notifyComponentReady(getCurrentHost(), 3) adds 3 to the set and releases every block
            // waiting on the startup gate.
            if (TextUtils.equals(host, getCurrentHost())) {
                readyTasks.add(taskId);
                // Calling again is harmless: the waiting list is empty after the first call and
                // ready stays true.
                startup.onReady();
            }
        }

        // settings

        public AppSettings getSettings() {
            // Returns the concrete type so modules can call update and the setters; the Settings
            // getters below hand out the same object typed read-only.
            return settings;
        }

        public Settings configProvider() {
            return settings;
        }

        public Settings getConfigProvider() {
            return settings;
        }

        public Settings configService() {
            return settings;
        }

        public Settings getConfig() {
            return settings;
        }

        public Settings getSettingsProvider() {
            return settings;
        }

        public Settings getAppConfig() {
            return settings;
        }

        public Settings getAppInfoService() {
            return settings;
        }

        public Settings getAppInfo() {
            return settings;
        }

        public Settings getThemeService() {
            return settings;
        }

        public Settings getPageProvider() {
            return settings;
        }

        public Settings linkRouteService() {
            return settings;
        }

        public Settings getAdSwitchProvider() {
            return settings;
        }

        public Settings getAdConfig() {
            return settings;
        }

        public Settings getLoadCounter() {
            return settings;
        }

        public Settings getUserInfoService() {
            return settings;
        }

        // device, messages, run, statistics

        public Device getDeviceProvider() {
            return device;
        }

        public Device getDeviceComponent() {
            return device;
        }

        public Device getIdentityComponent() {
            return device;
        }

        public Messages getMessageProvider() {
            return messages;
        }

        public AppState getAppProvider() {
            return appState;
        }

        public AppState getAppComponent() {
            return appState;
        }

        public AppState getTaskComponent() {
            return appState;
        }

        public AppState getStatComponent() {
            return appState;
        }

        public AppState getReportComponent() {
            return appState;
        }

        public Stat getStatService() {
            return stat;
        }

        public Session getSession() {
            return session;
        }

        public Session getProvider() {
            return session;
        }

        // push

        public IPushService getPushService() {
            return pushService;
        }

        public IPushService getPushComponent() {
            return pushService;
        }

        /** The push module installs its service here. */
        public void setPushService(IPushService service) {
            // Null restores the do-nothing push service.
            pushService = service == null ? new NoPushService() : service;
        }

        // ads

        /** The ad module's component, which creates the ad controllers. */
        public AdComponent getAdProvider() {
            // Reads the field on every call, so a caller that keeps the result across a later
            // setAdComponent still holds the old component.
            return getAdComponent();
        }

        public AdComponent getAdService() {
            return getAdComponent();
        }

        public AdComponent getAdComponent() {
            return adComponent;
        }

        /** The ad module installs its start here. */
        public void setAdComponent(AdComponent component) {
            // Null brings back a fresh AdStart, which starts in limited mode again and drops any
            // earlier setLimited.
            adComponent = component == null ? new AdStart() : component;
        }

        public MediationComponent getMediationComponent() {
            return mediationComponent;
        }

        /** The ad module installs its mediation start here. */
        public void setMediationComponent(MediationComponent component) {
            // Null likewise restores a fresh MediationStart.
            mediationComponent = component == null ? new MediationStart() : component;
        }

        // account

        public Account getAccount() {
            // All seven account getters return the one UserAccount.
            return account;
        }

        public Account getUserModule() {
            return account;
        }

        public Account getUserComponent() {
            return account;
        }

        public Account getAccountProvider() {
            return account;
        }

        public Account getUserService() {
            return account;
        }

        public Account getLoginService() {
            return account;
        }

        public Account getAccountComponent() {
            return account;
        }

        /** The ad module's caches. */
        public ValidCaches getCacheProvider() {
            // Typed as ValidCaches rather than CacheProvider so the ad module can reach put and
            // remove.
            return caches;
        }

        public ValidCaches getSyhService() {
            return caches;
        }

        // events

        public EventProvider getEventProvider() {
            return events;
        }

        // in-app purchase

        public ISyhInnerBuyService getSyhInnerBuyService() {
            return syhInnerBuyService;
        }

        // the modules' own services: each created once by its class name, as ARouter creates a module's provider

        /** The content module's Pangle short-drama service. */
        public IThirdGGSdkService.DramaService getDramaService() {
            // The same content-module object is cast to the Drama, Draw, DramaKS and News
            // interfaces, so one instance serves them all. If its class lacks one of them,
            // type.cast throws ClassCastException.
            return moduleService(CONTENT_MODULE, IThirdGGSdkService.DramaService.class);
        }

        public IThirdGGSdkService.DramaService dramaService() {
            return getDramaService();
        }

        public IThirdGGSdkService.DramaService getDramaProvider() {
            return getDramaService();
        }

        /** The content module's draw (full-screen video feed) service. */
        public IThirdGGSdkService.DrawService getVideoProvider() {
            return moduleService(CONTENT_MODULE, IThirdGGSdkService.DrawService.class);
        }

        public IThirdGGSdkService.DrawService videoProvider() {
            return getVideoProvider();
        }

        /** The drama module's binding to the app's start. */
        public DramaComponent getDramaComponent() {
            return dramaComponent;
        }

        /** The content module's news feeds and their ads, as the news pages ask for them. */
        public FeedFlowProvider getFeedFlowProvider() {
            return feedFlowProvider;
        }

        /** The content module's Baidu news, as the review pages ask for it. */
        public NewsComponent getNewsComponent() {
            return newsComponent;
        }

        /** The account module's service (app config, WeChat sign-in). */
        public IAccountService getAccountService() {
            // Created by reflection on the first call; throws IllegalStateException if the class
            // is not on the classpath.
            return moduleService("com.syvetor.basis.componentprovider.account.AccountService", IAccountService.class);
        }

        public IAccountService getBasisService() {
            return getAccountService();
        }

        /** The drama module's main business service; its debug page is the module's part of the debug menu. */
        public IMainBusinessService getDebugService() {
            return moduleService("com.syvetor.drama.router.DramaMainBusinessService", IMainBusinessService.class);
        }

        /**
         * Synchronized on the hub, so two threads asking at the same time create a service only
         * once. A failed creation is not cached, so the next call tries again.
         */
        private synchronized <T> T moduleService(String className, Class<T> type) {
            Object service = moduleServices.get(className);
            if (service == null) {
                try {
                    // Needs a no-argument constructor that reflection can reach. A missing class,
                    // an inaccessible constructor or a constructor that throws all end in the
                    // IllegalStateException below.
                    service = Class.forName(className).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(className + " is not in the build", e);
                }
                // Stored only after construction has succeeded, and reused by every later call for
                // the same class name.
                moduleServices.put(className, service);
            }
            // A cached object of the wrong type fails here with ClassCastException, on every call.
            return type.cast(service);
        }

        /** The content module's Kuaishou short-drama service. */
        public IThirdGGSdkService.DramaKSService getDramaKSService() {
            return moduleService(CONTENT_MODULE, IThirdGGSdkService.DramaKSService.class);
        }

        public IThirdGGSdkService.DramaKSService ksDramaProvider() {
            return getDramaKSService();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The hub's own implementations.

    private static SharedPreferences prefs() {
        // Relies on Utils.getApp() returning the application. Every persistent value the hub keeps
        // shares this one file.
        return Utils.getApp().getSharedPreferences("component_manager", Context.MODE_PRIVATE);
    }

    static final class MainTaskRunner implements TaskRunner, Component {
        private final Handler handler;

        MainTaskRunner(Handler handler) {
            this.handler = handler;
        }

        /**
         * Null blocks are dropped before reaching Handler.post. A posted block runs after whatever
         * is already queued, even when called from the main thread.
         */
        private void run(Runnable block) {
            if (block != null) {
                handler.post(block);
            }
        }

        @Override public void post(Runnable block) { run(block); }

        @Override public void postTask(Runnable block) { run(block); }

        @Override public void execute(Runnable block) { run(block); }

        @Override public void runAction(Runnable block) { run(block); }

        @Override public void runOnMain(Runnable block) { run(block); }

        @Override public void runOnMainReady(Runnable block) { run(block); }

        @Override public void onReady(Runnable block) { run(block); }

        @Override public void onMainReady(Runnable block) { run(block); }

        @Override public void runTask(Runnable block) { run(block); }

        @Override public void runOnFinish(Runnable block) { run(block); }
    }

    /**
     * Keeps blocks that arrive before onReady() in order and posts them in that same order once it
     * is called; after that, blocks are posted straight away.
     */
    static final class MainReadyGate implements ReadyGate {
        private final Handler handler;
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean ready;

        MainReadyGate(Handler handler) {
            this.handler = handler;
        }

        @Override
        public synchronized boolean isReady() {
            return ready;
        }

        @Override
        public void onReady() {
            List<Runnable> toRun;
            // The list is copied and cleared under the lock but posted outside it. A block
            // submitted during this call either lands in the copy or sees ready true and is posted
            // directly, so none is lost or posted twice.
            synchronized (this) {
                ready = true;
                toRun = new ArrayList<>(waiting);
                waiting.clear();
            }
            // Posting rather than running inline lets onReady() be called from any thread; the
            // waiting blocks always run on the main thread.
            for (Runnable block : toRun) {
                handler.post(block);
            }
        }

        @Override
        public void onReady(Runnable block) {
            if (block == null) {
                return;
            }
            // The ready check and the add share one lock with onReady(). This closes the gap in
            // which a block could be added just after the list was drained and then never run.
            synchronized (this) {
                if (!ready) {
                    waiting.add(block);
                    return;
                }
            }
            // Even on the main thread, a gate that is already ready posts the block instead of
            // running it inline.
            handler.post(block);
        }

        @Override
        public void runWhenReady(Context context, Runnable block) {
            onReady(block);
        }
    }

    /** The settings; a module that receives them from the server sets them with {@link #update}. */
    public static final class AppSettings implements Settings {
        /**
         * Rebuilt from scratch by each update; keys absent from the latest configuration read as
         * off.
         */
        private final Map<String, Boolean> switches = new HashMap<>();
        /**
         * Ad unit ids, changed only through setAdBlocked; blocking the same id twice keeps it
         * once.
         */
        private final Set<String> blockedAdUnits = new HashSet<>();
        /**
         * Per-position load counts for this process only; they are never persisted.
         */
        private final Map<String, Integer> loadCounts = new HashMap<>();
        private boolean disabled;
        /**
         * Null until update is called, and null is what requestConfig treats as still needing
         * configuration.
         */
        private String serverConfig;
        private String value = "";
        private Boolean disabledOverride;
        private Boolean allowFlag;
        private boolean reportEnabled = true;
        private boolean caseNumberShow;
        private String channel = "";
        private String ignoredActivityName = "";
        private String linkValue;
        /**
         * -1 until setFallbackCode is called.
         */
        private int fallbackCode = -1;

        /** Takes the server configuration: its text, and the switches it holds (booleans at the top level). */
        public synchronized void update(String serverConfig) {
            // Stored before parsing, so getServerConfig returns the text even when it is not valid
            // JSON.
            this.serverConfig = serverConfig;
            // Cleared first so switches from an earlier configuration never survive; a null or
            // empty configuration leaves every switch off.
            switches.clear();
            if (TextUtils.isEmpty(serverConfig)) {
                return;
            }
            try {
                // The constructor fails before any switch is put, so text that is not a JSON
                // object leaves every switch off.
                org.json.JSONObject json = new org.json.JSONObject(serverConfig);
                java.util.Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object v = json.opt(key);
                    // Only top-level boolean values become switches. Example:
                    // {"a":true,"b":"true","c":{"d":false}} makes isSwitchOn("a") true, while b, c
                    // and d all read false.
                    if (v instanceof Boolean) {
                        switches.put(key, (Boolean) v);
                    }
                }
            } catch (org.json.JSONException ignored) {
                // not JSON: kept as text only
            }
        }

        public synchronized void setDisabled(boolean disabled) { this.disabled = disabled; }

        public synchronized void setValue(String value) { this.value = value == null ? "" : value; }

        public synchronized void setDisabledOverride(Boolean disabledOverride) { this.disabledOverride = disabledOverride; }

        public synchronized void setAllowFlag(Boolean allowFlag) { this.allowFlag = allowFlag; }

        public synchronized void setReportEnabled(boolean reportEnabled) { this.reportEnabled = reportEnabled; }

        public synchronized void setCaseNumberShow(boolean caseNumberShow) { this.caseNumberShow = caseNumberShow; }

        public synchronized void setChannel(String channel) { this.channel = channel == null ? "" : channel; }

        public synchronized void setIgnoredActivityName(String name) { this.ignoredActivityName = name == null ? "" : name; }

        public synchronized void setLinkValue(String linkValue) { this.linkValue = linkValue; }

        public synchronized void setAdBlocked(String adUnitId, boolean blocked) {
            if (blocked) blockedAdUnits.add(adUnitId); else blockedAdUnits.remove(adUnitId);
        }

        public synchronized void setFallbackCode(int fallbackCode) { this.fallbackCode = fallbackCode; }

        /** The ad position has loaded once more. */
        public synchronized void countLoad(String position) {
            // Example: the first countLoad("splash") stores 1 and the next stores 2; getLoadCount
            // returns 0 for a position never counted.
            Integer count = loadCounts.get(position);
            loadCounts.put(position, count == null ? 1 : count + 1);
        }

        @Override public synchronized boolean isSwitchOn(String key) {
            Boolean on = switches.get(key);
            // A missing key and an explicit false both read as off.
            return on != null && on;
        }

        @Override public synchronized boolean isDisabled() { return disabled; }

        @Override public synchronized String getServerConfig() { return serverConfig; }

        @Override public synchronized String getValue() { return value; }

        @Override public synchronized Boolean getDisabledOverride() { return disabledOverride; }

        @Override public synchronized Boolean getAllowFlag() { return allowFlag; }

        @Override public synchronized boolean isReportEnabled() { return reportEnabled; }

        @Override public synchronized boolean isCaseNumberShow() { return caseNumberShow; }

        @Override public synchronized String getChannel() { return channel; }

        /**
         * Neither synchronized nor stored: read from the application's current configuration on
         * each call, so it follows a theme change with no setter involved.
         */
        @Override public boolean isDarkMode() {
            int mode = Utils.getApp().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return mode == Configuration.UI_MODE_NIGHT_YES;
        }

        @Override public synchronized String getIgnoredActivityName() { return ignoredActivityName; }

        @Override public synchronized String getLinkValue() { return linkValue; }

        @Override public synchronized boolean isAdBlocked(String adUnitId) { return blockedAdUnits.contains(adUnitId); }

        @Override public synchronized int getFallbackCode() { return fallbackCode; }

        @Override public synchronized int getLoadCount(String position) {
            Integer count = loadCounts.get(position);
            return count == null ? 0 : count;
        }

        /**
         * Answers synchronously on the caller's thread, passing true only while no configuration
         * text is held; update(null) makes it answer true again.
         */
        @Override public void requestConfig(Function1<Boolean, Unit> callback) {
            boolean needConfig;
            synchronized (this) {
                // Only the read is done under the lock; the callback runs outside it, so other
                // threads are not held up while it runs.
                needConfig = serverConfig == null;
            }
            if (callback != null) {
                callback.invoke(needConfig);
            }
        }
    }

    static final class DeviceIds implements Device {
        private static final String KEY_UUID = "uuid";
        private static final String KEY_DEVICE_NUMBER = "device_number";
        /**
         * One bean for the hub's lifetime; its values are held in memory only and are never
         * written to preferences.
         */
        private final MdidInfoBean mdidInfo = new MdidInfoBean();

        @Override
        public void setDeviceNumber(String deviceNumber) {
            // Written with apply(), so the write reaches disk asynchronously.
            prefs().edit().putString(KEY_DEVICE_NUMBER, deviceNumber).apply();
        }

        @Override
        public MdidInfoBean getMdidInfo() {
            return mdidInfo;
        }

        @Override
        public String encodeId(String id) {
            // EncryptUtils produces the hex digest; null and empty ids both give "" without
            // hashing.
            return TextUtils.isEmpty(id) ? "" : EncryptUtils.encryptMD5ToString(id);
        }

        @Override
        public String getCdid() {
            String cdid = mdidInfo.getCdid();
            return cdid == null ? "" : cdid;
        }

        @Override
        public synchronized String getUuid() {
            // Synchronized so that two first callers cannot each create a different id. apply()
            // updates the in-memory preferences at once, so later reads see the id before it
            // reaches disk.
            String uuid = prefs().getString(KEY_UUID, null);
            // An empty stored value is treated as missing and replaced.
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                prefs().edit().putString(KEY_UUID, uuid).apply();
            }
            return uuid;
        }
    }

    static final class RedDots implements Messages {
        private static final String KEY_SEEN = "red_dots_seen";

        @Override
        public void clearRedDot(int messageId, Runnable onSuccess, Runnable onFailure) {
            // Works on a copy because the set returned by getStringSet must not be changed in
            // place; writing the copy back is what makes the change persist.
            Set<String> seen = new HashSet<>(prefs().getStringSet(KEY_SEEN, Collections.emptySet()));
            // Ids are stored as strings; marking the same id twice leaves a single entry.
            seen.add(String.valueOf(messageId));
            prefs().edit().putStringSet(KEY_SEEN, seen).apply();
            // onSuccess runs synchronously on the calling thread once the write is queued;
            // onFailure is never called here.
            if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }

    static final class AppRun implements AppState {
        /**
         * Starts false, so navigation counts as blocked until onForeground is called.
         */
        private boolean foreground;

        @Override public void setApplication(Application application) { }

        /** Runs the modules' start-up tasks: the content module starts its SDK and tells the hub it is ready. */
        @Override public void init(Application application) {
            // Throws IllegalStateException if the content module's class is not in the build;
            // creating it here also caches it for the other content services.
            IThirdGGSdkService content = HUB.moduleService(CONTENT_MODULE, IThirdGGSdkService.class);
            content.initPangle(application);
            // Runs only after initPangle has returned, so the ready report never comes before the
            // SDK start.
            content.notifyReady();
        }

        // the app host's start, open, sign-in, refresh and sync hooks: nothing here acts on them
        @Override public void start() { }

        @Override public void openApp() { }

        @Override public void login() { }

        /** Navigation is held while the app is not in the foreground. */
        @Override public synchronized boolean isNavigationBlocked() { return !foreground; }

        @Override public synchronized void onForeground() { foreground = true; }

        @Override public synchronized void onBackground() { foreground = false; }

        @Override public void refresh() { }

        @Override public void sync() { }
    }

    /** The app's events go to Sensors Analytics. */
    static final class SensorsEvents implements EventProvider {
        @Override
        public void trackEvent(String eventName, JSONObject params) {
            // A null params is replaced by an empty JSONObject, so the event always carries a
            // properties object.
            SensorsDataAPI.sharedInstance().track(eventName, params != null ? params : new JSONObject());
        }
    }

    static final class RewardStat implements Stat {
        /**
         * These counters live in memory only and restart at zero in every process.
         */
        private int timeouts;
        private int results;
        private int shown;

        @Override public synchronized void onRewardTimeout() { timeouts++; }

        @Override public synchronized void onRewardResult(boolean adSdkReturned, boolean show) {
            results++;
            if (show) {
                shown++;
            }
        }
    }

    static final class StatSession implements Session {
        private final ReadyGate startup;
        /**
         * A new random id per process and per clearSession; it is never persisted.
         */
        private String sessionId = UUID.randomUUID().toString();

        StatSession(ReadyGate startup) {
            this.startup = startup;
        }

        @Override
        public void ensureReady(Callback2<Boolean> callback) {
            if (callback != null) {
                // The gate posts the wrapped callback on the main thread rather than calling it
                // inline, and always with true. A callback given before start-up is ready waits in
                // the gate's list.
                startup.onReady(() -> callback.onResult(true));
            }
        }

        @Override public synchronized String getSessionId() { return sessionId; }

        /**
         * Replaces the id at once, so the next getSessionId returns the new one.
         */
        @Override public synchronized void clearSession() { sessionId = UUID.randomUUID().toString(); }
    }

    static final class UserAccount implements Account {
        private static final String KEY_USER_ID = "user_id";
        private static final String KEY_CREATE_TIME = "user_create_time";
        private static final String KEY_LAST_TIME = "user_last_time";
        /**
         * Held only to read the channel.
         */
        private final AppSettings settings;

        UserAccount(AppSettings settings) {
            this.settings = settings;
        }

        /** The account module sets the user once signed in ("" or null: signed out). */
        public void setUserId(String userId) {
            // Null is stored as "", so getUserId never returns null and getUserInfo treats both as
            // signed out.
            prefs().edit().putString(KEY_USER_ID, userId == null ? "" : userId).apply();
        }

        /**
         * Read from preferences on every call rather than cached, so a setUserId made by another
         * module shows up at once.
         */
        @Override public String getUserId() { return prefs().getString(KEY_USER_ID, ""); }

        @Override public String getCurrentUserId() { return getUserId(); }

        @Override public Account getLogin() { return this; }

        @Override public Account getAccountInfo() { return this; }

        @Override public String getChannel() { return settings.getChannel(); }

        @Override public void loadConfig() { }

        @Override public void refreshUserInfo() { }

        @Override
        public UserInfo3 getUserInfo() {
            String userId = getUserId();
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            // A new object on every call; both times come from preferences and are 0 when absent.
            UserInfo3 info = new UserInfo3();
            info.userId = userId;
            info.createTime = prefs().getLong(KEY_CREATE_TIME, 0L);
            info.lastTime = prefs().getLong(KEY_LAST_TIME, 0L);
            return info;
        }

        @Override
        public void logout(Context context, Runnable onDone) {
            // Clears only the user id; the time keys stay in preferences, but getUserInfo returns
            // null until an id is set again. onDone runs synchronously right after.
            setUserId("");
            if (onDone != null) {
                onDone.run();
            }
        }
    }

    /** Valid ad caches by position; the ad module puts a cache in when loaded and takes it out when shown. */
    public static final class ValidCaches implements CacheProvider {
        /**
         * Each TreeSet orders and removes duplicates by ValidCache's compareTo, so that method
         * alone decides order and equality here. ValidCache must be Comparable, or TreeSet.add
         * throws ClassCastException.
         */
        private final Map<String, TreeSet<ValidCache>> byPosition = new HashMap<>();

        public synchronized void put(ValidCache cache) {
            TreeSet<ValidCache> set = byPosition.get(cache.getPosition());
            // A position's set is created on its first put and never removed, even when remove
            // empties it.
            if (set == null) {
                set = new TreeSet<>();
                byPosition.put(cache.getPosition(), set);
            }
            set.add(cache);
        }

        public synchronized void remove(ValidCache cache) {
            TreeSet<ValidCache> set = byPosition.get(cache.getPosition());
            if (set != null) {
                // TreeSet.remove matches by compareTo, so it removes whichever stored cache
                // compares equal to the argument.
                set.remove(cache);
            }
        }

        @Override
        public synchronized List<ValidCache> getValidCaches(String position, int max) {
            List<ValidCache> out = new ArrayList<>();
            TreeSet<ValidCache> set = byPosition.get(position);
            if (set != null) {
                for (ValidCache cache : set) {
                    // Stops once max items are taken, and a max of 0 or less gives an empty list.
                    // Example: five caches and max 3 give the first three in the set's order.
                    if (out.size() >= max) {
                        break;
                    }
                    out.add(cache);
                }
            }
            // A new list on every call, so callers may change it without touching the stored
            // caches.
            return out;
        }
    }

    /**
     * The ads' start as the hub keeps it until the ad module installs its own: the mode, the test
     * device and the settings the app started with.
     */
    static class AdStart implements AdComponent {
        /**
         * Starts in limited mode, the state before the user has agreed.
         */
        private boolean limited = true;

        /**
         * setTestDeviceId, preInit and init do nothing here; only the limited flag is kept.
         */
        @Override public void setTestDeviceId(String deviceId) { }

        @Override public synchronized void setLimited(Context context, boolean limited) { this.limited = limited; }

        @Override public synchronized boolean isLimited() { return limited; }

        @Override public void preInit(Application application, AdRequest2 request) { }

        @Override public void init(Application application, AdRequest2 request) { }
    }

    /** The mediation SDK's start as the hub keeps it until the ad module installs its own. */
    static class MediationStart implements MediationComponent {
        @Override public void setLimited(Context context, boolean limited) { }

        @Override public void preInit(Application application, AdRequest2 request) { }

        @Override public void init(Application application, AdRequest2 request) { }
    }

    /**
     * The news pages' way to the content module: a news channel's page from the request parameters
     * (content position name and id), and the ads of a content fragment.
     */
    public static final class FeedFlowProvider {

        public void createNewsOneTabFragment(Context context, String channel, FeedRequestParams params, Function1<Fragment, Unit> back) {
            // Only the position name and id are copied; a null params sends a ContentParams with
            // nothing set.
            ContentParams contentParams = new ContentParams();
            if (params != null) {
                contentParams.contentPosName = params.getContentPosName();
                contentParams.contentPosId = params.getContentPosId();
            }
            // Goes through moduleService on every call, so the first use creates and caches the
            // content module's object. It throws when that class is absent or does not implement
            // NewsService.
            HUB.moduleService(CONTENT_MODULE, IThirdGGSdkService.NewsService.class)
                    .createNewsOneTabFragment(context, channel, contentParams, back);
        }

        public void loadFragmentAd(Fragment fragment, boolean enableRefresh, int progressBarStyle) {
            // Uses the same cached content-module object, cast to DrawService.
            HUB.moduleService(CONTENT_MODULE, IThirdGGSdkService.DrawService.class)
                    .loadFragmentAd(fragment, enableRefresh, progressBarStyle);
        }
    }

    /**
     * The review pages' Baidu news from the content module: the Baidu channels the server's content config gives
     * the request's content position, and a channel's Baidu info feed.
     */
    public static final class NewsComponent {

        /** Hands back the position's channels; null when its content config can't be had. */
        public void requestChannels(Context context, ChannelRequest request, Function1<? super List<String>, Unit> back) {
            // request.tag picks the content position, and a null request throws
            // NullPointerException before any network call. back receives null both on error and
            // on a null config, so callers cannot tell those two apart.
            new ContentNetworkController(context).getContentConfig(request.tag)
                    .setSuccessListener(config -> back.invoke(config == null ? null : config.channelIds))
                    .setErrorListener(error -> back.invoke(null))
                    .requestData();
        }

        /** Hands back the channel's Baidu info feed page and the way to reload it. */
        public void requestNewsItems(Context context, String contentPosId, String channel, boolean needRefresh, int style,
                                     Function2<Fragment, Runnable, Unit> back) {
            ContentConfig config = new ContentConfig();
            config.contentPosId = contentPosId;
            // Builds a fresh loader and fragment on every call; nothing is cached.
            Fragment feed = new BaiduContentLoader(context, TextConfig.builder(contentPosId).build(), config).createFragment(channel);
            // The cast throws ClassCastException if the fragment does not implement
            // ContentViewProvider. The method reference is bound to this feed, so running the
            // Runnable reloads this page.
            back.invoke(feed, ((ContentViewProvider) feed)::requestData);
        }
    }

    /** Bound while the start-up gate is not ready; tells its listeners false once it is. */
    static final class StartBinding implements DramaComponent {
        private final ReadyGate startup;
        /**
         * Guarded by this object's lock. A listener added twice appears twice, and removeListener
         * takes out one entry.
         */
        private final List<Callback2<Boolean>> listeners = new ArrayList<>();

        StartBinding(ReadyGate startup) {
            this.startup = startup;
        }

        @Override
        public boolean isBound() {
            return !startup.isReady();
        }

        @Override
        public void addListener(Callback2<Boolean> listener) {
            if (listener == null) {
                return;
            }
            synchronized (this) {
                listeners.add(listener);
            }
            // Each add queues its own block on the gate, and after the gate is open the block is
            // posted at once. A later removeListener does not withdraw the block; it only makes
            // the block skip the call.
            startup.onReady(() -> {
                boolean waiting;
                synchronized (this) {
                    // Checked when the posted block runs on the main thread, not when it was
                    // queued, so a removeListener in between silences the listener. The listener
                    // stays in the list after being told.
                    waiting = listeners.contains(listener);
                }
                if (waiting) {
                    listener.onResult(false);
                }
            });
        }

        @Override
        public synchronized void removeListener(Callback2<Boolean> listener) {
            listeners.remove(listener);
        }
    }

    /**
     * The default the hub keeps until a push module installs its own service; init does nothing.
     */
    static final class NoPushService implements IPushService {
        @Override
        public void init(Application application) {
            // no push module in this build
        }
    }
}
