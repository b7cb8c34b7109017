/*
 * Keeps one shared manager that tops up cached ads for each configured position type until each
 * type reaches its minimum cache count, and separately decides whether a position id may be
 * served. setPoolConfig or updateConfig stores the config and records its position types; loadPool
 * refreshes an expired remote config first if needed, then calls tryLoad. tryLoad merges success
 * and error items into one list and walks it one item at a time, and each started ad load resumes
 * the walk from its success or failure callback. When the list runs out, every registered type is
 * rechecked and a delayed reload is scheduled until the retry counter reaches maxAttempts. The
 * hasItems and loading flags stop tryLoad from starting a second pass while one is running or
 * pending.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理类
 */
public class BottomAdPoolManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starting value of maxAttempts; updateConfig may raise it but nothing lowers it.
     */
    public static final int DEFAULT_RETRIES = 2;

    /**
     * Added to each type's minimum cache count in updateConfig to derive maxAttempts; with a
     * minimum of 3 the candidate is 3 + 2 = 5.
     */
    private static final int DEFAULT_THRESHOLD = 2;
    /**
     * Delay before a retry pass: 30 * 1000 = 30000 ms, logged as 30 by scheduleReload.
     */
    private static final int RETRY_DELAY_MS = 30 * 1000;
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    /**
     * Set true by scheduleReload and cleared by resetAndLoad, so tryLoad refuses to start a pass
     * while a delayed reload is pending.
     */
    private boolean loading = false;
    /**
     * Counts retry passes that end with some type still short; scheduleRetry compares it with
     * maxAttempts and resets it to 0 on giving up, and checkAllPositions resets it once all types
     * are full.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * The only source of item lists and minimum cache counts; tryLoad does nothing while it is
     * null.
     */
    private BottomAdPoolConfig poolConfig;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Types from the success list only, rebuilt by registerPositions; checkAllPositions and
     * updateConfig iterate it, in no defined order.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    private int maxAttempts = DEFAULT_RETRIES;
    /**
     * Per type (keyed by the type's decimal string), the number of ad requests started and not yet
     * answered by a callback; guarded by lock.
     */
    private final Map<String, Integer> failureCounts = new HashMap<>();
    /**
     * True while an item list is being walked; tryLoad reads it through isPoolEmpty and returns
     * early when it is true.
     */
    private final AtomicBoolean hasItems = new AtomicBoolean(false);

    private BottomAdPoolManager() {
    }

    /**
     * Runs on the delayed task from scheduleReload; clearing loading first is required, otherwise
     * the tryLoad reached through loadPool would see a pending reload and stop.
     */
    private void resetAndLoad() {
        long m = System.currentTimeMillis();
        this.loading = false;
        AppLogger.debugChunked(BottomAdPoolManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadPool();
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns hasItems, so the result is true while a walk is in progress, despite the name;
     * tryLoad treats true as a reason to stop.
     */
    private boolean isPoolEmpty() {
        long m = System.currentTimeMillis();
        boolean result = hasItems.get();
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * One step of the walk: an empty or null list ends the pass and triggers the recheck, anything
     * else hands the head of the list to requestAd.
     */
    private void processItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        long m = System.currentTimeMillis();
        if (items == null || items.isEmpty()) {
            // Cleared before checkAllPositions so a later tryLoad, including the one from a
            // scheduled reload, is not blocked by the finished pass.
            hasItems.set(false);
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            checkAllPositions();
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        hasItems.set(true);
        requestAd(items);
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh mutable list, success items first and error items after, so requestAd can
     * remove entries without touching the config's own lists.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectItems(BottomAdPoolConfig poolConfig) {
        long m = System.currentTimeMillis();
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = poolConfig.poolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            items.addAll(successItems);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorItems = poolConfig.errorPoolConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            items.addAll(errorItems);
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * Called when a pass ends with some type still short. With maxAttempts 2, the first call makes
     * the count 1 and schedules a reload, and the second makes it 2, logs a warning and resets to
     * 0 without scheduling.
     */
    private void scheduleRetry() {
        long m = System.currentTimeMillis();
        int currentRetry = retryCount.incrementAndGet();
        if (currentRetry >= maxAttempts) {
            AppLogger.warn(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + maxAttempts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryCount.set(0);
        } else {
            scheduleReload(RETRY_DELAY_MS);
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentRetry
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxAttempts);
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles only the first item of the list. Either it starts one ad load and leaves the rest
     * for the callback, or it drops the item and recurses straight into processItems.
     */
    private void requestAd(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        long m = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int type = item.getAdPositionType();
        String poolId = item.getAdPoolId();
        AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        String key = String.valueOf(type);
        // True when the cached count for this type is below its minimum; types found only in
        // errorPoolConfigs have a minimum of 0, so their items are always skipped here.
        boolean needLoad = needsLoad(type);
        // A type is also skipped when its unanswered requests already equal its minimum; with a
        // minimum of 2 and 2 requests pending, the check fails.
        if (needLoad && !isFailureLimitReached(key, type)) {
            // Counted before the request starts so that the matching decrement in either callback
            // brings the counter back to its earlier value.
            incrementFailure(key);
            TextHolder params = new TextHolder(poolId);
            AdLoadManager2 callback = new AdLoadManager2(AppBootstrap2.getApp(), params, new AdRequestState(), new SimpleAdListener() {
                @Override
                public void onAdFailed(String errorMsg) {
                    long m = System.currentTimeMillis();
                    super.onAdFailed(errorMsg);
                    // Both callbacks decrement the same key and then continue the walk with the
                    // same list, so a failed load does not stop the remaining items from being
                    // tried.
                    decrementFailureFor(BottomAdPoolManager.this, key);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    // Continues with the shared list, from which the current item was removed
                    // below.
                    applyItems(BottomAdPoolManager.this, items);
                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1716171870827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long m = System.currentTimeMillis();
                    super.onAdLoaded();
                    decrementFailureFor(BottomAdPoolManager.this, key);
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    applyItems(BottomAdPoolManager.this, items);
                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1716171870827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Attaches the config item to the request as its session.
            BottomAdPoolItemHolder holder = new BottomAdPoolItemHolder(item);
            callback.setSession(holder);
            // Removes the head so the list the callback continues with starts at the next item.
            items.remove(item);
            AppLogger.info(BottomAdPoolManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        } else {
            // The reason logged depends on which condition failed: either the cache is already
            // full or the in-flight limit is reached.
            String reason = !needLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(BottomAdPoolManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            // Removing before recursing shrinks the list by one per step, so the recursion ends at
            // the empty-list case in processItems.
            items.remove(item);
            processItems(items);
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks a reload as pending before posting the delayed task, so any tryLoad in the meantime
     * returns early.
     */
    private void scheduleReload(long delayMs) {
        long m = System.currentTimeMillis();
        this.loading = true;
        ThreadUtils.runDelayed(() -> resetAndLoad(), delayMs);
        AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (delayMs / 1000)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by the anonymous listener in requestAd to continue the walk on this
     * manager.
     */
    public static void applyItems(BottomAdPoolManager manager, List items) {
        long m = System.currentTimeMillis();
        manager.processItems(items);
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the default loader pool how many loaders are cached under the type's decimal string.
     */
    private int getCachedCount(int type) {
        long m = System.currentTimeMillis();
        int cachedCount = LoaderPool.defaultRe().countLoaders(String.valueOf(type), false);
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedCount;
    }

    /**
     * Compares the unanswered-request count (0 when the key is absent) with the type's minimum
     * cache count under the read lock.
     */
    private boolean isFailureLimitReached(String key, int type) {
        long m = System.currentTimeMillis();
        boolean reached;
        try {
            lock.readLock().lock();
            Integer current = failureCounts.get(key);
            int currentFailures = current != null ? current : 0;
            // getMinCacheCount reads poolConfig rather than failureCounts, so it runs here without
            // needing the write lock.
            int minCache = getMinCacheCount(type);
            reached = currentFailures >= minCache;
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return reached;
    }

    /**
     * The key must already be in the map, since unboxing a missing entry throws
     * NullPointerException; requestAd only decrements keys it has just incremented.
     */
    private void decrementFailure(String key) {
        long m = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            int currentFailures = failureCounts.get(key);
            // Floors the counter at zero, so an extra decrement leaves 0 rather than -1.
            failureCounts.put(key, Math.max(0, currentFailures - 1));
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns true when the cached remote config is reported expired, which makes loadPool refresh
     * it before loading.
     */
    private boolean isHighEcpmAllowed() {
        long m = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = AdCache.loadHighEcpmConfig();
        boolean expired = PositionPreloader.getInstance().isConfigExpired(config);
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Rebuilds positionTypes from the success list; error-list types are not registered and so are
     * never rechecked by checkAllPositions.
     */
    private void registerPositions(BottomAdPoolConfig config) {
        long m = System.currentTimeMillis();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> configs = config.poolConfigs;
        // Cleared first so types dropped from a new config stop being checked; duplicates collapse
        // in the set.
        positionTypes.clear();
        if (configs != null) {
            for (PositionConfigBean c : configs) {
                int t = c.getAdPositionType();
                positionTypes.add(t);
                AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            }
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the plain loading flag set by scheduleReload and cleared by resetAndLoad.
     */
    private boolean isLoading() {
        long m = System.currentTimeMillis();
        boolean result = loading;
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares the pool's cached count with the configured minimum; with 1 cached and a minimum of
     * 3 the result is true, with 3 and 3 it is false.
     */
    private boolean needsLoad(int type) {
        long m = System.currentTimeMillis();
        int currentCached = getCachedCount(type);
        int minCache = getMinCacheCount(type);
        boolean load = currentCached < minCache;
        AppLogger.debugChunked(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCached
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCache
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + load
        );
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return load;
    }

    /**
     * Starts an absent key at 1; otherwise adds one to the stored count.
     */
    private void incrementFailure(String key) {
        long m = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Integer current = failureCounts.get(key);
            int newValue = (current != null) ? current + 1 : 1;
            failureCounts.put(key, newValue);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Finds the minimum cache count by position type: the first matching success item wins, a type
     * present only in the error list yields 0, and an unknown type also yields 0.
     */
    private int getMinCacheCount(int type) {
        long m = System.currentTimeMillis();
        if (poolConfig != null && poolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.poolConfigs) {
                if (type == item.getAdPositionType()) {
                    int minCache = item.minCacheAdCount;
                    AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCache);
                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1716171870828L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return minCache;
                }
            }
        }
        // Reached only when no success item matches, so a type listed in both lists takes the
        // success item's minimum.
        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : poolConfig.errorPoolConfigs) {
                if (type == item.getAdPositionType()) {
                    AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPoolId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.errorMsg
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1716171870828L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 0;
                }
            }
        }
        AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Static entry point used by the anonymous listener in requestAd to release its in-flight
     * count.
     */
    public static void decrementFailureFor(BottomAdPoolManager manager, String key) {
        long m = System.currentTimeMillis();
        manager.decrementFailure(key);
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The instance is built eagerly at class load, so every caller gets the same object.
     */
    public static BottomAdPoolManager getInstance() {
        long m = System.currentTimeMillis();
        BottomAdPoolManager instance = INSTANCE;
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * End of a pass: every registered type is checked, not just those in the walked list, so one
     * short type is enough to schedule a retry.
     */
    private void checkAllPositions() {
        long m = System.currentTimeMillis();
        AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean anyPositionNeedsLoad = false;
        // needsLoad runs for every type even after one is found short, so each type's counts are
        // logged.
        for (int type : positionTypes) {
            if (needsLoad(type)) {
                anyPositionNeedsLoad = true;
            }
        }
        if (anyPositionNeedsLoad) {
            scheduleRetry();
        } else {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Resetting here means a later shortage gets the full maxAttempts retries again.
            retryCount.set(0);
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for loading. When the cached remote config is expired it fetches a new one
     * asynchronously and calls tryLoad from either the success or the error callback; otherwise it
     * calls tryLoad at once.
     */
    public void loadPool() {
        long m = System.currentTimeMillis();
        if (isHighEcpmAllowed()) {
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fetched items are not used here; the callback only triggers tryLoad.
            PositionPreloader.getInstance().fetchConfigAsync(new ResultCallback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> highEcpmPositionConfigItems) {
                    long m = System.currentTimeMillis();
                    tryLoad();
                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1716171870827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    long m = System.currentTimeMillis();
                    tryLoad();
                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1716171870827L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            tryLoad();
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null config is ignored. Otherwise the config is rebuilt from the remote bean's two
     * bottom-pool lists, positions are registered, and maxAttempts is raised to at least each
     * type's minimum plus DEFAULT_THRESHOLD.
     */
    public void updateConfig(HighEcpmPositionConfigBean config) {
        long m = System.currentTimeMillis();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.poolConfig = new BottomAdPoolConfig(config.bottomAdPoolConfigs, config.errorBottomAdPoolConfigs);
        AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerPositions(poolConfig);
        // Only raises maxAttempts: with minimums 1 and 4 and a current value of 2, the result is
        // max(2, 3, 6) = 6.
        for (int type : positionTypes) {
            int minCache = getMinCacheCount(type);
            int required = minCache + DEFAULT_THRESHOLD;
            maxAttempts = Math.max(maxAttempts, required);
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unless the position id is listed for its type. A missing item or source config,
     * or an empty source list, allows every id.
     */
    public boolean isAdPositionAllowed(String adPositionId, PositionConfigBean configItem) {
        long m = System.currentTimeMillis();
        final AdConfig6 bottomAdSourceConfig = AdCache.loadSourceConfig();
        if (configItem == null || bottomAdSourceConfig == null || (bottomAdSourceConfig.basePoolConfigs == null || bottomAdSourceConfig.basePoolConfigs.size() == 0)) {
            AppLogger.warn(BottomAdPoolManager.TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // In debug mode the whole source config is written to the log as one string before
        // matching.
        if (AppBootstrap2.isDebugMode()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig6.PoolConfig bottomAdSourceConfigItem :
                    bottomAdSourceConfig.basePoolConfigs) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(bottomAdSourceConfigItem.adType)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<String> list = bottomAdSourceConfigItem.positionIdList;
                if (list != null) {
                    for (String positionId :
                            list) {
                        builder.append(positionId).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.debugChunked(TAG, builder.toString());
        }
        int positionType = configItem.getAdPositionType();
        for (AdConfig6.PoolConfig bottomAdSourceConfigItem :
                bottomAdSourceConfig.basePoolConfigs) {
            // Only the first source entry whose adType matches the item's type is used; later
            // entries of the same type are never reached.
            if (positionType == bottomAdSourceConfigItem.adType) {
                // An empty or null id list for the matching type allows every position id.
                if (bottomAdSourceConfigItem.positionIdList == null || bottomAdSourceConfigItem.positionIdList.isEmpty()) {
                    AppLogger.debugChunked(BottomAdPoolManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - m;
                    if (elapsed > 1716171870828L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // The id list works as an exclusion list: a listed id gives false, any other id
                // gives true.
                boolean result = !bottomAdSourceConfigItem.positionIdList.contains(adPositionId);
                AppLogger.debugChunked(BottomAdPoolManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                long elapsed = System.currentTimeMillis() - m;
                if (elapsed > 1716171870828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        // No source entry for this type, so the position is allowed.
        AppLogger.debugChunked(BottomAdPoolManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Starts a pass only when a config is set, no walk is running and no reload is pending; each
     * failed check logs a warning and returns.
     */
    public void tryLoad() {
        long m = System.currentTimeMillis();
        if (poolConfig == null) {
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isPoolEmpty()) {
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isLoading()) {
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The merged list can still be empty when both config lists are null or empty; then only a
        // warning is logged, and neither the recheck nor a retry runs.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = collectItems(poolConfig);
        if (items.isEmpty()) {
            AppLogger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            processItems(items);
        }
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null config is ignored; otherwise it is stored and its position types are registered, but
     * maxAttempts is left as it is, unlike updateConfig.
     */
    public void setPoolConfig(BottomAdPoolConfig config) {
        long m = System.currentTimeMillis();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - m;
            if (elapsed > 1716171870828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.poolConfig = config;
        AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerPositions(config);
        long elapsed = System.currentTimeMillis() - m;
        if (elapsed > 1716171870828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
