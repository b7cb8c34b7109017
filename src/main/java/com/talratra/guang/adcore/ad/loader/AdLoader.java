/*
 * Wraps one load of one ad source on one position config item, tracking its status, price, cache
 * age, display and links to other loaders. load() marks the loader as loading and calls the
 * subclass's loadAd(). The platform reports back, either directly or through the listener wrapped
 * by settling, into onLoadSuccess or onLoadFailed. Those methods record state, call the owning
 * controller's scheduleLoad, and only then notify the caller's listener. A successful, unconsumed,
 * unexpired loader passes isReady(), and show() then displays it and consumes it. Loaders are
 * handed to new requests through reuseFor and released by destroy() or recycle().
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import unnamed.AdBaseController;
import unnamed.AdChainLoader;
import unnamed.AdConfig3;
import unnamed.AdInfo3;
import unnamed.AdManager2;
import unnamed.AdListener4;
import unnamed.AdListener5;
import unnamed.AdLoadManager2;
import unnamed.AdRequest3;
import unnamed.AdRequestState;
import unnamed.AdWaterfall;
import unnamed.BaseAdLoader;
import unnamed.NativeAdController;
import unnamed.NativeAdView3;
import unnamed.Report;
import unnamed.SplashAdChain;
import unnamed.StatisticsInfo;
import unnamed.TextHolder;

/**
 * 广告加载器基类：一个广告源（平台）在一个广告位配置项上的一次加载。
 * <p>
 * 子类实现 {@link #loadAd()} 向平台请求广告、{@link #showAd(Activity)} 展示广告；本类记录加载状态
 * （加载中、成功、失败、超时）、价格（eCPM，竞价或配置底价）、缓存与过期状态、展示与消费状态，
 * 把加载结果通知监听器与所属控制器，并把加载器串成链表供瀑布流与竞价依次加载。
 */
public abstract class AdLoader {

    /** 加载状态：未开始 */
    public static final int STATUS_IDLE = 0;
    /** 加载状态：加载中 */
    public static final int STATUS_LOADING = 1;
    /** 加载状态：加载成功 */
    public static final int STATUS_SUCCESS = 2;
    /** 加载状态：加载失败 */
    public static final int STATUS_FAILED = 3;
    /** 加载状态：超时 */
    public static final int STATUS_TIMEOUT = 4;
    /** 加载状态：已展示 */
    public static final int STATUS_SHOWN = 5;

    /** 默认缓存有效期（分钟） */
    private static final int DEFAULT_CACHE_MINUTES = 30;

    // ---------------- 配置与来源 ----------------
    public Context context;
    /** 应用上下文 */
    public Context appContext;
    /**
     * Null when the application context is not an Application, which includes the case of a null
     * context.
     */
    public Application application;
    /** 广告源（平台）对象 */
    public BaseAdLoader baseLoader;
    /** 广告位下的配置项 */
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 广告位配置 */
    public PositionConfigBean positionConfig;
    /** 请求状态 */
    public AdRequestState requestState;
    /**
     * adData and adInfo point to the request state given at construction; reuseFor replaces only
     * requestState, so they keep the original.
     */
    public AdRequestState adData;
    public AdRequestState adInfo;
    /** 加载与展示回调 */
    public AdListener5 adListener;
    /**
     * Both hold the same wrapped listener as adListener, and reuseFor updates them together with
     * it.
     */
    public AdListener5 listener;
    public AdListener5 callback;
    /** 广告位ID */
    public String positionId;
    /**
     * Same value as positionId.
     */
    public String adPositionId;
    /** 平台广告位ID（配置项的 adId） */
    public String slotId;
    /**
     * These fields all hold the config item's adId.
     */
    public String placementId;
    public String posId;
    public String placement;
    public String codeId;
    /**
     * Holds the position id, not the ad id.
     */
    public String slotKey;
    /**
     * Copy of logTag.
     */
    public String label;
    /** 平台应用ID */
    public String appId;
    /** 广告源名称 */
    public String adSourceId;
    /**
     * Both copy adSourceId; getSourceToken returns sourceKey.
     */
    public String sourceId;
    public String sourceKey;
    /** 日志标签 */
    public String logTag;
    /**
     * tag, loaderInfo and logPrefix are all copies of logTag taken at construction.
     */
    public String tag;
    public String loaderInfo;
    public String logPrefix;
    /** 服务端竞价：竞价ID与是否已发出竞价请求 */
    public String bidId;
    public boolean requested;
    /** 统计信息 */
    public StatisticsInfo statInfo;
    /**
     * The same StatisticsInfo object as statInfo, not a second record.
     */
    public StatisticsInfo AdTextReporter;
    /** 加载得到的原生广告 */
    public NativeAdController adController;
    /**
     * destroy() clears adController, delegate and displayAd; getAdInfo returns displayAd unless a
     * subclass overrides it.
     */
    public NativeAdController delegate;
    public NativeAdController displayAd;
    public NativeAdController adWrapper;
    /** 广告模式与播放模式 */
    public int adMode;
    public int playMode;
    /** 加载超时（毫秒） */
    public long timeoutMs;
    /** 排序优先级 */
    public int priority;

    // ---------------- 加载状态 ----------------
    public int loadStatus = STATUS_IDLE;
    /**
     * Mirrors loadStatus in most places; updateState and updatePeerState write both fields.
     */
    public int state = STATUS_IDLE;
    /**
     * Cleared by resetLoad and set nowhere in this class.
     */
    public volatile boolean handled;
    /**
     * finished, loadFinished and loadCompleted are set together by finishLoading and cleared
     * together by resetLoad. onTimeout checks finished to ignore late timeouts.
     */
    public volatile boolean finished;
    public volatile boolean loadFinished;
    public volatile boolean loadCompleted;
    /**
     * onLoadSuccess sets all four success flags. onLoadFailed clears succeeded, loadSucceeded and
     * loadSuccess, and isReady reads loadSucceeded.
     */
    public volatile boolean succeeded;
    public volatile boolean loadSucceeded;
    public volatile boolean loadSuccess;
    public volatile boolean loaded;
    public volatile boolean failed;
    public volatile boolean timedOut;
    /**
     * Set by notifyShown and consume(). Once set, isReady is false and reuseFor returns null.
     */
    public volatile boolean consumed;
    public volatile boolean isCached;
    /**
     * Set whenever setPrice runs, even for a fixed-price source. It decides whether notifyShown
     * calls fireWinUrls.
     */
    public boolean hasBidPrice;
    private String failReason;
    private int errorCode;
    /**
     * Only load() increments it, so reload counts, but performLoad and requestBid do not. After
     * the first load and two reloads it is 3, and isTertiaryLoad is true.
     */
    private int loadTimes;
    /**
     * Milliseconds from the load start to the success or failure callback.
     */
    private long loadTime;
    private long loadStartTime;
    /**
     * Reset on every successful load, so expiry counts from the latest success rather than from
     * construction.
     */
    private long createTime = SystemClock.elapsedRealtime();
    /**
     * Wall-clock time of creation or of the latest success, unlike the elapsed-realtime
     * createTime.
     */
    private long timestamp = System.currentTimeMillis();

