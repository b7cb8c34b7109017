/*
 * Keeps one shared instance that turns a fetched preload config into a bounded set of concurrent
 * ad loads, and also starts single loads for given placements. fetchConfig requests the config
 * once; handlePreLoad then starts up to queueSize positions from its list, and each finished or
 * failed load pulls the next queued position, so at most queueSize loads stay in flight from that
 * list. Started configs wait in pendingConfigs, and in-flight keys sit in loadingPositions so the
 * same key is not loaded twice at once. When autoPush is on and pendingConfigs empties,
 * startLoading hands off once to PositionPreloader.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Drives the ad preload queue and tracks which positions are currently loading.
 */
public class AdPreloadManager2 {
    /**
     * Tag passed to AppLogger for most messages here; the messages in loadAd instead use a tag
     * built by appending the placement's requestId.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Position ids with a load in flight, guarded by lock.
    private final Set<String> loadingPositions = new HashSet<>();

    /**
     * Configs whose load has been started by loadPosition but has not yet reported success or
     * failure. scheduleLoad uses its emptiness to decide when the whole queue has drained. As a
     * CopyOnWriteArrayList it can be added to, removed from and printed from different callback
     * threads without holding lock.
     */
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();

    /**
     * Only loadingPositions is guarded. isLoading takes the read lock, and markLoading and
     * removeLoading take the write lock, each only around its own single set operation.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * One-shot flag: startLoading switches it from false to true, so
     * PositionPreloader.startPreload runs at most once per instance. No shown code sets it back to
     * false.
     */
    private final AtomicBoolean autoPushStarted = new AtomicBoolean(false);

    /**
     * Set by fetchConfig when a config request starts. Only onFailure clears it, so after a
     * successful fetch it stays true and later fetchConfig calls only log a warning.
     */
    private final AtomicBoolean fetching = new AtomicBoolean(false);

    /**
     * One-shot flag for startPrefetch, so BottomAdPoolManager.tryLoad is triggered at most once.
     */
    private final AtomicBoolean prefetchStarted = new AtomicBoolean(false);

    /**
     * Maximum number of positions handlePreLoad starts at once, and the value passed to
     * PositionPreloader.startPreload. It starts at 3 and is replaced by the fetched config's
     * adLoadQueueSize.
     */
    private int queueSize = 3;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first getInstance call. JVM class initialization makes that creation happen once even
     * across threads.
     */
    public static class InstanceHolder {

        private static final AdPreloadManager2 INSTANCE = new AdPreloadManager2();

        private InstanceHolder() {
        }

