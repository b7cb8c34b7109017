/*
 * Loads, pools and shows ads for one position key, and reports each step. Entry points such as
 * restartLoad, the prepareLoad variants, setLoader, setSession, setConfig, setLoadStrategy and
 * refresh clear the stateFlags bitmask, set their own bits and call startLoad. startLoad then
 * replays a stored result, reuses a pooled loader chosen by eCPM in selectLoader, or fetches the
 * position config with an AdLoadListener as its handler. That listener's loadAdPosition builds the
 * placement chain through buildRequest and schedules a timed release on mainHandler. requestAd and
 * loadAd later show the best loader, and releaseAd reports on the per-key CacheSettings entries.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.app.Activity;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import android.os.Looper;

/**
 * 广告位加载管理器。
 */
public class AdLoadManager2 {

    /**
     * The constructor copies this into both tag and logTag as their default. setLogTag can later
     * replace logTag for one instance, while tag keeps this value.
     */
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static long DEFAULT_TIMEOUT_MS = 5000L;

    /**
     * loadAdPosition multiplies the current loader's timeoutMs by this to get the delay before
     * releaseResources runs. For example, a timeoutMs of 5000 gives a 40000 ms delay.
     */
    private static final int DEFAULT_RETRY_COUNT = 8;

    /**
     * Bit 1 of stateFlags. restartLoad sets it and isLoading tests it. It is a separate thing from
     * the loading AtomicBoolean.
     */
    private static final int FLAG_ENABLED = 1;

    /**
     * Bit 2, which isLoaded tests. The prepareLoad variants and restartLoadWithTwo set it, and it
     * sends startLoad down the pooled-loader path.
     */
    private static final int FLAG_CACHED2 = 1 << 1;

    /**
     * Bit 4. setLoadStrategy sets it, and isFlag4 and isFlagged4 test it. When it is set,
     * releaseAd and the report records read fields from the adConfig snapshot.
     */
    private static final int FLAG_FAILED = 1 << 2;

    private static final int FLAG_CACHED = 1 << 4;

    /**
     * Bit 32, which isPaused tests. pause, stop, resetAndStart and refresh set it, and resume
     * clears it. It also lets buildRequest turn on bidding.
     */
    private static final int FLAG_CLOSED = 1 << 5;

    /**
     * Bit 64. It is tested by isShowing and set only by setConfig.
     */
    private static final int FLAG_LOADED = 1 << 6;

    private static final int FLAG_NATIVE = 1 << 7;

    private static final int FLAG_BID_MODE = 1 << 9;

    private static final int FLAG_BANNER = 1 << 10;

    private static final int MAX_CACHE_SIZE = 256;
    private static final int BUFFER_SIZE = 1 << 11;

    /**
     * posId and positionKey hold the same text from the TextHolder. getPosId exposes the first,
     * and getPositionKey the second.
     */
    private final String posId;
    private final String positionKey;
    /**
     * This handler is bound to the main looper whatever thread builds the manager. loadAdPosition
     * posts the delayed release on it, and release() removes every pending post from it.
     */
    private final Handler mainHandler;
    /**
     * The per-position reporter. Load, success, failure and timing events go to it, and
     * getReporter exposes it to the nested listener classes.
     */
    private final AdRequestManager reporter;

    /**
     * Set once by destroy() and never cleared afterwards. Once it is set, startLoad logs an error
     * and returns before touching any state.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * Compare-and-set gate for the pooled-loader path in startLoad: only the caller that flips it
     * from false to true proceeds. release() and registerForCleanup put it back to false. While it
     * is true, performLoadAndCheck posts a 500 result.
     */
    private final AtomicBoolean loading;
    /**
     * The TextHolder given to the constructor. buildRequest hands it on as params.listener, and
     * cloneAdManager reuses it to build a copy.
     */
    private TextHolder pendingRequest;
    /**
     * Optional request state. showAdAsync replaces it when given a non-null value, and destroy()
     * sets it to null. Every read guards against null.
     */
    private AdRequestState adCallback;
    /**
     * Set by setSession. dispatchRequestResult replays its item, and reportLoadFailure copies its
     * request id and scene into the failure record.
     */
    private BottomAdPoolItemHolder requestInfo;
    /**
     * The head of the current placement chain; getParent walks from it toward the root.
     * loadAdFromConfig, loadAdWithLoader and buildRequest replace it, and buildRequest releases
     * the old chain first.
     */
    private AdBaseController adPlacement;
    private LoaderStore loaderStore;
    private AdListener5 adListener5;
    private String requestId;
    /**
     * Set true by loadAdFromConfig, both on this manager and on the manager that owns the chosen
     * loader. checkAdRequested reads it.
     */
    private boolean isAdRequested;
    private boolean adStateFlag;
    /**
     * Reset to false at the start of each startLoad. loadAd sets it to true once it hands a loader
     * to be shown.
     */
    private boolean isDisplayed = false;
    private long loadStartTime;
    /**
     * Set by setConfig and returned by getLastShownTime. Report records use it as their second
     * duration while bit 64 is set.
     */
    private long loadTime;

    /**
     * Per-key records that getOrCreateSettings creates on first access, keyed by request ids,
     * session ids, slot keys or position keys. The shown code never removes an entry.
     */
    private final Map<String, CacheSettings> loaderMap = new ConcurrentHashMap<>();
    /**
     * Copied from the position config. getCount, getRetryCount and getPositionType all return it
     * as a string, and selectLoader uses that string as all three pool keys.
     */
    private int adPositionType;
    /**
     * Set only by setConfig. deliverResult replays it as a fetched config, and getBidLimitEcpm
     * reads its bidLimitEcpm.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem;
    private String adPositionTypeName;
    /**
     * The pool key for this manager's loaders, read by dispatchAd, getLoaderStore, getMessage and
     * the caching in onAdLoaded. startLoad, selectLoader and loadAdPosition assign it.
     */
    public String adSlotId;

    /**
     * The loader that loadAd last handed to show. showLoadedAd attaches the placement to it, and
     * releaseAd prefers it when its slot key matches and its priority wins.
     */
    private AdLoader cachedLoader = null;
    /**
     * Assigned only in setLoader and read through getCurrentLoader. If setLoader was never called
     * it stays null, and loadAdPosition then takes the load-failure path.
     */
    private AdLoader currentLoader;
    /**
     * Set by setConfig. deliverResult stamps it as the request's start time, so elapsed times are
     * counted from it rather than from the replay.
     */
    private long cacheTime;

    /**
     * Uptime stamped by startLoad. buildRequest passes the time since then as params.timeout.
     */
    private long lastRequestTime;

    /**
     * Created lazily by appendLog and filled only in debug mode, one message per line.
     */
    private StringBuilder logBuilder;

    /**
     * Set by requestAd when the position config isn't cached yet. AdLoadListener reaches it
     * through getListener and forwards config and errors to it before doing its own work.
     */
    private AdLoadListener adSettings;
    private String logTag;

    /**
     * A copy-on-write list, so adding during a dispatch is allowed. Each AdListenerGroup built by
     * addCallback gets this same list, so listeners added through addListener survive a later
     * addCallback.
     */
    private List<AdListener5> adTaskList = new CopyOnWriteArrayList<>();

    /**
     * Suppresses the debug toast in buildRequest for one call. buildRequest resets it to false
     * each time it releases an existing placement.
     */
    private boolean skipToast;

    /**
     * Virtual position id taken from the config. resolvePosId prefers it over positionKey, and
     * getRequestId returns it.
     */
    private String vAdPosId;
    private Context context;
    /**
     * Mode bitmask. Each entry point clears it through resetFlags before ORing in its own bits, so
     * modes from earlier calls don't carry over.
     */
    private int stateFlags = 0;
    /**
     * startLoad clears it. onAdFailed sets it only when the failure message equals one fixed
     * decoded string.
     */
    public volatile boolean hasFailed;
    private Snapshot requestState;

    /**
     * Delegates with no request state and no listener, so adListener stays null until addCallback
     * runs.
     */
    public AdLoadManager2(Context context, @NonNull TextHolder info) {
        this(context, info, null, null);
    }

    /**
     * Delegates with no listener. Callbacks can still be attached later through addCallback or
     * addListener.
     */
    public AdLoadManager2(Context context, @NonNull TextHolder info, AdRequestState state) {
        this(context, info, state, null);
    }

    /**
     * @param info     广告位ID
     * @param state    请求状态（展示容器、尺寸等），可为空
     * @param listener 广告事件监听，可为空
     */
    public AdLoadManager2(Context context, @NonNull TextHolder info, AdRequestState state, AdListener5 listener) {
        this.context = context;
        this.pendingRequest = info;
        // The TextHolder text becomes the position key everywhere. unitName, configKey and adTitle
        // below take the same value.
        this.posId = info.getText();
        this.positionKey = info.getText();
        this.unitName = positionKey;
        this.configKey = positionKey;
        this.adTitle = positionKey;
        this.tag = LOG_TAG;
        this.logTag = LOG_TAG;
        this.adCallback = state;
        // Built on the main looper so that posts and removals from any thread all target the same
        // queue.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.reporter = new AdRequestManager(positionKey);
        this.loading = new AtomicBoolean();
        // Without a listener, adListener stays null. Every call site in this class checks it for
        // null before use.
        if (listener != null) {
            addCallback(listener);
        }
    }

