/*
 * Keeps ad loader caches for each ad position type filled from a high-eCPM position config, which
 * is fetched remotely and cached locally, through one shared instance. startPreload fetches the
 * config, queues its success and error pool items, drops the ones whose cache already meets
 * minCacheCount, and starts up to the requested number of loads. Each finished queued load pulls
 * the next item, and once the queue and the in-flight set are both empty the running flag is
 * cleared and AdPreloadManager2 prefetch starts. Single positions are topped up outside the queue
 * through preloadPosition, checkAndPreload and retryPosition. A load that leaves its position
 * short schedules a delayed retry on the main thread, tracked in pendingKeys and retryCounts,
 * while loadingKeys, guarded by a read-write lock, lets a second load of a type already in flight
 * be skipped.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PositionPreloader {
    /**
     * Log tag passed to most AppLogger calls in this class; several anonymous callbacks pass their
     * own separately decoded tag instead.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only when a remote config fetch succeeds. isConfigExpired measures its 12 hour window
     * from this value. It starts at 0, so the first expiry check in a process always reports
     * expired.
     */
    private long lastFetchTime;
    /**
     * Updated on every fetch outcome: remote success, remote failure, and the cache-only path.
     * Each AdLoadManager2.setConfig call receives it together with requestStartTime.
     */
    private long lastRequestTime;
    /**
     * Stamped at the start of fetchConfig and fetchConfigAsync, before any answer arrives. Loads
     * started later always pass the value from the most recent request, even if it came from a
     * different fetch.
     */
    private long requestStartTime;
    /**
     * Plain ArrayList with no locking. Every successful load, queued or single, notifies each
     * entry in registration order. A listener added twice is notified twice.
     */
    private final List<ValueListener<AdTypeResolver>> listeners = new ArrayList();
    /**
     * True while a startPreload batch is active, and checkAndPreload does nothing while it is set.
     * It is cleared by loadNext when the queue and in-flight set are empty, by fillPool when
     * nothing needs loading, and by startPreload when its config fetch fails.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Work queue of the current batch, where the head is always the next item to load. loadItem
     * removes every item it handles, whether it starts a load or skips it. assignPositionItems
     * replaces the whole list.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionItems = new ArrayList();

    /**
     * String form of each adPositionType with a load in flight, from both queued and single loads.
     * It is read and written only through isLoading, hasLoadingKeys, addLoadingKey and
     * removeLoadingKey, which hold lock.
     */
    private final Set<String> loadingKeys = new HashSet();
    /**
     * Retry attempt number per position key, with no locking. It is reset to 0 on a successful
     * load or once the cache is sufficient, and it is set to the attempt number when a scheduled
     * retry actually runs.
     */
    private final Map<String, Integer> retryCounts = new HashMap();

    /**
     * Keys with a delayed retry scheduled that has not run yet. Collections.synchronizedSet makes
     * each single call atomic, which matters because handleLoadResult, retryLoad and
     * checkAndPreload can run on different threads.
     */
    private final Set<String> pendingKeys = Collections.synchronizedSet(new HashSet());
    /**
     * Guards loadingKeys only. Queries take the read lock and changes take the write lock; the
     * other collections are not covered.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Lazy holder: the JVM initialises INSTANCE once, under class-initialisation locking, the
     * first time get touches this class.
     */
    public static class InstanceHolder {
        private static final PositionPreloader INSTANCE = new PositionPreloader();

        /**
         * Returns the same INSTANCE on every call; getInstance delegates here.
         */
        public static PositionPreloader get() {
            long currentTimeMillis = System.currentTimeMillis();
            PositionPreloader positionPreloader = INSTANCE;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870797L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return positionPreloader;
        }
    }

    /**
     * Flattens a config into one list: poolConfigs first, then errorPoolConfigs, so lookups that
     * take the first match prefer success items. A null or empty list contributes nothing, and a
     * config with neither list gives an empty list. The result is always a new ArrayList, so
     * removing entries from it never changes the bean's own lists.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> list = highEcpmPositionConfigBean.poolConfigs;
        if (list != null && !list.isEmpty()) {
            arrayList.addAll(list);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> list2 = highEcpmPositionConfigBean.errorPoolConfigs;
        if (list2 != null && !list2.isEmpty()) {
            arrayList.addAll(list2);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Builds a new AdTypeResolver for each listener from the loaded loader config, the constant 2
     * and the position type. Listeners must not add or remove listeners from inside onEvent,
     * because the for-each over an ArrayList would then throw ConcurrentModificationException.
     */
    private void notifyListeners(AdConfig3 adConfig3, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        for (ValueListener<AdTypeResolver> listener : this.listeners) {
            listener.onEvent(new AdTypeResolver(adConfig3, 2, i));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs after every successful load and after failed loads from both paths, with the position
     * key and its config item. It decides whether another attempt is needed: none if the cache now
     * meets minCacheCount, none if one is already scheduled, otherwise a delayed retryLoad. A
     * successful load that still leaves the cache short also schedules a retry, starting again
     * from attempt 1.
     */
    private void handleLoadResult(boolean z, String str, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        // Resetting on success makes the next retry delay start again from minDuration instead of
        // continuing to grow.
        if (z) {
            resetRetryCount(str);
        }
        if (isCacheSufficient(highEcpmPositionConfigItem)) {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (this.pendingKeys.contains(str)) {
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // getRetryCount inserts 0 for an unseen key, so the first retry is attempt 1. The
            // incremented value is not stored here; retryLoad stores it when it runs.
            int retryCount = getRetryCount(str) + 1;
            // Example: minDuration 5, maxDuration 30, stepCount 6 and a stored count of 2 give
            // attempt 3 and a delay of 15000 ms.
            int delay = computeRetryDelay(retryCount, highEcpmPositionConfigItem);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);
            // The lambda captures the item, key and attempt number, and runs on the main thread
            // after delay milliseconds.
            ThreadUtils2.postMainDelayed(() -> retryLoad(highEcpmPositionConfigItem, str, retryCount), delay);
            // Marking the key pending blocks further scheduling from later results and blocks
            // checkAndPreload for this key until retryLoad clears it.
            this.pendingKeys.add(str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when a scheduled retry fires. If other loads have filled the cache in the meantime, it
     * ends the retry chain and resets the count. Otherwise it records attempt i and asks
     * retryPosition for one more single load, whose result feeds back into handleLoadResult.
     */
    private void retryLoad(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem, String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cache can fill while the retry waits, for example from a batch or a checkAndPreload
        // load, so it is checked again before spending another request.
        if (isCacheSufficient(highEcpmPositionConfigItem)) {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            resetRetryCount(str);
            this.pendingKeys.remove(str);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Storing the attempt number makes the next failure compute i + 1 and therefore a longer
        // delay.
        setRetryCount(str, i);
        // The key is cleared before retryPosition so that the outcome of that load can schedule
        // the next retry; left set, handleLoadResult would treat the retry as still pending.
        this.pendingKeys.remove(str);
        // retryPosition returns without loading when auto push has not started, when no config
        // item matches, or when the cache is already sufficient. In those cases nothing calls
        // handleLoadResult, so no further retry is scheduled for this key.
        retryPosition(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Advances the batch by one step, and is called from queued-load callbacks after they release
     * their key. It returns without doing anything when the queue is empty but loads are still in
     * flight, so the batch ends on a call that finds both the queue and loadingKeys empty.
     */
    private void loadNext() {
        long currentTimeMillis = System.currentTimeMillis();
        // loadItem removes the head from the queue, so repeated calls walk through the queue.
        if (!this.positionItems.isEmpty()) {
            loadItem(this.positionItems.get(0));
        } else if (!hasLoadingKeys()) {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // compareAndSet has no effect if the flag was already false, for example after a
            // failed startPreload.
            this.running.compareAndSet(true, false);
            AdPreloadManager2.getInstance().startPrefetch();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets the config item list, going remote only when isConfigExpired says the cache is stale or
     * missing. On remote failure it falls back to the stale cached copy. callback.onError fires
     * only when the remote fetch fails and nothing is cached. On the fresh-cache path the callback
     * runs synchronously before this method returns.
     */
    private void fetchConfig(final ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stamped before the config is known, so loads started from the callback carry the time
        // this request began.
        this.requestStartTime = System.currentTimeMillis();
        // The cached copy is read once, up front, and serves as the expiry input, the fresh-cache
        // result and the fallback after a remote error.
        final HighEcpmPositionConfigBean cachedConfig = AdCache.loadHighEcpmConfig();
        if (isConfigExpired(cachedConfig)) {
            AdPositionConfigManager.getInstance(AppBootstrap2.getApp()).loadHighEcpmConfig(new ResultCallback2<HighEcpmPositionConfigBean>() {
                // Both timestamps and BottomAdPoolManager are updated before the callback, because
                // loads started inside the callback read lastRequestTime through setConfig. The
                // bean is saved to cache only after the callback returns.
                public void handleBean(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    PositionPreloader.updateLastFetchTime(PositionPreloader.this, System.currentTimeMillis());
                    PositionPreloader.updateLastRequestTime(PositionPreloader.this, System.currentTimeMillis());
                    BottomAdPoolManager.getInstance().updateConfig(highEcpmPositionConfigBean);
                    callback.onSuccess(PositionPreloader.collectItemsOf(PositionPreloader.this, highEcpmPositionConfigBean));
                    AdCache.saveHighEcpmConfig(highEcpmPositionConfigBean);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870796L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String str) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Only lastRequestTime moves on failure; lastFetchTime stays old, so the next
                    // fetchConfig tries the remote source again.
                    PositionPreloader.updateLastRequestTime(PositionPreloader.this, System.currentTimeMillis());
                    // Each remote failure uploads an ErrorReport whose message is the error
                    // string, whether or not a cached fallback exists.
                    ErrorReport errorReport = new ErrorReport();
                    errorReport.category = StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorReport.message = str;
                    EventReporter2.uploadSerializedObject(errorReport);
                    // A stale cached config is still reported through onSuccess, so callers cannot
                    // tell fallback data from fresh data.
                    if (cachedConfig != null) {
                        BottomAdPoolManager.getInstance().updateConfig(cachedConfig);
                        callback.onSuccess(PositionPreloader.collectItemsOf(PositionPreloader.this, cachedConfig));
                    } else {
                        callback.onError(str);
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870796L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    handleBean(highEcpmPositionConfigBean);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870796L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Fresh-cache path with no network call. lastFetchTime is left as it was, so the 12
            // hour window keeps counting from the last remote success.
            this.lastRequestTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().updateConfig(cachedConfig);
            callback.onSuccess(collectItems(cachedConfig));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // The config counts as stale after 12 hours or when none is cached.
    public boolean isConfigExpired(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        // Example: right after process start lastFetchTime is 0, so the difference is the full
        // epoch time, far above 43200000, and the result is expired. A remote success 11 hours ago
        // with a cached bean gives not expired; 13 hours ago gives expired.
        if (System.currentTimeMillis() - this.lastFetchTime <= 43200000L && highEcpmPositionConfigBean != null) {
            z = false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns the shared instance. Calling code inside this class also uses it, for example
     * checkAndPreload calling preloadPosition.
     */
    public static PositionPreloader getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        PositionPreloader positionPreloader = InstanceHolder.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionPreloader;
    }

    /**
     * Takes the write lock; the unlock in finally runs even if remove throws, so the lock is never
     * left held.
     */
    private void removeLoadingKey(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.loadingKeys.remove(str);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts one load for an item outside the batch queue. Unlike loadItem, it leaves
     * positionItems and running untouched and never calls loadNext. It passes null instead of a
     * new AdRequestState and sets no request key. On failure it always reports the result, without
     * checking the item's config lists.
     */
    private void loadSingleItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        // The position type in string form is the key for loadingKeys, retryCounts and pendingKeys
        // throughout this class.
        final String str = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        final String adPoolId = highEcpmPositionConfigItem.getAdPoolId();
        TextHolder textHolder = new TextHolder(adPoolId);
        // A load for this type is already in flight, so only a log line is written. No callback
        // runs and no retry is scheduled from this call.
        if (isLoading(str)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
        } else {
            final AdLoadManager2 adLoadManager2 = new AdLoadManager2(AppBootstrap2.getApp(), textHolder, null);
            adLoadManager2.addCallback(new AdListenerAdapter2() {
                @Override
                public void onAdLoaded() {
                    // The key is released first, so that a retry or a new load for this type is
                    // not rejected by isLoading. Listeners are then notified, and the result is
                    // dispatched last.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                    PositionPreloader.releaseLoadingKey(PositionPreloader.this, str);
                    PositionPreloader.notifyLoaded(PositionPreloader.this, adLoadManager2.getLoaderConfig(), highEcpmPositionConfigItem.getAdPositionType());
                    PositionPreloader.dispatchLoadResult(PositionPreloader.this, true, str, highEcpmPositionConfigItem);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870796L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String str2) {
                    // A failed single load always reaches handleLoadResult, which can schedule a
                    // retry if the cache is still short.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                    PositionPreloader.releaseLoadingKey(PositionPreloader.this, str);
                    PositionPreloader.dispatchLoadResult(PositionPreloader.this, false, str, highEcpmPositionConfigItem);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870796L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
            // The item and both fetch timestamps go to the manager here, and the key is marked
            // loading only after setConfig returns.
            adLoadManager2.setConfig(highEcpmPositionConfigItem, this.requestStartTime, this.lastRequestTime);
            addLoadingKey(str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the batch queue with the list given to startPreload's callback. That list is always
     * a new ArrayList from collectItems, so fillPool and loadItem can remove entries freely.
     * Returns the same list.
     */
    public static List assignPositionItems(PositionPreloader positionPreloader, List list) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.positionItems = list;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Read-locked emptiness check used by loadNext to decide whether the batch has finished.
     */
    private boolean hasLoadingKeys() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.lock.readLock().lock();
            return this.loadingKeys.size() > 0;
        } finally {
            this.lock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Tops up one position type, given as the string form of its adPositionType. It always fetches
     * the config remotely through fetchConfigAsync, ignoring the 12 hour expiry. It loads the
     * first matching item only if that item's cache is short. It does nothing beyond logging when
     * the list is empty, no item matches, or the fetch fails with no cache.
     */
    public void preloadPosition(final String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        fetchConfigAsync(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (list != null && !list.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem : list) {
                        // Example: str "3" matches an item whose getAdPositionType() is 3. Only
                        // the first match is used, and success pool items come before error pool
                        // items.
                        if (str.equals(String.valueOf(highEcpmPositionConfigItem.getAdPositionType()))) {
                            // An already sufficient cache skips the load, so repeated calls do not
                            // overfill the position.
                            if (!PositionPreloader.hasEnoughCache(PositionPreloader.this, highEcpmPositionConfigItem)) {
                                PositionPreloader.loadSingle(PositionPreloader.this, highEcpmPositionConfigItem);
                            } else {
                                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                            if (currentTimeMillis3 > 1716171870795L) {
                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    // The loop finished without a match, so this position type is not in the
                    // current config.
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870795L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // A null or empty list reaches here, which includes a config with neither pool
                // list.
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870795L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str2) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870795L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleList(list);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870795L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored attempt count for a key. Because ensureRetryCount inserts 0 first,
     * calling it on an unseen key also creates that entry.
     */
    private int getRetryCount(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ensureRetryCount(str);
        int intValue = this.retryCounts.get(str).intValue();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intValue;
    }

    /**
     * Decides from the cached source config whether position id str is allowed for the bean's ad
     * type. Only the first highPoolConfigs rule whose adType equals the bean's position type is
     * consulted. The result is false only when that rule has a non-empty positionIdList that
     * contains str. Example: a rule with adType 5 and list ["a","b"], with bean type 5, gives
     * false for "a" and true for "c".
     */
    public boolean checkConfig(String str, PositionConfigBean positionConfigBean) {
        List<AdConfig6.PoolConfig> rules;
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig6 loadSourceConfig = AdCache.loadSourceConfig();
        // A missing bean, missing source config, or null or empty rule list allows everything and
        // returns true after a warning.
        if (positionConfigBean == null || loadSourceConfig == null || (rules = loadSourceConfig.highPoolConfigs) == null || rules.size() == 0) {
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // In debug mode, every rule with its id list is written to the log; this has no effect on
        // the result.
        if (AppBootstrap2.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig6.PoolConfig positionRule : loadSourceConfig.highPoolConfigs) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(positionRule.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<String> list = positionRule.positionIdList;
                if (list != null) {
                    for (String str2 : list) {
                        sb.append(str2);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.debugChunked(logTag, sb.toString());
        }
        int adPositionType = positionConfigBean.getAdPositionType();
        for (AdConfig6.PoolConfig positionRule2 : loadSourceConfig.highPoolConfigs) {
            if (adPositionType == positionRule2.adType) {
                List<String> list2 = positionRule2.positionIdList;
                if (list2 != null && !list2.isEmpty()) {
                    // z is true when str is absent from the list, so listed ids are the ones
                    // rejected.
                    boolean z = !positionRule2.positionIdList.contains(str);
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1716171870798L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return z;
                }
                // A matching rule with a null or empty id list allows every position id.
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1716171870798L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // No rule has this ad type, so the position is allowed.
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1716171870798L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Stores the attempt number for a key; only retryLoad calls it, with the value computed in
     * handleLoadResult.
     */
    private void setRetryCount(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.retryCounts.put(str, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point so the anonymous callback in startPreload can call the private fillPool.
     */
    public static void refillPool(PositionPreloader positionPreloader, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.fillPool(i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the load callbacks reach the private handleLoadResult.
     */
    public static void dispatchLoadResult(PositionPreloader positionPreloader, boolean z, String str, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.handleLoadResult(z, str, highEcpmPositionConfigItem);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to isCacheSufficient, used by the preloadPosition and retryPosition callbacks.
     */
    public static boolean hasEnoughCache(PositionPreloader positionPreloader, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = positionPreloader.isCacheSufficient(highEcpmPositionConfigItem);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Exposes the running flag itself, not a copy of its value, so callers change the shared
     * state.
     */
    public static AtomicBoolean getRunningFlag(PositionPreloader positionPreloader) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean runningFlag = positionPreloader.running;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runningFlag;
    }

    /**
     * Static bridge to collectItems for the fetch callbacks, returning the same new list.
     */
    public static List collectItemsOf(PositionPreloader positionPreloader, HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = positionPreloader.collectItems(highEcpmPositionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Static bridge to loadSingleItem, used where a config lookup finds a matching item.
     */
    public static void loadSingle(PositionPreloader positionPreloader, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.loadSingleItem(highEcpmPositionConfigItem);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to notifyListeners for successful loads from both load paths.
     */
    public static void notifyLoaded(PositionPreloader positionPreloader, AdConfig3 adConfig3, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.notifyListeners(adConfig3, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets lastRequestTime and returns the value it was given.
     */
    public static long updateLastRequestTime(PositionPreloader positionPreloader, long lastRequestTime) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.lastRequestTime = lastRequestTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastRequestTime;
    }

    /**
     * Static bridge to loadNext, called by queued-load callbacks after they release their key.
     */
    public static void loadNextOf(PositionPreloader positionPreloader) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets lastFetchTime and returns the value given; only remote successes call it, which
     * restarts the 12 hour window.
     */
    public static long updateLastFetchTime(PositionPreloader positionPreloader, long lastFetchTime) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.lastFetchTime = lastFetchTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastFetchTime;
    }

    /**
     * Static bridge to the write-locked removeLoadingKey.
     */
    public static void releaseLoadingKey(PositionPreloader positionPreloader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        positionPreloader.removeLoadingKey(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Delay grows per attempt from minDuration towards maxDuration (seconds) in stepCount steps.
    public static int computeRetryDelay(int i, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        // The divisor is at least 1, so a stepCount of 0 or 1 avoids division by zero. The whole
        // range then becomes one step, and attempt 2 already reaches maxDuration.
        int max = Math.max(1, highEcpmPositionConfigItem.stepCount - 1);
        int maxDuration = highEcpmPositionConfigItem.maxDuration;
        int minDuration = highEcpmPositionConfigItem.minDuration;
        // Integer division truncates. Example: minDuration 0, maxDuration 10 and stepCount 4 give
        // divisor 3 and step 3, so attempts 1 to 4 wait 0, 3, 6 and 9 seconds.
        int step = (maxDuration - minDuration) / max;
        // The cap holds every later attempt at maxDuration. In the example above, attempt 5 would
        // give 12 and is capped to 10. If maxDuration is below minDuration, attempt 1 already
        // returns maxDuration.
        int min = Math.min(minDuration + (i - 1) * step, maxDuration);
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.minDuration
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.maxDuration
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.stepCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + step
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + min
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The configured durations are in seconds, while postMainDelayed takes milliseconds.
        int delayMillis = min * 1000;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delayMillis;
    }

    /**
     * Makes sure the key maps to a non-null Integer, so the intValue call in getRetryCount cannot
     * hit null. It handles both an absent key and a key stored with null.
     */
    private void ensureRetryCount(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!this.retryCounts.containsKey(str)) {
            this.retryCounts.put(str, 0);
        } else if (this.retryCounts.get(str) == null) {
            this.retryCounts.put(str, 0);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the write lock for the add; the finally block always releases it.
     */
    private void addLoadingKey(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.loadingKeys.add(str);
        } finally {
            this.lock.writeLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Counts the loaders held for this position type in LoaderPool.defaultRe(), passing true as
     * the second argument, and compares the count with the item's minCacheCount. Example: a
     * minCacheCount of 2 with 1 loader gives false, and 2 or more gives true. A minCacheCount of 0
     * or less is always sufficient.
     */
    private boolean isCacheSufficient(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        AdLoaderCache4 loaderCache = LoaderPool.defaultRe();
        boolean z = true;
        int count = loaderCache.countLoaders(str, true);
        if (count < highEcpmPositionConfigItem.minCacheCount) {
            z = false;
        }
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.minCacheCount);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Resets the attempt count to 0 but leaves pendingKeys alone, so a retry already scheduled
     * still runs.
     */
    private void resetRetryCount(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.retryCounts.put(str, 0);
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a batch that loads up to count items in parallel. The flag is set before the fetch,
     * so checkAndPreload is blocked even while the config is still loading. If a batch is already
     * running, the flag stays true and the new list still replaces the queue.
     */
    public void startPreload(final int count) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.running.compareAndSet(false, true);
        fetchConfig(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The queue must be assigned before fillPool, which reads positionItems.
                PositionPreloader.assignPositionItems(PositionPreloader.this, list);
                PositionPreloader.refillPool(PositionPreloader.this, count);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870794L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // fetchConfig reports an error only when the remote fetch failed and nothing is
                // cached. With no items to load, the batch ends here without starting the
                // prefetch.
                PositionPreloader.getRunningFlag(PositionPreloader.this).compareAndSet(true, false);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870794L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleList(list);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870794L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Retry path for one position type, called from retryLoad. It proceeds only when
     * AdPreloadManager2 reports auto push started. It uses fetchConfig, so a config fetched within
     * the last 12 hours comes from cache without a network call, unlike preloadPosition. A
     * matching item whose cache is still short gets one single load.
     */
    public void retryPosition(final String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without auto push started, the retry is dropped and only a warning is logged.
        if (!AdPreloadManager2.getInstance().isAutoPushStarted()) {
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        fetchConfig(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (list != null && !list.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem : list) {
                        // Only the first item whose type string equals str is considered, and the
                        // method returns after it.
                        if (str.equals(String.valueOf(highEcpmPositionConfigItem.getAdPositionType()))) {
                            if (!PositionPreloader.hasEnoughCache(PositionPreloader.this, highEcpmPositionConfigItem)) {
                                PositionPreloader.loadSingle(PositionPreloader.this, highEcpmPositionConfigItem);
                            } else {
                                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + highEcpmPositionConfigItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                            if (currentTimeMillis3 > 1716171870795L) {
                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870795L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870795L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str2) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A fetch error ends this retry, and no new retry is scheduled because no load
                // ran.
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870795L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleList(list);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870795L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets other code request a top-up for one position type, given as str, with str2 used only in
     * the log message. It stays out of the way of a running batch and of a retry that is already
     * scheduled. It triggers preloadPosition only when the cached config has no fresh matching
     * item or that item's cache is short.
     */
    public void checkAndPreload(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        // While a startPreload batch is active, single top-ups are refused so they do not compete
        // with the queue.
        if (this.running.get()) {
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A scheduled retry will already load this key, so loading now would duplicate it.
        if (this.pendingKeys.contains(str)) {
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716171870798L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(str);
        // A null item means the cache is expired or has no such type; preloadPosition then fetches
        // the config remotely and looks again.
        if (item == null || !isCacheSufficient(item)) {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getInstance().preloadPosition(str);
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1716171870798L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up an item only in a cached config that isExpired accepts, and never triggers a fetch.
     * It returns the first item whose type string equals str, or null if the config is expired or
     * missing or no item matches.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdCache.loadHighEcpmConfig();
        if (!isConfigExpired(cachedConfig)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem : collectItems(cachedConfig)) {
                if (String.valueOf(highEcpmPositionConfigItem.getAdPositionType()).equals(str)) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716171870798L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return highEcpmPositionConfigItem;
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No duplicate check; a listener added twice receives each event twice.
     */
    public void addListener(ValueListener<AdTypeResolver> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listeners.add(listener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ArrayList.remove removes only the first equal entry and returns whether one was found.
     */
    public boolean removeListener(ValueListener<AdTypeResolver> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean removed = this.listeners.remove(listener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }

    /**
     * Same flow as fetchConfig but always requests the config remotely, whatever its age. A failed
     * request falls back to the cached copy, and onError is reported only when nothing is cached.
     */
    public void fetchConfigAsync(final ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> resultCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedConfig = AdCache.loadHighEcpmConfig();
        // The cached copy is read before the request, so the fallback is whatever was stored at
        // call time.
        AdPositionConfigManager.getInstance(AppBootstrap2.getApp()).loadHighEcpmConfig(new ResultCallback2<HighEcpmPositionConfigBean>() {
            public void handleBean(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                long currentTimeMillis2 = System.currentTimeMillis();
                PositionPreloader.updateLastFetchTime(PositionPreloader.this, System.currentTimeMillis());
                PositionPreloader.updateLastRequestTime(PositionPreloader.this, System.currentTimeMillis());
                BottomAdPoolManager.getInstance().updateConfig(highEcpmPositionConfigBean);
                resultCallback2.onSuccess(PositionPreloader.collectItemsOf(PositionPreloader.this, highEcpmPositionConfigBean));
                // Saved only after the callback returns, so loads started inside the callback run
                // before the new config is persisted.
                AdCache.saveHighEcpmConfig(highEcpmPositionConfigBean);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870797L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                PositionPreloader.updateLastRequestTime(PositionPreloader.this, System.currentTimeMillis());
                ErrorReport errorReport = new ErrorReport();
                errorReport.category = StringDecoder.decode(new byte[]{}, new byte[]{});
                errorReport.message = str;
                EventReporter2.uploadSerializedObject(errorReport);
                // The stale cached config is delivered through onSuccess, as in fetchConfig.
                if (cachedConfig != null) {
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BottomAdPoolManager.getInstance().updateConfig(cachedConfig);
                    resultCallback2.onSuccess(PositionPreloader.collectItemsOf(PositionPreloader.this, cachedConfig));
                } else {
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resultCallback2.onError(str);
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870797L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleBean(highEcpmPositionConfigBean);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870797L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Begins a batch with up to i parallel loads. It first drops queue items whose cache is
     * already sufficient. Each completed queued load calls loadNext, which starts at most one
     * more, so this path keeps no more than i loads going. Example: 5 queued items, none cached
     * and i 3 start 3 loads; the other 2 start as loads finish.
     */
    private void fillPool(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = this.positionItems;
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // Collected first and removed afterwards, because removing from positionItems while
            // iterating over it would throw ConcurrentModificationException.
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem : this.positionItems) {
                if (isCacheSufficient(highEcpmPositionConfigItem)) {
                    arrayList.add(highEcpmPositionConfigItem);
                }
            }
            // removeAll removes every entry equal to a collected item, including repeated entries.
            this.positionItems.removeAll(arrayList);
            // Every position already has enough cache, so the batch ends right away: prefetch
            // starts and the running flag is cleared.
            if (this.positionItems.isEmpty()) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPreloadManager2.getInstance().startPrefetch();
                this.running.compareAndSet(true, false);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870798L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Example: 2 remaining items with i 3 lower i to 2, so the loop does not run past the
            // queue.
            if (this.positionItems.size() < i) {
                i = this.positionItems.size();
            }
            for (int i2 = 0; i2 < i; i2++) {
                // loadItem can empty the queue by itself. A head that is already loading is
                // dropped and loadNext loads the following head, so one iteration can consume
                // several items.
                if (this.positionItems.isEmpty()) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716171870798L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The head is always taken, because loadItem removes it in every branch.
                loadItem(this.positionItems.get(0));
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null or empty queue means there is nothing to load, so the batch ends at once.
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.running.compareAndSet(true, false);
        AdPreloadManager2.getInstance().startPrefetch();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870798L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read-locked membership test. The caller adds the key later, in a separate call, after
     * setConfig.
     */
    private boolean isLoading(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.lock.readLock().lock();
            return this.loadingKeys.contains(str);
        } finally {
            this.lock.readLock().unlock();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870798L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Handles the head item of the batch queue. If its type is already loading, the item is
     * dropped from the batch and the next head is tried. Otherwise it starts a load, removes the
     * item and marks its key loading. Both callbacks release the key and call loadNext to keep the
     * batch moving before they report the result.
     */
    private void loadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem) {
        long currentTimeMillis = System.currentTimeMillis();
        final String str = String.valueOf(highEcpmPositionConfigItem.getAdPositionType());
        final String adPoolId = highEcpmPositionConfigItem.getAdPoolId();
        // A skipped item is not revisited later in this batch; the in-flight load of the same type
        // stands in for it.
        if (isLoading(str)) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
            this.positionItems.remove(highEcpmPositionConfigItem);
            loadNext();
        } else {
            TextHolder textHolder = new TextHolder(adPoolId);
            // The queued path gives each manager a new AdRequestState, while the single-load path
            // passes null.
            final AdLoadManager2 adLoadManager2 = new AdLoadManager2(AppBootstrap2.getApp(), textHolder, new AdRequestState());
            adLoadManager2.addCallback(new AdListenerAdapter2() {
                @Override
                public void onAdLoaded() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                    // The key must be released before loadNext, so hasLoadingKeys can report empty
                    // and the batch can finish, and so a later item of the same type is not
                    // skipped.
                    PositionPreloader.releaseLoadingKey(PositionPreloader.this, str);
                    PositionPreloader.loadNextOf(PositionPreloader.this);
                    PositionPreloader.notifyLoaded(PositionPreloader.this, adLoadManager2.getLoaderConfig(), highEcpmPositionConfigItem.getAdPositionType());
                    PositionPreloader.dispatchLoadResult(PositionPreloader.this, true, str, highEcpmPositionConfigItem);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870794L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String str4) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
                    PositionPreloader.releaseLoadingKey(PositionPreloader.this, str);
                    PositionPreloader.loadNextOf(PositionPreloader.this);
                    // Both lists are read to tell an item with nothing to load apart from a real
                    // load failure.
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = highEcpmPositionConfigItem.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = highEcpmPositionConfigItem.getBidConfigs();
                    // Only retry when the item has something to load.
                    if ((adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty())) {
                        PositionPreloader.dispatchLoadResult(PositionPreloader.this, false, str, highEcpmPositionConfigItem);
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870794L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
            // The request key is a fixed decoded prefix followed by the pool id, set before
            // setConfig.
            AdLoadManager2.setRequestKey(adLoadManager2, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId);
            adLoadManager2.setConfig(highEcpmPositionConfigItem, this.requestStartTime, this.lastRequestTime);
            // The item is removed after setConfig returns; the isEmpty check in fillPool depends
            // on this removal.
            this.positionItems.remove(highEcpmPositionConfigItem);
            // Marking the key loading here makes isLoading reject other loads of this type until a
            // callback releases it.
            addLoadingKey(str);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870798L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