    // ---------------- 价格 ----------------
    protected double price;
    private double minEcpm;
    /**
     * Starts true; isLoadable, isBiddingEnabled, isAvailable and getConfig all read it.
     */
    private boolean enabled = true;
    private boolean showCountChecked;

    // ---------------- 展示与缓存 ----------------
    private boolean shown;
    private boolean showing;
    private boolean showFailed;
    private boolean paused;
    private boolean used;
    private boolean invalid;
    private boolean destroyed;
    private boolean shared;
    /**
     * reuseFor increments only shareCount, while addShareCount increments both counters;
     * canBeTrimmed looks at referenceCount alone.
     */
    private int shareCount;
    private int referenceCount;
    private boolean fromCache;
    private boolean preloaded;
    private int cacheType;
    private int cacheMode;
    private int loadMode;
    private Activity activity;

    // ---------------- 链表与归属 ----------------
    private AdLoader next;
    /**
     * prepareForCache and recycle clear next and prev. loadNext, when there is no owner, and
     * getReadyLoader both walk next.
     */
    private AdLoader prev;
    /**
     * getNextLoader returns this when it is set and falls back to next otherwise.
     */
    private AdLoader nextLoader;
    private AdLoader fallbackLoader;
    /**
     * Peer in client-side bidding: updatePeerState, getLinkedLoader and isClientBidding all use
     * whichever of the two is set, preferring lowerLoader.
     */
    private AdLoader lowerLoader;
    private AdLoader higherLoader;
    /**
     * Receives scheduleLoad after every success, failure or reportDone. prepareForCache and
     * recycle detach it, so a cached loader stops reporting to its old controller.
     */
    private AdBaseController owner;
    private AdWaterfall waterfall;
    private AdChainLoader chain;
    private SplashAdChain controller;
    private AdLoadManager2 loadManager;
    /**
     * Keeps the first manager passed to bind; later binds change only loadManager.
     */
    private AdLoadManager2 defaultManager;
    /**
     * Set by bind, reuseFor or setTag; when present, getPositionKey and getTag prefer it over
     * positionId and tag.
     */
    private String positionTag;
    private TextHolder requestInfo;
    private int index;
    private int position;
    private int level;
    private int subLevel;
    private int rank;
    private int weight;
    private int subPriority;
    /**
     * Null until setRequestId is called, so getRequestKey then ends with the text null.
     */
    protected String requestId;
    private final StringBuilder logBuilder = new StringBuilder();

    public AdLoader(Context context, BaseAdLoader baseLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState requestState, String adPositionId) {
        this.context = context;
        // A null context leaves appContext and application null instead of throwing.
        this.appContext = context != null ? context.getApplicationContext() : null;
        this.application = appContext instanceof Application ? (Application) appContext : null;
        this.baseLoader = baseLoader;
        this.positionConfigItem = positionConfigItem;
        // Every callback to the caller goes through the settling wrapper, and listener and
        // callback share that same wrapper.
        this.adListener = settling(adListener);
        this.listener = this.adListener;
        this.callback = this.adListener;
        this.requestState = requestState;
        this.adData = requestState;
        this.adInfo = requestState;
        this.positionId = adPositionId;
        this.adPositionId = adPositionId;
        String adId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.slotId = adId;
        this.placementId = adId;
        this.posId = adId;
        this.placement = adId;
        this.codeId = adId;
        this.slotKey = adPositionId;
        // The app id is taken from the BaseAdLoader's getSlotId.
        this.appId = baseLoader != null ? baseLoader.getSlotId() : null;
        // The source name comes from the BaseAdLoader when there is one, and otherwise from the
        // item's platform.
        this.adSourceId = baseLoader != null ? baseLoader.getAdName() : (positionConfigItem != null ? positionConfigItem.getAdPlatform() : null);
        this.sourceKey = this.adSourceId;
        this.sourceId = this.adSourceId;
        // For position p1, source srcA and ad id a9 this gives p1_srcA_a9; a null part shows as
        // the text null.
        this.logTag = adPositionId + "_" + this.adSourceId + "_" + adId;
        this.tag = this.logTag;
        this.loaderInfo = this.logTag;
        this.label = this.logTag;
        this.logPrefix = this.logTag;
        if (positionConfigItem != null) {
            // The configured price is the starting price. If it is 0 or less, isBidding is true
            // for the whole life of the loader.
            this.price = positionConfigItem.getEcpmPrice();
            this.priority = positionConfigItem.getPriorityS();
            this.level = positionConfigItem.getPriorityS();
        }
        // A fresh StatisticsInfo per loader is filled with position, source, ad id and the item's
        // type fields; setPositionConfig adds the position-level fields later.
        this.statInfo = new StatisticsInfo();
        this.statInfo.setPositionId(adPositionId);
        this.statInfo.setAdSource(this.adSourceId);
        this.statInfo.setPlacementId(adId);
        if (positionConfigItem != null) {
            this.statInfo.setAdType(positionConfigItem.getAdType());
            this.statInfo.setAdStyle(positionConfigItem.getAdStyle());
            this.statInfo.setAdPositionType(positionConfigItem.getAdPositionType());
        }
        this.AdTextReporter = this.statInfo;
    }

    // =====================================================================
    // 子类实现
    // =====================================================================

    /** 向平台请求广告 */
    public abstract void loadAd();

    /** 展示已加载的广告，默认交给 {@link #onActivityShow(Activity)} */
    public void showAd(Activity activity) {
        // Subclasses either override this or override onActivityShow, which does nothing by
        // default.
        onActivityShow(activity);
    }

    /** 在页面上展示广告，子类按平台实现 */
    public void onActivityShow(Activity activity) {
    }

    /** 从平台返回的数据里取出素材信息写入统计，子类按平台覆盖 */
    public void processResponseJson() {
    }

    /** 是否要在页面（Activity）里才能加载、展示，子类按平台覆盖 */
    public boolean hasActivity() {
        // False by default, meaning the source needs no Activity.
        return false;
    }