        public static AdPreloadManager2 getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            AdPreloadManager2 localVar = INSTANCE;
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870817L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return localVar;
        }
    }

    /**
     * Entry point used by callers. It returns the holder's single instance, so all state in this
     * class is shared process-wide.
     */
    public static AdPreloadManager2 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdPreloadManager2 localVar = InstanceHolder.getInstance();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localVar;
    }

    /**
     * Same as loadAd with autoPush true, so the cache and chain checks in loadAd apply and the
     * retry or buffer load variants are chosen.
     */
    public void loadAdWithCache(AdBaseController placement) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAd(placement, true);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once startLoading has started the position preloader, whether that was reached through
     * startPreload or by the config queue draining.
     */
    public boolean isAutoPushStarted() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean localVar = autoPushStarted.get();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localVar;
    }

    /**
     * Fetches with forceFetch true. That flag reaches handlePreLoad as autoPush, which lets the
     * drained queue trigger startLoading.
     */
    public void startFetch() {
        long currentTimeMillis = System.currentTimeMillis();
        fetchConfig(true);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The compareAndSet lets only one config request run at a time. The callback forwards a loaded
     * PreLoadBean to handlePreLoad with forceFetch as its autoPush flag. A failure clears fetching
     * so the next call can try again. A call made while fetching is still true only logs.
     */
    public void fetchConfig(boolean forceFetch) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fetching.compareAndSet(false, true)) {
            EventReporter3.reportDefault();
            AdPositionConfigManager.getInstance(AppBootstrap2.getApp()).loadPreLoadConfig(new ResultCallback2() {

                public void onConfigLoaded(PreLoadBean data) {
                    long currentTimeMillis = System.currentTimeMillis();
                    handlePreLoadOn(AdPreloadManager2.this, data, forceFetch);
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870816L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Clearing the flag here is the only way fetchConfig becomes usable again. Without
                // it, one failed request would block all later fetches.
                @Override
                public void onFailure(String error) {
                    long currentTimeMillis = System.currentTimeMillis();
                    getFetching(AdPreloadManager2.this).set(false);
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870816L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The result is cast without a check, so any object other than a PreLoadBean
                    // makes this throw ClassCastException inside the callback.
                    onConfigLoaded((PreLoadBean) data);
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870816L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Reached when a request is still in flight, or when an earlier one succeeded and left
            // fetching set.
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor through which the anonymous callback in fetchConfig reaches the fetching
     * flag.
     */
    public static AtomicBoolean getFetching(AdPreloadManager2 adPreloadManager2) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean localVar = adPreloadManager2.fetching;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localVar;
    }

    public boolean isFetching() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean localVar = fetching.get();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localVar;
    }

    /**
     * Public route to startLoading. Because of the autoPushStarted flag, only the first call, from
     * here or from scheduleLoad, has any effect.
     */
    public void startPreload() {
        long currentTimeMillis = System.currentTimeMillis();
        startLoading();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the bottom ad pool load at most once. Later calls do nothing, even if that first load
     * failed.
     */
    public void startPrefetch() {
        long currentTimeMillis = System.currentTimeMillis();
        if (prefetchStarted.compareAndSet(false, true)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolManager.getInstance().tryLoad();
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts one load for a placement, skipping it when another load with the same requestId is in
     * flight. With autoPush, a position bean found in AdCache can stop the load: it proceeds only
     * if isCacheEmptyAutoPush is true and checkChainValid passes. With no bean, it proceeds. The
     * load runs on the result of cloneAdManager, with a callback that frees the requestId on
     * either outcome. A null placement only logs a warning.
     */
    public void loadAd(AdBaseController placement, boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        if (placement == null) {
            AppLogger.warn(AdPreloadManager2.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // positionKey is used only for the AdCache lookup. The in-flight check below is keyed by
        // requestId instead.
        String positionKey = placement.getUnitId();
        String requestId = placement.requestId;
        if (autoPush) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            PositionConfigBean ac = AdCache.getPositionBean(positionKey);
            if (ac != null) {
                // A non-empty cache in auto-push mode means there is nothing to load, so the
                // method returns before marking anything.
                if (!ac.isCacheEmptyAutoPush()) {
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870818L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!placement.checkChainValid()) {
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870818L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // requestId keys share loadingPositions with the position keys from loadPosition. If a
        // requestId equals such a key, one blocks the other.
        if (isLoading(requestId)) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Marked before the load begins so a second loadAd for the same requestId arriving
            // meanwhile takes the branch above.
            markLoading(requestId);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId, StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoadManager2 adManager = placement.getSession();
            // The callback is added to the value cloneAdManager returns, and the load is started
            // on it, while isAlternateMode below is still read from adManager.
            AdLoadManager2 clone = AdLoadManager2.cloneAdManager(adManager);
            clone.addCallback(new AdListenerAdapter2() {

                @Override
                public void onAdLoaded() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdLoaded();
                    // Releases the requestId so a later loadAd can load it again. If neither
                    // callback ever fires, the id stays marked and that requestId is skipped from
                    // then on.
                    AdPreloadManager2.unmarkLoading(AdPreloadManager2.this, requestId);
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870817L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdFailed(error);
                    AdPreloadManager2.unmarkLoading(AdPreloadManager2.this, requestId);
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870817L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The four combinations map as follows: alternate mode with autoPush uses
            // prepareLoadWithRetry, alternate without it uses prepareLoadWithQueue, normal mode
            // with autoPush uses prepareLoadWithBuffer, and normal without it uses plain
            // prepareLoad.
            if (adManager.isAlternateMode()) {
                if (autoPush) {
                    clone.prepareLoadWithRetry();
                } else {
                    clone.prepareLoadWithQueue();
                }
            } else {
                if (autoPush) {
                    clone.prepareLoadWithBuffer();
                } else {
                    clone.prepareLoad();
                }
            }
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks only at the head of the queue and hands it to loadPosition. When that head is skipped,
     * loadPosition removes it and calls back here, so a run of skippable entries is consumed
     * recursively until one is started or the list is empty.
     */
    private void loadNextPosition(List<PreLoadBean.AdConfigBean> queue, boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!queue.isEmpty()) {
            PreLoadBean.AdConfigBean nextConfig = queue.get(0);
            loadPosition(queue, nextConfig, autoPush);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the load callbacks in loadPosition to advance the same queue they came
     * from. The list is raw-typed, so any element that is not an AdConfigBean fails at the cast
     * inside loadPosition.
     */
    public static void loadPendingList(AdPreloadManager2 adPreloadManager2, List list, boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        adPreloadManager2.loadNextPosition(list, autoPush);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the load callbacks to re-check whether the queue has drained.
     */
    public static void requestLoad(AdPreloadManager2 adPreloadManager2, boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        adPreloadManager2.scheduleLoad(autoPush);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the field itself, not a copy, so the callbacks' remove calls change the live pending
     * list.
     */
    public static List getPendingConfigs(AdPreloadManager2 adPreloadManager2) {
        long currentTimeMillis = System.currentTimeMillis();
        List<PreLoadBean.AdConfigBean> localVar = adPreloadManager2.pendingConfigs;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localVar;
    }

    /**
     * Does nothing until AppBootstrap2 reports initialization, and then leaves queueSize unchanged
     * as well. Otherwise it adopts the config's queue size and starts min(queueSize, list size)
     * slots, each taking the current head. For example, with list [A,B,C,D,E] and queueSize 3
     * where A already has a loader, slot 1 drops A and starts B, slot 2 starts C and slot 3 starts
     * D. E waits for a callback. The list is conf's own and is consumed in place.
     */
    private void handlePreLoad(PreLoadBean conf, boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppBootstrap2.isInitialized()) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A zero or negative value makes the loop below run no times, so nothing from the list is
        // started and scheduleLoad is not called on this path.
        queueSize = conf.adLoadQueueSize;
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + queueSize);
        List<PreLoadBean.AdConfigBean> positionList = conf.positionList;
        // positionList must be non-null, since toString and isEmpty are called on it directly.
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionList.toString());
        // An empty list means there is nothing to queue, so the method moves straight to
        // scheduleLoad. With autoPush true and nothing pending, that starts the preloader.
        if (positionList.isEmpty()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            scheduleLoad(autoPush);
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int initial = (queueSize < positionList.size() ? queueSize : positionList.size());
        PreLoadBean.AdConfigBean config;
        for (int i = 0; i < initial; i++) {
            // Needed because one loadPosition call can remove several entries when it skips some.
            // The list may be exhausted before all initial slots are used.
            if (positionList.isEmpty()) {
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1716171870818L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            config = positionList.get(0);
            loadPosition(positionList, config, autoPush);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge the fetchConfig callback uses to reach the private handlePreLoad.
     */
    public static void handlePreLoadOn(AdPreloadManager2 adPreloadManager2, PreLoadBean conf, boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        adPreloadManager2.handlePreLoad(conf, autoPush);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves one config from the queue into flight. The key is vAdPosId when present, otherwise
     * adPosId. The entry is dropped and the next head tried when the default pool already has a
     * loader for that key, or when the key is already loading. Otherwise the key is marked, the
     * config moves to pendingConfigs and a new AdLoadManager2 starts. Its callbacks free the key,
     * drop the config from pending, start the next queued entry and re-check for drain.
     */
    private void loadPosition(List<PreLoadBean.AdConfigBean> positionQueue, PreLoadBean.AdConfigBean nextConfig, boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        String unitId = nextConfig.adPosId;
        String vUnitId = nextConfig.vAdPosId;
        // For example, adPosId "p1" with vAdPosId null gives key "p1", and with vAdPosId "v1" it
        // gives key "v1". The pool check, in-flight set and callbacks all use this key.
        String adPosId = TextUtils.isEmpty(vUnitId) ? unitId : vUnitId;
        // A position that already has a loader in the pool needs no preload. It is dropped, not
        // counted as pending, and its slot passes straight to the next entry.
        if (LoaderPool.defaultQe().hasLoader(adPosId)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vUnitId);
            positionQueue.remove(nextConfig);
            loadNextPosition(positionQueue, autoPush);
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isLoading(adPosId)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vUnitId);
            positionQueue.remove(nextConfig);
            loadNextPosition(positionQueue, autoPush);
        } else {
            markLoading(adPosId);
            // The load source is always built from adPosId, even when vAdPosId was chosen as the
            // key.
            TextHolder source = new TextHolder(unitId);
            AdRequestState state = new AdRequestState();
            AdLoadManager2 apm = new AdLoadManager2(AppBootstrap2.getApp(), source, state, new AdListenerAdapter2() {

                @Override
                public void onAdLoaded() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdLoaded();
                    // Freed before the queue advances, so a following entry with the same key is
                    // not skipped as still loading.
                    AdPreloadManager2.unmarkLoading(AdPreloadManager2.this, adPosId);
                    // Removed from pending before requestLoad runs, so the last load to finish
                    // sees an empty list. For example, with A and B started, A finishing leaves
                    // [B] and only logs, while B finishing leaves an empty list and, with
                    // autoPush, calls startLoading.
                    AdPreloadManager2.getPendingConfigs(AdPreloadManager2.this).remove(nextConfig);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vUnitId);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager2.getPendingConfigs(AdPreloadManager2.this).size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager2.getPendingConfigs(AdPreloadManager2.this).toString());
                    AdPreloadManager2.loadPendingList(AdPreloadManager2.this, positionQueue, autoPush);
                    AdPreloadManager2.requestLoad(AdPreloadManager2.this, autoPush);
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870817L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A failure is handled the same way as a success: the slot is freed and the queue
                // advances. The failed config is not put back, so it is not retried from here.
                @Override
                public void onAdFailed(String error) {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdFailed(error);
                    AdPreloadManager2.unmarkLoading(AdPreloadManager2.this, adPosId);
                    AdPreloadManager2.getPendingConfigs(AdPreloadManager2.this).remove(nextConfig);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vUnitId);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager2.getPendingConfigs(AdPreloadManager2.this).size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPreloadManager2.getPendingConfigs(AdPreloadManager2.this).toString());
                    AdPreloadManager2.loadPendingList(AdPreloadManager2.this, positionQueue, autoPush);
                    AdPreloadManager2.requestLoad(AdPreloadManager2.this, autoPush);
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870817L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The config is moved to pendingConfigs before the load is started, so a callback that
            // arrives quickly still finds it to remove. Otherwise it would stay pending and block
            // the drain check.
            positionQueue.remove(nextConfig);
            pendingConfigs.add(nextConfig);
            // A config with vAdPosId is loaded through refresh, and one without it through
            // prepareLoad.
            if (!TextUtils.isEmpty(vUnitId)) {
                apm.refresh();
            } else {
                apm.prepareLoad();
            }
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vUnitId);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingConfigs.toString());
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only autoPush with an empty pendingConfigs hands off to startLoading. Manual mode, or loads
     * still pending, only log. Since startLoading is one-shot, calls after the first hand-off
     * change nothing.
     */
    private void scheduleLoad(boolean autoPush) {
        long currentTimeMillis = System.currentTimeMillis();
        if (autoPush && pendingConfigs.isEmpty()) {
            startLoading();
        } else if (!autoPush) {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For a manager whose position has a non-empty cache in auto-bidding mode, picks a cached
     * loader and records its category, ad name, weight, label and timestamp as a Snapshot strategy
     * on a result of cloneAdManager. A null manager, a position with no bean, or no available
     * loader leaves everything unchanged.
     */
    public void fillFromCache(AdLoadManager2 apm) {
        long currentTimeMillis = System.currentTimeMillis();
        if (apm == null) {
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String posId = apm.getPositionKey();
        PositionConfigBean positionBean = AdCache.getPositionBean(posId);
        if (positionBean != null) {
            if (positionBean.isCacheNotEmptyAutoBidding()) {
                AdLoader defaultLoader = null;
                // The defaultNe pool is asked first, with the manager's retry count, position key
                // and request id. defaultQe is tried by position type only when that returns null.
                AdLoader loader = LoaderPool.defaultNe().createLoader(apm.getRetryCount(), apm.getPositionKey(), apm.getRequestId(), false);
                if (loader != null) {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    defaultLoader = loader;
                } else {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loader = LoaderPool.defaultQe().getOrCreateLoader(apm.getPositionType());
                    if (loader != null) {
                        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        defaultLoader = loader;
                    } else {
                        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                if (defaultLoader == null) {
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870818L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // defaultLoader is non-null here. Its getAdSource and getDetails results are used
                // without null checks.
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getCategory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getWeight());
                AdLoadManager2 clone = AdLoadManager2.cloneAdManager(apm);
                Snapshot snapshot = new Snapshot();
                snapshot.setCategory(defaultLoader.getCategory());
                snapshot.setName(defaultLoader.getAdSource().getAdName());
                snapshot.setWeight(defaultLoader.getWeight());
                snapshot.setLabel(defaultLoader.getDetails().getLabel());
                snapshot.setTimestamp(defaultLoader.getTimestamp());
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getWeight());
                clone.setLoadStrategy(snapshot);
            } else {
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The read lock lets many threads check membership at once while blocking only against
     * concurrent adds and removes.
     */
    private boolean isLoading(String unitId) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return loadingPositions.contains(unitId);
        } finally {
            lock.readLock().unlock();
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Adding a key that is already present leaves the set unchanged, so a duplicate mark needs
     * only one removeLoading to clear.
     */
    private void markLoading(String unitId) {
        long currentTimeMillis = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingPositions.add(unitId);
        } finally {
            lock.writeLock().unlock();
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static bridge used by the anonymous load callbacks to release a key.
     */
    public static void unmarkLoading(AdPreloadManager2 adPreloadManager2, String unitId) {
        long currentTimeMillis = System.currentTimeMillis();
        adPreloadManager2.removeLoading(unitId);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removing a key that is not present does nothing, so a second release of the same key does no
     * harm.
     */
    private void removeLoading(String unitId) {
        long currentTimeMillis = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingPositions.remove(unitId);
        } finally {
            lock.writeLock().unlock();
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870818L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes queueSize as it stands at the first successful call. If handlePreLoad already set it
     * to 5, the preloader receives 5; if startPreload runs before any config arrives, it receives
     * the default 3.
     */
    private void startLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        if (autoPushStarted.compareAndSet(false, true)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            PositionPreloader.getInstance().startPreload(queueSize);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870818L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
