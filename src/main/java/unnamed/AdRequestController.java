/*
 * Runs one waterfall node's request for a position config. It gathers a price per source from the
 * node's loader chain, reports the best one, and asks the position config manager for a config,
 * with a timeout posted on the node's main handler. getStartTask and markStopped both lead into
 * loadAds, which the requesting flag lets through only once per controller. onConfigLoaded and
 * onFailed both cancel the timeout and end in onLoadFinished. The timedOut and beanReceived flags
 * are shared by these callbacks.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestController implements AdLifecycle2, AdLoadListener {

    /**
     * Delay in milliseconds before onTimeout runs, counted from when loadAds posts it.
     */
    public static final int TIMEOUT_MS = 5000;

    private final String logTag;
    private final AdWaterfall context;
    private final AdLoadManager2 bidder;

    /**
     * Set by the first loadAds call and never cleared here, so any later call returns at once.
     */
    private final AtomicBoolean requesting;
    /**
     * Kept as one Runnable instance so that removeCallbacks cancels the exact task posted in
     * loadAds; a new method reference would not match it.
     */
    private final Runnable timeoutTask;

    private volatile boolean timedOut;
    private volatile boolean beanReceived;
    /**
     * Uptime taken at dispatch; onConfigLoaded uses it for the elapsed time, and onFailed records
     * it as the start time.
     */
    private long requestTime;
    private String adSlotId;

    public AdRequestController(AdWaterfall node) {
        this.context = node;
        this.logTag = node.debugTag;
        this.bidder = node.adConfig;
        this.requesting = new AtomicBoolean(false);
        this.timedOut = false;
        this.timeoutTask = this::onTimeout;
    }

    private boolean isBeanReceived() {
        return beanReceived;
    }

    private void startRequest() {
        context.busy = true;

        AppLogger.info(logTag, adSlotId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

        loadAds();
    }

    private void allowFallback() {
        context.fallbackEnabled = true;
        context.autoRefresh = true;
    }

    /**
     * onFailed runs before timedOut is set, so the timeout itself is reported and finishes the
     * node; only callbacks that arrive after it are dropped.
     */
    private void onTimeout() {
        onFailed(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        timedOut = true;
    }

    // Collects the highest price per source among ready or failed loaders and reports the overall best.
    private Map<String, Double> collectPrices() {
        Map<String, Double> prices = new HashMap<>();

        AdLoader probe = context.headLoader;
        String best = StringDecoder.decode(new byte[]{}, new byte[]{});
        double top = 0;

        while (probe != null) {
            if (probe.isReady() || probe.isFailed()) {
                String sourceId = probe.getSourceId();
                // A loader that is neither bidding nor holding a bid price counts as -1, so its
                // source is recorded but can never become the best.
                double winPrc = probe.isBidding() || probe.hasBidPrice ? probe.getPrice() : -1;

                // Keeps the highest price per source, and a null stored value counts as -1. For
                // example, source A seen at 2.0 and then at 1.5 stays at 2.0.
                if (!prices.containsKey(sourceId)) {
                    prices.put(sourceId, winPrc);
                } else {
                    Double stored = prices.get(sourceId);
                    if ((stored == null ? -1 : stored) < winPrc) {
                        prices.put(sourceId, winPrc);
                    }
                }

                // Because the comparison is strict and top starts at 0, prices of zero or below
                // never set best; if no price is positive, reportBest receives 0 and the initial
                // string.
                if (winPrc > top) {
                    best = sourceId;
                    top = winPrc;
                }
            }
            probe = probe.getNext();
        }

        reportBest(top, best, context.placementKey);
        return prices;
    }

    private String toJson(Map<?, ?> bean) {
        // Returns an empty string when logging is off, which skips serializing the map.
        if (bean == null || !AppLogger.isLoggingEnabled()) return "";
        return JSON.toJSONString(bean);
    }

    private void reportBest(double prc, String source, String adId) {
        AdLoadManager2.BidReporter reporter = new AdLoadManager2.BidReporter(bidder);
        reporter.reportPrice(prc, source, adId);
    }

    public void dispatchRequest(Map<String, Double> prices, AdLoadListener listener) {
        if (AppBootstrap2.isDebugMode()) {
            AppLogger.debugChunked(
                    logTag,
                    adSlotId
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + toJson(prices)
            );
        }

        SettingsConfig config = SettingsConfig.newBuilder()
                .setChannel(context.channel)
                .setUnitId(context.unitId)
                .setPlacementKey(context.placementKey)
                .setAppKey(context.adConfig.getAppKey())
                .setPositionKey(context.adConfig.getMessage())
                .setCount(1)
                .setPrices(prices)
                .setListener(listener)
                .build();

        // Taken just before the load call, so a reply that comes back synchronously still measures
        // its elapsed time from here.
        requestTime = SystemClock.uptimeMillis();
        AdPositionConfigManager.getInstance(context.context).loadPositionConfig(config);
    }

    @Override
    public boolean canRetry() {
        // Stores the placement key as the prefix for this controller's log lines. A node without a
        // parent always gets fallback enabled.
        adSlotId = context.placementKey;

        if (context.parent == null) allowFallback();

        AppLogger.debugChunked(logTag,
                adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An empty node finishes at once and returns false, so no request is made.
        if (context.isEmpty()) {
            AppLogger.info(logTag, adSlotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            allowFallback();
            onLoadFinished();
            return false;
        }
        return true;
    }

    @Override
    public void markStopped() {
        // Only the first markStopped call starts loading; loadAds also has its own once-only
        // guard.
        if (!context.reporting) {
            context.reporting = true;
            AppLogger.debugChunked(logTag,
                    adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));

            loadAds();
        }
    }

    @Override
    public Runnable getStartTask() {
        return this::startRequest;
    }

    @Override
    public void refreshState() {
        // loaded shows whether any loader is ready, and the head is cleared only when none is
        // ready.
        AdLoader best = context.findReadyLoader();
        context.loaded = best != null;
        if (!context.loaded) context.clearHead(true);
        context.startLoad();
    }

    @Override
    public void onConfigLoaded(PositionConfigBean bean) {
        AppLogger.debugChunked(logTag,
                adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Cancels the timeout first, so it cannot fire after a reply has arrived.
        context.mainHandler.removeCallbacks(timeoutTask);

        if (timedOut) {
            AppLogger.debugChunked(logTag,
                    adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (bean == null || bean.getAdConfig() == null || bean.getAdConfig().size() == 0) {
            AppLogger.debugChunked(logTag,
                    adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The config is handed to the parent's fetcher, so any other kind of parent counts as a
        // failure.
        if (!(context.parent instanceof AbstractAdController2)) {
            AppLogger.debugChunked(logTag,
                    adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AppLogger.debugChunked(logTag,
                adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        beanReceived = true;

        // For example, a request sent at uptime 10000 and answered at 10800 gives 800, which is
        // passed to setExpiryTime.
        long elapsed = SystemClock.uptimeMillis() - requestTime;
        AbstractAdController2 client = (AbstractAdController2) context.parent;
        client.setExpiryTime(elapsed);
        client.fetcher.setPositionConfig(bean);

        onLoadFinished();
    }

    @Override
    public void onLoadFinished() {
        // Only a received config with a parent stops the parent. Otherwise the node is marked not
        // loaded and fallback is enabled; a header-bidding node keeps loading and any other node
        // stops.
        if (context.parent != null && isBeanReceived()) {
            AppLogger.debugChunked(logTag,
                    adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.parent.onStop();
        } else {
            if (!isBeanReceived()) {
                AppLogger.info(logTag,
                        adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.info(logTag,
                        adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            context.loaded = false;
            allowFallback();

            if (context.headerBidding) context.startLoad();
            else context.onStop();
        }
    }

    @Override
    public void onFailed(int code, String reason) {
        AppLogger.debugChunked(logTag,
                adSlotId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);

        context.mainHandler.removeCallbacks(timeoutTask);

        if (timedOut) return;

        // With no bidder, or a paused one, nothing is reported and onLoadFinished is not called,
        // so the node is not finished from here.
        if (bidder == null || bidder.isPaused()) return;

        long ts = SystemClock.uptimeMillis();
        ConfigRecord record = new ConfigRecord();
        record.setMaxValue(bidder.hashCode());
        record.setModuleName(context.placementKey);
        record.setPositionKey(bidder.getPositionKey());
        // The record stores both the start and end timestamps rather than their difference.
        record.setDuration(requestTime);
        record.setDuration2(ts);
        record.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        record.setLevel2(code);
        record.setTag(reason);
        record.setComment(StringDecoder.decode(new byte[]{}, new byte[]{}));
        record.setDisplayed(bidder.isLoading());
        record.setCount2(4);

        EventReporter2.reportSession(record);
        onLoadFinished();
    }

    @Override
    public void loadAds() {
        // The atomic compare-and-set means that only one caller, even across threads, passes this
        // point.
        if (!requesting.compareAndSet(false, true)) return;

        Map<String, Double> prices = collectPrices();
        new AdLoadManager2.BidReporter(context.adConfig).flush();

        // Posted before dispatch, so a callback fired synchronously inside dispatchRequest can
        // still cancel it.
        context.mainHandler.postDelayed(timeoutTask, TIMEOUT_MS);

        dispatchRequest(prices, this);
    }
}