    /** 包装展示用的原生广告视图（加上平台的点击、曝光处理），默认原样返回 */
    public NativeAdView3 wrapCallback(NativeAdView3 view) {
        return view;
    }

    /** 包装展示请求，默认原样返回 */
    public AdRequest3 wrapRequest(AdRequest3 request) {
        return request;
    }

    /** 平台返回的素材或竞价扩展数据（JSON），子类按平台覆盖 */
    public Object getResponseJson() throws Throwable {
        return null;
    }

    /** 平台广告本身是否仍然有效（未过平台的有效期），子类按平台覆盖 */
    public boolean isValid() {
        return true;
    }

    /** 页面回到前台时恢复平台广告（如视频播放），子类按平台覆盖 */
    public void resumeAd() {
    }

    /** 释放平台广告对象，由 {@link #destroy()} 调用 */
    public void destroyAd() {
    }

    /** 竞价失败：别的加载器以更高价格胜出，子类向平台上报竞败 */
    public void reportBiddingFail(AdLoader winner) {
        // A null winner is logged as the text null and gives a win price of 0.
        appendLog("bidding lost to " + (winner != null ? winner.getSourceName() + " " + winner.getEcpm() : null));
        statInfo.setWinEcpm(winner != null ? winner.getEcpm() : 0);
    }

    /** 竞价胜出并展示后通知平台，子类按平台实现 */
    public void fireWinUrls() {
        statInfo.setEvent("win");
    }

    /** 是否支持预加载进缓存池 */
    public boolean isPreloadSupported() {
        return true;
    }

    /** 能否走服务端竞价 */
    public boolean isLoadable() {
        // Requires a bidding source (config price of 0 or less) that is still enabled.
        return supportsBidding() && enabled;
    }

    /** 是否走服务端竞价 */
    public boolean supportsBidding() {
        return isBidding();
    }

    /** 发起服务端竞价，默认直接加载 */
    public void requestBid() {
        // Uses performLoad rather than load, so loadTimes and the start time are left unchanged.
        performLoad();
    }

    /** 上报加载结果的附加数据，子类按平台实现 */
    public void sendReportData() {
    }

    /** 广告源的广告形式，默认为 {@link #getAdSourceType()} */
    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    /** 广告的形式，默认由配置的广告类型决定，子类按平台广告覆盖 */
    public AdSourceType getAdSourceType() {
        // getAdType returns -1 when there is no config item, which maps to OTHER.
        int type = getAdType();
        switch (type) {
            case 1:
                return AdSourceType.SPLASH;
            case 2:
                return AdSourceType.FEED;
            case 3:
                return AdSourceType.BANNER;
            case 4:
                return AdSourceType.INTERACTION;
            case 5:
                return AdSourceType.REWARD_VIDEO;
            case 6:
                return AdSourceType.FULL_VIDEO;
            default:
                return AdSourceType.OTHER;
        }
    }

    /** 平台的广告对象，子类返回它持有的广告实例 */
    public Object getAdInfo() throws Throwable {
        // Defaults to displayAd, which is null after destroy().
        return displayAd;
    }

    /** 写日志前记录广告实例信息，子类可覆盖 */
    public void logAdInstanceInfo() {
    }

    // =====================================================================
    // 加载
    // =====================================================================

    /** 开始加载 */
    public void load() {
        // A destroyed loader ignores load requests entirely.
        if (destroyed) {
            return;
        }
        loadTimes++;
        // The load count is written to statistics before the request goes out.
        statInfo.setLoadCount(loadTimes);
        // Must run before loadAd, so a callback fired synchronously inside loadAd finds the status
        // LOADING and is routed through onLoadSuccess or onLoadFailed.
        beforeLoad();
        try {
            loadAd();
        } catch (Throwable e) {
            // An exception thrown from loadAd becomes an ordinary failure with code -1 and the
            // exception's message, so the owner still moves on.
            onLoadFailed(-1, e.getMessage());
        }
    }

    /** 重新加载：清除上次结果后再加载 */
    public void reload() {
        // Clears the flags first; otherwise the finished flag left from the last attempt would
        // make onTimeout ignore the new one.
        resetLoad();
        load();
    }

    /** 加载前：状态置为加载中，记下开始时间 */
    public void beforeLoad() {
        // The start time is only recorded when the loader is not already loading, so repeated
        // calls keep the first start and loadTime covers the whole attempt.
        if (loadStatus != STATUS_LOADING) {
            loadStartTime = SystemClock.elapsedRealtime();
            appendLog("load start");
        }
        loadStatus = STATUS_LOADING;
        state = STATUS_LOADING;
    }

    /** 由子类在请求发出时调用，等同 {@link #load()} 的请求部分 */
    public void performLoad() {
        // Skips beforeLoad, so the settling wrapper only turns platform callbacks into
        // onLoadSuccess or onLoadFailed if something else has already set the status to LOADING.
        try {
            loadAd();
        } catch (Throwable e) {
            onLoadFailed(-1, e.getMessage());
        }
    }

    /** 重置加载状态，以便再次加载 */
    public void resetLoad() {
        // Leaves loadTimes, price, consumed and destroyed untouched, so a reset loader still
        // counts earlier attempts and cannot bring back a shown or destroyed ad.
        loadStatus = STATUS_IDLE;
        state = STATUS_IDLE;
        handled = false;
        finished = false;
        loadFinished = false;
        loadCompleted = false;
        succeeded = false;
        loadSucceeded = false;
        loadSuccess = false;
        loaded = false;
        failed = false;
        timedOut = false;
        failReason = null;
        errorCode = 0;
    }

    public void resetLoadState() {
        resetLoad();
    }

    public void resetState() {
        resetLoad();
    }

    public void refreshState() {
        // Only moves IDLE to LOADING, and unlike beforeLoad it records no start time.
        if (loadStatus == STATUS_IDLE) {
            loadStatus = STATUS_LOADING;
            state = STATUS_LOADING;
        }
    }

