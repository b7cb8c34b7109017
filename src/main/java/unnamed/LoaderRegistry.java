/*
 * Keeps ad loaders per slot id on top of the LoaderPool it extends, and serves them through the
 * LoaderCache interface. Almost every public method forwards to one pool method, times the call
 * with System.currentTimeMillis, and prints the elapsed milliseconds only when they exceed a fixed
 * threshold. The one method with real logic is loadSlot. It reads a slot's entries from a
 * LoaderStore and drops invalid loaders. It moves bidding loaders whose eCPM reaches the
 * configured bid ratio into the shared pool from LoaderPool.defaultRe(), then hands the remaining
 * and removed sets back through storeSet.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告loader管理类
 */
public final class LoaderRegistry extends LoaderPool implements LoaderCache {
    /**
     * Appends a decoded suffix to the inherited logTag, so log lines from this instance carry
     * their own tag.
     */
    public LoaderRegistry() {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void loadSlot(String slotId, LoaderStore store) {
        long beg = System.currentTimeMillis();
        Set<LoaderEntry> loaders = store.getLoaderEntries(slotId);

        // A null or empty set only produces a log line, and storeSet is skipped entirely for this
        // slot.
        if (loaders == null || loaders.isEmpty()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Removals are collected here first, so the loop below never changes the set it is
            // iterating.
            Set<LoaderEntry> removedList = new HashSet<>();

            // When ads are disabled or no bid ratio is configured, nothing is filtered, but
            // storeSet below still runs with the untouched set and an empty removedList.
            if (AdConfigManager.isAdEnabled()) {
                Double bidding = AdConfigManager.getBidRatio();
                if (bidding == null) {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    double biddingRatio = bidding.doubleValue();

                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingRatio);

                    for (LoaderEntry loaderEntry: loaders) {
                        AdLoader adLoader = loaderEntry.loader;

                        // Invalid loaders are always dropped, whether or not they bid.
                        if (adLoader.isInvalid()) {
                            removedList.add(loaderEntry);
                            continue;
                        }

                        int priorityKey = adLoader.getPriority();
                        if (adLoader.isBidding()) {
                            // The comparison is inclusive: with a ratio of 2.5, a bidding loader
                            // with eCPM 3.0 or 2.5 is moved, and one with 2.0 stays in this slot.
                            if (adLoader.getEcpm() >= biddingRatio) {
                                AppLogger.debugChunked(logTag, adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingRatio);

                                // The moved loader is stored in the shared default pool under its
                                // priority as a string, so priority 3 becomes key "3". It is then
                                // also marked for removal here, so it ends up in only one place.
                                LoaderPool.defaultRe().addLoader(String.valueOf(priorityKey), loaderEntry.loader);
                                removedList.add(loaderEntry);
                            }
                        } else {
                            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // removeAll returns false when the set did not change. In that case the
                    // entries are removed again one at a time as a second attempt.
                    if (!removedList.isEmpty()) {
                        boolean flag = loaders.removeAll(removedList);

                        if (!flag) {
                            for (LoaderEntry loaderEntry: removedList) {
                                loaders.remove(loaderEntry);
                            }
                        }
                    }

                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaders.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Receives the filtered set together with every entry taken out of it, whether dropped
            // as invalid or moved to the default pool.
            storeSet(slotId, loaders, removedList);
        }

        long end = System.currentTimeMillis() - beg;
        // Prints only when the elapsed time is above this constant; every timed method below uses
        // the same check.
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearLoaders(String slotId) {
        long beg = System.currentTimeMillis();
        clearSlot(slotId);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String slotId) {
        long beg = System.currentTimeMillis();
        boolean result = hasAvailableLoader(slotId);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<LoaderEntry> getLoaderEntries(String slotId) {
        long beg = System.currentTimeMillis();
        Set<LoaderEntry> loaderEntries = getLoaderSet(slotId);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderEntries;
    }

    /**
     * Forwards to removeLoader with the same slot and loader.
     */
    @Override
    public void putLoader(String slotId, AdLoader loader) {
        long beg = System.currentTimeMillis();
        removeLoader(slotId, loader);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaders() {
        long beg = System.currentTimeMillis();
        Collection<? extends SortedSet<LoaderEntry>> entries = allSets();
        long end = System.currentTimeMillis() - beg;

        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    @Override
    public Set<LoaderEntry> getFilteredEntries(String slotId, boolean filter) {
        long beg = System.currentTimeMillis();
        Set<LoaderEntry> entries = getLoaders(slotId, filter);
        long end = System.currentTimeMillis() - beg;

        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    /**
     * Builds an enabled config with no parent loader and debug off. The delay flag becomes the
     * config's cacheable setting.
     */
    @Override
    public AdLoader createLoader(String slotId, boolean delay) {
        long beg = System.currentTimeMillis();
        AdLoader adLoader = fetchLoader(AdConfig2.AdConfigBuilder.of(slotId)
                .setEnabled(true)
                .setLoader(null)
                .setDebug(false)
                .setCacheable(delay)
                .build());
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public void pruneSet(ConcurrentSkipListSet<LoaderEntry> set) {
        long beg = System.currentTimeMillis();
        super.pruneSet(set);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes through this class's own cacheLoader, which in turn calls registerLoader, so the call
     * is timed twice.
     */
    @Override
    public void registerLoader2(String slotId, AdLoader loader) {
        long beg = System.currentTimeMillis();
        cacheLoader(slotId, loader);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String slotId, String tag, int wf) {
        long beg = System.currentTimeMillis();
        AdLoader adLoader = findMatchingLoader(slotId, tag, wf);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Unlike the single-loader builders, this one clears tag and slot id, always sets cacheable to
     * true, and keys the config by aibId. It then asks the pool for a pair of loaders.
     */
    @Override
    public AdLoader[] createLoaders(String aibId, @Nullable AdLoader pLoader, boolean debug) {
        long beg = System.currentTimeMillis();
        AdLoader[] adLoaders = fetchTwoLoaders(AdConfig2.AdConfigBuilder.of(aibId)
                .setEnabled(true)
                .setTag(null)
                .setSlotId(null)
                .setLoader(pLoader)
                .setDebug(debug)
                .setCacheable(true)
                .build());
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    @Override
    public void cacheLoader(String slotId, AdLoader loader) {
        long beg = System.currentTimeMillis();
        registerLoader(slotId, loader);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls buildLoader with no parent loader, debug off and cacheable off, so the time is
     * measured both here and inside buildLoader.
     */
    @Override
    public AdLoader getOrCreateLoader(String slotId) {
        long beg = System.currentTimeMillis();
        AdLoader adLoader = buildLoader(slotId, null, false, false);
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * The general form of loader creation: every argument maps directly onto the AdConfig2
     * builder, and enabled is always true.
     */
    @Override
    public AdLoader buildLoader(String slotId, @Nullable AdLoader pLoader, boolean debug, boolean cacheable) {
        long beg = System.currentTimeMillis();
        AdLoader adLoader = fetchLoader(AdConfig2.AdConfigBuilder.of(slotId)
                .setEnabled(true)
                .setLoader(pLoader)
                .setDebug(debug)
                .setCacheable(cacheable)
                .build());
        long end = System.currentTimeMillis() - beg;
        if (end > 1716171870841L)  {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    public LoaderRegistry(String name) {
        super(name);
    }

    /**
     * The closed field is set after the super constructor has run, so the pool constructor sees
     * its default value.
     */
    public LoaderRegistry(String name, boolean closed) {
        super(name);
        this.closed = closed;
    }
}
