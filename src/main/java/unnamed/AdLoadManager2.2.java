package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 核心广告加载/展示管理器。
 */
public class AdLoadManager2 {

    private static final int DEFAULT_RETRY_COUNT = 8;

    private static final int FLAG_BID_MODE = 1 << 9;

    @Deprecated
    public static final String LOG_TAG = StringCodec.decode(new byte[]{},
            new byte[]{});

    private final String positionKey;
    private final AdRequestManager reporter;
    private final AtomicBoolean loading2;
    private final Map<String, CacheSettings> loaderMap = new ConcurrentHashMap<>();
    private final Handler mainHandler;

    private String adKey;
    private AdLoader currentLoader;
    private AdLoader cachedLoader = null;
    private AdPlacement adCallback2;
    private boolean isAdRequested;
    private AdLoadListener adSettings;

    /**
     * 是否已释放
     */

    private boolean released;

    private void showLoadedAd(PositionConfigBean positionSpec) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (cachedLoader != null && adCallback2 != null) {
            cachedLoader.setAdPlacement(adCallback2);
            if (cachedLoader.getAdInfo() != null) {
                cachedLoader.setAdId(cachedLoader.getAdInfo().getAdId());
            } else {
                AppLogger.info(StringCodec.decode(new byte[]{},
                        new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.info(StringCodec.decode(new byte[]{},
                            new byte[]{}), StringCodec.decode(new byte[]{},
                            new byte[]{}) + cachedLoader + StringCodec.decode(new byte[]{}, new byte[]{}) + adCallback2);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870900L) {
            System.out.println(cost + StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private AdLoader pickHigherPriceLoader(AdLoader normalLoader, AdLoader bidLoader) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (bidLoader == null) {
            {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1716171870900L) {
                    System.out.println(cost
                            + StringCodec.decode(new byte[]{},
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
                            + StringCodec.decode(new byte[]{},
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
                            + StringCodec.decode(new byte[]{},
                            new byte[]{}));
                }
                return normalLoader;
            }
        } else {
            {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1716171870900L) {
                    System.out.println(cost
                            + StringCodec.decode(new byte[]{},
                            new byte[]{}));
                }
                return bidLoader;
            }
        }
    }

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
                    + StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 释放资源
     */
    private void release() {
        long startTime;
        startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        loading2.compareAndSet(true, false);
        released = true;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870901L) {
            System.out.println(cost
                    + StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void showAd(Activity activity, int containerId) {
        long startTime;
        startTime = System.currentTimeMillis();
        if (!isShowing() && adCallback2 != null) {
            reporter.recordLoadTime(this, positionKey, adCallback2.getPlacementKey());
            EventReporter2.reportPair(positionKey, adCallback2.getPlacementKey());
            adCallback2.showAd(activity, containerId);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870901L) {
            System.out.println(cost
                    + StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static AdLoader getCurrentLoader(AdLoadManager2 manager) {
        long startTime;
        startTime = System.currentTimeMillis();
        final AdLoader result = manager.currentLoader;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870901L) {
            System.out.println(cost
                    + StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    private AdLoader findBestLoader() {
        long startTime;
        startTime = System.currentTimeMillis();
        AdLoader[] bidLoaders =
            AdLoaderSelector.loadAdLoaders(positionKey, this, null, true, false);
        AdLoader bidLoader = bidLoaders != null && bidLoaders.length > 0 ? bidLoaders[0] : null;
        if (bidLoader != null) {
            AppLogger.info(StringCodec.decode(new byte[]{},
                            new byte[]{}),
                    StringCodec.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getSourceType() + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getPositionId() + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getAdType() + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getPriority() + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getEcpm() + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getBidType() + StringCodec.decode(new byte[]{},
                            new byte[]{}) + bidLoader.getLoadTime() + StringCodec.decode(new byte[]{}, new byte[]{}) + adKey);
        }
        String adName = getMessage();
        AdLoader normalLoader = null;
        AdLoader preparedLoader = null;
        if (adName != null) {
            normalLoader = loadCachedLoader(adName, adKey, 0);
            if (normalLoader != null) {
                AppLogger.info(StringCodec.decode(new byte[]{},
                                new byte[]{}),
                        StringCodec.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getSourceType() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getPositionId() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getAdType() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getPriority() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getEcpm() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getBidType() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + normalLoader.getLoadTime() + StringCodec.decode(new byte[]{}, new byte[]{}) + adKey);
            }
            preparedLoader = loadCachedLoader(adName, adKey, 1);
            if (preparedLoader != null) {
                AppLogger.info(StringCodec.decode(new byte[]{},
                                new byte[]{}),
                        StringCodec.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getSourceType() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getPositionId() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getAdType() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getPriority() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getEcpm() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getBidType() + StringCodec.decode(new byte[]{},
                                new byte[]{}) + preparedLoader.getLoadTime() + StringCodec.decode(new byte[]{}, new byte[]{}) + adKey);
            }
        }
        AdLoader result = normalLoader;
        if (preparedLoader != null) {
            if (normalLoader == null || !(normalLoader.getEcpm() > preparedLoader.getEcpm())) {
                result = preparedLoader;
            }
        }
        if (result != null) {

            if (bidLoader == null || !(bidLoader.getEcpm() > result.getEcpm())) {
                bidLoader = result;
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870900L) {
            System.out.println(cost
                    + StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
        return bidLoader;
    }

    private void postTask(ApiResult apiResult) {
        long startTime;
        startTime = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> reportSpec(apiResult));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1716171870900L) {
            System.out.println(cost
                    + StringCodec.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
