/*
 * Runs one ad-load cycle for an AdWaterfall host. loadAds takes a snapshot of the best eCPM per ad
 * source name from the host's loader chain. It then lets only its first caller continue, and waits
 * for configuration: immediately when AdCache is available, otherwise through a DelayedCallback
 * registered with StrategyManager. When the result arrives, onConfigLoaded hands publish to
 * ThreadUtils2.execute. publish updates the session entry, assigns loaders using the snapshot,
 * runs the strategy check and posts onLoadFinished to the main thread. The lifecycle methods read
 * and write the host's fields (busy, loaded, reporting, fallbackEnabled, autoRefresh) as shared
 * state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController implements AdLifecycle2 {

    /**
     * Flips to true on the first loadAds call that passes the compareAndSet and is never set back
     * to false in this class. Later loadAds calls still collect prices but then return early.
     */
    private final AtomicBoolean running;
    private final AdWaterfall host;

    /**
     * Both strings are copied from the host once, in the constructor, so later changes to
     * host.logPrefix or host.debugTag are not seen here.
     */
    private final String prefix;   // 缓存 logPrefix
    private final String tag;      // 缓存 debugTag

    public AdLoadController(AdWaterfall host) {
        this.host = host;
        this.running = new AtomicBoolean(false);
        this.tag = host.debugTag;
        this.prefix = host.logPrefix;
    }

    /**
     * The success flag is not read: publish is scheduled with the revenue snapshot whatever
     * Boolean the callback delivers.
     */
    private void onConfigLoaded(Map<String, Double> seedRevenue, Boolean success) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            AppLogger.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // publish is not run inline. It goes through ThreadUtils2.execute, and its own final
            // step posts onLoadFinished back to the main thread.
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                     long start_timestr_str = java.lang.System.currentTimeMillis();
                    try {
                        publish(seedRevenue);
                    } finally {
                       long timee_timeErr = java.lang.System.currentTimeMillis() - start_timestr_str;

                        if (timee_timeErr > 1716171870825L) {
                            System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The order matters. The session flag comes from AdManager2.hasAd before assignLoaders changes
     * the chain. The strategy check runs after assignment. onLoadFinished is posted last, so host
     * state changes made there happen on the main thread.
     */
    private void publish(Map<String, Double> seedRevenue) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            notifySession(AdManager2.hasAd(host.maxLoaders, host.placementGroup, host.getSlotType()));

            host.assignLoaders(seedRevenue, host.parent);

            new AdLoadManager2.AdStrategyChecker(host.adConfig).check();

            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                }
            });
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing when the host has no session. getSession is called twice, once for the check
     * and once for the update.
     */
    private void notifySession(boolean hasAd) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            if (host.getSession() != null) {
                host.getSession().updateEntry(host.placementKey, hasAd);
            }
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reached only through the Runnable from getStartTask. busy is set before loadAds, so it is
     * already true even when loadAds returns early.
     */
    private void start() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            host.busy = true;
            AppLogger.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            loadAds();
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Walks the loader chain from host.headLoader through getNextLoader and skips loaders that
     * have neither succeeded nor failed. A finished loader with no bid price that is not cached is
     * recorded as -1, so its source name still appears. Example: source A succeeds with a bid at
     * 1.5 and then a cached loader of A at 2.0 gives A=2.0. Source B failed with neither a bid nor
     * a cache gives B=-1.0. An empty chain gives an empty map.
     */
    private Map<String, Double> collectBestPrices() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            Map<String, Double> bestPerType = new HashMap<>();
            AdLoader head = host.headLoader;


            while (head != null) {
                if (head.isLoadSucceeded() || head.isLoadFailed()) {


                    String type = head.getAdSource().getAdName();
                    boolean usable = head.hasBidPrice() || head.isCached;

                    double currentPrice = usable ? head.getEcpm() : -1d;

                    if (!bestPerType.containsKey(type)) {


                        bestPerType.put(type, currentPrice);
                    } else {
                        // 每种类型只保留最高价格
                        Double previousPrice = bestPerType.get(type);
                        if (previousPrice == null) {
                            previousPrice = -1d;
                        }
                        // The comparison is strict, so on equal prices the first loader met in
                        // chain order keeps its entry.
                        if (currentPrice > previousPrice) {
                            bestPerType.put(type, currentPrice);
                        }
                    }
                }
                head = head.getNextLoader();
            }
            return bestPerType;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean canRetry() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            if (host.parent == null) {
                host.fallbackEnabled = true;
                host.autoRefresh = true;
            } else {
                AppLogger.debugChunked(tag,prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            if (host.isEmpty()) {
                AppLogger.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadAds();
                return false;
            }
            return true;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void markStopped() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            if (!host.reporting) {
                host.reporting = true;
                AppLogger.debugChunked(tag,prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

                loadAds();
            }
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Runnable getStartTask() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            return new Runnable() {
                @Override
                public void run() {
                    start();
                }
            };
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void refreshState() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            AdLoader best = host.findReadyLoader();
            host.loaded = best != null;
            if (!host.loaded) {
                host.clearHead(true);
            }
            host.startLoad();
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onLoadFinished() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            if (host.parent != null) {
                host.parent.onStop();
            } else {
                AppLogger.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

                host.loaded = false;
                if (host.headerBidding) host.startLoad();
                else host.onStop();
            }
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void loadAds() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            // The prices are collected before the once check, so this walk also happens on calls
            // that then return early.
            Map<String, Double> revenueMap = collectBestPrices();
            // 只执行一次
            if (!running.compareAndSet(false, true)) {
                return;
            }

            // The lambda captures the snapshot taken above, so publish sees prices as of this
            // call, not as of when the configuration arrives.
            ResultCallback<Boolean> finalCallback = loaded -> onConfigLoaded(revenueMap, loaded);

            OnceCallback<Boolean> onceCb = new OnceCallback<>(finalCallback);

            DelayedCallback<Boolean> delayed = new DelayedCallback<>(onceCb, 60, false);

            // When the cache is available, true is delivered at once through the same callback
            // chain. Otherwise the wrapped callback waits for StrategyManager.
            if (AdCache.isAvailable()) {
                delayed.onResult(true);
            } else {

                // The completion is set before addCallback, so it is already in place if the
                // callback fires straight after registration. It removes delayed from
                // StrategyManager.
                delayed.setCompletion(new Runnable() {
                    @Override
                    public void run() {
                         long start_timestr_str = java.lang.System.currentTimeMillis();
                        try {
                            StrategyManager.getInstance().removeCallback(delayed);
                        } finally {
                           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timestr_str;

                            if (timee_timeErr > 1716171870825L) {
                                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });

                StrategyManager.getInstance().addCallback(delayed);
            }
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870825L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