    /** 加载成功：记录状态与耗时，通知控制器和监听器 */
    public void onLoadSuccess() {
        // Callbacks that arrive after destroy() are dropped without notifying anyone.
        if (destroyed) {
            return;
        }
        // The status must become SUCCESS before the listener is called. When the settling wrapper
        // receives the onAdLoaded below, it then forwards it to the real listener instead of
        // calling back into this method.
        loadStatus = STATUS_SUCCESS;
        state = STATUS_SUCCESS;
        loaded = true;
        succeeded = true;
        loadSucceeded = true;
        loadSuccess = true;
        failed = false;
        // Measured against the start time recorded by beforeLoad.
        loadTime = SystemClock.elapsedRealtime() - loadStartTime;
        // Restarts the expiry clock used by isExpired.
        createTime = SystemClock.elapsedRealtime();
        timestamp = System.currentTimeMillis();
        statInfo.setLoadTime(loadTime);
        statInfo.setEcpm(price);
        appendLog("load success, ecpm " + price);
        finishLoading();
        if (owner != null) {
            // The controller is told before the caller's listener, so its waterfall or bidding
            // bookkeeping already includes this result.
            owner.scheduleLoad(this);
        }
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * 平台加载器把加载结果直接回调给它拿到的监听器：加载中听到的成功、失败先记到本加载器
     * （{@link #onLoadSuccess()}、{@link #onLoadFailed(int, String)}：状态、所属控制器），再转给监听器。
     * 展示由平台回调，{@link #show} 也报一次：监听器只听到一次。
     */
    private AdListener5 settling(AdListener5 given) {
        // With no listener given, an empty AdListener4 is used, so forwarded calls always have a
        // receiver.
        AdListener5 target = given != null ? given : new AdListener4() {
        };
        // A one-element array because the lambda can only capture effectively final variables.
        // Each wrapper has its own flag, so a wrapper made by reuseFor starts out not having
        // reported a show.
        boolean[] shownTold = {false};
        return (AdListener5) Proxy.newProxyInstance(AdLoader.class.getClassLoader(), new Class<?>[]{AdListener4.class}, (proxy, method, args) -> {
            // Only the no-argument onAdShowed is de-duplicated: show() reports it once through
            // notifyShown, and a later platform callback is dropped.
            if (method.getName().equals("onAdShowed") && args == null && shownTold[0]) {
                return null;
            }
            shownTold[0] |= method.getName().equals("onAdShowed") && args == null;
            // Only while loading is a platform onAdLoaded turned into onLoadSuccess. In any other
            // status, including the call onLoadSuccess itself makes, it is passed on to the real
            // listener.
            if (loadStatus == STATUS_LOADING && method.getName().equals("onAdLoaded") && args == null) {
                onLoadSuccess();
                return null;
            }
            // Only the onAdFailed overload taking one String is intercepted; other failure
            // overloads go straight to the listener.
            if (loadStatus == STATUS_LOADING && method.getName().equals("onAdFailed") && method.getParameterCount() == 1 && method.getParameterTypes()[0] == String.class) {
                onLoadFailed(-1, (String) args[0]);
                return null;
            }
            try {
                // Methods the target does not implement return null instead of failing.
                return method.getDeclaringClass().isInstance(target) ? method.invoke(target, args) : null;
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper, so the listener's own exception reaches the
                // caller.
                throw e.getCause();
            }
        });
    }

    /** 结束本加载器的工作（不论有无广告），交给控制器继续 */
    public void finishLoad() {
        // Same as reportDone: marks the loader finished and calls the owner's scheduleLoad,
        // without changing the status or calling the listener.
        reportDone();
    }

    /** 记下加载结束并通知所属控制器 */
    public void reportDone() {
        finishLoading();
        if (owner != null) {
            owner.scheduleLoad(this);
        }
    }

    public void completeLoad() {
        onLoadSuccess();
    }

    public void onLoadFinished() {
        onLoadSuccess();
    }

    /** 加载结束（成功、失败或超时），只记录结束 */
    public void finishLoading() {
        // Only sets the three finished flags. It changes no status and notifies no one, so callers
        // that need the owner told use reportDone.
        finished = true;
        loadFinished = true;
        loadCompleted = true;
    }

    /** 加载失败：记录原因，通知控制器和监听器 */
    public void onLoadFailed(int code, String message) {
        // Like onLoadSuccess, a destroyed loader drops late failures.
        if (destroyed) {
            return;
        }
        errorCode = code;
        failReason = message;
        // The status must be FAILED before the listener is called, so the settling wrapper
        // forwards onAdFailed instead of looping back here.
        loadStatus = STATUS_FAILED;
        state = STATUS_FAILED;
        failed = true;
        succeeded = false;
        loadSucceeded = false;
        loadSuccess = false;
        // Recorded on failure as well, so statistics show how long a failing source took.
        loadTime = SystemClock.elapsedRealtime() - loadStartTime;
        statInfo.setErrorCode(code);
        statInfo.setErrorMessage(message);
        appendLog("load failed " + code + " " + message);
        finishLoading();
        if (owner != null) {
            owner.scheduleLoad(this);
        }
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    /**
     * This and the other argument-free failure methods report code -1 with whatever reason
     * setFailReason or loadFailStat stored earlier, which may be null.
     */
    public void onLoadFailed() {
        onLoadFailed(-1, failReason);
    }

    public void failLoad() {
        onLoadFailed(-1, failReason);
    }

    public void notifyFailed() {
        onLoadFailed(-1, failReason);
    }

    public void handleFailure() {
        onLoadFailed(-1, failReason);
    }

    public void notifyLoadError(int code, String message) {
        onLoadFailed(code, message);
    }

    public void handleLoadFailure() {
        onLoadFailed(-1, failReason);
    }

    public void notifyFailure() {
        onLoadFailed(-1, failReason);
    }

    public void notifyLoadFailed() {
        onLoadFailed(-1, failReason);
    }

    public void markLoadError() {
        onLoadFailed(-1, failReason);
    }

    public void loadFailed(String message) {
        onLoadFailed(-1, message);
    }

    public void onLoadFailed(String message) {
        onLoadFailed(-1, message);
    }

    public void notifyFailure(String message) {
        onLoadFailed(-1, message);
    }

    /** 记下失败原因，由随后的失败回调上报 */
    public void loadFailStat(String message) {
        // Stores the reason without failing the load; a later failure call with no arguments
        // reports it.
        failReason = message;
        statInfo.setErrorMessage(message);
    }

    /** 记下失败原因，由随后的失败回调上报 */
    public void reportLoadError(String message) {
        failReason = message;
        statInfo.setErrorMessage(message);
    }

    /** 平台请求已返回（有无广告都算），记下加载结束 */
    public void finishRequest() {
        // Only marks the loader finished, with no status change and no owner notification.
        finishLoading();
    }

    public void reportFailure(String message) {
        onLoadFailed(-1, message);
    }

    public void onBidFailed(String message) {
        onLoadFailed(-1, message);
    }

    /** 记录失败原因，由随后的失败回调上报 */
    public void setFailReason(String reason) {
        // The reason is also appended to the loader's log.
        this.failReason = reason;
        appendLog(reason);
    }

    public void setMessage(String message) {
        setFailReason(message);
    }

    public void setError(String message) {
        setFailReason(message);
    }

    public void setLoadError(String message) {
        setFailReason(message);
    }

    public void setLoadFailMessage(String message) {
        setFailReason(message);
    }

    public void reportError(String message) {
        setFailReason(message);
    }

    public void recordLoadError(String message) {
        setFailReason(message);
    }

    public void recordError(String message) {
        setFailReason(message);
    }

    public void logError(String message) {
        setFailReason(message);
    }

    public String getFailReason() {
        return failReason;
    }

    /** 加载超时 */
    public void onTimeout() {
        // A timeout that fires after success, failure or finishRequest is ignored.
        if (finished) {
            return;
        }
        timedOut = true;
        loadStatus = STATUS_TIMEOUT;
        state = STATUS_TIMEOUT;
        // onLoadFailed then overwrites the status with STATUS_FAILED. After a timeout loadStatus
        // reads FAILED with errorCode -2, and timedOut or isTimedOut() is what marks the timeout.
        onLoadFailed(-2, "timeout");
    }

    /** 本加载器不加载广告，交给下一个 */
    public void continueLoading() {
        // Marks the loader finished without success or failure, so the owner receives no
        // scheduleLoad from this path.
        finishLoading();
        loadNext();
    }

    /** 当前加载器失败后，由所属控制器加载下一个 */
    public void loadNext() {
        if (owner != null) {
            AdLoader nextOne = owner.nextLoader(true);
            // A null result, or the owner returning this same loader, means nothing is left to
            // try, so the owner's onFail is called instead of loading again.
            if (nextOne != null && nextOne != this) {
                nextOne.load();
                return;
            }
            owner.onFail();
        } else if (next != null) {
            next.load();
        }
    }

    // =====================================================================
    // 展示
    // =====================================================================

    public void show(Activity activity, int index) {
        // The Activity is kept even when showing is refused.
        this.activity = activity;
        // A loader that is not loaded, already consumed, destroyed, expired or invalid on the
        // platform side is reported to the listener as failed with the text not ready.
        if (!isReady()) {
            onShowFailed("not ready");
            return;
        }
        // showing is true while showAd runs, which keeps canBeTrimmed false during the display.
        showing = true;
        showAd(activity);
        // The show is reported as soon as showAd returns. Any later platform onAdShowed is dropped
        // by the settling wrapper, so the listener hears about the show once.
        notifyShown();
    }

    public void display(Activity activity, int index) {
        show(activity, index);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** 已展示：消费掉该广告并通知监听器 */
    public void notifyShown() {
        // Only loaders that were given a price through setPrice send the win notification.
        if (hasBidPrice) {
            fireWinUrls();
        }
        shown = true;
        showing = false;
        consumed = true;
        // loadStatus becomes STATUS_SHOWN; the state field is not changed here.
        loadStatus = STATUS_SHOWN;
        statInfo.setShown(true);
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    /**
     * 原生广告的展示：用请求给的视图工厂（{@link AdRequestState#getListener()}）为加载到的广告建出视图，
     * 经平台包装（{@link #wrapCallback}）后交给广告对象绑定。
     */
    public void performShow() {
        // Without a loaded native ad, a request state or its view factory, the show is marked
        // failed. Only the log records it; the listener is not called.
        if (adController == null || requestState == null || requestState.getListener() == null) {
            markShowFailed(null);
            return;
        }
        // The factory receives the config item's ad style, the context, the request's container
        // and the loaded ad.
        NativeAdView3 view = requestState.getListener().createView(getAdStyle(), context, requestState.getContainer(), adController);
        view = wrapCallback(view);
        // A platform wrapper that returns null is treated as a show failure.
        if (view == null) {
            markShowFailed(null);
            return;
        }
        adController.setViewBinder(view);
        notifyShown();
    }

    public void markShowing() {
        showing = true;
    }

    /** 展示失败：记下原因并通知监听器 */
    public void onShowFailed(String message) {
        // Unlike markShowFailed, this also sends onAdFailed to the listener.
        markShowFailed(message);
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    /**
     * A null message is logged as show failed null.
     */
    public void markShowFailed(String message) {
        showFailed = true;
        showing = false;
        appendLog("show failed " + message);
    }

    public void markPaused() {
        paused = true;
    }

    public void markUsed() {
        used = true;
    }

    public void consume() {
        consumed = true;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * Only clears showing and forwards onAdClosed; the consumed state is left as it is.
     */
    public void dismissAd() {
        showing = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public boolean isShown() {
        return shown;
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isUsed() {
        // True after markUsed, setUsed(true), consume() or notifyShown.
        return used || consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }

    /** 展示关闭后是否释放（展示过的广告不能再用） */
    public boolean shouldReleaseOnClose() {
        // True once the ad was shown or consumed, so a closed ad of this kind is released rather
        // than reused.
        return shown || consumed;
    }

    // =====================================================================
    // 状态查询
    // =====================================================================

    /** 广告已加载、未展示、未过期，可以展示 */
    public boolean isReady() {
        // The subclass's isValid is checked last, only after the cheaper flags and the age check
        // have passed.
        return loadSucceeded && !consumed && !destroyed && !isExpired() && isValid();
    }

    public boolean isUsable() {
        return isReady();
    }

    public boolean isAvailable() {
        // Unlike isReady, this ignores load and show state and checks only enabled and not
        // destroyed.
        return enabled && !destroyed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loadStatus == STATUS_LOADING;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isLoadSucceeded() {
        return loadSucceeded;
    }

    public boolean isLoadFailed() {
        return failed;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean hasFailed() {
        return failed;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public int getStatus() {
        return loadStatus;
    }

    public void updateState(int state) {
        this.state = state;
        this.loadStatus = state;
    }

    /** 竞价中同时更新对端加载器的状态 */
    public void updatePeerState(int state) {
        // lowerLoader wins when both peers are set, and a loader linked to itself is skipped.
        AdLoader peer = lowerLoader != null ? lowerLoader : higherLoader;
        if (peer != null && peer != this) {
            peer.state = state;
            peer.loadStatus = state;
        }
    }

    public boolean isInvalid() {
        // Destroyed loaders always count as invalid, since destroy() sets invalid as well.
        return invalid || destroyed;
    }

    public boolean isOutdated() {
        return isExpired();
    }

    /** 加载成功后超过缓存时长即过期 */
    public boolean isExpired() {
        // A loader that never loaded successfully never expires.
        if (!loadSucceeded) {
            return false;
        }
        long elapsed = SystemClock.elapsedRealtime() - createTime;
        // The 60L and 1000L keep the product in long. For example, with 30 minutes, a success
        // 1800000 ms ago is expired and one 1799999 ms ago is not.
        return elapsed >= getCacheMinutes() * 60L * 1000L;
    }

    public boolean isNative() {
        // Type 2 maps to FEED in getAdSourceType.
        return adController != null || getAdType() == 2;
    }

    /**
     * Both 0 (not yet loaded) and 1 count as the first load.
     */
    public boolean isPrimaryLoad() {
        return loadTimes <= 1;
    }

    public boolean isSecondaryLoad() {
        return loadTimes == 2;
    }

    public boolean isTertiaryLoad() {
        return loadTimes > 2;
    }

    public boolean isAutoRetry() {
        return positionConfig != null && positionConfig.isCacheEmptyAutoPush();
    }

    public boolean isForceLoad() {
        return positionConfig != null && positionConfig.isCacheNotEmptyAutoBidding();
    }

    public boolean canBeTrimmed() {
        // Shares added through addShareCount keep the loader, while an ongoing show also blocks
        // trimming.
        return referenceCount <= 0 && !showing;
    }

    public boolean canBind() {
        return !destroyed && !consumed;
    }

    public boolean isFallbackEnabled() {
        // True when a fallback loader is linked, or when the position config enables caching.
        return fallbackLoader != null || (positionConfig != null && positionConfig.isEnableCache());
    }

    public boolean hasFallback() {
        return fallbackLoader != null;
    }

    // =====================================================================
    // 价格
    // =====================================================================

    public double getPrice() {
        return price;
    }

    public double getEcpm() {
        return price;
    }

    public void setPrice(double price) {
        // The config price is replaced, but isBidding still reads the config item, so a bidding
        // source remains a bidding source after it receives a price.
        this.price = price;
        // Any explicit price counts as a bid price, which later triggers fireWinUrls on show.
        this.hasBidPrice = true;
        statInfo.setEcpm(price);
    }

    public void setPrice(Double price) {
        // A null price is ignored, so the current price and the hasBidPrice flag stay as they
        // were; the boxed setters below all go through here.
        if (price != null) {
            setPrice(price.doubleValue());
        }
    }

    public void setEcpm(Double ecpm) {
        setPrice(ecpm);
    }

    public void updateEcpm(Double ecpm) {
        setPrice(ecpm);
    }

    public void applyEcpm(Double ecpm) {
        setPrice(ecpm);
    }

    public void applyPrice(Double price) {
        setPrice(price);
    }

    public void reportEcpm(Double ecpm) {
        setPrice(ecpm);
    }

    public void setBiddingPrice(Double price) {
        setPrice(price);
    }

    public boolean hasBidPrice() {
        return hasBidPrice;
    }

    /** 竞价加载器要求有底价或竞价价格 */
    public boolean isPriceValid() {
        // Example: a bidding source with config price 0 that has never received setPrice is
        // invalid; after setPrice(0.0) it becomes valid, because hasBidPrice is set.
        return !isBidding() || price > 0 || hasBidPrice;
    }

    public double getMinEcpm() {
        return minEcpm;
    }

    public void setMinEcpm(double minEcpm) {
        this.minEcpm = minEcpm;
    }

    /** 是否竞价加载器：配置的底价为0时走实时竞价 */
    public boolean isBidding() {
        // Reads the config item, not the current price. It is false when there is no item, and
        // true for a config price of 0 or less.
        return positionConfigItem != null && positionConfigItem.getEcpmPrice() <= 0;
    }

    public boolean isBiddingAd() {
        return isBidding();
    }

    public boolean isBiddingEnabled() {
        return isBidding() && enabled;
    }

    public boolean isBiddingSupported() {
        return isBidding();
    }

    public boolean isClientBidding() {
        // A bidding loader counts as client bidding only when it is paired with a lower or higher
        // peer.
        return isBidding() && (lowerLoader != null || higherLoader != null);
    }

    public int getBidType() {
        return isBidding() ? 1 : 0;
    }

    public void bindLowerLoader(AdLoader adLoader) {
        this.lowerLoader = adLoader;
    }

    public void bindHigherLoader(AdLoader adLoader) {
        this.higherLoader = adLoader;
    }

    public AdLoader getLinkedLoader() {
        return lowerLoader != null ? lowerLoader : higherLoader;
    }

    public void setShowCountChecked(boolean showCountChecked) {
        this.showCountChecked = showCountChecked;
    }

    public boolean isShowCountChecked() {
        return showCountChecked;
    }

    // =====================================================================
    // 缓存
    // =====================================================================

    public boolean isCached() {
        return isCached;
    }

    /** 占到渠道的并行加载名额（见 {@link unnamed.LoaderPool2#tryAddLoader}），子类可覆写 */
    public void notifyCached() {
    }

    public void markCached() {
        isCached = true;
    }

    public void prepareForCache() {
        // Detaches the owner and the links, so the cached loader no longer reports to the
        // controller or walks the chain it came from.
        isCached = true;
        owner = null;
        next = null;
        prev = null;
    }

    public void clearCache() {
        // Clears both cache flags together.
        isCached = false;
        fromCache = false;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isSharedLoader() {
        return shared;
    }

    public void markShared() {
        shared = true;
    }

    public void addShareCount() {
        shareCount++;
        referenceCount++;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public int getLoadMode() {
        return loadMode;
    }

    /** 缓存时长（分钟）：未配置时使用默认值 */
    public int getCacheMinutes() {
        // The config value is used only when it is positive and caching is enabled; otherwise 30
        // minutes applies. With no position config attached, the default always applies.
        if (positionConfig != null && positionConfig.getShowLimit() > 0 && positionConfig.isEnableCache()) {
            return positionConfig.getShowLimit();
        }
        return DEFAULT_CACHE_MINUTES;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getLoadTimes() {
        return loadTimes;
    }

    public int getLoadCount() {
        return loadTimes;
    }

    // =====================================================================
    // 释放
    // =====================================================================

    public void destroy() {
        // destroyAd runs before the ad references are cleared, so subclasses can still reach them
        // while releasing the platform ad.
        destroyAd();
        destroyed = true;
        invalid = true;
        showing = false;
        adController = null;
        delegate = null;
        displayAd = null;
        activity = null;
    }

    public void releaseResources() {
        destroy();
    }

    public void release() {
        destroy();
    }

    public void recycle() {
        destroy();
        // On top of destroy, detaches owner and links as prepareForCache does, but leaves isCached
        // unchanged.
        owner = null;
        next = null;
        prev = null;
    }

    // =====================================================================
    // 链表与归属
    // =====================================================================

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public AdLoader getNextLoader() {
        // An explicit nextLoader takes precedence over the next link.
        return nextLoader != null ? nextLoader : next;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setFallbackLoader(AdLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    public AdLoader getActualLoader() {
        // Hands out the fallback only when one exists and this loader is not ready.
        return fallbackLoader != null && !isReady() ? fallbackLoader : this;
    }

    public AdBaseController getOwner() {
        return owner;
    }

    public void setOwner(AdBaseController owner) {
        this.owner = owner;
    }

    public void setAdPlacement(AdBaseController owner) {
        this.owner = owner;
    }

    public AdWaterfall getWaterfall() {
        return waterfall;
    }

    public void setWaterfall(AdWaterfall waterfall) {
        this.waterfall = waterfall;
    }

    public AdChainLoader getChain() {
        return chain;
    }

    public void setChain(AdChainLoader chain) {
        this.chain = chain;
    }

    public SplashAdChain getController() {
        return controller;
    }

    public void setController(SplashAdChain controller) {
        this.controller = controller;
    }

    /**
     * 把缓存、预加载或共享池中取出的加载器交给新的请求：绑定新的加载管理器、请求状态和监听器。
     *
     * @return 可供该请求展示的加载器；已展示或已销毁时返回 null
     */
    public AdLoader reuseFor(Activity activity, AdLoadManager2 manager, AdRequestState state, String positionKey, AdListener5 listener) {
        // A shown or destroyed loader cannot serve another request.
        if (destroyed || consumed) {
            return null;
        }
        this.activity = activity;
        this.loadManager = manager;
        this.positionTag = positionKey;
        // A null state keeps the previous request state, and adData and adInfo are never updated
        // here.
        if (state != null) {
            this.requestState = state;
        }
        if (listener != null) {
            // A fresh settling wrapper means the new listener will hear about its own show even if
            // an earlier listener already did.
            this.adListener = settling(listener);
            this.listener = this.adListener;
            this.callback = this.adListener;
        }
        // reuseFor marks the loader as coming from the cache and increments shareCount, but not
        // referenceCount.
        this.fromCache = true;
        this.shareCount++;
        return this;
    }

    /** 所在广告位竞价后分到的出价档位 */
    private AdManager2.AdItem bidResult;

    /** 记下竞价分到的出价档位；没有时用 fallback */
    public void setBidResult(AdManager2.AdItem item, AdManager2.AdItem fallback) {
        // Example: a null item with a non-null fallback stores the fallback; when both are null,
        // the result is cleared to null.
        this.bidResult = item != null ? item : fallback;
    }

    /** 价格分档时分到的档位 */
    private Report.Cell priceCell;

    /** 记下价格分档的结果：所在的出价档位和档位格 */
    public void applyPriceSlot(AdManager2.AdItem item, Report.Cell cell) {
        // No fallback is passed, so a null item clears the stored bid result.
        setBidResult(item, null);
        this.priceCell = cell;
    }

    public Report.Cell getPriceCell() {
        return priceCell;
    }

    /** 绑定到请求它的加载管理器 */
    public void bind(AdLoadManager2 loadManager, String positionTag) {
        // Only the first manager becomes the default; later binds switch only the current manager
        // and tag.
        if (this.defaultManager == null) {
            this.defaultManager = loadManager;
        }
        this.loadManager = loadManager;
        this.positionTag = positionTag;
    }

    public AdLoadManager2 getAdLoadManager() {
        return loadManager;
    }

    public AdLoadManager2 getLoadManager() {
        return loadManager;
    }

    public AdLoadManager2 getCurrentManager() {
        return loadManager;
    }

    public AdLoadManager2 getDefaultManager() {
        return defaultManager;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getSortIndex() {
        return index;
    }

    public int getLoadOrder() {
        return index;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getLevel() {
        return level;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public int getRank() {
        return rank;
    }

    public int getPriority() {
        return priority;
    }

    public int getSubPriority() {
        return subPriority;
    }

    public int getWeight() {
        return weight;
    }

    /** 记下发起本次请求的请求信息 */
    public void setListener(TextHolder requestInfo) {
        this.requestInfo = requestInfo;
    }

    public TextHolder getRequestInfo() {
        return requestInfo;
    }

    /** 从本加载器起沿链表找第一个可展示的加载器 */
    public AdLoader getReadyLoader() {
        // Walks only the next links, not nextLoader, and returns this loader when it is itself
        // ready.
        for (AdLoader loader = this; loader != null; loader = loader.getNext()) {
            if (loader.isReady()) {
                return loader;
            }
        }
        return null;
    }

    public void setTimeout(long timeout) {
        this.timeoutMs = timeout;
    }

    public void setTag(String tag) {
        this.positionTag = tag;
    }

    public String getTag() {
        // A tag set through setTag, bind or reuseFor takes precedence over the log tag fixed at
        // construction.
        return positionTag != null ? positionTag : tag;
    }

    public String getLoaderTag() {
        return logTag;
    }

    // =====================================================================
    // 配置与来源信息
    // =====================================================================

    public void setPositionConfig(PositionConfigBean positionConfig) {
        // The values are copied once. Later changes to the bean do not reach the statistics unless
        // setPositionConfig is called again.
        this.positionConfig = positionConfig;
        if (positionConfig != null) {
            statInfo.setStrategyId(positionConfig.getStgId());
            statInfo.setModuleId(positionConfig.getModuleId());
            statInfo.setModuleName(positionConfig.getModuleName());
            statInfo.setAdPosName(positionConfig.getAdPosName());
            statInfo.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
        }
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public PositionConfigBean.PositionConfigItem getPositionInfo() {
        return positionConfigItem;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public AdRequestState getRequestState() {
        return requestState;
    }

    public AdListener5 getAdListener() {
        return adListener;
    }

    public BaseAdLoader getBaseLoader() {
        return baseLoader;
    }

    public BaseAdLoader getSourceInfo() {
        return baseLoader;
    }

    public BaseAdLoader getAdSource() {
        return baseLoader;
    }

    public BaseAdLoader getSource() {
        return baseLoader;
    }

    public BaseAdLoader getSourceConfig() {
        return baseLoader;
    }

    public BaseAdLoader getAdLoader() {
        return baseLoader;
    }

    public BaseAdLoader getSlot() {
        return baseLoader;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionKey() {
        // The tag given by bind, reuseFor or setTag wins over the configured position id.
        return positionTag != null ? positionTag : positionId;
    }

    public String getPlacementKey() {
        return getPositionKey();
    }

    public String getSlotKey() {
        return getPositionKey();
    }

    public String getRequestKey() {
        // Example: position key p1 with request id r7 gives p1_r7; with no request id it gives
        // p1_null.
        return getPositionKey() + "_" + requestId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAdId() {
        return slotId;
    }

    public String getPlatformId() {
        return slotId;
    }

    public String getKey() {
        // Built from the current fields in the same position_source_adId format as logTag.
        return positionId + "_" + adSourceId + "_" + slotId;
    }

    public String getUniqueKey() {
        // Appends hashCode() to getKey(), so loaders that share position, source and ad id still
        // get separate ids.
        return getKey() + "_" + hashCode();
    }

    public String getId() {
        return getKey();
    }

    public String getLoaderId() {
        return getUniqueKey();
    }

    public String getAlias() {
        return positionTag;
    }

    public String getAdName() {
        return adSourceId;
    }

    public String getName() {
        return adSourceId;
    }

    public String getSourceName() {
        return adSourceId;
    }

    public String getSourceId() {
        return adSourceId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getPlatform() {
        return adSourceId;
    }

    public String getLoaderName() {
        // Uses the runtime subclass name, so each platform loader reports its own class.
        return getClass().getSimpleName() + "_" + adSourceId;
    }

    public String getSourceToken() {
        return sourceKey;
    }

    /** 这个加载器的广告数据：来源渠道、名称、广告类型、平台广告位、应用与优先级 */
    public AdInfo3 getAdInfo3() {
        // Builds a new object on every call. The ad type is passed as text, which is -1 when there
        // is no config item.
        AdInfo3 info = new AdInfo3() {
        };
        info.setSourceId(adSourceId);
        info.setName(positionConfigItem != null ? positionConfigItem.getAdName() : null);
        info.setAdType(String.valueOf(getAdType()));
        info.setPlacementId(getSlotId());
        info.setAppKey(appId);
        info.setPriority(priority);
        return info;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getSourceAdType() {
        return getAdType();
    }

    public int getSlotType() {
        return getAdType();
    }

    public String getAdUnitName() {
        return slotId;
    }

    /** 透传给平台的媒体扩展信息 */
    public String getMediaExtra() {
        // Uses the same JSON as getCustomData, rendered to text.
        return getCustomData().toString();
    }

    public int getAdStyle() {
        return positionConfigItem != null ? positionConfigItem.getAdStyle() : -1;
    }

    public int getPosType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : -1;
    }

    public int getPositionType() {
        return getPosType();
    }

    public String getCategory() {
        return positionConfig != null ? positionConfig.getAdPositionTypeName() : null;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        // The request id is also stored as the statistics session id.
        statInfo.setSessionId(requestId);
    }

    public String getUserId() {
        return statInfo.getUserId();
    }

    public Object getAdObject() {
        // Any error from getAdInfo yields null instead of being thrown.
        try {
            return getAdInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    /** {@link #getResponseJson()}，读取失败时为 null */
    public Object getResponseData() {
        try {
            return getResponseJson();
        } catch (Throwable e) {
            return null;
        }
    }

    public JSONObject getCustomData() {
        // The object is built fresh on every call, so callers may add fields to it, as
        // buildExtraInfo does.
        JSONObject json = new JSONObject();
        try {
            json.put("position", positionId);
            json.put("source", adSourceId);
            json.put("slot", slotId);
            json.put("ecpm", price);
        } catch (Exception ignore) {
            // 字段均为简单值，不会失败
        }
        return json;
    }

    public String buildExtraInfo(boolean reward) {
        JSONObject json = getCustomData();
        try {
            // Adds the reward flag and the statistics user id to the base fields before the JSON
            // is turned into text.
            json.put("reward", reward);
            json.put("user", getUserId());
        } catch (Exception ignore) {
            // 字段均为简单值，不会失败
        }
        return json.toString();
    }

    // =====================================================================
    // 统计与日志
    // =====================================================================

    public StatisticsInfo getStatInfo() {
        return statInfo;
    }

    public StatisticsInfo getReport() {
        return statInfo;
    }

    public StatisticsInfo getReportRecord() {
        return statInfo;
    }

    public StatisticsInfo getStatRecord() {
        return statInfo;
    }

    public StatisticsInfo getStatistics() {
        return statInfo;
    }

    public StatisticsInfo getReportInfo() {
        return statInfo;
    }

    public StatisticsInfo getReportKey() {
        return statInfo;
    }

    public StatisticsInfo getDetails() {
        return statInfo;
    }

    /** 加载器的广告源配置：广告形式、平台广告位、底价与优先级 */
    public AdConfig3 getConfig() {
        // A new config is built on every call, and its threshold is the current price, including
        // any bid price set after construction.
        AdConfig3 config = new AdConfig3();
        config.setSourceType(getSourceType());
        config.setAdUnitId(slotId);
        config.setPlacementId(slotId);
        config.setAppId(appId);
        config.setThreshold(price);
        config.setPriority(priority);
        config.setActive(enabled);
        return config;
    }

    public void recordEvent(String event) {
        appendLog(event);
        // Unlike appendLog, this also overwrites the last event in statistics.
        statInfo.setEvent(event);
    }

    public void reportLoadEvent(String text) {
        appendLog(text);
    }

    public void appendLog(String text) {
        reportEvent(text);
    }

    /** 记录一条加载日志 */
    public void reportEvent(String text) {
        // Locking on the builder keeps concurrent appends and getLog from interleaving entries; a
        // newline is added before every entry after the first.
        synchronized (logBuilder) {
            if (logBuilder.length() > 0) {
                logBuilder.append('\n');
            }
            logBuilder.append(text);
        }
    }

    public String getLog() {
        synchronized (logBuilder) {
            return logBuilder.toString();
        }
    }

    public String getDescription() {
        return getSummary();
    }

    public String getLogInfo() {
        return getSummary();
    }

    public String getSummary() {
        // Example: [p1][srcA][a9] ecpm=12.5 status=3 fail=timeout. The fail part is omitted when
        // there is no reason.
        return "[" + positionId + "][" + adSourceId + "][" + slotId + "] ecpm=" + price
                + " status=" + loadStatus + (TextUtils.isEmpty(failReason) ? "" : " fail=" + failReason);
    }

    @Override
    public String toString() {
        return getSummary();
    }
}
