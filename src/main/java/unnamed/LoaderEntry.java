/*
 * Wraps an ad loader with a start time on Android's elapsed-realtime clock, a used flag and a log
 * tag, so loaders can be sorted and checked for cache expiry. Entries are built only through
 * create or createNow, which also stamp that start time on the loader. isLoaderExpired later reads
 * the stamp back to rebuild an entry and run isExpired. compareTo hands off to comparePriority,
 * which chooses one of three orderings. isExpired picks a cache window in minutes, compares it
 * with elapsed time, and for ready loaders may recheck against the loader's own window depending
 * on manager state.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * The raw Comparable means compareTo takes any Object, but it casts to LoaderEntry, so comparing
 * against any other type throws ClassCastException.
 */
public class LoaderEntry implements Comparable {
    /**
     * Must be non-null: the constructor calls setCreateTime on it at once, and most methods
     * dereference it without a check.
     */
    public final AdLoader loader;
    /**
     * Milliseconds on the same clock as SystemClock.elapsedRealtime(), which isExpired and
     * getRemainingTime subtract from; a start time from another clock would give meaningless
     * elapsed values.
     */
    private final long startTime;
    /**
     * Only changed through setUsed and read through isUsed; nothing else in this class looks at
     * it.
     */
    private boolean used;
    private final String logTag;

    private LoaderEntry(AdLoader loader, long startTime) {
        this.loader = loader;
        this.startTime = startTime;
        // Stamping the loader lets isLoaderExpired rebuild an equivalent entry from the loader
        // alone later on.
        loader.setCreateTime(startTime);
        this.used = false;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName();
    }

