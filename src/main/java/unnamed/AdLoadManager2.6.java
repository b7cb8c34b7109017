package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Manages ad loading for a slot: flag handling, timing-wrapped accessors, the load and show
// entry points, and listener wiring.
public class AdLoadManager2 {
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_CACHED2 = 2;
    private static final int FLAG_FAILED = 4;
    private static final int FLAG_LOADER_SET = 8;
    private static final int FLAG_BIT_5 = 32;
    private static final int FLAG_LOADED = 64;
    private static final int FLAG_NATIVE = 128;
    private static final int FLAG_BANNER = 1024;
    private static final int FLAG_BIT_11 = 2048;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public String adSlotId;

    public volatile boolean hasFailed;

    private Snapshot adConfig;
    private String adPositionTypeName;
    private String vAdPosId;
    private final String positionKey;
    private String adKey;
    private int adPositionType;
    private boolean released;
    private TextHolder pendingRequest;
    private AdLoadListener adSettings;
    private List<AdListener5> adTaskList = new CopyOnWriteArrayList<>();
    private AdPlacement adCallback2;
    private AdRequestState adCallback;
    private AdListenerGroup adListener;
    private int stateFlags = 0;
    private AdLoader currentLoader;
    private long loadStartTime;
    private AdLoader cachedLoader = null;
    private long cacheTime;
    private String logTag;

    private void clearStateFlags(int d) {
        long startTime = System.currentTimeMillis();
        stateFlags &= ~d;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870899l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void releaseResources(AdLoadManager2 adLoadManager) {
        long startTime = System.currentTimeMillis();
        adLoadManager.registerForCleanup();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870901l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getRequestId() {
        long startTime = System.currentTimeMillis();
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
        addFlags(FLAG_LOADER_SET);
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
        if (adCallback2 != null) {
            boolean head = adCallback2.isHead(adLoader);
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
        if (adCallback2 == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1716171870900l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        for (AdPlacement placement = adCallback2; placement != null; placement = placement.getParent()) {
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
        AdLoader adLoader = getActiveLoader();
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
        addFlags(FLAG_FAILED);

        adConfig = snapshot;
        startLoad();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870900L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void requestAd(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        if (!isCacheMode() && stateFlags != 0) {
            PositionConfigBean positionConfig = PositionCacheManager.getPositionBean(positionKey);
            if (positionConfig == null) {
                // Config not cached yet: load the ad once the position config arrives
                adSettings = new AdLoadListener() {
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
                if (released) {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
                    adSettings.onReport(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
                }
            } else {
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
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

    public void showAd(Activity activity, AdRequestState adRequestState) {
        long startTime = System.currentTimeMillis();
        showAdWithType(activity, -1, adRequestState);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870900L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSourceName() {
        long startTime = System.currentTimeMillis();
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
        adListener = new AdListenerGroup(callback, adTaskList) {
            private void notifyPreloadComplete() {
                long startTime = System.currentTimeMillis();
                AdLoadManager2.getReporter(AdLoadManager2.this).onPreloadComplete(AdLoadManager2.this, AdLoadManager2.this.getActiveLoader());
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1716171870896l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPrepare(ApiResult apiResult) {
                long startTime = System.currentTimeMillis();
                EventReporter3.reportEvent(AdLoadManager2.getPosId(AdLoadManager2.this), apiResult);
                AdLoadManager2.dispatchSpec(AdLoadManager2.this, apiResult);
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
                AdLoadManager2.setClosed(AdLoadManager2.this, true);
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
                AdLoader adLoader = AdLoadManager2.this.getActiveLoader();
                String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + (adLoader != null ? adLoader.getLoadOrder() : -1);
                AppLogger.debugChunked(AdLoadManager2.getTag(AdLoadManager2.this), AdLoadManager2.this + suffix);
                if (AdLoadManager2.this.shouldRejectLoader(null, adLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1716171870896l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdLoadManager2.this.isLoading()) {
                    EventReporter3.reportLoader(AdLoadManager2.getPosId(AdLoadManager2.this), AdLoadManager2.this.getActiveLoader());
                }
                AdLoadManager2.runPendingTask(AdLoadManager2.this);
                super.onAdLoaded();
                // Keep a still-usable loader in a pool for later use
                if (AdLoadManager2.this.isCacheMode() && adLoader != null && !adLoader.isConsumed() && !adLoader.isInvalid() && adLoader.getCacheMode() != 0) {
                    if (AdLoadManager2.this.isShowing()) {
                        LoaderPool.getAlternatePool().addLoader(AdLoadManager2.this.adSlotId, adLoader);
                    } else {
                        LoaderPool.getDefaultPool().cacheLoader(AdLoadManager2.this.adSlotId, adLoader);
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
        adTaskList.add(adListener5);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716171870900l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
