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

/**
 * 广告位加载管理器。
 */
public class AdLoadManager2 {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static long DEFAULT_TIMEOUT_MS = 5000L;

    private static final int DEFAULT_RETRY_COUNT = 8;

    private static final int FLAG_ENABLED = 1;

    private static final int FLAG_CACHED2 = 1 << 1;

    private static final int FLAG_FAILED = 1 << 2;

    private static final int FLAG_CACHED = 1 << 4;

    private static final int FLAG_CLOSED = 1 << 5;

    private static final int FLAG_LOADED = 1 << 6;

    private static final int FLAG_NATIVE = 1 << 7;

    private static final int FLAG_BID_MODE = 1 << 9;

    private static final int FLAG_BANNER = 1 << 10;

    private static final int MAX_CACHE_SIZE = 256;
    private static final int BUFFER_SIZE = 1 << 11;

    private final String posId;
    private final String positionKey;
    private final Handler mainHandler;
    private final AdRequestManager reporter;

    private final AtomicBoolean loading = new AtomicBoolean();
    private final AtomicBoolean loading2;
    private TextHolder pendingRequest;
    private AdRequestState adCallback;
    private BottomAdPoolItemHolder requestInfo;
    private AdBaseController adCallback2;
    private LoaderStore adListener2;
    private AdListener5 adListener5;
    private String requestId;
    private boolean isAdRequested;
    private boolean adStateFlag;
    private boolean isDisplayed = false;
    private long loadStartTime;
    private long loadTime;

    private final Map<String, AdItem> loaderMap = new ConcurrentHashMap<>();
    private int adPositionType;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem;
    private String adPositionTypeName;
    public String adSlotId;

    private AdLoader cachedLoader = null;
    private AdLoader currentLoader;
    private long cacheTime;

    private long lastRequestTime;

    private StringBuilder logBuilder;

    private AdListenerGroup adSettings;
    private String logTag;

    private List<AdTask> adTaskList = new CopyOnWriteArrayList<>();

    private boolean skipToast;

    private String vAdPosId;
    private Context context;
    private int stateFlags = 0;
    public volatile boolean hasFailed;
    private Snapshot requestState;

    public AdLoadManager2(Context context, @NonNull TextHolder info) {
        this(context, info, null, null);
    }

    private void dispatchRequestResult() {
        long _currentMillis = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (requestInfo != null && requestInfo.getItem() != null) {
            String requestId = EventReporter2.newRequestId();
            AdItem item = findAdEntry(requestId);
            item.setCapacity(SystemClock.uptimeMillis());
            if (requestInfo.getItem().isSuccess()) {
                AdLoadListener adLoadListener = new AdLoadListener(this, requestId);
                adLoadListener.loadAdPosition(requestInfo.getItem());
            } else {
                AdLoadListener adLoadListener = new AdLoadListener(this, requestId);
                adLoadListener.onReport(-1, requestInfo.getItem().errorMsg);
            }
        } else if (adSettings != null) {
            adSettings.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
        String perfLoadCacheId = getPrimaryKey();
        String cacheId = getCount();
        String bidCacheId = getSecondaryKey();
        boolean secondaryConditionMet = getRequestState() != null && getRequestState().isReady();

        // 第一来源：预加载池
        AdLoader perfReadyAd = null;
        if (!secondaryConditionMet && PositionPreloader.getInstance().checkConfig(positionKey, configBean)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            perfReadyAd = LoaderPool.defaultRe().takeLoader(cacheId, false);
            if (perfReadyAd != null) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + perfReadyAd.liilli1iI());
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + perfReadyAd.ilIlI11i());
            } else {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                PositionPreloader.getInstance().loadIfEnabled(cacheId);
            }

        } else if (secondaryConditionMet) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 第二来源：竞价池
        AdLoader bidReadyAd = LoaderPool.defaultNe().obtainLoader(bidCacheId, getPositionKey(), getRequestId(), false);
        boolean hasBidLoader = LoaderPool.defaultNe().hasLoaderPair(perfLoadCacheId, bidCacheId);
        if (bidReadyAd != null) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidReadyAd.liilli1iI());
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidReadyAd.ilIlI11i());
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 第三来源：缓存（仅在配置启用缓存时）
        AdLoader cachedAd = null;
        if (configBean.isEnableCache()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedAd = LoaderPool.defaultQe().findCachedLoader(perfLoadCacheId);
            if (cachedAd != null) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.liilli1iI());
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.ilIlI11i());
            } else {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader preferCandidate = pickHigherPriceLoader(perfReadyAd, bidReadyAd);
        preferCandidate = pickHigherPriceLoader(cachedAd, preferCandidate);
        // 预加载、缓存均为空且竞价池中没有对应加载器时，不返回候选
        if (perfReadyAd == null && cachedAd == null && !hasBidLoader) {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            preferCandidate = null;
        }
        if (preferCandidate != null) {
            if (perfReadyAd != null && preferCandidate != perfReadyAd) {
                perfReadyAd.i1il1li().IllI(perfReadyAd.ilIlI11i());
                double maxEcpm = preferCandidate.ilIlI11i();
                perfReadyAd.i1il1li().IlIIllIii(maxEcpm);
            }
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + preferCandidate.liilli1iI());
            if (!isListenerMissing) {
                preferCandidate.lIil1();
            }

            if (preferCandidate.iII1i()) {
                this.adSlotId = cacheId;
            }
            if (preferCandidate.IIiiiiiI()) {
                this.adSlotId = bidCacheId;
            }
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
    private void destroy() {
        long currentTimeMillis1 = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.loading.set(true);
        if (adSettings != null) {
            adSettings.setListener(null);
        }
        AdLoader adLoader = getCurrentAdLoader();
        if (adLoader != null) {
            if (!AdLoaderCache2.getInstance().isLoadable(this)) {
                AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (adLoader.li1liI()) {
                AppLogger.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader);
                releaseLoader(adLoader);
            }
        }
        this.context = null;
        this.adCallback = null;

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis2 > 1716171870901L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setAdPositionTypeName(AdLoadManager2 manager, String name) {
        long _currentMillis = System.currentTimeMillis();
        manager.adPositionTypeName = name;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static String getPosId(AdLoadManager2 manager) {
        long _currentMillis = System.currentTimeMillis();
        String posId = manager.posId;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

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
        this.reporter.performLoad(this);
        if (this.loading2.get()) {
            postTask(new ApiResult(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long _elapsedDuration = System.currentTimeMillis() - _currentMillis;
        if (_elapsedDuration > 1716171870901L) {
            System.out.println(_elapsedDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setSkipToast(AdLoadManager2 manager, boolean skip) {
        long _currentMillis = System.currentTimeMillis();
        manager.skipToast = skip;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skip;
    }

    public static String getVAdPosId(AdLoadManager2 manager) {
        long _currentMillis = System.currentTimeMillis();
        String vAdPosId = manager.vAdPosId;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vAdPosId;
    }

    public static Handler getHandler(AdLoadManager2 manager) {
        long _currentMillis = System.currentTimeMillis();
        Handler handler = manager.mainHandler;
        long duration = System.currentTimeMillis() - _currentMillis;
        if (duration > 1716171870901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }
}