    /**
     * Replays the result stored by setSession on the main thread through a fresh AdLoadListener
     * with a new request id. This runs as if the config had just been fetched. With no stored item
     * it fails the listener group instead.
     */
    private void dispatchRequestResult() {
        long _currentMillis = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (requestInfo != null && requestInfo.getItem() != null) {
            String requestId = EventReporter2.newRequestId();
            CacheSettings item = getOrCreateSettings(requestId);
            // Stamps this request id's start time. AdLoadListener.onReport subtracts this stamp
            // from the current uptime to get the elapsed time, and loadAdPosition reads it as the
            // creation time.
            item.setCapacity(SystemClock.uptimeMillis());
            // A successful item is delivered to loadAdPosition. A failed one goes to onReport with
            // level -1 and the item's error message, which ends in the listener's onAdFailed.
            if (requestInfo.getItem().isSuccess()) {
                AdLoadListener adLoadListener = new AdLoadListener(requestId, this);
                adLoadListener.loadAdPosition(requestInfo.getItem());
            } else {
                AdLoadListener adLoadListener = new AdLoadListener(requestId, this);
                adLoadListener.onReport(-1, requestInfo.getItem().errorMsg);
            }
        } else if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets AdLoadListener run the private markResultStatus for its request key.
     */
    public static void markResultStatusFor(AdLoadManager2 manager, String status) {
        long _currentMillis = System.currentTimeMillis();
        manager.markResultStatus(status);
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从预加载池、竞价池和缓存中取出候选加载器，并选出其中之一。
     */
    private AdLoader selectLoader(PositionConfigBean configBean, boolean isListenerMissing) {
        final long _currentMillis = System.currentTimeMillis();
        // All three keys come from String.valueOf(adPositionType), so they are the same string.
        // For example, type 3 gives "3" for the preload, bid and cache pools alike.
        String perfLoadCacheId = getPositionType();
        String cacheId = getCount();
        String bidCacheId = getRetryCount();
        // When the request state reports ready, the preload pool is skipped entirely and only the
        // bid pool and the cache are consulted.
        boolean secondaryConditionMet = getRequestState() != null && getRequestState().isReady();

        // 第一来源：预加载池
        AdLoader perfReadyAd = null;
        // The preload pool is used only when PositionPreloader accepts this key and config. On a
        // miss, checkAndPreload is called for the same key.
        if (!secondaryConditionMet && PositionPreloader.getInstance().checkConfig(positionKey, configBean)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            perfReadyAd = LoaderPool.defaultRe().takeLoader(cacheId, false);
            if (perfReadyAd != null) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + perfReadyAd.getSourceName());
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + perfReadyAd.getEcpm());
            } else {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                PositionPreloader.getInstance().checkAndPreload(cacheId, "");
            }

        } else if (secondaryConditionMet) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 第二来源：竞价池
        AdLoader bidReadyAd = LoaderPool.defaultNe().createLoader(bidCacheId, getPositionKey(), getRequestId(), false);
        // hasBidLoader is checked apart from createLoader. Below, it decides whether any candidate
        // may be returned when the other two sources are empty.
        boolean hasBidLoader = LoaderPool.defaultNe().hasLoader(perfLoadCacheId, bidCacheId);
        if (bidReadyAd != null) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidReadyAd.getSourceName());
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidReadyAd.getEcpm());
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 第三来源：缓存（仅在配置启用缓存时）
        AdLoader cachedAd = null;
        // The cache pool is consulted only when the position config enables caching. Otherwise
        // cachedAd stays null.
        if (configBean.isEnableCache()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedAd = LoaderPool.defaultQe().getOrCreateLoader(perfLoadCacheId);
            if (cachedAd != null) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.getSourceName());
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.getEcpm());
            } else {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Higher eCPM wins, and the first argument wins ties. For example, preload 2.0 against bid
        // 3.5 picks the bid loader.
        AdLoader preferCandidate = pickHigherPriceLoader(perfReadyAd, bidReadyAd);
        // Here the cached loader is the first argument, so it wins ties. For example, cached 3.5
        // against the 3.5 bid winner keeps the cached one.
        preferCandidate = pickHigherPriceLoader(cachedAd, preferCandidate);
        // 预加载、缓存均为空且竞价池中没有对应加载器时，不返回候选
        if (perfReadyAd == null && cachedAd == null && !hasBidLoader) {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With preload and cache both empty and no matching bid-pool loader, the candidate is
            // dropped even if createLoader returned one.
            preferCandidate = null;
        }
        if (preferCandidate != null) {
            // When the preloaded loader loses, its stat info records its own eCPM and the winner's
            // eCPM as the winning price.
            if (perfReadyAd != null && preferCandidate != perfReadyAd) {
                perfReadyAd.getStatInfo().setEcpm(perfReadyAd.getEcpm());
                double maxEcpm = preferCandidate.getEcpm();
                perfReadyAd.getStatInfo().setWinEcpm(maxEcpm);
            }
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preferCandidate.getSourceName());
            // Callers that pass true, such as the flag-16 paths that only probe for a loader,
            // leave the candidate unmarked so a later call can still take it.
            if (!isListenerMissing) {
                preferCandidate.setUsed(true);
            }

            if (preferCandidate.isPreloaded()) {
                this.adSlotId = cacheId;
            }
            if (preferCandidate.isShared()) {
                this.adSlotId = bidCacheId;
            }
            // Whatever the two checks above chose, adSlotId ends as the position-type string,
            // which here equals cacheId and bidCacheId as well.
            this.adSlotId = perfLoadCacheId;
            long _elapsedDuration = System.currentTimeMillis() - _currentMillis;
            if (_elapsedDuration > 1716171870900L) {
                System.out.println(_elapsedDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return preferCandidate;
        } else {
            long _elapsedDuration = System.currentTimeMillis() - _currentMillis;
            if (_elapsedDuration > 1716171870900L) {
                System.out.println(_elapsedDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * 销毁：标记状态并释放当前加载器。
     */
    public void destroy() {
        long currentTimeMillis1 = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set before anything else, so a startLoad arriving during teardown already sees the
        // manager as destroyed.
        this.destroyed.set(true);
        if (adListener != null) {
            // Detaches the user callback from the listener group. Later events then reach only the
            // group's own reporting.
            adListener.setListener(null);
        }
        AdLoader adLoader = getCurrentLoader(this);
        if (adLoader != null) {
            // The loader is released only if AdLoaderCache2 reports this manager as loadable and
            // the loader has already been shown. An unshown loader is left intact.
            if (!AdLoaderCache2.getInstance().isLoadable(this)) {
                AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (adLoader.hasShown()) {
                AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader);
                releaseLoader(adLoader);
            }
        }
        // Dropping the context and the request state lets them be collected. cloneAdManager falls
        // back to the application context when the context is null.
        this.context = null;
        this.adCallback = null;

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1716171870901L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter used by AdLoadListener. It returns its argument so the call can sit inside an
     * expression.
     */
    public static String setAdPositionTypeName(AdLoadManager2 manager, String name) {
        long _currentMillis = System.currentTimeMillis();
        manager.adPositionTypeName = name;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Static accessor for posId, used by the nested listeners for reporting and logging.
     */
    public static String getPosId(AdLoadManager2 manager) {
        long _currentMillis = System.currentTimeMillis();
        String posId = manager.posId;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

    /**
     * Static setter for the position type, which is later turned into the pool keys. It returns
     * its argument.
     */
    public static int setAdPositionType(AdLoadManager2 manager, int type) {
        long _currentMillis = System.currentTimeMillis();
        manager.adPositionType = type;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 通知请求管理器执行加载；若已置位则投递错误码 500 的结果。
     */
    private void performLoadAndCheck(AdLoader loader) {
        long _currentMillis = System.currentTimeMillis();
        // The reporter runs first. Only then is the gate checked, and if loading is still marked a
        // 500 result is posted to the main thread.
        this.reporter.performLoad(this);
        if (this.loading.get()) {
            postTask(new ApiResult(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long _elapsedDuration = System.currentTimeMillis() - _currentMillis;
        if (_elapsedDuration > 1716171870901L) {
            System.out.println(_elapsedDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets skipToast for the next buildRequest and returns the value passed in.
     */
    public static boolean setSkipToast(AdLoadManager2 manager, boolean skip) {
        long _currentMillis = System.currentTimeMillis();
        manager.skipToast = skip;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skip;
    }

    /**
     * Static accessor for the virtual position id. AdLoadListener uses it to decide whether to
     * register with AdLoaderCache2.
     */
    public static String getVAdPosId(AdLoadManager2 manager) {
        long _currentMillis = System.currentTimeMillis();
        String vAdPosId = manager.vAdPosId;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vAdPosId;
    }

    /**
     * Gives AdLoadListener the main-thread handler so it can cancel pending posts and schedule the
     * delayed release.
     */
    public static Handler getHandler(AdLoadManager2 manager) {
        long _currentMillis = System.currentTimeMillis();
        Handler handler = manager.mainHandler;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Fresh session id for each startLoad. findBestLoader and findLoader use it as the layout id,
     * getSourceName returns it, and reportLoadFailure records it.
     */
    private String adKey;

    /**
     * 是否已释放
     */

    private boolean released;

    /**
     * Binds cachedLoader to the current placement and copies its slot id from the position config
     * item's ad id. If the loader or the placement is missing, it only logs. The argument isn't
     * read.
     */
    private void showLoadedAd(PositionConfigBean positionSpec) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (cachedLoader != null && adPlacement != null) {
            cachedLoader.setAdPlacement(adPlacement);
            if (cachedLoader.getPositionConfigItem() != null) {
                cachedLoader.slotId = cachedLoader.getPositionConfigItem().getAdId();
            } else {
                AppLogger.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}) + cachedLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlacement);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870900L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Null-aware maximum by eCPM. A null side yields the other, and equal prices return the first
     * argument because the check is >=. For example, 2.0 against 2.0 returns normalLoader.
     */
    private AdLoader pickHigherPriceLoader(AdLoader normalLoader, AdLoader bidLoader) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (bidLoader == null) {
            {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1716171870900L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return normalLoader;
            }
        }
        if (normalLoader == null) {
            {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1716171870900L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return bidLoader;
            }
        }
        if (normalLoader.getEcpm() >= bidLoader.getEcpm()) {
            {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1716171870900L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return normalLoader;
            }
        } else {
            {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1716171870900L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return bidLoader;
            }
        }
    }

    /**
     * Static bridge that AdLoadListener uses to rebuild the placement chain for a request key and
     * config through buildRequest.
     */
    public static void cacheConfig(
            AdLoadManager2 manager,
            String adId,
            PositionConfigBean positionSpec
    ) {
        long startTime;
        startTime = System.currentTimeMillis();
        manager.buildRequest(adId, positionSpec);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870901L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 释放资源
     */
    private void release() {
        long startTime;
        startTime = System.currentTimeMillis();
        // Removing all callbacks also cancels the delayed releaseResources post that
        // loadAdPosition scheduled.
        mainHandler.removeCallbacksAndMessages(null);
        // Clears the gate so a later startLoad can pass the pooled-loader check again.
        loading.compareAndSet(true, false);
        // Once this is true, AdLoadListener ignores later config and error callbacks.
        // loadAdPosition sets it back to false through setPreloaded.
        released = true;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870901L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Shows through the placement only when bit 64 is clear and a placement exists. The load time
     * and the position/placement pair are recorded before the placement is asked to show.
     */
    private void showAd(Activity activity, int containerId) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (!isShowing() && adPlacement != null) {
            reporter.recordLoadTime(this, positionKey, adPlacement.getPlacementKey());
            EventReporter2.reportPair(positionKey, adPlacement.getPlacementKey());
            adPlacement.showAd(activity, containerId);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870901L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Static accessor for currentLoader. Nearly every read of the loader in this class goes
     * through it.
     */
    public static AdLoader getCurrentLoader(AdLoadManager2 manager) {
        long startTime;
        startTime = System.currentTimeMillis();
        final AdLoader result = manager.currentLoader;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870901L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Combines three candidates: the first bid loader from AdLoaderSelector, and store lookups at
     * levels 0 and 1 under adSlotId and adKey. It keeps the higher eCPM, with later candidates
     * winning ties.
     */
    private AdLoader findBestLoader() {
        long startTime;
        startTime = System.currentTimeMillis();
        // The selector returns an array. Only its first element is considered, and an empty or
        // null array means no bid candidate.
        AdLoader[] bidLoaders =
            AdLoaderSelector.loadAdLoaders(positionKey, this, null, true, false);
        AdLoader bidLoader = bidLoaders != null && bidLoaders.length > 0 ? bidLoaders[0] : null;
        if (bidLoader != null) {
            AppLogger.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getSourceType() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getPositionId() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getAdType() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getPriority() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getEcpm() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getBidType() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getLoadTime() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
        }
        // This is adSlotId. When it is null, both store lookups are skipped and only the bid
        // candidate can win.
        String adName = getMessage();
        AdLoader normalLoader = null;
        AdLoader preparedLoader = null;
        if (adName != null) {
            // Level 0 and level 1 lookups go to the same lazily created store, keyed by slot name
            // and session id.
            normalLoader = findLoader(adName, adKey, 0);
            if (normalLoader != null) {
                AppLogger.info(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getSourceType() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getPositionId() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getAdType() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getPriority() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getEcpm() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getBidType() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getLoadTime() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
            }
            preparedLoader = findLoader(adName, adKey, 1);
            if (preparedLoader != null) {
                AppLogger.info(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getSourceType() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getPositionId() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getAdType() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getPriority() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getEcpm() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getBidType() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getLoadTime() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
            }
        }
        AdLoader result = normalLoader;
        if (preparedLoader != null) {
            // The level-1 loader wins unless the level-0 loader is strictly higher. For example,
            // 3.0 against 3.0 picks the level-1 loader.
            if (normalLoader == null || !(normalLoader.getEcpm() > preparedLoader.getEcpm())) {
                result = preparedLoader;
            }
        }
        if (result != null) {

            // The bid loader stays only if it is strictly higher. For example, bid 4.0 against 3.0
            // keeps the bid loader, while bid 3.0 against 3.0 switches to the store result.
            if (bidLoader == null || !(bidLoader.getEcpm() > result.getEcpm())) {
                bidLoader = result;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870900L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bidLoader;
    }

    /**
     * The current loader is read when the posted task runs, not when it is posted, so a setLoader
     * in between changes what gets reported.
     */
    private void postTask(ApiResult apiResult) {
        long startTime;
        startTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> reporter.onAdLoaded(this, getCurrentLoader(this), apiResult));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870900L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Set to positionKey in the constructor and sent as the settings title on each config fetch.
     */
    private final String adTitle;
    /**
     * The listener group built by addCallback. It reports each event before passing it to the user
     * callback and the shared list.
     */
    private AdListenerGroup adListener;
    /**
     * Snapshot stored by setLoadStrategy. getEcpm returns its weight, and the flag-4 branches of
     * releaseAd read its timestamp, category, label and name.
     */
    private Snapshot adConfig;

    public void startLoad() {
        long begin = System.currentTimeMillis();
        // Before the SDK is initialized, the listener fails immediately and no flags, markers or
        // gates are touched.
        if (!AppBootstrap2.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // A destroyed manager only logs. The listener is not notified.
        if (destroyed.get()) {
            AppLogger.error(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Per-attempt markers are cleared only after the init and destroy checks pass.
        hasFailed = false;
        isDisplayed = false;

        AdConfig6 cfg = AdCache.loadSourceConfig();
        List<String> blockedPositions = cfg != null ? cfg.closePositionList : null;
        // Positions on the closed list from the source config fail at once, before the reporter is
        // reset.
        if (blockedPositions != null && blockedPositions.size() > 0 && blockedPositions.contains(positionKey)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The reporter is reset before the mode is dispatched, so each attempt reports from a
        // clean state.
        reporter.reset();
        // Bit 1, set by restartLoad, replays the stored setConfig item. The work is handed to
        // TaskExecutor, which then hops to the main thread for deliverResult.
        if (isLoading()) {
            AppLogger.debugChunked(
                    logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + positionKey);
            TaskExecutor.getInstance().execute2(this::postLoadResult);
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Bit 1024, set by setSession, replays the stored session item through
        // dispatchRequestResult on the main thread.
        if (isFlag1024()) {
            AppLogger.debugChunked(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + positionKey);
            TaskExecutor.getInstance().execute2(this::postMainThreadTask);
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // This stamp is the base for the params.timeout that buildRequest computes once the config
        // arrives.
        lastRequestTime = SystemClock.uptimeMillis();

        PositionConfigBean pcb = AdCache.getPositionBean(positionKey);
        // With no cached config, the bid strategy type falls back to 0 for the label and for the
        // isFirstMode check.
        int typeOfBid = pcb != null ? pcb.getBidStrategyType() : 0;

        String modeInfo = SettingsConfig.typeLabel(typeOfBid);
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + modeInfo);

        String name = EventReporter2.newSessionId();
        // The new session id becomes adKey before any branch below, so lookups and reports within
        // this attempt share it.
        adKey = name;

        // Bit 2 selects the pooled-loader path. It may register with AdLoaderCache2, reuse a
        // loader and return, or fall through to the later checks.
        if (isLoaded()) {

            ConfigRecord em = new ConfigRecord();
            em.setPositionKey(positionKey);
            em.setSessionId(name);
            EventReporter2.reportLogin(em);

            if (pcb != null) {
                vAdPosId = pcb.getVAdPosId();
                adPositionType = pcb.getAdPositionType();
                adPositionTypeName = pcb.getAdPositionTypeName();
                // Binds the config to the reporter under this session id before any loader is
                // chosen.
                reporter.bindConfig(pcb, name);
                // The slot id prefers the virtual position id when one is set.
                adSlotId = resolvePosId();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // When the cache accepts this manager under the virtual id, the method returns
                    // without loading. A refusal is logged and the normal path continues.
                    boolean isReg = AdLoaderCache2.getInstance().addLoader(vAdPosId, this);
                    if (!isReg) {
                        AppLogger.debugChunked(logTag,
                                positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    } else {
                        AppLogger.debugChunked(logTag,
                                positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis() - begin;
                        if (end > 1716171870900L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                }
            }


            // only the first caller gets past this point
            if (!loading.compareAndSet(false, true)) {
                // A second caller arriving while the gate is held only logs an error and returns.
                // The listener is not notified.
                AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis() - begin;
                if (end > 1716171870900L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            // When some node up the chain isn't ready, a present, not-ready, unexpired current
            // loader priced at or above the limit is reported as loaded without a new request.
            if (!allChecksPassed()) {
                AdLoader current = getCurrentLoader(this);
                if (current != null && !current.isReady() && !isPriceBelowLimit(pcb, current) && !LoaderEntry.isLoaderExpired(current)) {

                    AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long end = System.currentTimeMillis() - begin;
                    if (end > 1716171870900L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            String firstUnitId = getRequestState() != null ? getRequestState().getAdUnitId() : null;
            // The reporter gets the first unit id from the request state, or null when there is
            // none, before the pools are searched.
            reporter.onSuccessWithId(firstUnitId);

            if (pcb != null) {
                vAdPosId = pcb.getVAdPosId();
                adPositionType = pcb.getAdPositionType();
                adPositionTypeName = pcb.getAdPositionTypeName();
                // Passing false marks the chosen loader as used.
                AdLoader cachedAdLoader = selectLoader(pcb, false);
                // A bidding loader priced under the limit is skipped here, and the method falls
                // through to the flag checks and the config fetch.
                if (cachedAdLoader != null && !isPriceBelowLimit(pcb, cachedAdLoader)) {
                    loadAdFromConfig(pcb, cachedAdLoader, name);

                    // Outside the first bid mode, the config is also fetched without a handler
                    // while the pooled loader loads, so no AdLoadListener callback follows.
                    if (!SettingsConfig.isFirstMode(typeOfBid)) {
                        SettingsConfig settings = SettingsConfig.newBuilder()
                                .withTitle(adTitle)
                                .withLabel(positionKey)
                                .withName(name)
                                .withScore(getBidLimitEcpm())
                                .withIndex(getAdPositionType())
                                .withCount(typeOfBid)
                                .build();

                        AdPositionConfigManager
                                .getInstance(context)
                                .loadPositionConfig(settings);

                    }
                    long end = System.currentTimeMillis() - begin;
                    if (end > 1716171870900L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
        }

        // Bit 8 (setLoader) builds the chain around the loader passed to setLoader. The method
        // returns here even when that loader is null.
        if (isFlag8() && pcb != null) {
            vAdPosId = pcb.getVAdPosId();
            adPositionType = pcb.getAdPositionType();
            adPositionTypeName = pcb.getAdPositionTypeName();
            adSlotId = resolvePosId();

            if (currentLoader != null) {
                loadAdWithLoader(pcb, currentLoader);
                AppLogger.debugChunked(logTag,
                        positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        if (isFlagged16() && pcb != null) {
            vAdPosId = pcb.getVAdPosId();
            // Passing true probes the pools without marking the loader as used. A usable price is
            // reported as loaded at once.
            AdLoader cached = selectLoader(pcb, true);
            if (cached != null && !isPriceBelowLimit(pcb, cached)) {
                AppLogger.debugChunked(
                        logTag,
                        positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                reporter.applyAutoStrategyOnly(pcb);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis() - begin;
                if (end > 1716171870900L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }

        AppLogger.debugChunked(
                logTag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        // Stamps the start under the session id, which is the same key the AdLoadListener below is
        // built with.
        getOrCreateSettings(name).setCapacity(SystemClock.uptimeMillis());

        // This build carries AdLoadListener(name, this) as its handler, so the fetched config or
        // error comes back to loadAdPosition or onReport for this session.
        SettingsConfig settings = SettingsConfig.newBuilder()
                .withTitle(adTitle)
                .withLabel(positionKey)
                .withName(name)
                .withScore(getBidLimitEcpm())
                .withIndex(getAdPositionType())
                .withCount(typeOfBid)
                .withHandler(new AdLoadListener(name, this))
                .withEnabled(adCallback != null && adCallback.isEnabled())
                .build();


        // The fetch is the last step. Everything after it happens in the handler callbacks.
        AdPositionConfigManager
                .getInstance(context)
                .loadPositionConfig(settings);

        long end = System.currentTimeMillis() - begin;
        if (end > 1716171870900L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
    private final String unitName;

    /**
     * 按广告位配置创建加载流程并启动
     */
    private void loadAdFromConfig(PositionConfigBean bean, AdLoader loader, String requestKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig params = new ViewConfig();
        params.setPlacement(this);
        params.setName(positionKey);
        params.setAttributes(adListener);
        params.setContext(context);
        params.setCallback(adCallback);
        params.setDescription(bean.getStgId());
        params.setKind(bean.getAdPositionType());
        params.setTitle(requestKey);
        // Load mode 0 maps to index 0, and any other mode maps to 1.
        params.setIndex(loader.getLoadMode() == 0 ? 0 : 1);
        // The loader may belong to another manager. That manager is marked requested, and its
        // ready and showing bits decide how the loader's report record is filled.
        AdLoadManager2 loaderManager = loader.getAdLoadManager();
        if (loaderManager != null) {
            loaderManager.isAdRequested = true;
            if (!loaderManager.isReady() && !loaderManager.isShowing()) {
                // For a manager that is neither ready nor showing, the load source is chosen by
                // whether the config is a local-cache config.
                if (bean.isLocalCacheConfig()) {
                    loader.getReportRecord()
                            .setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    loader.getReportRecord()
                            .setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else if (loaderManager.isShowing()) {
                // For a showing manager, the module, position name and position type are copied
                // from the config into the loader's report record instead.
                loader.getReportRecord().setModuleId(bean.getModuleId());
                loader.getReportRecord().setModuleName(bean.getModuleName());
                loader.getReportRecord().setAdPosName(bean.getAdPosName());
                loader.getReportRecord().setAdPositionType(bean.getAdPositionType());
                loader.getReportRecord().setAdPositionTypeName(bean.getAdPositionTypeName());
            }
        }
        // The new chain replaces adPlacement before the log lines and the async load, so
        // getAdPlacement already sees it.
        adPlacement = AdChainLoader.create(params, loader);
        isAdRequested = true;
        // appendLog records only in debug mode. In release builds these five calls build strings
        // that are discarded.
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().getAdName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPositionId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPriority());
        // Applies the auto strategy for the config before the chain starts loading the chosen
        // loader.
        reporter.applyAutoStrategy(bean);
        adPlacement.loadAsync(loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postLoadResult() {
        long currentTimeMillis = System.currentTimeMillis();
        // Called from TaskExecutor, so the result reaches deliverResult after two hops: executor
        // first, then main thread.
        ThreadUtils2.postToMainThread(() -> deliverResult());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以加载器自带的请求标识创建加载流程并启动
     */
    private void loadAdWithLoader(PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig params = new ViewConfig();
        params.setPlacement(this);
        params.setName(positionKey);
        params.setAttributes(adListener);
        params.setContext(context);
        params.setCallback(adCallback);
        params.setDescription(bean.getStgId());
        params.setKind(bean.getAdPositionType());
        // Unlike loadAdFromConfig, the title here is the loader's own request key, no requested or
        // report-record fields are touched, and only applyAutoStrategyOnly runs.
        params.setIndex(loader.getLoadMode() == 0 ? 0 : 1);
        params.setTitle(loader.getRequestKey());
        adPlacement = AdChainLoader.create(params, loader);
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().getAdName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPositionId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPriority());
        reporter.applyAutoStrategyOnly(bean);
        adPlacement.loadAsync(loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postMainThreadTask() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same two-hop delivery as postLoadResult, but it replays the setSession item.
        ThreadUtils2.postToMainThread(() -> dispatchRequestResult());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void deliverResult() {
        long currentTimeMillis = System.currentTimeMillis();
        // Replays the item stored by setConfig under a new request key. Without one, the listener
        // group fails.
        if (configItem != null) {
            final String requestKey = EventReporter2.createRequestKey();
            // The stamp is cacheTime rather than now, so elapsed time counts from the cached
            // moment. For example, cacheTime 1000 and an onReport at uptime 4000 give 3000.
            getOrCreateSettings(requestKey).setCapacity(cacheTime);
            if (configItem.isSuccess()) {
                AdLoadListener adLoadListener = new AdLoadListener(requestKey, this);
                adLoadListener.loadAdPosition(configItem);
            } else {
                AdLoadListener adLoadListener = new AdLoadListener(requestKey, this);
                adLoadListener.onReport(-1, configItem.errorMsg);
            }
        } else {
            AdListenerGroup adListener = this.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adLoadManager 广告加载管理器
     * @return 是否已释放
     */
    public static boolean isReleased(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean released = adLoadManager.released;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return released;
    }

    /**
     * @param adLoadManager2 管理器实例
     * @param unitName       V广告位ID
     * @return 参传入值
     */
    public static String setRequestKey(AdLoadManager2 adLoadManager2, String unitName) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager2.vAdPosId = unitName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unitName;
    }

    /**
     * @param adLoadManager3 {@link AdLoadManager2} 的实例
     * @return {@link AdStrategy} 的实例
     */
    public static AdStrategy getListener(AdLoadManager2 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener installed by requestAd, or null. AdLoadListener forwards to it before its
        // own handling.
        AdStrategy adSettings = adLoadManager3.adSettings;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSettings;
    }

    /**
     * @return 报告管理器的实例
     */
    public static AdRequestManager getReporter(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestManager reporter = adLoadManager.reporter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * 根据加载器层级中各节点的加载器数量，为请求记录打上结果标签
     */
    private void markResultStatus(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdBaseController placement = adPlacement;
        boolean isBannerInstance = placement instanceof AdWaterfall;
        boolean isCachedTask = false, isBannerTask = false;
        // 遍历所有父容器
        while (placement != null) {
            // Walks from the head to the root. Any node with two or more loaders sets the multi
            // flag and any other node sets the single flag, and the walk stops once both are set.
            final int count = placement.countLoaders();
            if (count >= 2) {
                if (!isBannerTask) {
                    isBannerTask = true;
                }
            } else {
                if (!isCachedTask) {
                    isCachedTask = true;
                }
            }
            if (isCachedTask && isBannerTask) {
                break;
            }
            placement = placement.getParent();
        }

        final StringBuilder builder = new StringBuilder();
        // Only the multi flag and whether the head is an AdWaterfall choose among the four labels.
        // The single flag serves only to end the walk early.
        if (isBannerTask) {
            builder.append(isBannerInstance
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            builder.append(isBannerInstance
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final String status = builder.toString();
        // The label is stored on this key's entry, and getSlotLabel reads it back from there.
        final CacheSettings adEntry = getOrCreateSettings(key);
        adEntry.setLabel(status);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that AdLoadListener uses for the bit-8 path with the current loader.
     */
    public static void invokeLoadAdWithLoader(AdLoadManager2 adLoadManager, PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager.loadAdWithLoader(bean, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adLoadManager 广告加载管理器实例
     */
    public static void runPendingTask(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        // Despite the name, this runs release(): the handler posts are removed, the gate is
        // cleared and the manager is marked released.
        adLoadManager.release();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态，未释放时交给全局管理登记
     */
    private void registerForCleanup() {
        long currentTimeMillis = System.currentTimeMillis();
        // Clears the gate so a later startLoad can run.
        loading.compareAndSet(true, false);
        // A manager not yet released is handed to AdManagerRegistry. The delayed task that
        // loadAdPosition posts reaches this through releaseResources.
        if (!released) {
            AdManagerRegistry.getInstance().add(this);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that AdLoadListener uses for the bit-1 path once a pooled loader is found.
     */
    public static void invokeLoadAdFromConfig(AdLoadManager2 adLoadManager, PositionConfigBean bean, AdLoader loader, String requestKey) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager.loadAdFromConfig(bean, loader, requestKey);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报加载失败（事件 701），配置为空时按广告位重新查找
     */
    private void reportLoadFailure(PositionConfigBean bean, int code) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigRecord record = new ConfigRecord();
        BottomAdPoolItemHolder info = requestInfo;
        // Request id, trace id and scene come from the setSession item only when it exists.
        // Otherwise those fields stay unset.
        if (info != null) {
            record.setRequestId(info.getRequestId());
            record.setPositionKey(positionKey);
            record.setTraceId(requestInfo.getRequestId());
            record.setRequestScene(requestInfo.getRequestScene());
        }
        if (bean == null) {
            // A null config is looked up again by position key. If that also fails, only the
            // request fields are filled.
            bean = AdCache.getPositionBean(positionKey);
        }
        if (bean != null) {
            record.setCpAdPosId(bean.getCpAdPosId());
            record.setVAdPosId(bean.getVAdPosId());
            record.setVadPosName(bean.getVadPosName());
            record.setAdPosName(bean.getAdPosName());
            record.setAdPositionType(bean.getAdPositionType());
            record.setAdPositionTypeName(bean.getAdPositionTypeName());
            record.setLoadResult(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // loadAd passes its second argument here, so that int becomes the error code of the
            // 701 event.
            record.setErrorCode(String.valueOf(code));
            record.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setStgId(bean.getStgId());
            record.setStgName(bean.getStgName());
            record.setCrowdId(bean.getCrowdId());
            record.setModuleId(bean.getModuleId());
            record.setModuleName(bean.getModuleName());
            record.setEcpmLimit(bean.getEcpmLimit());
            record.setAdKey(adKey);
        }
        // The record is sent as event 701 under getMessage(), which is adSlotId.
        EventReporter2.sendReport(record, getMessage(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadResult(AdLoadDispatcher.LoadResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only asks the reporter to perform the load for this manager.
        reporter.performLoad(this);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addStateFlag(int flag) {
        long currentTimeMillis = System.currentTimeMillis();
        // ORs the bits in without clearing others. For example, 2 and then 2048 leave stateFlags
        // at 2050.
        stateFlags = flag | stateFlags;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870899L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充上报的展示级别
     *
     * @param report   上报类
     * @param adRecord AdRecord 实体类
     */
    private void fillReport(ConfigRecord report, AdRecord adRecord) {
        long currentTimeMillis = System.currentTimeMillis();
        report.setPageId(adRecord.getSummary());
        // The first match wins: ready gives 3 and showing gives 4. Neither loaded nor paused gives
        // 0. After that 2048 gives 1, 512 or 128 give 2, and anything else gives 0. For example,
        // flags 2050 give 1.
        if (isReady()) {
            report.setDisplayLevel(3);
        } else if (isShowing()) {
            report.setDisplayLevel(4);
        } else if (!isLoaded() && !isPaused()) {
            report.setDisplayLevel(0);
        } else if (isFlagged2048()) {
            report.setDisplayLevel(1);
        } else if (isFlagged512()) {
            report.setDisplayLevel(2);
        } else if (isFlagged128()) {
            report.setDisplayLevel(2);
        } else {
            report.setDisplayLevel(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that forwards a dispatcher load result to reportLoadResult.
     */
    public static void invokeOnLoadResult(AdLoadManager2 adLoadManager, AdLoadDispatcher.LoadResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager.reportLoadResult(result);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor used by collaborators that walk or release the chain.
     */
    public static AdBaseController getAdPlacement(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        AdBaseController adPlacement = adLoadManager.adPlacement;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPlacement;
    }
    public static void loadAdWithTiming(AdLoadManager2 manager, Activity fragmentActivity, int width, PositionConfigBean positionConfig) {
        long elapsed1 = System.currentTimeMillis();
        // The int argument passes through as loadAd's second argument: the container passed to
        // show and the error code on failure.
        manager.loadAd(fragmentActivity, width, positionConfig);

        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean hasFlag(int requestType) {
        long elapsed1 = System.currentTimeMillis();
        // Every bit of the mask must be set. For example, stateFlags 10 (0b1010) gives true for
        // mask 8 and false for mask 12.
        boolean equals = (stateFlags & requestType) == requestType;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870899L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return equals;
    }
    /**
     * Static accessor for the request state, used by AdLoadListener for report payloads.
     */
    public static AdRequestState getAdCallback(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        AdRequestState callback = manager.adCallback;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return callback;
    }
    public static boolean setPreloaded(AdLoadManager2 manager, boolean preloaded) {
        long elapsed1 = System.currentTimeMillis();
        // This writes the released field. true makes AdLoadListener drop its callbacks, and false
        // lets them run again.
        manager.released = preloaded;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return preloaded;
    }
    /**
     * Static bridge to selectLoader. The boolean becomes isListenerMissing, so true leaves the
     * chosen loader unmarked.
     */
    public static AdLoader findAdLoader(AdLoadManager2 manager, PositionConfigBean positionConfig, boolean preloaded) {
        long elapsed1 = System.currentTimeMillis();
        AdLoader loader = manager.selectLoader(positionConfig, preloaded);
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loader;
    }

    private void buildRequest(String requestTag, PositionConfigBean positionConfig) {
        long elapsed1 = System.currentTimeMillis();
        // With neither an ad config nor a bid strategy there is nothing to dispatch, so the
        // existing chain is kept.
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        if (adPlacement != null) {
            if (AppBootstrap2.isDebugMode()) {
                AdLoader currentLoader = getCachedLoader();
                // In debug mode, replacing a chain whose cached loader was never shown raises a
                // toast unless skipToast was set for this call.
                if (currentLoader != null && !currentLoader.hasShown() && !skipToast) {
                    AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            skipToast = false;
            // The old chain is released before a new one is requested, so at most one chain per
            // manager stays active.
            adPlacement.release();
        }
        long elapsedRealtime = SystemClock.uptimeMillis() - lastRequestTime;
        // Bidding is allowed for bits 8, 4, 32, 64 or 1024, that is setLoader, setLoadStrategy,
        // paused, setConfig or setSession.
        boolean allowBidStrategy = isFlag8()
                || isFlag4()
                || isPaused()
                || isShowing()
                || isFlag1024();

        AdLoadDispatcher.LoadParams params = new AdLoadDispatcher.LoadParams();
        params.positionTag = requestTag;
        params.requestId = requestId;
        params.useBidding = allowBidStrategy;
        params.context = context;
        params.adSession = this;
        params.positionConfig = positionConfig;
        params.listener = pendingRequest;
        // The time since the last startLoad. For example, a start at uptime 10000 with the config
        // arriving at 10350 gives 350.
        params.timeout = elapsedRealtime;
        adPlacement = AdLoadDispatcher.loadAds(params);
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870900L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Returns loadTime, which setConfig set. It is 0 if setConfig never ran.
     */
    public static long getLastShownTime(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        long l = manager.loadTime;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return l;
    }
    public static AdLoadManager2 cloneAdManager(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        // After destroy the context is null, so the copy falls back to the application context.
        Context tmpContext = manager.context;
        if (tmpContext == null) {
            tmpContext = AppBootstrap2.getApp();
        }
        if (manager.adCallback != null) {
            // The shared request state's JSON data is cleared before the copy reuses the same
            // object. The listeners are not carried over.
            manager.adCallback.clearJsonData();
        }
        AdLoadManager2 manager2 = new AdLoadManager2(tmpContext, manager.pendingRequest, manager.adCallback);
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870899L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return manager2;
    }
    public static String getTag(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        String tag = manager.logTag;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return tag;
    }
    private void loadAd(Activity activity, int adType, PositionConfigBean positionConfig) {
        long elapsed1 = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adPlacement != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + released + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);
        // A released manager, a manager with no mode bits or a missing config shows nothing, and
        // no listener is told.
        if (isReleased(this) || stateFlags == 0 || positionConfig == null) {
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        AdLoader secondAdLoader = getCachedLoader();
        if (released && secondAdLoader != null) {
            isDisplayed = true;
            cachedLoader = secondAdLoader;
            showAd(activity, adType);
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        // The config's ids and type are copied in first, so the pool keys and reports below use
        // them.
        vAdPosId = positionConfig.getVAdPosId();
        adPositionType = positionConfig.getAdPositionType();
        adPositionTypeName = positionConfig.getAdPositionTypeName();
        AdLoader singleAdLoader = findBestLoader();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader);
        // The best loader is used only if it hasn't been shown and, for a bidding loader, its
        // price is at or above the limit.
        if (singleAdLoader != null && !singleAdLoader.hasShown() && !isPriceBelowLimit(positionConfig, singleAdLoader)) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.isFromCache() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.isShared() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.isPreloaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);

            // A cached loader is rebound to this activity, manager, request state, session and
            // listener. A null result sends the flow to the failure path.
            if (singleAdLoader.isFromCache()) {
                singleAdLoader = singleAdLoader.reuseFor(activity, this, adCallback, adKey, adListener);
                if (singleAdLoader != null && adPlacement != null) {
                    singleAdLoader.setOwner(adPlacement);
                }
            }

            if (singleAdLoader != null) {
                // The load time is recorded under the session id, and the loader becomes
                // cachedLoader before it is shown.
                reporter.recordLoadTime(this, positionKey, adKey);
                isDisplayed = true;
                cachedLoader = singleAdLoader;
                // The pair report uses the placement key, or adKey when there is no placement. The
                // same key selects the entry checked next.
                String sourceName = adPlacement != null ? adPlacement.getPlacementKey() : getSourceName();
                EventReporter2.reportPair(positionKey, sourceName);
                singleAdLoader.show(activity, adType);
                CacheSettings cacheItem = getOrCreateSettings(sourceName);
                // showLoadedAd binds the placement only when that key's entry is active.
                if (cacheItem != null && cacheItem.getActive()) {
                    showLoadedAd(positionConfig);
                }
                long elapsed = System.currentTimeMillis() - elapsed1;
                if(elapsed > 1716171870900L) System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                return;
            }
        }
        // No usable loader: request a new ad and notify the listener
        reportLoadFailure(positionConfig, adType);
        // A 701 event is reported first. The group's onAdPrepare then forwards code 701 to the
        // reporter and to the user callback.
        if (adListener != null) {
            ApiResult data = new ApiResult();
            data.setCode(701);
            data.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adListener.onAdPrepare(data);
        }
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870900L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private void releaseLoader(AdLoader loader) {
        long elapsed1 = System.currentTimeMillis();
        // A null loader is ignored.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        // The loader is destroyed before it is recycled, and this order is kept for every caller.
        loader.destroy();
        loader.recycle();
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870900L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private void resetFlags() {
        long elapsed1 = System.currentTimeMillis();
        // Each entry point calls this first, so bits from an earlier mode never combine with new
        // ones.
        stateFlags = 0;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870899L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Static accessor for the context. It is null after destroy until bindActivity sets a new one.
     */
    public static Context getContext(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        Context context = manager.context;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return context;
    }
    /**
     * Static accessor for the listener group, which is null until addCallback runs.
     */
    public static AdListenerGroup getAdListener(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        AdListenerGroup listener = manager.adListener;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return listener;
    }
    /**
     * The bit setLoader sets. It matches bit 8, which isFlag8 tests.
     */
    private static final int FLAG_LOADER_SET = 8;
    private static final int FLAG_BIT_5 = 32;
    private static final int FLAG_BIT_11 = 2048;

    private void clearStateFlags(int d) {
        long startTime = System.currentTimeMillis();
        // Clears only the given bits. For example, 34 (2|32) with 32 cleared leaves 2.
        stateFlags &= ~d;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870899l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseResources(AdLoadManager2 adLoadManager) {
        long startTime = System.currentTimeMillis();
        // The delayed task posted by loadAdPosition calls this once the loader's timeout times 8
        // has passed.
        adLoadManager.registerForCleanup();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870901l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getRequestId() {
        long startTime = System.currentTimeMillis();
        // Returns the virtual position id. selectLoader passes it to the bid pool's createLoader.
        String requestId = vAdPosId;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return requestId;
    }

    public String getPositionKey() {
        long startTime = System.currentTimeMillis();
        String key = positionKey;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return key;
    }

    public String getRetryCount() {
        long startTime = System.currentTimeMillis();
        // The position type as a string. selectLoader uses it as the bid pool key.
        String count = String.valueOf(adPositionType);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return count;
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        // Tests bit 1 (restartLoad), not the loading AtomicBoolean.
        boolean result = hasFlag(FLAG_ENABLED);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Tests bit 256, set by prepareLoadWithQueue and refresh.
        boolean result = hasFlag(256);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isShowing() {
        long startTime = System.currentTimeMillis();
        // Tests bit 64, which only setConfig sets.
        boolean result = hasFlag(FLAG_LOADED);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void setLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addStateFlag(FLAG_LOADER_SET);
        // The loader is stored before startLoad, so the bit-8 path there builds the chain around
        // it.
        this.currentLoader = adLoader;
        startLoad();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean acceptsLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adPlacement != null) {
            // True only when the chain's head claims this loader. With no chain the answer is
            // false.
            boolean head = adPlacement.isHead(adLoader);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1716171870900l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return head;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    public String getAdTag() {
        long startTime = System.currentTimeMillis();
        String tag = logTag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870899l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tag;
    }

    public boolean allChecksPassed() {
        long startTime = System.currentTimeMillis();
        // With no chain there is nothing pending, so the check passes.
        if (adPlacement == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1716171870900l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        for (AdBaseController placement = adPlacement; placement != null; placement = placement.getParent()) {
            // Every node from the head up through its parents must report all of its loaders
            // ready.
            if (!placement.allLoadersReady()) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870900l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    public BaseAdLoader getLoaderData() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = getCurrentLoader(this);
        // Null when no loader is set, or when the loader has no base loader.
        BaseAdLoader baseLoader = adLoader != null ? adLoader.getBaseLoader() : null;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return baseLoader;
    }

    public void setLoadStrategy(Snapshot snapshot) {
        long startTime = System.currentTimeMillis();

        resetFlags();
        addStateFlag(FLAG_FAILED);

        // The snapshot is stored before startLoad, because releaseAd's flag-4 branches dereference
        // adConfig.
        adConfig = snapshot;
        startLoad();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870900L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void requestAd(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        // Showing is refused while bit 16 is set or when no entry point has set any mode bits.
        if (!isFlagged16() && stateFlags != 0) {
            PositionConfigBean positionConfig = AdCache.getPositionBean(positionKey);
            // Without a cached config, a listener is installed instead.
            // AdLoadListener.loadAdPosition forwards the config to it, and that in turn runs
            // loadAd.
            if (positionConfig == null) {
                // Config not cached yet: load the ad once the position config arrives
                adSettings = new AdLoadListener(positionKey, this) {
                    @Override
                    public void loadAdPosition(PositionConfigBean positionConfigBean) {
                        long startTime = System.currentTimeMillis();
                        AdLoadManager2.loadAdWithTiming(AdLoadManager2.this, activity, i, positionConfigBean);
                        long endTime = System.currentTimeMillis();
                        long elapsed = endTime - startTime;
                        if (elapsed > 1716171870897l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onReport(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        // Errors forwarded here reach the group's onAdPrepare with the same code
                        // and message.
                        if (AdLoadManager2.getAdListener(AdLoadManager2.this) != null) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.setCode(code);
                            apiResult.setMessage(message);
                            AdLoadManager2.getAdListener(AdLoadManager2.this).onAdPrepare(apiResult);
                        }
                        long endTime = System.currentTimeMillis();
                        long elapsed = endTime - startTime;
                        if (elapsed > 1716171870897l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // An already released manager gets an immediate 701 through the listener just
                // installed, because AdLoadListener would drop later callbacks.
                if (released) {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
                    adSettings.onReport(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
                }
            } else {
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
                // The config is cached, so the ad is shown right away through loadAd.
                loadAd(activity, i, positionConfig);
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870900l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1716171870900l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        // Returns adKey, the session id of the last startLoad.
        String sourceName = adKey;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870901l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return sourceName;
    }

    public void addCallback(AdListener5 callback) {
        long startTime = System.currentTimeMillis();
        // Replaces any earlier group. The shared adTaskList keeps listeners added through
        // addListener.
        adListener = new AdListenerGroup(callback, adTaskList) {
            private void notifyPreloadComplete() {
                long startTime = System.currentTimeMillis();
                // Posted from onAdPlay, so the reporter hears about it on the main thread after
                // the play event.
                AdLoadManager2.getReporter(AdLoadManager2.this).onPreloadComplete(AdLoadManager2.this, getCurrentLoader(AdLoadManager2.this));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870896l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPrepare(ApiResult apiResult) {
                long startTime = System.currentTimeMillis();
                // The result is reported and forwarded to the reporter with the current loader
                // before the group passes it on.
                EventReporter3.reportEvent(AdLoadManager2.getPosId(AdLoadManager2.this), apiResult);
                getReporter(AdLoadManager2.this).onAdLoaded(AdLoadManager2.this, getCurrentLoader(AdLoadManager2.this), apiResult);
                super.onAdPrepare(apiResult);
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870896l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPlay() {
                long startTime = System.currentTimeMillis();
                EventReporter3.reportMessage(AdLoadManager2.getPosId(AdLoadManager2.this));
                // The position is reported at once, and the preload-complete report is queued for
                // the main thread.
                ThreadUtils2.postToMainThread(this::notifyPreloadComplete);
                super.onAdPlay();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870896l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                // Closing marks the manager released, so later AdLoadListener callbacks are
                // ignored.
                AdLoadManager2.setPreloaded(AdLoadManager2.this, true);
                super.onAdClosed();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870896l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String str) {
                long startTime = System.currentTimeMillis();
                AppLogger.debugChunked(AdLoadManager2.getTag(AdLoadManager2.this), AdLoadManager2.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure is reported only under bit 1. release always runs, removing
                // main-handler posts, clearing the gate and marking the manager released.
                if (AdLoadManager2.this.isLoading()) {
                    EventReporter3.reportPosition(AdLoadManager2.getPosId(AdLoadManager2.this), str);
                }
                AdLoadManager2.runPendingTask(AdLoadManager2.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                    AdLoadManager2.this.hasFailed = true;
                }

                super.onAdFailed(str);
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870896l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AdLoader adLoader = getCurrentLoader(AdLoadManager2.this);
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader != null ? adLoader.getLoadOrder() : -1);
                AppLogger.debugChunked(AdLoadManager2.getTag(AdLoadManager2.this), AdLoadManager2.this + suffix);
                // A bidding loader under the price limit turns a load into this group's
                // onAdFailed, with the same release step.
                if (AdLoadManager2.this.isPriceBelowLimit(null, adLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1716171870896l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdLoadManager2.this.isLoading()) {
                    EventReporter3.reportLoader(AdLoadManager2.getPosId(AdLoadManager2.this), getCurrentLoader(AdLoadManager2.this));
                }
                // Releases before passing the event on, so the delayed releaseResources task is
                // cancelled once a load succeeds.
                AdLoadManager2.runPendingTask(AdLoadManager2.this);
                super.onAdLoaded();
                // Keep a still-usable loader in a pool for later use
                if (AdLoadManager2.this.isFlagged16() && adLoader != null && !adLoader.isConsumed() && !adLoader.isInvalid() && adLoader.getCacheMode() != 0) {
                    // Under bit 16, a loader that isn't consumed or invalid and has a nonzero
                    // cache mode is pooled under adSlotId. Bit 64 picks the Re pool, otherwise Qe
                    // is used.
                    if (AdLoadManager2.this.isShowing()) {
                        LoaderPool.defaultRe().addLoader(AdLoadManager2.this.adSlotId, adLoader);
                    } else {
                        LoaderPool.defaultQe().cacheLoader(AdLoadManager2.this.adSlotId, adLoader);
                    }
                }

                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870896l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

        };
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void addListener(AdListener5 adListener5) {
        long startTime = System.currentTimeMillis();
        // Goes into the list shared with the listener group, so this works before or after
        // addCallback.
        adTaskList.add(adListener5);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    private StringBuilder loadTrace;

    public int getFlagsFor(final String key) {
        long start = System.currentTimeMillis();
        // Reading creates the entry if it is missing.
        int flags = getOrCreateSettings(key).getFlags();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flags;
    }

    /**
     * Delegates to the reporter. fillReport reads the page id from this record.
     */
    public AdRecord getAdRecord() {
        long start = System.currentTimeMillis();
        AdRecord adInfo = reporter.getAdInfo();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    public void restartLoad() {
        long start = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetFlags();
        // Bit 1 makes startLoad replay the item stored by the last setConfig.
        addStateFlag(1);
        startLoad();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetAndStart() {
        long start = System.currentTimeMillis();
        resetFlags();
        // 512 and 32 give 544. Bit 2 is absent, so startLoad goes straight to the config fetch,
        // and the pause bit lets buildRequest use bidding.
        addStateFlag(1 << 9);
        addStateFlag(1 << 5);
        startLoad();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void restartLoadWithTwo() {
        long start = System.currentTimeMillis();
        resetFlags();
        // Bit 2 alone sends startLoad down the pooled-loader path.
        addStateFlag(2);
        startLoad();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReadyToShow() {
        long start = System.currentTimeMillis();
        if (adPlacement == null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870900L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            return false;
        } else {
            // A chain whose head reports unsupported is never ready to show.
            if (!adPlacement.isSupported()) {
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1716171870900L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                return false;
            } else {
                // Ready when the current loader isn't a bidding loader priced under the limit. A
                // null loader counts as not under the limit.
                boolean should = isPriceBelowLimit(null, getCurrentLoader(this)) == false;
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1716171870900L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return should;
                }
                return should;
            }
        }
    }

    public void applyEntry(String key, final int mode) {
        long start = System.currentTimeMillis();
        // Creates the entry if it is missing, then stores the mode on it.
        CacheSettings adEntry = getOrCreateSettings(key);
        adEntry.setMode(mode);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void updateEntry(String key, boolean enabled) {
        long start = System.currentTimeMillis();
        CacheSettings adEntry = getOrCreateSettings(key);
        // Toggles the enabled option of this key's entry, creating the entry first if needed.
        adEntry.getOptions().setEnabled(enabled);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEntryEnabled(String key) {
        long start = System.currentTimeMillis();
        boolean enabled = getOrCreateSettings(key).isEnabled();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public AdConfig3 getLoaderConfig() {
        long start = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader(this);
        if (loader != null) {
            // Null when no loader is set.
            AdConfig3 info = loader.getConfig();
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870900L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPositionType() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(adPositionType);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLoadTrace() {
        long start = System.currentTimeMillis();
        if (loadTrace == null) {
            loadTrace = new StringBuilder("");
        }
        String trace = loadTrace.toString();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trace;
    }

    /**
     * The weight of the setLoadStrategy snapshot, or null. loadAdPosition stores it as the weight
     * in the policy record.
     */
    public Double getEcpm() {
        long start = System.currentTimeMillis();
        Snapshot snapshot = adConfig;
        if (snapshot == null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870899L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double ecpm = snapshot.getWeight();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    public void putLoader(String key, AdLoader loader) {
        long start = System.currentTimeMillis();
        // The store is created on first use and keeps the type chosen at that moment.
        getLoaderStore().registerLoader2(key, loader);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tests bit 16. requestAd refuses to show while it is set, and onAdLoaded pools usable loaders
     * under it.
     */
    public boolean isFlagged16() {
        long start = System.currentTimeMillis();
        boolean flagged = hasFlag(1 << 4);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public void addFlag16() {
        long start = System.currentTimeMillis();
        // Adds bit 16 on top of the current mode without resetting or starting. It affects later
        // requestAd and onAdLoaded calls, not a startLoad already under way.
        addStateFlag(1 << 4);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFlagged128() {
        long start = System.currentTimeMillis();
        // Tests bit 128, set by prepareLoadWithRetry.
        boolean flagged = hasFlag(1 << 7);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public boolean isFlagged512() {
        long start = System.currentTimeMillis();
        // Tests bit 512, set by prepareLoadWithBuffer and resetAndStart.
        boolean flagged = hasFlag(1 << 9);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public boolean isFlagged4() {
        long start = System.currentTimeMillis();
        // Same test as isFlag4, on the bit setLoadStrategy sets.
        boolean flagged = hasFlag(1 << 2);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public boolean isFlagged2048() {
        long start = System.currentTimeMillis();
        // Tests bit 2048, set by prepareLoad.
        boolean flagged = hasFlag(1 << 11);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    public LoaderStore getLoaderStore() {
        long start = System.currentTimeMillis();
        // After the first call the same store is always returned. Later flag changes or a new
        // adSlotId don't switch it.
        if (loaderStore != null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1716171870900L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return loaderStore;
            }
            return loaderStore;
        }
        // The type follows the flags at first use: 2048 gives Re, 512 gives Oe, and anything else
        // gives Qe, all keyed by the current adSlotId.
        if (isFlagged2048()) {
            loaderStore = LoaderPool.createRe(adSlotId);
        } else if (isFlagged512()) {
            loaderStore = LoaderPool.createOe(adSlotId);
        } else {
            loaderStore = LoaderPool.createQe(adSlotId);
        }
        LoaderStore loaderStore = this.loaderStore;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderStore;
    }

    public void showAdAsyncNoCallback(Activity activity) {
        long start = System.currentTimeMillis();
        // Uses -1 as the container argument and keeps the current request state.
        showAdAsync(activity, -1, null);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showAdAsync(Activity activity, int maxWaitTime, AdRequestState adRequestState) {
        long start = System.currentTimeMillis();
        if (adRequestState != null) {
            // A non-null request state replaces the stored one before the show is posted.
            this.adCallback = adRequestState;
        }
        // The show is always posted, even from the main thread, so it runs after the current
        // message.
        ThreadUtils2.postToMainThread(() -> showAd(activity, maxWaitTime));
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int chainLength() {
        long start = System.currentTimeMillis();
        AdBaseController placement = adPlacement;
        // An AdWaterfall head is skipped, so only the containers above it are counted.
        if (placement instanceof AdWaterfall) {
            placement = placement.getParent();
        }
        int length = 0;
        // Counts the nodes up to the root. For example, a waterfall head with a parent that has
        // its own parent gives 2.
        while (placement != null) {
            placement = placement.getParent();
            length++;
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870900L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return length;
    }

    @Deprecated
    public void notifyFailed() {
        long start = System.currentTimeMillis();
        if (AppBootstrap2.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdRequestState callback = adCallback;
        // Reports failure with the request state's unit id, or null.
        reporter.onFailed(callback != null ? callback.getAdUnitId() : null);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870901L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void detachCurrentLoader() {
        long start = System.currentTimeMillis();
        AdLoader currentLoader = getCurrentLoader(this);
        // The loader is destroyed and recycled, but currentLoader still refers to it.
        releaseLoader(currentLoader);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870901L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean checkAdRequested() {
        long start = System.currentTimeMillis();
        boolean flag = isAdRequested;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1716171870899L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Check if the ad of the given position is in an active state
     *
     * @param positionKey Position ID
     * @return Whether the ad is in an active state
     */
    public boolean isActive(String positionKey) {
        long startTime = System.currentTimeMillis();
        // Creates the entry if it is missing.
        boolean result = getOrCreateSettings(positionKey).isActive();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get position ID; the virtual position ID is preferred when set
     *
     * @return Position ID
     */
    public String resolvePosId() {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and empty alike, so either falls back to positionKey.
        if ( TextUtils.isEmpty( vAdPosId ) ) {
            String id = positionKey;
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return id;
        } else {
            String posId = vAdPosId;
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return posId;
        }
    }

    /**
     * Notify the listener that the ad has been closed
     * and release the active ad loader if it asks for it
     */
    public void closeAd() {
        long startTime = System.currentTimeMillis();
        final AdListenerGroup adListener = this.adListener;
        if ( adListener != null ) {
            // The listener runs first. Through the group it marks the manager released before any
            // loader is freed.
            adListener.onAdClosed();
        }
        AdLoader loader = getCurrentLoader(this);
        if ( null != loader ) {
            // The loader is released only when it asks to be released on close.
            if ( loader.shouldReleaseOnClose() ) {
                releaseLoader( loader );
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Add depth
     *
     * @param positionKey Position ID
     */
    public void incrementDepth(String positionKey) {
        long startTime = System.currentTimeMillis();
        CacheSettings settings = getOrCreateSettings(positionKey);
        // releaseAd reads this as entryCapacity. For example, two calls on a new entry leave depth
        // 2.
        settings.setDepth(settings.getDepth() + 1);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Check if the current manager has FLAG 8
     *
     * @return true indicates FLAG 8
     */
    public boolean isFlag8() {
        long startTime = System.currentTimeMillis();
        // Tests bit 8, which setLoader sets.
        boolean result = hasFlag(8);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get the current state flags
     *
     * @return State flags as a binary string
     */
    public String getStateFlagsBinary() {
        long startTime = System.currentTimeMillis();
        // For example, flags 2050 give "100000000010".
        String result = Integer.toBinaryString(stateFlags);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get slot name
     *
     * @param positionKey Position ID
     * @return Slot name
     */
    public String getSlotLabel(String positionKey) {
        long startTime = System.currentTimeMillis();
        // Returns the label that markResultStatus stored, creating an empty entry if there is
        // none.
        String sRet = getOrCreateSettings(positionKey).getLabel();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return sRet;
    }

    /**
     * Set log tag
     *
     * @param logTag Log tag
     */
    public void setLogTag(String logTag) {
        long startTime = System.currentTimeMillis();
        this.logTag = logTag;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870899L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get the time elapsed since the ad load was started
     *
     * @param positionKey Position ID
     * @return Time interval in milliseconds
     */
    public long getElapsedTime(String positionKey) {
        long startTime = System.currentTimeMillis();
        // Delegates to the reporter's timing for that key.
        long result = reporter.getElapsedTime(positionKey);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Check if the current manager has FLAG 4
     *
     * @return true: yes
     */
    public boolean isFlag4() {
        long startTime = System.currentTimeMillis();
        // Tests bit 4, which setLoadStrategy sets.
        boolean result = hasFlag(4);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get or create ad loading result record
     *
     * @param positionKey Position ID
     * @return Loading result record
     */
    public CacheSettings getOrCreateSettings(String positionKey) {
        long startTime = System.currentTimeMillis();
        CacheSettings record = null;
        // The parameter shadows the field. The map key is the argument, while shouldShow below is
        // checked for this manager's own positionKey.
        if ( loaderMap.containsKey( positionKey ) ) {
            record = loaderMap.get( positionKey );
        } else {
            record = new CacheSettings();
            // New entries start with shouldShow taken from the global config for this position.
            record.setShouldShow( AdConfigManager.getInstance().shouldShowAd( this.positionKey ) );
            loaderMap.put( positionKey, record );
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return record;
    }

    /**
     * Increase the level of the specified ad
     *
     * @param positionKey Position ID
     */
    public void incrementLevel(String positionKey) {
        long startTime = System.currentTimeMillis();
        CacheSettings settings = getOrCreateSettings(positionKey);
        // releaseAd reads this as entrySlotCount.
        settings.setLevel(settings.getLevel() + 1);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Reset the flags, set flags 2048 and 2, and start loading
     */
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        // 2048 and 2 give 2050, which starts the pooled-loader path, picks the Re store and makes
        // fillReport use display level 1.
        addStateFlag(2048);
        addStateFlag(2);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get ad placement info
     *
     * @return Ad placement info
     */
    public BottomAdPoolItemHolder getPlacement() {
        long startTime = System.currentTimeMillis();
        // Returns the setSession item, or null.
        BottomAdPoolItemHolder holder = requestInfo;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return holder;
    }

    /**
     * Get ad callback
     *
     * @return AdRequestState
     */
    public AdRequestState getRequestState() {
        long startTime = System.currentTimeMillis();
        AdRequestState callback = adCallback;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return callback;
    }

    /**
     * Post the main task through the thread utility
     */
    public void scheduleMainTask() {
        long startTime = System.currentTimeMillis();
        // Delivers the setConfig replay on the main thread. The false flag is passed through to
        // ThreadUtils2.
        ThreadUtils2.runOnMainThread( () -> {
            deliverResult();
        }, false );
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Check if a bidding ad's price is below the position's bid ECPM limit
     *
     * @param bean   Position configuration bean
     * @param loader Ad loader
     * @return true: the ad price is below the limit
     */
    public boolean isPriceBelowLimit(PositionConfigBean bean, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Only bidding loaders are price-checked. A null loader or a non-bidding one is never
        // under the limit.
        if ( null == loader || !loader.isBiddingAd() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return false;
        }
        if ( null == bean ) {
            bean = AdCache.getPositionBean( positionKey );
        }
        // With no config the limit stays -1, so any non-negative price passes. For example, a
        // limit of 2.0 and an eCPM of 1.5 give true.
        double rangeStart = -1.0f;
        if ( bean != null ) {
            rangeStart = bean.getBidEcpmLimit();
        }
        AppLogger.info( StringDecoder.decode( new byte[] {}, new byte[] {} ),
                        StringDecoder.decode( new byte[] {}, new byte[] {} ) + positionKey + StringDecoder.decode( new byte[] {}, new byte[] {} ) + loader.getSourceId() +
                        StringDecoder.decode( new byte[] {}, new byte[] {} ) + loader.getEcpm() + StringDecoder.decode( new byte[] {}, new byte[] {} ) + rangeStart );
        boolean result = loader.getEcpm() < rangeStart;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Copy the loader's record into the cached record
     *
     * @param positionKey Position ID
     * @param loader      Ad loader
     */
    public void copyLoaderConfig(String positionKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        CacheSettings settings = getOrCreateSettings(positionKey);
        // The loader must be non-null. Fields are copied only when the entry already has a config
        // record.
        ConfigRecord record = loader.getStatInfo();
        ConfigRecord record2 = settings.getConfigRecord();
        if ( null != record2 ) {
            record2.setAdSource( record.getAdSource() );
            record2.setAdId( record.getAdId() );
            record2.setPrice( record.getPrice() );
            record2.setAdType( record.getAdType() );
            record2.setAdStyle( record.getAdStyle() );
            record2.setBidMode( record.getBidMode() );
            record2.setExtra( record.getExtra() );
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get the ad position type
     *
     * @return Ad position type
     */
    public int getAdPositionType() {
        long startTime = System.currentTimeMillis();
        int result = adPositionType;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Check if the current manager has FLAG 1024
     *
     * @return Result
     */
    /** 以替补方式加载（{@link #prepareLoadWithQueue()} 或 {@link #prepareLoadWithRetry()}）的管理器 */
    public boolean isAlternateMode() {
        // True when bit 256 (queue) or bit 128 (retry) is set.
        return hasFlag(256) || hasFlag(128);
    }

    public boolean isFlag1024() {
        long startTime = System.currentTimeMillis();
        // Tests bit 1024, which setSession sets.
        boolean result = hasFlag(1024);
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return result;
    }

    /**
     * Get an ad loader from the loader store
     *
     * @param posKey    Position key
     * @param layoutId  Layout ID
     * @param minLevels Minimum level
     * @return Ad loader
     */
    public AdLoader findLoader(String posKey, String layoutId, int minLevels) {
        long startTime = System.currentTimeMillis();
        // Creates the store on first use, with its type fixed by the flags at that time.
        AdLoader loader = getLoaderStore().findLoader( posKey, layoutId, minLevels );
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return loader;
    }

    /**
     * Reset the flags, set flags 512 and 2, and start loading
     */
    public void prepareLoadWithBuffer() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        // 512 and 2 give 514, which starts the pooled-loader path and makes a first getLoaderStore
        // pick the Oe store.
        addStateFlag(512);
        addStateFlag(2);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Get cached ads
     *
     * @return Ad loaders
     */
    public AdLoader getCachedLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = cachedLoader;
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return loader;
    }

    /**
     * Get the loading state code, -1 when no state matches
     */
    public int getLoadStateCode() {
        long startTime = System.currentTimeMillis();
        if ( isFlag4() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 2;
        } else if ( isFlag4() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 3;
        } else if ( isReady() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 4;
        } else if ( isFlagged512() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 5;
        } else if ( isFlag1024() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 6;
        } else if ( isFlagged2048() ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return 7;
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870901L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
        return -1;
    }

    /**
     * Reset the flags, set flags 2 and 128, and start loading
     */
    public void prepareLoadWithRetry() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        // 2 and 128 give 130, which starts the pooled-loader path. fillReport then gives level 2
        // and isAlternateMode is true.
        addStateFlag(2);
        addStateFlag(128);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Reset the flags, set flags 256 and 2, and start loading
     */
    public void prepareLoadWithQueue() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        // 256 and 2 give 258. This makes isReady true, so fillReport reports level 3.
        addStateFlag(256);
        addStateFlag(2);
        startLoad();
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    /**
     * Transfer ad placement information to cached configuration
     *
     * @param positionKey Position ID
     * @param item        AdItem
     */
    public void applyAdItem(String positionKey, AdManager2.AdItem item) {
        long startTime = System.currentTimeMillis();
        // A null item leaves the entry unchanged.
        if ( null == item ) {
            long duration = System.currentTimeMillis() - startTime;
            if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
            return;
        }
        ConfigRecord record = getOrCreateSettings( positionKey ).getConfigRecord();
        if ( null != record ) {
            record.setTag( item.tag );
            record.setTitle( item.title );
            record.setOffset( item.offset );
            record.setMinValue( item.minValue );
            record.setSlotName( item.slotName );
            // The show limit defaults to 2 and is replaced by the configured limit only when that
            // is above 0.
            record.setShowLimit( 2 );
            if ( record.getConfiguredShowLimit() > 0 ) {
                record.setShowLimit( record.getConfiguredShowLimit() );
            } else {
                record.setShowLimit( 2 );
            }
            if ( null != item.config ) {
                record.setConfigId( item.config.getConfigId() );
                record.setRange( item.config.getRangeStart(), item.config.getRangeEnd() );
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if ( duration > 1716171870900L ) { System.out.println( duration + StringDecoder.decode( new byte[] {}, new byte[] {} ) ); }
    }

    public void refresh() {
        long time11 = System.currentTimeMillis();

        resetFlags();
        // 256 and 32 give 288. Bit 2 is absent, so startLoad goes to the config fetch, and the
        // pause bit allows bidding.
        addStateFlag(256);
        addStateFlag(32);
        startLoad();
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public void dispatchAd(String key) {
        long time11 = System.currentTimeMillis();
        LoaderStore source = getLoaderStore();
        // Bit 64 picks the Re pool, 2048 picks Oe, and anything else picks Qe. The slot is loaded
        // from this manager's store.
        if (isShowing()) {
            LoaderPool.defaultRe().loadSlot(key, source);
        } else if (isFlagged2048()) {
            LoaderPool.defaultOe().loadSlot(key, source);
        } else {
            LoaderPool.defaultQe().loadSlot(key, source);
        }
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    /** 高价广告位的配置项，不是高价广告位时为 null */
    public HighEcpmPositionConfigBean.HighEcpmPositionConfigItem getPositionConfig() {
        return configItem;
    }

    public Double getBidLimitEcpm() {
        long time11 = System.currentTimeMillis();
        // Null without a setConfig item. startLoad passes this as the score when it builds the
        // fetch settings.
        if (configItem == null) {
            long time22 = System.currentTimeMillis() - time11;
            if(time22 > 1716171870899L) {
                System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return null;
        }
        Double bidLimitEcpm = configItem.bidLimitEcpm;
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870899L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return bidLimitEcpm;
    }

    public void setSession(BottomAdPoolItemHolder requestInfo1) {
        long time11 = System.currentTimeMillis();

        resetFlags();
        // The item is stored before startLoad so the bit-1024 path can replay it.
        this.requestInfo = requestInfo1;
        addStateFlag(1024);
        startLoad();
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highItem, long cacheTime2, long loadTime2) {
        long time11 = System.currentTimeMillis();

        resetFlags();
        // Bit 64 makes isShowing true, so loadAdPosition later keys the slot by position type and
        // takes durations from loadTime.
        addStateFlag(64);
        this.configItem = highItem;
        this.cacheTime = cacheTime2;
        this.loadTime = loadTime2;
        startLoad();
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public synchronized void releaseAd(String key) {
        long time11 = System.currentTimeMillis();

        boolean needConsume = false;
        CacheSettings entry = getOrCreateSettings(key);
        // The entry's counters and label are read up front, before markUsed and the report records
        // change it.
        boolean isEntryActive = entry.getActive();

        int entryCapacity = entry.getDepth();
        int entryPriority = entry.getSequence();
        int entrySlotCount = entry.getLevel();
        String entryCode = entry.getLabel();
        // The policy record is dereferenced without a check, so loadAdPosition must already have
        // stored one for this key.
        ConfigRecord adInfo = entry.getPolicy();
        int priority2 = adInfo.getPriority4();
        boolean isActive = adInfo.isActive3();
        String slotId = adInfo.getCode2();
        // The reporter's request id becomes the policy record's page id before either branch
        // reports.
        adInfo.setPageId(reporter.getRequestId());

        // Only entries not yet active are reported. Active ones just log, though dispatchAd still
        // runs.
        if (!isEntryActive) {
            needConsume = true;
            AdLoader matchedLoader = null;

            matchedLoader = findBestLoader();

            long startTime = adInfo.getTimestamp2();

            long requestTime = SystemClock.uptimeMillis();

            // Use the cached loader for this key when it outranks the picked one
            if (cachedLoader != null && cachedLoader.getSlotKey().equals(key)
                    && (matchedLoader==null || matchedLoader.getPriority()<cachedLoader.getPriority())) {
                // The cached loader wins when its slot key matches and it outranks the pick. For
                // example, priority 5 beats a match of 3, and it always beats a null match.
                matchedLoader = cachedLoader;
                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {})+ positionKey, StringDecoder.decode(new byte[] {},new byte[] {})+matchedLoader.getLoaderName());
            }

            if (matchedLoader != null) {
                ConfigRecord order;

                // A shared loader bound to another slot is reported through the entry's own policy
                // record rather than the loader's stats.
                if (matchedLoader.isSharedLoader() && !matchedLoader.getSlotKey().equals(key)) {
                    StringDecoder.decode(new byte[] {},new byte[] {});
                    AppLogger.info(StringDecoder.decode(new byte[] {},new byte[] {})+ positionKey, StringDecoder.decode(new byte[] {},new byte[] {}));

                    // Bit 4 comes from setLoadStrategy, which also sets adConfig. The expiry
                    // computation reads that snapshot's timestamp.
                    if (isFlag4()) {
                        adInfo.setDescription(adInfo.getRegion2());
                        adInfo.setFilter(adInfo.getHost());
                        adInfo.setMinValue(adInfo.getRatio());
                        adInfo.setToken2(adInfo.getPageTitle());
                        adInfo.setExpiry(SystemClock.elapsedRealtime()-adConfig.getTimestamp());
                    }
                    // The chosen record is named order, and all of the annotations below apply to
                    // it.
                    order = adInfo;
                } else {
                    // For the loader's own slot, its stat record is reported and tagged with the
                    // loader name.
                    order = matchedLoader.getStatInfo();
                    order.setRegion(matchedLoader.getLoaderName());
                    if (isFlag4()) {
                        order.setDescription(matchedLoader.getLoaderName());
                        order.setFilter(matchedLoader.getSourceId());
                        order.setMinValue(matchedLoader.getPriority());
                        order.setToken2(matchedLoader.getStatInfo().getPageTitle());
                        order.setExpiry(matchedLoader.getLoadTime()-adConfig.getTimestamp());
                    }
                }

                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {})+ positionKey, StringDecoder.decode(new byte[] {},new byte[] {})+ order.getRegion2() + StringDecoder.decode(new byte[] {},new byte[] {})+ order.getTypeName() + StringDecoder.decode(new byte[] {},new byte[] {}) + order.getRatio());
                // Sets the page id and a display level from the current mode bits.
                fillReport(order, getAdRecord());

                // The scheme is picked by the first matching mode: bit 4, then showing, 2048,
                // ready, 512, 128. Bit 4 also copies snapshot fields.
                if (isFlag4()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                    order.setPrefix2(adConfig.getCategory());
                    order.setHint(adConfig.getLabel());
                    order.setRatio2(adConfig.getLabel());
                    order.setLabel(adConfig.getName());
                } else if (isShowing()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFlagged2048()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isReady()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFlagged512()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFlagged128()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                // The identity of the ad object is recorded through its hash code when the loader
                // has one.
                if (matchedLoader.getAdObject()!=null) {
                    order.setMaxValue(matchedLoader.getAdObject().hashCode());
                }
                order.setFlag2(adInfo.getFlag());
                order.setCapacity(entryCapacity);
                order.setPriority(entryPriority);
                order.setCount3(entrySlotCount);
                order.setHeader(entryCode);
                order.setPriority2(priority2);
                order.setVisible(isActive);
                order.setOwner(slotId);

                long pendingStartTime = entry.getCapacity();
                // The time from the entry's start stamp to this call. For example, a stamp of 5000
                // and a requestTime of 7200 give 2200.
                long adTtl = requestTime - pendingStartTime;

                // A non-positive span is recomputed against a fresh uptime reading.
                if (adTtl <= 0) {
                    adTtl = (SystemClock.uptimeMillis() - pendingStartTime);
                }

                reporter.setStartTime(adTtl);

                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));
                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}) + order.getRegion2() + StringDecoder.decode(new byte[] {},new byte[] {}) + adTtl);
                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));

                EventReporter2.reportDetailed(order, pendingStartTime, requestTime, adTtl);

                // Marks the entry used. A read-only entry is switched off once and triggers one
                // loadChain call for the current placement.
                entry.markUsed(true);
                if (entry.getReadOnly()) {
                    entry.setReadOnly(false);
                    reporter.loadChain(adPlacement);
                }

                // The bid is recorded as a win with the loader's owner, source, type, name, load
                // count and price.
                ConfigRecord orderReport = matchedLoader.getStatInfo();
                BidRecordStore.getInstance().recordBid(true, orderReport.getOwner(), matchedLoader.getSourceId(), orderReport.getTypeName(), matchedLoader.getLoaderName(),
                        matchedLoader.getLoadCount(), orderReport.getRatioOrDefault(), orderReport.getHost(), false, System.currentTimeMillis());
            } else {
                // With no loader, the entry's own policy record is reported, with the manager's
                // hash and the entry counters.
                fillReport(adInfo, getAdRecord());

                if (isFlag4()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isShowing()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFlagged2048()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isReady()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFlagged512()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFlagged128()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                }

                adInfo.setMaxValue(hashCode());
                adInfo.setCapacity(entryCapacity);
                adInfo.setPriority(entryPriority);
                adInfo.setCount3(entrySlotCount);
                adInfo.setHeader(entryCode);

                adInfo.setDuration2(SystemClock.uptimeMillis());

                // The span reported is the record's remaining time, not a computed TTL.
                EventReporter2.reportDetailed(adInfo, startTime, requestTime, adInfo.getRemainingTime());

                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));
                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}) + positionKey+ StringDecoder.decode(new byte[] {},new byte[] {}) + adInfo.getRemainingTime());
                AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));

                reporter.setStartTime(adInfo.getRemainingTime());

                entry.markUsed(true);

                if (entry.getReadOnly()) {
                    entry.setReadOnly(false);
                    reporter.loadChain(adPlacement);
                }

                needConsume = true;
            }
        } else {
            AppLogger.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}) + positionKey, StringDecoder.decode(new byte[] {},new byte[] {}));
        }

        // The slot is loaded from this manager's store every time, whether or not the entry was
        // reported.
        dispatchAd(adSlotId);

        // Both reporting branches set needConsume, so the placement is bound to cachedLoader after
        // a report.
        if (needConsume) {
            showLoadedAd(null);
        }
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    private final String configKey;

    public String getCount() {
        long startTime = System.currentTimeMillis();
        // The position type as a string. selectLoader uses it as the preload pool key.
        String count = String.valueOf(adPositionType);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1716171870900L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /** The app key the ad SDK side reports (AppConfig2). */
    public String getAppKey() {
        AppConfig2 config = ServiceRegistry.get(AppConfig2.class);
        // Null when no AppConfig2 is registered.
        return config != null ? config.getAppKey() : null;
    }

    /** 广告位的缓存键（选中的加载器所在的缓存池键） */
    public String getAdSlotKey() {
        return adSlotId;
    }

    public String getMessage() {
        long op1;
        op1 = System.currentTimeMillis();
        // Returns adSlotId. findBestLoader uses it as the store lookup name and reportLoadFailure
        // as the report key.
        String result = adSlotId;
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLoaded() {
        long op1;
        op1 = System.currentTimeMillis();
        // Tests bit 2, set by the prepareLoad variants and restartLoadWithTwo.
        boolean result = hasFlag(FLAG_CACHED2);
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String appendLog(String message) {
        long op1;
        op1 = System.currentTimeMillis();
        // Outside debug mode nothing is recorded, and a fixed decoded string is returned in place
        // of the log.
        if (!AppBootstrap2.isDebugMode()) {
            String res;
            res = StringDecoder.decode(new byte[]{}, new byte[]{});
            long op8 = System.currentTimeMillis();
            long res0 = op8 - op1;
            if(res0 > 1716171870900L){
                System.out.println(res0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        // Each message becomes one line, and the whole log so far is returned.
        logBuilder.append(message).append("\n");
        String result = logBuilder.toString();
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 暂停：在恢复前不展示 */
    public void pause() {
        // Sets bit 32. fillReport then stops treating the manager as idle, and buildRequest allows
        // bidding.
        addStateFlag(FLAG_CLOSED);
    }

    /** 从暂停恢复 */
    public void resume() {
        // Clears only bit 32 and leaves the other mode bits in place.
        clearStateFlags(FLAG_CLOSED);
    }

    /** 停止：与暂停一样不再展示，直到恢复或重新加载 */
    public void stop() {
        // Sets the same bit 32 as pause.
        addStateFlag(FLAG_CLOSED);
    }

    /** 以当前页面加载与展示 */
    public void bindActivity(Activity activity) {
        // A null activity is ignored. Otherwise it becomes the context for later loads, config
        // fetches and toasts.
        if (activity != null) {
            this.context = activity;
        }
    }

    public boolean isPaused() {
        long op1;
        op1 = System.currentTimeMillis();
        // Tests bit 32.
        boolean result = hasFlag(FLAG_CLOSED);
        long op2 = System.currentTimeMillis();
        long res = op2 - op1;
        if(res > 1716171870900L){
            System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** 广告位整条瀑布流的结果检查：各层加载器都已结束且都没有广告时为“无广告可用” */
    public static final class AdStrategyChecker {
        private final AdLoadManager2 manager;

        public AdStrategyChecker(AdLoadManager2 manager) {
            this.manager = manager;
        }

        /** 整条瀑布流都已加载结束且没有可用广告 */
        public boolean isReady() {
            // Also true when the manager has no chain, because allChecksPassed passes in that
            // case.
            return manager != null && manager.allChecksPassed();
        }

        /** 整条瀑布流都没有可用广告时报告加载失败 */
        public void check() {
            if (isReady()) {
                // Reports failure through notifyFailed only when the whole chain passes the check.
                manager.notifyFailed();
            }
        }
    }

    /**
     * Writes bidding outcomes into one entry's policy record and forwards multi- and single-ad
     * markers to the owner's reporter.
     */
    public static final class BidReporter {
        private final AdLoadManager2 owner;

        public BidReporter(AdLoadManager2 owner) {
            this.owner = owner;
        }

        public void reportPrice(double ecpmPrice, String levelTag, String configId) {
            long op1;
            op1 = System.currentTimeMillis();
            // Reading the policy creates the entry first if needed. A missing policy record means
            // nothing is written.
            ConfigRecord decision = owner.getOrCreateSettings(configId).getPolicy();
            if (decision != null) {
                // The price and the tag are each written to two fields of the same record.
                decision.setWeight2(ecpmPrice);
                decision.setScale(ecpmPrice);
                decision.setLocale2(levelTag);
                decision.setCode(levelTag);
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void addEvent(AdManager2.AdItem eventName) {
            long op1;
            op1 = System.currentTimeMillis();
            // Forwards the item to the owner's reporter.
            getReporter(owner).addItem(eventName);
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void flush() {
            long op1;
            op1 = System.currentTimeMillis();
            // flush marks a multi-ad result on the reporter, while submit below marks a single-ad
            // one.
            getReporter(owner).markMultiAd();
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void submit() {
            long op1;
            op1 = System.currentTimeMillis();
            getReporter(owner).markSingleAd();
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isReady() {
            long op1;
            op1 = System.currentTimeMillis();
            // Reflects bit 256 of the owner.
            boolean result = owner.isReady();
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870897L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Sends failures to the owner's listener group. The id passed in is the one handleLoadFailure
     * releases.
     */
    public static class LoadFailureCallback {
        private final String adPositionId;
        private final AdLoadManager2 owner;

        public LoadFailureCallback(AdLoadManager2 owner, String adPositionId) {
            this.adPositionId = adPositionId;
            this.owner = owner;
        }

        void handleConfigFailure(PositionConfigBean positionBean) {
            long op1;
            op1 = System.currentTimeMillis();
            // The config must be non-null. Its position name is logged and starts the failure
            // message.
            owner.appendLog(positionBean.getAdPosName());
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(
                        positionBean.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870898L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        void handleFailure(String reason) {
            long op1;
            op1 = System.currentTimeMillis();
            // The reason is logged, then handed to the listener group's onAdFailed.
            owner.appendLog(reason);
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(reason);
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870898L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        void handleLoadFailure() {
            long op1;
            op1 = System.currentTimeMillis();
            // Under bit 4 the entry for this id is reported through releaseAd before the listener
            // fails.
            if (owner.isFlag4()) {
                AppLogger.info(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.releaseAd(adPositionId);
            }
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + owner.getMessage()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPosId(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            long op2 = System.currentTimeMillis();
            long res = op2 - op1;
            if(res > 1716171870898L){
                System.out.println(res + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
    // 位标志
    private static final int FLAG_BIT_8 = 256;
    private static final int FLAG_BIT_9 = 512;
    private static final int FLAG_BIT_3 = 8;
    private static final int FLAG_BIT_0 = 1;
    private static final int FLAG_BIT_4 = 16;
    private static final int FLAG_BIT_2 = 4;
    private static final int FLAG_BIT_10 = 1024;
    private static final int FLAG_BIT_7 = 128;
    private static final int FLAG_BIT_1 = 2;
    private static final int FLAG_BIT_6 = 64;
    private final String tag;

    /**
     * 广告加载监听器
     */
    public static class AdLoadListener extends LoadFailureCallback implements AdStrategy {
        private final AdLoadManager2 owner;
        private final String logTag;

        public AdLoadListener(String logTag, AdLoadManager2 owner) {
            super(owner, logTag);
            this.logTag = logTag;
            this.owner = owner;
        }

        @Override
        public void loadAdPosition(PositionConfigBean positionConfig) {
            // 检测开始
            long startTime = System.currentTimeMillis();

            // A released or missing owner drops the callback, so events after release or close
            // change nothing.
            if (owner == null || isReleased(owner)) {
                // 检测结束
                long endTime = System.currentTimeMillis();
                // 耗时
                long elapsedTime = endTime - startTime;
                if (elapsedTime > 1716171870898L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // The listener installed by requestAd runs first, so a waiting requestAd can show
                // with this config.
                if (getListener(owner) != null) {
                    getListener(owner).loadAdPosition(positionConfig);
                }
                // 设置请求键
                setRequestKey(owner, positionConfig.getVAdPosId());
                // 设置广告类型
                setAdPositionType(owner, positionConfig.getAdPositionType());
                // 设置广告类型名称
                setAdPositionTypeName(owner, positionConfig.getAdPositionTypeName());
                // The reporter is bound under this request key before the slot key and strategies
                // are set.
                getReporter(owner).bindConfig(positionConfig, logTag);
                // 检查广告是否已显示或缓存过期
                if (owner.isShowing() || owner.isFlagged2048()) {
                    // With bit 64 or 2048 the slot is keyed by position type. Otherwise the
                    // virtual position id is used, or positionKey when it is empty.
                    owner.adSlotId = String.valueOf(positionConfig.getAdPositionType());
                } else {
                    owner.adSlotId = owner.resolvePosId();
                }
                // 检查广告类型是否为自动策略或竞价策略
                if (positionConfig.isAutoStrategy() || positionConfig.isBidStrategy()) {
                    // 记录日志
                    AppLogger.info(EventReporter2.label, owner.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Auto or bid strategies ask the global config manager to refresh on its next
                    // use.
                    AdConfigManager.getInstance().setForceRefresh();
                }

                if (owner.isLoading()) {
                    // Under bit 1, a manager the cache accepts under its virtual id stops here.
                    // Otherwise a pooled loader is tried next.
                    if (!TextUtils.isEmpty(getVAdPosId(owner))) {
                        // 插入加载器
                        if (AdLoaderCache2.getInstance().addLoader(getVAdPosId(owner), owner)) {
                            AppLogger.verboseChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVAdPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            long elapsedTime = endTime - startTime;
                            if (elapsedTime > 1716171870898L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            AppLogger.verboseChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVAdPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A pooled loader found under bit 1 is marked used and loaded with this
                    // request key as the title.
                    AdLoader adLoader = findAdLoader(owner, positionConfig, false);
                    if (adLoader != null) {
                        invokeLoadAdFromConfig(owner, positionConfig, adLoader, logTag);
                        long endTime = System.currentTimeMillis();
                        long elapsedTime = endTime - startTime;
                        if (elapsedTime > 1716171870898L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                // Bit 8 builds the chain around the loader given to setLoader.
                if (owner.isFlag8() && getCurrentLoader(owner) != null) {
                    invokeLoadAdWithLoader(owner, positionConfig, getCurrentLoader(owner));
                    AppLogger.verboseChunked(getTag(owner), getPosId(owner) + " " + getVAdPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Under bit 16, finding a pooled loader is enough: the strategy is applied and
                // loaded is reported without a new chain.
                if (owner.isFlagged16() && findAdLoader(owner, positionConfig, true) != null) {
                    AppLogger.debugChunked(getTag(owner), getPosId(owner) + " " + getVAdPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    getReporter(owner).applyAutoStrategyOnly(positionConfig);
                    if (getAdListener(owner) != null) {
                        getAdListener(owner).onAdLoaded();
                    }
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                getReporter(owner).applyAutoStrategy(positionConfig);
                int positionType = positionConfig.getAdPositionType();
                // The strategy's ad type for this position type is recorded as the start time on
                // the detail records.
                int strategyId = AdConfigManager.getInstance().getStrategyById(positionType).adType;
                CacheSettings adEntryHolder = owner.getOrCreateSettings(logTag);
                // The start time that startLoad, deliverResult or dispatchRequestResult stamped
                // before the fetch.
                long creationTime = adEntryHolder.getCapacity();
                // An empty config that still carries a strategy id is reported and failed without
                // loading.
                if (positionConfig.isEmpty() && !TextUtils.isEmpty(positionConfig.getStgId())) {
                    ConfigRecord configRecord = ConfigRecord.fromPositionConfig(positionConfig);
                    configRecord.setMaxValue(owner.hashCode());
                    EventReporter2.applyPositionLimits(configRecord, positionConfig);
                    configRecord.setModuleName(logTag);
                    configRecord.setPosId(getPosId(owner));
                    configRecord.setDuration(SystemClock.uptimeMillis());

                    if (owner.isFlag4()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isShowing()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isFlagged2048()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isReady()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isFlagged512()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isFlagged128()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        configRecord.setScheme(positionConfig.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    configRecord.setVisible(positionConfig.isConfigFromCache());
                    if (owner.isShowing()) {
                        configRecord.setDuration2(getLastShownTime(owner));
                    } else {
                        configRecord.setDuration2(SystemClock.uptimeMillis());
                    }
                    configRecord.setLevel2(0);
                    configRecord.setStartTime(strategyId);
                    configRecord.setStgName(owner.getSourceName());

                    if (getAdCallback(owner) != null) {
                        configRecord.setPayload(getAdCallback(owner).getLabel());
                    }
                    // After this report, handleConfigFailure is posted to the main thread and the
                    // method returns.
                    EventReporter2.reportDetail(configRecord);

                    AppLogger.verboseChunked(getTag(owner), getPosId(owner) + " " + getVAdPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // 广告为空，不加载
                    ThreadUtils2.postToMainThread(() -> handleConfigFailure(positionConfig));
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Overwrites the entry's stamp, so timings later in releaseAd count from the start
                // of the ad load rather than from the fetch.
                long deadline = SystemClock.uptimeMillis();
                adEntryHolder.setCapacity(deadline);
                ConfigRecord eventData = ConfigRecord.fromPositionConfig(positionConfig);
                eventData.setModuleName(logTag);
                eventData.setPosId(getPosId(owner));
                eventData.setPriority2(positionConfig.getFillAdTargetNum());
                eventData.setDuration(deadline);
                if (owner.isFlag4()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isShowing()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlagged2048()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isReady()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlagged512()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlagged128()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    eventData.setScheme(positionConfig.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                eventData.setStartTime(strategyId);
                eventData.setVisible(positionConfig.isConfigFromCache());
                eventData.setFlagged(positionConfig.isUsePresetCache());
                eventData.setOwner(positionConfig.getUseLocalStgReason());
                eventData.setStgName(owner.getSourceName());

                if (getAdCallback(owner) != null) {
                    eventData.setPayload(getAdCallback(owner).getLabel());
                }
                eventData.setWeight(owner.getEcpm());
                EventReporter2.applyPositionLimits(eventData, positionConfig);
                // Stored as the entry's policy. releaseAd and BidReporter later read and change
                // this record.
                adEntryHolder.setPolicy(eventData);

                // A second record is built for the fetch phase. Its duration is the earlier
                // creation time, not the new stamp.
                ConfigRecord epEventData = ConfigRecord.fromPositionConfig(positionConfig);
                EventReporter2.applyPositionLimits(epEventData, positionConfig);
                epEventData.setModuleName(logTag);
                epEventData.setMaxValue(owner.hashCode());
                epEventData.setPosId(getPosId(owner));
                epEventData.setDuration(creationTime);

                if (owner.isFlag4()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isShowing()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlagged2048()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isReady()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlagged512()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlagged128()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    epEventData.setScheme(positionConfig.isConfigFromCache() ? StringDecoder.decode(new byte[]{29}, new byte[]{}) : StringDecoder.decode(new byte[]{28}, new byte[]{}));
                }

                epEventData.setVisible(positionConfig.isConfigFromCache());
                epEventData.setOwner(positionConfig.getUseLocalStgReason());

                if (owner.isShowing()) {
                    epEventData.setDuration2(getLastShownTime(owner));
                } else {
                    epEventData.setDuration2(SystemClock.uptimeMillis());
                }
                epEventData.setLevel2(0);
                epEventData.setStartTime(strategyId);
                epEventData.setStgName(owner.getSourceName());

                if (getAdCallback(owner) != null) {
                    epEventData.setPayload(getAdCallback(owner).getLabel());
                }
                EventReporter2.reportDetail(epEventData);

                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getLastShownTime(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getCpAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getVAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getAdPosName());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getStgId());

                AppLogger.debugChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getLastShownTime(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debugChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getLastShownTime(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getVAdPosId());

                // Rebuilds the placement chain, releasing any earlier one.
                cacheConfig(owner, logTag, positionConfig);

                // With no loader set through setLoader, the load fails on the main thread, and
                // under bit 4 the entry is reported first.
                if (getCurrentLoader(owner) == null) {
                    AppLogger.error(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getLastShownTime(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ThreadUtils2.postToMainThread(() -> handleLoadFailure());
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Labels the request entry from the chain's loader counts before loading finishes.
                markResultStatusFor(owner, logTag);
                AppLogger.debugChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner));
                // Clears released so later callbacks for this manager are handled again.
                setPreloaded(owner, false);

                getCurrentLoader(owner).finishLoading();
                int retryCount = DEFAULT_RETRY_COUNT;
                // Earlier posts are removed, so only the newest timeout remains pending.
                getHandler(owner).removeCallbacksAndMessages(null);
                // Schedules releaseResources after timeoutMs times 8. For example, 5000 ms gives
                // 40000 ms, and onAdLoaded or onAdFailed cancel it through release.
                getHandler(owner).postDelayed(() -> {
                    long st = System.currentTimeMillis();
                    releaseResources(owner);
                    long et = System.currentTimeMillis();
                    long et2 = et - st;
                    if (et2 > 1716171870898L) {
                        System.out.println(et2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, getCurrentLoader(owner).timeoutMs * retryCount);
            }
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1716171870898L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    


        @Override
        public void onReport(final int baseLevel, final String levelTag) {
            final long startTime = System.currentTimeMillis();
            if (owner == null || isReleased(owner)) {
                final long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870898L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
                return;
            }
            // The listener installed by requestAd receives the error first.
            if (getListener(owner) != null) {
                getListener(owner).onReport(baseLevel, levelTag);
            }

            final CacheSettings counter = owner.getOrCreateSettings(logTag);
            long loadTime = counter.getCapacity();
            // Level -2 gets the extended error log, and any other level gets a single line.
            if (baseLevel == -2) {
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + getPosId(owner)
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + baseLevel
                        + " "
                        + levelTag
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                AppLogger.error(null, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                AppLogger.error(null, getPosId(owner) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + baseLevel + " " + levelTag);
            }
            // The time since this request's stamp. For example, 12000 and a current uptime of
            // 12750 give 750.
            long elapsed = SystemClock.uptimeMillis() - loadTime;

            AppLogger.info(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + getPosId(owner)
                    + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + elapsed);

            ConfigRecord record = new ConfigRecord();
            record.setMaxValue(owner.hashCode());
            record.setModuleName(this.logTag);
            record.setStgId(getPosId(owner));
            record.setDuration(loadTime);
            // Showing managers report loadTime from setConfig as the second duration. Others use
            // the current uptime.
            if (owner.isShowing()) {
                record.setDuration2(getLastShownTime(owner));
            } else {
                record.setDuration2(SystemClock.uptimeMillis());
            }
            // The scheme follows the first matching mode. Unlike loadAdPosition, loaded (bit 2)
            // takes the slot that 512 has there.
            if (owner.isFlag4()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isShowing()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isFlagged2048()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isReady()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isLoaded()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (owner.isFlagged128()) {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                record.setScheme(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            record.setLevel2(baseLevel);
            record.setTag(levelTag);
            // The load trace is attached as the record note.
            record.setNote(owner.getLoadTrace());
            if (getAdCallback(owner) != null) {
                record.setPayload(String.valueOf(getAdCallback(owner).getJsonData()));
            }
            EventReporter2.reportDetail(record);
            final EventTracker4 trackerInstance = EventTracker4.getInstance(getContext(owner));
            // The error is also sent to the event tracker as type 3 with the level tag.
            trackerInstance.reportAdInfo(3, getPosId(owner), "", "", levelTag);
            // The listener group learns of the failure on the main thread, with the tag as the
            // reason.
            ThreadUtils2.postToMainThread(() -> handleFailure(levelTag));
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870898L) {
                System.out.println(endTime - startTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }
}
}
