package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdLoadManager2 {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int FLAG_CLOSED = 1 << 5; // 32
    private static final int FLAG_LOADED = 1 << 6; // 64
    private static final int FLAG_NATIVE = 1 << 7; // 128
    private static final int FLAG_CACHED2 = 1 << 1; // 2
    private final AdRequestManager reporter;
    private final String requestId;
    private final String positionKey;
    private final Map<String, CacheSettings> loaderMap = new ConcurrentHashMap<>();
    private AdRequestState adCallback;
    private AdPlacement adCallback2;
    private TextHolder pendingRequest;
    private Context context;
    private AdLoader cachedLoader;
    private AdLoadListener adSettings;
    private AdListenerGroup adListener;
    private AdLoadContext adContext;
    private String logTag;
    private boolean isDisplayed = false;
    private boolean isAdRequested;
    private boolean released;
    private boolean skipToast;
    public static void loadAdWithTiming(AdLoadManager2 manager, Activity fragmentActivity, int width, PositionConfigBean positionConfig) {
        long elapsed1 = System.currentTimeMillis();
        manager.loadAd(fragmentActivity, width, positionConfig);

        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean hasFlag(int requestType) {
        long elapsed1 = System.currentTimeMillis();
        boolean equals = (stateFlags & requestType) == requestType;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870899L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return equals;
    }
    private String adKey;
    private String vAdPosId;
    private int adPositionType;
    private String adPositionTypeName;
    private int stateFlags = 0;
    private long loadTime;
    private long lastRequestTime;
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
        manager.released = preloaded;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return preloaded;
    }
    public static AdLoader findAdLoader(AdLoadManager2 manager, PositionConfigBean positionConfig, boolean preloaded) {
        long elapsed1 = System.currentTimeMillis();
        AdLoader loader = manager.obtainAdLoader(positionConfig, preloaded);
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return loader;
    }

    private void buildRequest(String requestTag, PositionConfigBean positionConfig) {
        long elapsed1 = System.currentTimeMillis();
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        if (adCallback2 != null) {
            if (AppBootstrap2.isDebugMode()) {
                AdLoader currentLoader = getCachedAdLoader();
                if (currentLoader != null && !currentLoader.li1liI() && !skipToast) {
                    AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            skipToast = false;
            adCallback2.release();
        }
        long elapsedRealtime = SystemClock.uptimeMillis() - lastRequestTime;
        boolean allowBidStrategy = isPageVisible()
                || isAttached()
                || isPaused()
                || isShowing()
                || isTimedAd();

        AdLoadDispatcher.LoadParams params = new AdLoadDispatcher.LoadParams();
        params.adSource = requestTag;
        params.requestId = requestId;
        params.allowBidStrategy = allowBidStrategy;
        params.context = context;
        params.adLoadManager = this;
        params.positionConfig = positionConfig;
        params.adEvent = pendingRequest;
        params.uptime = elapsedRealtime;
        adCallback2 = AdLoadDispatcher.loadAds(params);
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870900L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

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
        Context tmpContext = manager.context;
        if (tmpContext == null) {
            tmpContext = AppBootstrap2.getApp();
        }
        if (manager.adCallback != null) {
            manager.adCallback.reset();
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
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adCallback2 != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + released + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);
        if (isClosed() || stateFlags == 0 || positionConfig == null) {
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        AdLoader secondAdLoader = getCachedAdLoader();
        if (released && secondAdLoader != null) {
            isDisplayed = true;
            cachedLoader = secondAdLoader;
            showCachedAd(activity, adType);
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        vAdPosId = positionConfig.getVAdPosId();
        adPositionType = positionConfig.getAdPositionType();
        adPositionTypeName = positionConfig.getAdPositionTypeName();
        AdLoader singleAdLoader = findBestLoader();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader);
        if (singleAdLoader != null && !singleAdLoader.li1liI() && !isLoaderInvalid(positionConfig, singleAdLoader)) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.Iii1ll() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.liilli1iI() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.IliII1Ii1l() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.lI11ii() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.ilIlI11i() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.lIlIIlIl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + singleAdLoader.I1IIii() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);

            if (singleAdLoader.lI11ii()) {
                singleAdLoader = singleAdLoader.I1ii(activity, this, adCallback, adKey, adListener);
                if (singleAdLoader != null && adCallback2 != null) {
                    singleAdLoader.liIll(adCallback2);
                }
            }

            if (singleAdLoader != null) {
                reporter.recordLoadTime(this, positionKey, adKey);
                isDisplayed = true;
                cachedLoader = singleAdLoader;
                String sourceName = adCallback2 != null ? adCallback2.getSource() : getSourceName();
                EventReporter2.reportPair(positionKey, sourceName);
                singleAdLoader.IliIl1iI1(activity, adType, true);
                CacheSettings cacheItem = findAdEntry(sourceName);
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
        reportAdRequest(positionConfig, adType);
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
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - elapsed1;
            if(elapsed > 1716171870900L) System.out.println(
                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }
        loader.IllllIII();
        loader.Ii1ll1iII1();
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870900L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private void resetFlags() {
        long elapsed1 = System.currentTimeMillis();
        stateFlags = 0;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870899L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    public static Context getContext(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        Context context = manager.context;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return context;
    }
    public static AdListenerGroup getAdListener(AdLoadManager2 manager) {
        long elapsed1 = System.currentTimeMillis();
        AdListenerGroup listener = manager.adListener;
        long elapsed = System.currentTimeMillis() - elapsed1;
        if(elapsed > 1716171870901L) System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return listener;
    }
}