    private boolean isReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader counts as ready only when it is non-null and its status is exactly 0.
        boolean result = loader != null && loader.getStatus() == 0;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The constructor is private, so this and createNow are the only ways to build an entry.
     */
    public static LoaderEntry create(AdLoader loader, long startTime) {
        long start = System.currentTimeMillis();
        LoaderEntry entry = new LoaderEntry(loader, startTime);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * Uses elapsedRealtime, so the timestamp keeps advancing across device sleep and is not
     * affected by wall-clock changes.
     */
    public static LoaderEntry createNow(AdLoader loader) {
        long start = System.currentTimeMillis();
        LoaderEntry entry = create(loader, SystemClock.elapsedRealtime());
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * A null loader, or one whose create time is still 0 (never stamped), is reported as not
     * expired. Otherwise a throwaway entry is built from the stored create time. Building it
     * re-stamps the loader with that same value, so the loader's create time does not change.
     */
    public static boolean isLoaderExpired(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null || loader.getCreateTime() == 0) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1716171870851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        LoaderEntry entry = create(loader, loader.getCreateTime());
        boolean result = entry.isExpired();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setUsed(boolean used) {
        long start = System.currentTimeMillis();
        this.used = used;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns -1 when this entry should sort ahead of the other.
     */
    @Override
    public int compareTo(Object o) {
        long start = System.currentTimeMillis();
        LoaderEntry other = (LoaderEntry) o;
        int result = comparePriority(other);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 only when both entries wrap the same loader object; any other pair falls through
     * to the ordering below, where a hashCode tie can still give 0 for distinct loaders.
     */
    public int comparePriority(LoaderEntry other) {
        long start = System.currentTimeMillis();
        AdLoader thisLoader = this.loader;
        AdLoader otherLoader = other.loader;
        if (thisLoader == otherLoader) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1716171870851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // When both loaders share a kind (both native, both preloaded or both from cache), higher
        // priority sorts first, then the earlier start time, then hashCode. Example: priorities 5
        // and 3 give -1. With equal priorities and start times 1000 and 2000, Long.compare gives
        // -1, so the older entry comes first.
        if ((thisLoader.isNative() && otherLoader.isNative())
                || (thisLoader.isPreloaded() && otherLoader.isPreloaded())
                || (thisLoader.isFromCache() && otherLoader.isFromCache())) {
            int result;
            if (thisLoader.getPriority() > otherLoader.getPriority()) {
                result = -1;
            } else if (thisLoader.getPriority() < otherLoader.getPriority()) {
                result = 1;
            } else {
                result = startTime != other.getStartTime() ? Long.compare(startTime, other.getStartTime()) : Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1716171870851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Reached only when the loaders share no kind. If either one is ready, the order is
        // priority then hashCode, and start time is ignored.
        if (isReady(thisLoader) || isReady(otherLoader)) {
            int result;
            if (thisLoader.getPriority() > otherLoader.getPriority()) {
                result = -1;
            } else if (thisLoader.getPriority() < otherLoader.getPriority()) {
                result = 1;
            } else {
                result = Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
            }
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1716171870851L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Neither loader is ready, so a lower status sorts first, then fewer load attempts, then
        // hashCode. Example: statuses 1 and 2 give -1 before load times are looked at.
        int result;
        if (thisLoader.getStatus() < otherLoader.getStatus()) {
            result = -1;
        } else if (thisLoader.getStatus() > otherLoader.getStatus()) {
            result = 1;
        } else if (thisLoader.getLoadTimes() < otherLoader.getLoadTimes()) {
            result = -1;
        } else if (thisLoader.getLoadTimes() > otherLoader.getLoadTimes()) {
            result = 1;
        } else {
            result = Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
        }

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Expiry is elapsed >= window. The window can be replaced in a second pass for ready loaders
     * whose manager accepts them.
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        boolean isReady = isReady(loader);
        int minutes;
        // A forced refresh on a ready loader uses the source config's bidCacheTime when a config
        // exists, and otherwise the loader's own cache minutes.
        if (isReady && AdConfigManager.getInstance().isForceRefresh()) {
            if (AdCache.loadSourceConfig() != null) {
                minutes = AdCache.loadSourceConfig().bidCacheTime;
            } else {
                minutes = loader.getCacheMinutes();
            }
        } else {
            minutes = loader.getCacheMinutes();
        }
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        long timeout = TimeUnit.MINUTES.toMillis(minutes);
        // The bound is inclusive. Example: a 30-minute window is 1,800,000 ms, and an elapsed time
        // of exactly 1,800,000 ms already counts as expired.
        boolean isExpired = elapsed >= timeout;
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getAdSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + Integer.toHexString(hashCode())
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + isReady
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + elapsed / 1000L
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + minutes
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdLoadManager2 manager = loader.getDefaultManager();
        // Only loaders that are both ready and expired get the manager check; non-ready expired
        // loaders keep the result as it is.
        if (isExpired && isReady) {
            boolean shouldRefresh;
            // If there is no default manager, or it is loaded, ready, requested, loading, showing
            // or paused, only the current manager's acceptance counts. Otherwise the current
            // manager is asked, or the default one when there is no current manager.
            if (manager == null || manager.isLoaded() || manager.isReady()
                    || manager.checkAdRequested() || manager.isLoading()
                    || manager.isShowing() || manager.isPaused()) {
                shouldRefresh = loader.getCurrentManager() != null
                        && loader.getCurrentManager().acceptsLoader(loader);
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + shouldRefresh);
            } else {
                AdLoadManager2 targetManager;
                if (loader.getCurrentManager() != null) {
                    targetManager = loader.getCurrentManager();
                } else {
                    targetManager = loader.getDefaultManager();
                }
                shouldRefresh = targetManager != null && targetManager.acceptsLoader(loader);
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + shouldRefresh);
            }
            // On acceptance, expiry is recomputed against the loader's own cache minutes. Example:
            // bidCacheTime 10, cacheMinutes 30 and 15 minutes elapsed give expired in the first
            // pass, then not expired, since 15 < 30.
            if (shouldRefresh) {
                int minCacheTime = loader.getCacheMinutes();
                isExpired = elapsed >= TimeUnit.MINUTES.toMillis(minCacheTime);
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getAdSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + minCacheTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + isExpired);
            } else {
                // The manager did not accept the loader, so the expired result from the first
                // window stands.
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getAdSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + minutes
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (isExpired) {
            // A non-ready loader whose window has passed stays expired, with no manager check.
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + minutes
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }

    /**
     * Uses only the loader's cache minutes, never bidCacheTime, so it can differ from isExpired
     * under a forced refresh. The result is clamped at 0. Example: a 30-minute total of 1,800,000
     * ms with 2,000,000 ms elapsed returns 0.
     */
    public long getRemainingTime() {
        long start = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        long total = loader.getCacheMinutes() * 60L * 1000L;
        long remaining = Math.max(0L, total - elapsed);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remaining;
    }

    /**
     * The value given at creation, which comparePriority uses as a tiebreak.
     */
    public long getStartTime() {
        long start = System.currentTimeMillis();
        long time = startTime;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Reflects only the last setUsed call; entries start unused.
     */
    public boolean isUsed() {
        long start = System.currentTimeMillis();
        boolean result = used;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * loader.getConfig() must be non-null. The default manager's load trace is appended only when
     * that manager exists; otherwise an empty string takes its place.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getPosition()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getStatus()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoadTimes()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getAdSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getConfig().getPlacementId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getPriority()
                + '}' + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (loader.getDefaultManager() == null ? "" : loader.getDefaultManager().getLoadTrace())
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1716171870851L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
