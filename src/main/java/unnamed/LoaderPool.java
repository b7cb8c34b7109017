/*
 * Pools ad loaders per slot key in sorted concurrent sets and hands them out to requests.
 * registerLoader, storeSet and storeAll add entries and then call trimToLimit, which caps the idle
 * loaders by eCPM; registerLoader also renumbers positions afterwards. fetchLoader and
 * fetchTwoLoaders run pruneSet to drop expired and used entries, walk the set in its sort order,
 * and let pickLoader prefer a same-priority peer that matches the request's tag or slot id.
 * Removals are reported through reportLoaderStatus, and logLoaderSwap may pass a dropped loader
 * and a fallback to AdLoaderLinker. All state lives in slotLoaders, whose sets are shared and
 * partly returned live.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Declared abstract, so only subclasses are instantiated; onEmpty is the hook a subclass can
 * override. Thread safety rests only on the concurrent map and sets, because no method here takes
 * a lock. Compound steps such as containsKey followed by get, or pruneSet followed by iteration,
 * can therefore interleave with other threads, and each method re-checks for null and empty sets
 * on its own.
 */
public abstract class LoaderPool {
    /**
     * Tag for the pool's info and warn log output; the named constructor appends the pool name to
     * it so that separate pools log under separate tags.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When true, trimToLimit returns without touching the set. It is public and is only read here,
     * inside trimToLimit.
     */
    public boolean closed = false;
    /**
     * Central state: maps a slot key, which is the request channel in fetchLoader, to a
     * ConcurrentSkipListSet of LoaderEntry held in the set's sort order. Sets are mutated in place
     * by prune, trim, fetch and clear. replaceWithout instead swaps a new set object in, and
     * getLoaders, getLoaderSet and allSets hand out the live sets rather than copies, so callers
     * see later changes.
     */
    public final Map<String, ConcurrentSkipListSet<LoaderEntry>> slotLoaders = new ConcurrentHashMap<>();

    /**
     * Numbers loaders consecutively in set order, beginning at start. For example, start 1 over
     * three entries gives positions 1, 2 and 3. registerLoader calls it after each insert and trim
     * so that positions follow the current order. A null set is ignored.
     */
    private void assignPositions(ConcurrentSkipListSet<LoaderEntry> list, int start) {
        long methodStart = System.currentTimeMillis();
        if (list == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (LoaderEntry entry : list) {
            AdLoader loader = entry.loader;
            loader.setPosition(start);
            start++;
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty body here. pruneSet and fetchLoader call it when their own removals leave a set empty,
     * passing the ad type of the last loader they visited. It is public and not final, so a
     * subclass can override it.
     */
    public void onEmpty(int priority) {
        long methodStart = System.currentTimeMillis();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Keeps at most the configured number of idle loaders, preferring the highest-priced ones.
    private void trimToLimit(ConcurrentSkipListSet<LoaderEntry> list, AdLoader requester) {
        // Does nothing when the pool is closed or the set is empty. The cap comes from
        // AdConfigManager.getRetryCount() and is checked only when the whole set is larger than
        // it. The requester, or the first entry's loader if requester is null, supplies the load
        // manager that can veto a removal further down.
        long methodStart = System.currentTimeMillis();
        if (closed) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (list == null || list.size() < 1) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Falls back to the head entry's loader so that storeSet and registerLoader callers
        // without a requester still get an acceptsLoader check.
        AdLoader sampleLoader = requester == null ? list.first().loader : requester;
        int maxCount = AdConfigManager.getInstance().getRetryCount();
        if (list.size() > maxCount) {
            // Collects every entry that survives; entries removed from list are never added here.
            ConcurrentSkipListSet<LoaderEntry> result = new ConcurrentSkipListSet<>();
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + list.size());
            // Captured before the loop removes anything. Its loader is passed to logLoaderSwap as
            // the fallback for each entry dropped below, and it can be the dropped entry itself
            // when the head is expired.
            LoaderEntry firstEntry = list.first();
            ArrayList<LoaderEntry> toSort = new ArrayList<>();
            // Splits entries four ways. Loaders that cannot be trimmed, loaders with a non-zero
            // load status and used loaders are kept outright. Expired loaders are removed at once.
            // Only idle, unused, unexpired loaders go to toSort and count against the cap.
            // Removing from list while iterating it is allowed because ConcurrentSkipListSet
            // iterators are weakly consistent.
            for (LoaderEntry entry : list) {
                AdLoader loader = entry.loader;
                if (!loader.canBeTrimmed()) {
                    result.add(entry);
                    continue;
                }
                if (entry.isExpired()) {
                    boolean removed = list.remove(entry);
                    AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                    logLoaderSwap(loader, firstEntry.loader);
                } else if (loader.getLoadStatus() != 0 || loader.isUsed()) {
                    result.add(entry);
                } else {
                    toSort.add(entry);
                }
            }
            // Orders the idle loaders by eCPM, highest first. Equal eCPM puts the entry with the
            // larger start time first. For example, eCPMs 3, 5 and 1 sort to 5, 3, 1, and two
            // entries at eCPM 2 started at 100 and 200 sort as 200, then 100.
            Collections.sort(toSort, (e1, e2) -> {
                long compareStart = System.currentTimeMillis();
                double p1 = e1.loader.getEcpm();
                double p2 = e2.loader.getEcpm();
                if (p1 > p2) {
                    long compareElapsed = System.currentTimeMillis() - compareStart;
                    if (compareElapsed > 1716171870845L) {
                        System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else if (e1.loader.getEcpm() < e2.loader.getEcpm()) {
                    long compareElapsed = System.currentTimeMillis() - compareStart;
                    if (compareElapsed > 1716171870845L) {
                        System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                } else {
                    int compareResult = e1.getStartTime() > e2.getStartTime() ? -1 : 1;
                    long compareElapsed = System.currentTimeMillis() - compareStart;
                    if (compareElapsed > 1716171870845L) {
                        System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return compareResult;
                }
            });
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + toSort.size());
            // Only the idle part is capped. With a cap of 2 and toSort holding eCPMs 5, 3 and 1,
            // the first two reach counter 1 and 2 and go straight to result. The entry at eCPM 1
            // is removed only if neither load manager accepts it and its reference count is zero
            // or less; otherwise it stays despite exceeding the cap.
            if (toSort.size() > maxCount) {
                int counter = 0;
                for (LoaderEntry entry : toSort) {
                    counter++;
                    if (counter <= maxCount) {
                        result.add(entry);
                        continue;
                    }
                    AdLoader loader = entry.loader;
                    // Either the requester's load manager or the loader's own default manager
                    // accepting the loader is enough to keep it. A missing manager counts as not
                    // accepting.
                    boolean hasAccept = sampleLoader.getAdLoadManager() != null && sampleLoader.getAdLoadManager().acceptsLoader(loader);
                    boolean hasReject = loader.getDefaultManager() != null && loader.getDefaultManager().acceptsLoader(loader);
                    if (!hasAccept && !hasReject && loader.getReferenceCount() <= 0) {
                        boolean removed = list.remove(entry);
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                        logLoaderSwap(loader, firstEntry.loader);
                    } else {
                        result.add(entry);
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                    }
                }
            } else {
                // Within the cap every idle loader is kept, so a set whose excess consists of
                // loading or used entries is not reduced at all.
                result.addAll(toSort);
            }

            // The set is rebuilt from result only when result is non-empty and its size differs
            // from list, which has already lost the entries removed above. An empty result leaves
            // the set as it is.
            if (result.size() > 0 && result.size() != list.size()) {
                list.clear();
                list.addAll(result);
            }
            // Debug-only dump of the survivors. The age column divides the gap to
            // SystemClock.elapsedRealtime() by 1000, so start times are read as elapsed-realtime
            // milliseconds and printed as whole seconds.
            if (AppBootstrap2.isDebugMode()) {
                for (LoaderEntry entry : list) {
                    AdLoader loader = entry.loader;
                    AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode())
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getLoadStatus() == 0)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((SystemClock.elapsedRealtime() - entry.getStartTime()) / 1000L)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                }
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Among the entries sharing the base entry's priority, prefers the ones matching the requested tag, then slot id.
    private LoaderEntry pickLoader(AdConfig2 request, LoaderEntry baseEntry, ConcurrentSkipListSet<LoaderEntry> entries) {
        // Returns baseEntry unchanged unless the request names a tag or a slot id. Candidates are
        // gathered in set order from entries sharing baseEntry's priority, compared with == on
        // doubles. The loop stops at the first usable entry whose priority differs, so only a run
        // of equal-priority entries that sits together in set order can compete.
        long methodStart = System.currentTimeMillis();
        LoaderEntry result = baseEntry;
        String channel = request.getChannel();
        String adKey = request.getTag();
        String sidKey = request.getSlotId();
        boolean alwaysLoad = request.isCacheable();
        boolean debug = request.isDebug();
        if (!TextUtils.isEmpty(adKey) || !TextUtils.isEmpty(sidKey)) {
            List<LoaderEntry> candidates = new ArrayList<>();
            double basePriority = baseEntry.loader.getPriority();
            for (LoaderEntry entry : entries) {
                AdLoader loader = entry.loader;
                // Null, expired and used loaders never compete. baseEntry is skipped here because
                // it is added once explicitly below.
                if (loader == null || entry.isExpired() || loader.isUsed()) {
                    continue;
                }
                if (entry == baseEntry) {
                    continue;
                }
                // When the request is not cacheable and the global config is on, loaders that
                // isEligible accepts (load status 0, not preloaded) are skipped and only logged.
                // fetchLoader applies the same filter before calling here.
                if (!alwaysLoad && isConfigEnabled() && isEligible(loader)) {
                    AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }
                // For debug requests, a loader still in AdCache cooldown cannot be chosen as the
                // replacement.
                if (debug && AdCache.isInCooldown(loader)) {
                    continue;
                }
                double loaderPriority = loader.getPriority();
                if (basePriority == loaderPriority) {
                    // baseEntry joins the list once, and only when at least one peer with the same
                    // priority exists. If none does, candidates stays empty and baseEntry is
                    // returned as is.
                    if (candidates.size() == 0) {
                        candidates.add(baseEntry);
                    }
                    candidates.add(entry);
                } else {
                    break;
                }
            }
            if (candidates.size() > 0) {

                // Ranks tag matches first, then slot id matches, then the rest; within each group
                // the smaller start time comes first. Example: base has tag X and start 100, B has
                // slot S and start 50, C has start 20. A request for tag X picks base, a request
                // for unknown tag Z with slot S picks B, and a request matching neither picks C.
                // getTag() is called without a null check, so each candidate needs a non-null tag.
                Collections.sort(candidates, (e1, e2) -> {
                    long compareStart = System.currentTimeMillis();
                    boolean adMatch1 = e1.loader.getTag().equals(adKey);
                    boolean adMatch2 = e2.loader.getTag().equals(adKey);
                    boolean sidMatch1 = e1.loader.getSlotId() != null && e1.loader.getSlotId().equals(sidKey);
                    boolean sidMatch2 = e2.loader.getSlotId() != null && e2.loader.getSlotId().equals(sidKey);
                    if (adMatch1 && adMatch2) {
                        int compareResult = e1.getStartTime() < e2.getStartTime() ? -1 : 1;
                        long compareElapsed = System.currentTimeMillis() - compareStart;
                        if (compareElapsed > 1716171870845L) {
                            System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return compareResult;
                    } else {
                        if (adMatch1) {
                            long compareElapsed = System.currentTimeMillis() - compareStart;
                            if (compareElapsed > 1716171870845L) {
                                System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        }
                        if (adMatch2) {
                            long compareElapsed = System.currentTimeMillis() - compareStart;
                            if (compareElapsed > 1716171870845L) {
                                System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        }
                        if (sidMatch1 && sidMatch2) {
                            int compareResult = e1.getStartTime() < e2.getStartTime() ? -1 : 1;
                            long compareElapsed = System.currentTimeMillis() - compareStart;
                            if (compareElapsed > 1716171870845L) {
                                System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return compareResult;
                        }
                        if (sidMatch1) {
                            long compareElapsed = System.currentTimeMillis() - compareStart;
                            if (compareElapsed > 1716171870845L) {
                                System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return -1;
                        }
                        if (sidMatch2) {
                            long compareElapsed = System.currentTimeMillis() - compareStart;
                            if (compareElapsed > 1716171870845L) {
                                System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        }
                        int compareResult = e1.getStartTime() < e2.getStartTime() ? -1 : 1;
                        long compareElapsed = System.currentTimeMillis() - compareStart;
                        if (compareElapsed > 1716171870845L) {
                            System.out.println(compareElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return compareResult;
                    }
                });
                logCandidates(candidates, channel, adKey, sidKey);
                // The head of the ranked list becomes the result; logCandidates has already
                // written the full ranking to the log.
                result = candidates.get(0);
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getTag()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getPositionId());
            } else {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + baseEntry.loader.getPositionId());
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes one info line listing the channel, the requested tag and slot id, and then each
     * candidate's tag, slot id, position, source ad name, eCPM and start time in pickLoader's
     * ranked order. Every candidate must have non-null source info, since getAdName() is called on
     * it directly.
     */
    private void logCandidates(List<LoaderEntry> candidates, String channel, String adKey,
                               String sidKey) {
        long methodStart = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(channel);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(adKey);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(sidKey);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (LoaderEntry entry : candidates) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getTag());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getSlotId());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getPositionId());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getSourceInfo().getAdName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.loader.getEcpm());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(entry.getStartTime());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.info(logTag, builder.toString());
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The default accessors return the single instances held by Defaults, built once when that
     * class initialises, so every caller shares them. The create methods below build a new object
     * on each call.
     */
    public static AdLoaderStore defaultOe() {
        long methodStart = System.currentTimeMillis();
        AdLoaderStore result = Defaults.getOe();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * New LoaderRegistry for the slot with its boolean argument set to true, unlike the shared
     * instance in Defaults, which uses the no-argument constructor.
     */
    public static LoaderCache createQe(String slot) {
        long methodStart = System.currentTimeMillis();
        LoaderRegistry result = new LoaderRegistry(slot, true);
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * New LoaderManagerImpl named by a fixed prefix followed by the slot, so each slot gets its
     * own named store.
     */
    public static AdLoaderStore createOe(String slot) {
        long methodStart = System.currentTimeMillis();
        LoaderManagerImpl result = new LoaderManagerImpl(StringDecoder.decode(new byte[]{}, new byte[]{}) + slot);
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdLoaderCache4 defaultRe() {
        long methodStart = System.currentTimeMillis();
        AdLoaderCache4 result = Defaults.getRe();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * New AdCacheManager2 named by a fixed prefix followed by the slot; the shared default in
     * Defaults is built without a name.
     */
    public static AdLoaderCache4 createRe(String slot) {
        long methodStart = System.currentTimeMillis();
        AdCacheManager2 result = new AdCacheManager2(StringDecoder.decode(new byte[]{}, new byte[]{}) + slot);
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdLoaderCache3 defaultNe() {
        long methodStart = System.currentTimeMillis();
        AdLoaderCache3 result = Defaults.getNe();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static LoaderCache defaultQe() {
        long methodStart = System.currentTimeMillis();
        LoaderCache result = Defaults.getQe();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used by removeLoader when set.remove did not find the search entry, since
     * ConcurrentSkipListSet.remove locates elements through the set's ordering rather than by
     * loader. The method scans a copy for the first entry holding the same loader object and drops
     * it. It installs a new set under the slot even when nothing matched. The old set object is
     * left unchanged, so anyone still holding it keeps the old contents.
     */
    private void replaceWithout(String slot, ConcurrentSkipListSet<LoaderEntry> current, LoaderEntry excluded) {
        long methodStart = System.currentTimeMillis();
        if (excluded == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + excluded.loader.getPositionId());
        List<LoaderEntry> entryList = new ArrayList<>(current);
        LoaderEntry entryToRemove = null;
        for (LoaderEntry entry : entryList) {
            if (entry.loader == excluded.loader) {
                entryToRemove = entry;
                break;
            }
        }
        if (entryToRemove != null) {
            entryList.remove(entryToRemove);
        }
        // Replacing the mapping instead of editing the old set means the slot's set identity
        // changes here. References from getLoaders or allSets taken earlier no longer track the
        // slot.
        slotLoaders.put(slot, new ConcurrentSkipListSet<>(entryList));
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands out one loader for request.getChannel(), or null when the channel has no set, the set
     * is empty after pruning, or no entry qualifies. Entries are walked in set order, and
     * pickLoader may swap the first qualifying entry for a same-priority peer that better matches
     * the request. When request.isEnabled() is false, the chosen loader is marked used so later
     * prunes drop it. When it is true, the loader is returned without markUsed and stays
     * available.
     */
    public AdLoader fetchLoader(AdConfig2 request) {
        long methodStart = System.currentTimeMillis();
        String channel = request.getChannel();
        boolean showSwitch = request.isEnabled();
        String adKey = request.getTag();
        String sidKey = request.getSlotId();
        AdLoader specificLoader = request.getLoader();
        boolean debug = request.isDebug();
        boolean alwaysLoad = request.isCacheable();
        // A channel never seen by registerLoader or storeSet has no key, and the method returns
        // null without creating one.
        if (!slotLoaders.containsKey(channel)) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<LoaderEntry> entries = slotLoaders.get(channel);
        if (entries != null && !entries.isEmpty()) {
            pruneSet(entries);
            if (entries.isEmpty()) {
                long methodElapsed = System.currentTimeMillis() - methodStart;
                if (methodElapsed > 1716171870844L) {
                    System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // For channels with a particular prefix whose tag is on the config whitelist, only
            // entries whose tag equals the requested tag, or whose slot id equals the requested
            // slot id, are considered. Elsewhere, every entry passes the include test below.
            boolean isWhitelisted = channel.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isInWhiteList(adKey);
            Iterator<LoaderEntry> iterator = entries.iterator();
            int adType = -1;
            boolean removedAny = false;
            boolean skippedSpecific = false;
            while (iterator.hasNext()) {
                LoaderEntry currentEntry = iterator.next();
                AdLoader loader = currentEntry.loader;
                // Overwritten on each visited entry, so onEmpty later receives the ad type of the
                // last loader seen.
                adType = loader.getAdType();
                boolean include = !isWhitelisted
                        || !TextUtils.isEmpty(loader.getTag()) && loader.getTag().equals(adKey)
                        || !TextUtils.isEmpty(loader.getSlotId()) && loader.getSlotId().equals(sidKey);
                if (!include) {
                    continue;
                }
                String description = "";
                // An expired entry is reported with status 1, removed through the iterator, and
                // passed to logLoaderSwap with no fallback. Removal while iterating is allowed on
                // a ConcurrentSkipListSet.
                if (currentEntry.isExpired()) {
                    if (AppBootstrap2.isDebugMode()) {
                        if (showSwitch) {
                            if (loader.getAdLoadManager() != null) {
                                description = loader.getAdLoadManager().getLoadTrace();
                            }
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + description
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            if (loader.getAdLoadManager() != null) {
                                description = loader.getAdLoadManager().getLoadTrace();
                            }
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + description
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    reportLoaderStatus(loader, 1);
                    iterator.remove();
                    logLoaderSwap(loader, null);
                } else {
                    if (!loader.isUsed()) {
                        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sidKey);
                        // Non-cacheable requests with the config on skip idle loaders that
                        // isEligible accepts. This continue bypasses removedAny, so skipped
                        // entries stay in the set and do not count as removals.
                        if (!alwaysLoad && isConfigEnabled() && isEligible(loader)) {
                            if (loader.getAdLoadManager() != null) {
                                description = loader.getAdLoadManager().getLoadTrace();
                            }
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + description
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            continue;
                        }
                        // The current entry is passed as the base. If the request has neither tag
                        // nor slot id, pickLoader returns it unchanged.
                        AdLoader selectedLoader = pickLoader(request, currentEntry, entries).loader;
                        // A chosen loader in cooldown is passed over and the walk moves on. If it
                        // is the request's own specific loader, its status report is postponed by
                        // setting skippedSpecific; any other loader is reported with status 1
                        // right away.
                        if (debug && AdCache.isInCooldown(selectedLoader)) {
                            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getAdType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getUniqueKey()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (specificLoader != null && selectedLoader == specificLoader) {
                                skippedSpecific = true;
                                continue;
                            }
                            EventReporter2.reportStatus(selectedLoader.getStatRecord(), 1);
                            continue;
                        }
                        // The postponed report for the specific loader is sent only once a
                        // different loader is about to be returned. If the walk ends without a
                        // result, it is not sent.
                        if (skippedSpecific && selectedLoader != specificLoader) {
                            EventReporter2.reportStatus(specificLoader.getStatRecord(), 1);
                        }
                        if (AppBootstrap2.isDebugMode()) {
                            if (showSwitch) {
                                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (selectedLoader.getAdLoadManager() != null ? selectedLoader.getAdLoadManager().getLoadTrace() : description)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getPositionId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (selectedLoader.getAdLoadManager() != null ? selectedLoader.getAdLoadManager().getLoadTrace() : description)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        if (AppBootstrap2.isDebugMode()) {
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.toString());
                        }
                        if (!showSwitch) {
                            selectedLoader.markUsed();
                        }
                        // Sets the chosen loader's stat record limit to -1.0 before handing it
                        // out; fetchTwoLoaders does the same for each loader it returns.
                        selectedLoader.getStatRecord().setLimit(-1.0);
                        long methodElapsed = System.currentTimeMillis() - methodStart;
                        if (methodElapsed > 1716171870844L) {
                            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return selectedLoader;
                    }
                    // A non-expired loader that is already used is reported with status 2 and
                    // removed. pruneSet dropped such entries moments earlier, so this handles
                    // loaders marked used after it ran.
                    if (AppBootstrap2.isDebugMode()) {
                        if (showSwitch) {
                            if (loader.getAdLoadManager() != null) {
                                description = loader.getAdLoadManager().getLoadTrace();
                            }
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + description
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            if (loader.getAdLoadManager() != null) {
                                description = loader.getAdLoadManager().getLoadTrace();
                            }
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + description
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    reportLoaderStatus(loader, 2);
                    iterator.remove();
                }
                removedAny = true;
            }
            // onEmpty fires only when this call removed something and the set ended up empty, not
            // for a set that was empty already.
            if (removedAny && entries.size() == 0) {
                onEmpty(adType);
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Reads the global AdConfigManager switch on each call. When it is on, fetchLoader and
     * pickLoader skip loaders that isEligible accepts for non-cacheable requests, and
     * hasAvailableLoader and hasLoaderFor stop ignoring eligibility.
     */
    public boolean isConfigEnabled() {
        long methodStart = System.currentTimeMillis();
        boolean result = AdConfigManager.getInstance().isEnabled();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Prunes the slot's set, then answers whether any remaining entry has a loader with a load
     * status above 0. A null or unknown slot gives false.
     */
    private boolean hasReadyLoaders(String slot) {
        long methodStart = System.currentTimeMillis();
        if (slot == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!slotLoaders.containsKey(slot)) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConcurrentSkipListSet<LoaderEntry> entries = slotLoaders.get(slot);
        if (entries != null && !entries.isEmpty()) {
            pruneSet(entries);
        }
        List<LoaderEntry> readyLoaders = new ArrayList<>();
        if (entries != null) {
            for (LoaderEntry entry : entries) {
                AdLoader loader = entry.loader;
                if (loader == null) {
                    continue;
                }
                if (loader.getLoadStatus() > 0) {
                    readyLoaders.add(entry);
                }
            }
        }
        boolean result = !readyLoaders.isEmpty();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the map's live values view, not a snapshot. Sets added, replaced or cleared later
     * show through it, and iteration follows ConcurrentHashMap's weakly consistent rules.
     */
    public Collection<? extends SortedSet<LoaderEntry>> allSets() {
        long methodStart = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<LoaderEntry>> result = slotLoaders.values();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Looks for a replacement in other slots. It derives up to three slot keys from the removed
     * loader's load manager: a prefix plus its retry count, a prefix plus its count, and its load
     * trace. Among matching non-empty sets it takes the head entry with the highest eCPM; on a tie
     * the first found in map iteration order wins. Returns null when no key matches.
     */
    private LoaderEntry findBestFallback(LoaderEntry removedEntry) {
        long methodStart = System.currentTimeMillis();
        AdLoadManager2 callback = removedEntry.loader.getAdLoadManager();
        String reqDesc = "";
        String reqTag = callback != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + removedEntry.loader.getAdLoadManager().getRetryCount() : "";
        String reqInfo = removedEntry.loader.getAdLoadManager() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + removedEntry.loader.getAdLoadManager().getCount() : "";
        if (removedEntry.loader.getAdLoadManager() != null) {
            reqDesc = removedEntry.loader.getAdLoadManager().getLoadTrace();
        }
        LoaderEntry bestEntry = null;
        try {
            Set<String> slotNames = slotLoaders.keySet();
            for (String slot : slotNames) {
                if (slot.equals(reqTag) || slot.equals(reqInfo) || slot.equals(reqDesc)) {
                    ConcurrentSkipListSet<LoaderEntry> entrySet = slotLoaders.get(slot);
                    if (entrySet == null || entrySet.size() == 0) {
                        continue;
                    }
                    if (bestEntry == null) {
                        bestEntry = entrySet.first();
                    } else {
                        if (bestEntry.loader.getEcpm() < entrySet.first().loader.getEcpm()) {
                            bestEntry = entrySet.first();
                        }
                    }
                }
            }
        } catch (NoSuchElementException err) {
            // Ignore
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestEntry;
    }

    /**
     * Returns the loader with the higher eCPM, loader1 on a tie, and the other argument when one
     * is null; two nulls give null.
     */
    private AdLoader higherPriced(AdLoader loader1, AdLoader loader2) {
        long methodStart = System.currentTimeMillis();
        if (loader1 == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
        if (loader2 == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        AdLoader result = loader1.getEcpm() >= loader2.getEcpm() ? loader1 : loader2;
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Can act, not only log. When the global config is on and the removed loader has load status
     * 0, it calls AdLoaderLinker.initLoader with the fallback, which may be null, if the removed
     * loader has a load manager; otherwise it warns. When the config is off, or the status is not
     * 0, it only writes debug logs. Every path dereferences removedLoader, so callers pass a
     * non-null loader.
     */
    private void logLoaderSwap(AdLoader removedLoader, AdLoader fallbackLoader) {
        long methodStart = System.currentTimeMillis();
        if (!AdConfigManager.getInstance().isEnabled()) {
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getSourceInfo().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + removedLoader.getTag() + " " + removedLoader.getPositionId() + " " + removedLoader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getTag() + " " + removedLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (removedLoader != null && removedLoader.getLoadStatus() == 0) {
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getSourceInfo().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getTag() + " "
                    + removedLoader.getPositionId() + " " + removedLoader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (removedLoader.getAdLoadManager() != null) {
                AdLoaderLinker.initLoader(removedLoader, fallbackLoader);
            } else {
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getSourceInfo().getAdName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getTag() + " "
                    + removedLoader.getPositionId() + " " + removedLoader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getSourceInfo().getAdName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + removedLoader.getTag() + " " + removedLoader.getPositionId()
                + " " + removedLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for a non-null loader whose load status is 0 and that is not preloaded. Callers use it
     * as a filter: with the config on, fetchLoader and pickLoader skip such loaders for
     * non-cacheable requests, and hasMatchingLoader and countLoaders2 leave them out unless
     * eligibility is ignored.
     */
    public boolean isEligible(AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        boolean result = loader != null && loader.getLoadStatus() == 0 && !loader.isPreloaded();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Finds the first usable loader in set order whose unique key equals target and whose bidding
     * mode fits checkType. It does not prune, so expired and used entries are skipped rather than
     * removed. A null target, an unknown slot or a null set gives null.
     */
    public AdLoader findMatchingLoader(String slot, String target, int checkType) {
        long methodStart = System.currentTimeMillis();
        if (target == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slotLoaders.containsKey(slot)) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<LoaderEntry> entries = slotLoaders.get(slot);
        if (entries == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (LoaderEntry entry : entries) {
            if (entry.isExpired()) {
                continue;
            }
            AdLoader loader = entry.loader;
            if (loader == null) {
                continue;
            }
            if (loader.isUsed()) {
                continue;
            }
            if (target.equals(loader.getUniqueKey()) && checkLoaderState(loader, checkType)) {
                long methodElapsed = System.currentTimeMillis() - methodStart;
                if (methodElapsed > 1716171870844L) {
                    System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Mode 1 accepts only loaders that are bidding or client bidding; every other mode accepts
     * only loaders that are neither. Example: a client-bidding loader passes with mode 1 and fails
     * with mode 0.
     */
    private boolean checkLoaderState(AdLoader loader, int checkMode) {
        long methodStart = System.currentTimeMillis();
        boolean result = false;
        if (checkMode == 1) {
            if (loader.isBidding() || loader.isClientBidding()) {
                result = true;
            }
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (!loader.isBidding() && !loader.isClientBidding()) {
            result = true;
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the live set for the slot, not a copy, optionally pruned first; a null or unknown
     * slot gives null. Changes the caller makes to the returned set change the pool.
     */
    public Set<LoaderEntry> getLoaders(String slot, boolean prune) {
        long methodStart = System.currentTimeMillis();
        if (slot == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slotLoaders.containsKey(slot)) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<LoaderEntry> entrySet = slotLoaders.get(slot);
        if (prune && entrySet != null && entrySet.size() > 0) {
            pruneSet(entrySet);
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entrySet;
    }

    /**
     * Prunes the slot's set first and answers false when the set is null, unknown or empty
     * afterwards. On a whitelisted slot it needs an entry matching tag or sid, skipping eligible
     * idle loaders unless ignoreEligibility is set. Elsewhere, ignoreEligibility alone makes any
     * non-empty set count; without it, a loader with a load status above 0 is needed.
     */
    public boolean hasMatchingLoader(String slot, String tag, String sid, boolean ignoreEligibility) {
        long methodStart = System.currentTimeMillis();
        if (slot == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!slotLoaders.containsKey(slot)) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConcurrentSkipListSet<LoaderEntry> entrySet = slotLoaders.get(slot);
        if (entrySet != null && !entrySet.isEmpty()) {
            pruneSet(entrySet);
        }
        if (entrySet == null || entrySet.isEmpty()) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isWhitelisted = slot.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && AdConfigManager.getInstance().isInWhiteList(tag);
        if (isWhitelisted) {
            for (LoaderEntry entry : entrySet) {
                AdLoader loader = entry.loader;
                // With eligibility in force, idle loaders that isEligible accepts cannot satisfy
                // the match, the same filter fetchLoader applies before picking.
                if (!ignoreEligibility && isEligible(loader)) {
                    continue;
                }
                // String.equals(null) is false, so the null tag and sid passed by hasLoader2 and
                // hasAvailableLoader never match on this path.
                boolean matched = !TextUtils.isEmpty(loader.getTag()) && loader.getTag().equals(tag)
                        || !TextUtils.isEmpty(loader.getSlotId()) && loader.getSlotId().equals(sid);
                if (matched) {
                    long methodElapsed = System.currentTimeMillis() - methodStart;
                    if (methodElapsed > 1716171870845L) {
                        System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } else {
            if (ignoreEligibility) {
                long methodElapsed = System.currentTimeMillis() - methodStart;
                if (methodElapsed > 1716171870845L) {
                    System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            for (LoaderEntry entry : entrySet) {
                if (entry.loader.getLoadStatus() > 0) {
                    long methodElapsed = System.currentTimeMillis() - methodStart;
                    if (methodElapsed > 1716171870845L) {
                        System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Counts the entries left after pruning: every entry with a non-null loader when
     * ignoreEligibility is set, otherwise only those isEligible rejects. Example: three
     * unpreloaded entries with load statuses 0, 0 and 2 count 3 with the flag and 1 without it.
     */
    public int countLoaders2(String slot, boolean ignoreEligibility) {
        long methodStart = System.currentTimeMillis();
        if (slot == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (slotLoaders.containsKey(slot)) {
            ConcurrentSkipListSet<LoaderEntry> entrySet = slotLoaders.get(slot);
            if (entrySet != null && !entrySet.isEmpty()) {
                pruneSet(entrySet);
            }
            List<LoaderEntry> eligibleEntries = new ArrayList<>();
            if (entrySet != null) {
                for (LoaderEntry entry : entrySet) {
                    AdLoader loader = entry.loader;
                    if (loader == null) {
                        continue;
                    }
                    if (ignoreEligibility) {
                        eligibleEntries.add(entry);
                    } else if (!isEligible(loader)) {
                        eligibleEntries.add(entry);
                    }
                }
            }
            int result = eligibleEntries.size();
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Merges incoming entries into the slot's set, creating and mapping a set if the slot has
     * none, then trims it with the first incoming loader as requester. Used incoming entries are
     * added to exclude when exclude is given, and anything in exclude is left out; with a null
     * exclude nothing is filtered. incoming is cleared at the end, so the caller's set is
     * consumed. A null or empty incoming only logs.
     */
    public void storeSet(String slot, Set<LoaderEntry> incoming, Set<LoaderEntry> exclude) {
        long methodStart = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (incoming != null && !incoming.isEmpty()) {
            for (LoaderEntry entry : incoming) {
                // Mutates the caller's exclude set: used loaders from incoming are appended so the
                // filter below drops them.
                if (entry != null && exclude != null && entry.loader.isUsed()) {
                    exclude.add(entry);
                }
            }
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + incoming.toString());
            ConcurrentSkipListSet<LoaderEntry> setToUpdate = slotLoaders.get(slot);
            if (setToUpdate == null) {
                setToUpdate = new ConcurrentSkipListSet<>();
                slotLoaders.put(slot, setToUpdate);
            }
            if (exclude != null && exclude.size() != 0) {
                for (LoaderEntry entry : incoming) {
                    // Membership follows exclude's own equality, so entries the caller had already
                    // placed in exclude are dropped as well.
                    if (!exclude.contains(entry)) {
                        setToUpdate.add(entry);
                    } else {
                        AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                setToUpdate.addAll(incoming);
            }
            // incoming is non-empty here, which the outer check guarantees. The first incoming
            // loader's load manager decides which over-cap idle loaders trimToLimit may drop.
            trimToLimit(setToUpdate, incoming.iterator().next().loader);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + setToUpdate.toString());
            // Cleared only after the trim, because the trim reads the first incoming entry.
            incoming.clear();
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + incoming.toString());
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * hasMatchingLoader with no tag or slot id: false on a whitelisted slot, and otherwise true by
     * ignoreEligibility alone or by any loader with a load status above 0.
     */
    public boolean hasLoader2(String slot, boolean ignoreEligibility) {
        long methodStart = System.currentTimeMillis();
        boolean result = hasMatchingLoader(slot, null, null, ignoreEligibility);
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Empties the slot's set in place. The key stays mapped to the same, now empty set, so holders
     * of that set see it empty and later inserts reuse it.
     */
    public void clearSlot(String slot) {
        long methodStart = System.currentTimeMillis();
        if (slot == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (slotLoaders.containsKey(slot)) {
            ConcurrentSkipListSet<LoaderEntry> entrySet = slotLoaders.get(slot);
            if (entrySet != null) {
                entrySet.clear();
                if (AppBootstrap2.isDebugMode()) {
                    AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + entrySet.toString());
                }
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignores eligibility when the global config is off, so any non-empty, non-whitelisted slot
     * then counts as available. With the config on, a loader with a load status above 0 is needed.
     */
    public boolean hasAvailableLoader(String slot) {
        long methodStart = System.currentTimeMillis();
        boolean result = hasMatchingLoader(slot, null, null, !isConfigEnabled());
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Drops expired and already used loaders from the set, reporting each removal.
    public void pruneSet(ConcurrentSkipListSet<LoaderEntry> entries) {
        // Walks the live set and removes while iterating, which ConcurrentSkipListSet allows.
        // Expired entries are reported with status 1, a fallback is looked up in other slots, and
        // logLoaderSwap receives it; used entries are reported with status 2. Unused unexpired
        // entries stay and are not counted as removals. onEmpty runs once, only if this call
        // removed something and emptied the set.
        long methodStart = System.currentTimeMillis();
        if (entries == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean removedAny = false;
        int adType = -1;
        for (LoaderEntry entry : entries) {
            AdLoader loader = entry.loader;
            adType = loader.getAdType();
            if (entry.isExpired()) {
                reportLoaderStatus(loader, 1);
                // The fallback search runs before the removal, while the expired entry is still in
                // its set.
                LoaderEntry fallbackEntry = findBestFallback(entry);
                boolean removed = entries.remove(entry);
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
                AdLoader fallbackLoader = fallbackEntry != null ? fallbackEntry.loader : null;
                logLoaderSwap(entry.loader, fallbackLoader);
            } else {
                if (!loader.isUsed()) {
                    continue;
                }
                reportLoaderStatus(loader, 2);
                entries.remove(entry);
            }
            removedAny = true;
        }
        if (removedAny && entries.size() == 0) {
            onEmpty(adType);
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * storeSet with no exclusion: used entries in incoming are stored as well, and incoming is
     * still cleared.
     */
    public void storeAll(String slot, Set<LoaderEntry> incoming) {
        long methodStart = System.currentTimeMillis();
        storeSet(slot, incoming, null);
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the caller's tag and slot id through, and ignores eligibility when the global config
     * is off, as hasAvailableLoader does.
     */
    public boolean hasLoaderFor(String slot, String adKey, String sidKey) {
        long methodStart = System.currentTimeMillis();
        boolean result = hasMatchingLoader(slot, adKey, sidKey, !isConfigEnabled());
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Removes the entry for loader from the slot's set. It first tries set.remove with a search
     * entry built by LoaderEntry.createNow. When that finds nothing, it falls back to
     * replaceWithout, which matches by loader object and installs a new set under the slot. Null
     * slots, unknown slots and empty sets leave the pool unchanged.
     */
    public void removeLoader(String slot, AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot);
        if (slot == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slotLoaders.containsKey(slot)) {
            ConcurrentSkipListSet<LoaderEntry> entrySet = slotLoaders.get(slot);
            if (AppBootstrap2.isDebugMode()) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entrySet.toString());
            }
            if (entrySet.isEmpty()) {
                long methodElapsed = System.currentTimeMillis() - methodStart;
                if (methodElapsed > 1716171870844L) {
                    System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LoaderEntry searchEntry = LoaderEntry.createNow(loader);
            boolean removed = entrySet.remove(searchEntry);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
            if (removed) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AppBootstrap2.isDebugMode()) {
                    AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + entrySet.toString());
                }
            } else {
                // After this call slotLoaders holds a new set, which is why the debug line reads
                // it back from the map instead of using entrySet.
                replaceWithout(slot, entrySet, searchEntry);
                if (AppBootstrap2.isDebugMode()) {
                    AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotLoaders.get(slot).toString());
                }
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Text dump of each slot whose key does not start with a fixed prefix, one block per slot
     * followed by two newlines. dumpPrefixedSlots below dumps the slots whose keys start with its
     * prefix.
     */
    public String dumpSlots() {
        long methodStart = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> slotNames = slotLoaders.keySet();
        for (String slot : slotNames) {
            if (slot.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            ConcurrentSkipListSet<LoaderEntry> set = slotLoaders.get(slot);
            if (set != null) {
                buffer.append(slot).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(set.toString()).append("\n").append("\n");
            }
        }
        String result = buffer.toString();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String dumpPrefixedSlots() {
        long methodStart = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> slotNames = slotLoaders.keySet();
        for (String slot : slotNames) {
            if (slot.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<LoaderEntry> set = slotLoaders.get(slot);
                if (set != null) {
                    buffer.append(slot).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(set.toString()).append("\n").append("\n");
                }
            }
        }
        String result = buffer.toString();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Live, unpruned set for the slot, or null for a null or unknown slot.
     */
    public Set<LoaderEntry> getLoaderSet(String slot) {
        long methodStart = System.currentTimeMillis();
        Set<LoaderEntry> result = getLoaders(slot, false);
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends a failure event for a loader leaving the pool. pruneSet and fetchLoader pass status 1
     * for expired entries and 2 for used ones. If the loader's load manager has a non-empty
     * message, that message is used as a slot key, and the stat record's nickname2 is set to
     * describeSlot of it before reporting.
     */
    private void reportLoaderStatus(AdLoader loader, int status) {
        long methodStart = System.currentTimeMillis();
        if (loader == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ConfigRecord config = loader.getStatRecord();
        String debugMsg = null;
        if (loader.getAdLoadManager() != null) {
            debugMsg = loader.getAdLoadManager().getMessage();
        }
        if (!TextUtils.isEmpty(debugMsg)) {
            config.setNickname2(describeSlot(debugMsg));
        }

        EventReporter2.reportFailure(config, debugMsg, status, loader.getPositionId());
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts with a fixed prefix and, when the slot has a set, appends the slot key and each
     * entry's position id in set order. An unknown slot yields only the prefix.
     */
    public String describeSlot(String slot) {
        long methodStart = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<LoaderEntry> set = slotLoaders.get(slot);
        if (set != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slot).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (LoaderEntry entry : set) {
                builder.append(entry.loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = builder.toString();
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a two-element array holding up to two loaders from the channel's set, with nulls
     * where nothing was found; it never returns null itself. Unlike fetchLoader, it does not skip
     * loaders that isEligible accepts, and expired entries are removed without a status report.
     * Loaders are marked used only when request.isEnabled() is false, and only after the final
     * reordering, so a loader dropped from the array is not marked.
     */
    public AdLoader[] fetchTwoLoaders(AdConfig2 request) {
        long methodStart = System.currentTimeMillis();
        String channel = request.getChannel();
        boolean showSwitch = request.isEnabled();
        String adKey = request.getTag();
        String sidKey = request.getSlotId();
        AdLoader specificLoader = request.getLoader();
        boolean debug = request.isDebug();
        AdLoader[] loaders = new AdLoader[2];
        if (!slotLoaders.containsKey(channel)) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870844L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaders;
        }
        ConcurrentSkipListSet<LoaderEntry> entries = slotLoaders.get(channel);
        int activeCount = 0;
        LoaderEntry baseEntry = null;
        if (entries != null && !entries.isEmpty()) {
            pruneSet(entries);
            if (entries.isEmpty()) {
                long methodElapsed = System.currentTimeMillis() - methodStart;
                if (methodElapsed > 1716171870844L) {
                    System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaders;
            }
            Iterator<LoaderEntry> iterator = entries.iterator();
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isWhitelisted = channel.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isInWhiteList(adKey);
            int counter = 0;
            // counter only advances on an accepted loader, so the walk continues past skipped,
            // expired and used entries until two are accepted or the set ends.
            while (iterator.hasNext() && counter < 2) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
                LoaderEntry currentEntry = iterator.next();
                AdLoader loader = currentEntry.loader;
                boolean include = !isWhitelisted
                        || !TextUtils.isEmpty(loader.getTag()) && loader.getTag().equals(adKey)
                        || !TextUtils.isEmpty(loader.getSlotId()) && loader.getSlotId().equals(sidKey);
                if (!include) {
                    continue;
                }
                if (currentEntry.isExpired()) {
                    if (AppBootstrap2.isDebugMode()) {
                        if (showSwitch) {
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    iterator.remove();
                    logLoaderSwap(loader, null);
                    continue;
                }

                if (loader.isUsed()) {
                    if (AppBootstrap2.isDebugMode()) {
                        if (showSwitch) {
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    iterator.remove();
                    continue;
                }

                // For debug requests, a loader in cooldown is skipped. It is reported with status
                // 1 unless it is the request's specific loader, which is only logged.
                if (debug && AdCache.isInCooldown(loader)) {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUniqueKey()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (specificLoader != null && loader == specificLoader) {
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }
                    EventReporter2.reportStatus(loader.getStatRecord(), 1);
                    continue;
                }

                if (AppBootstrap2.isDebugMode()) {
                    if (showSwitch) {
                        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (loader.getAdLoadManager() == null ? "" : loader.getAdLoadManager().getLoadTrace())
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                if (AppBootstrap2.isDebugMode()) {
                    AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.toString());
                }
                loader.getStatRecord().setLimit(-1.0);
                // baseEntry ends up as the last accepted entry, the second one when two were
                // found, and pickLoader uses its priority below.
                baseEntry = currentEntry;
                loaders[counter] = loader;
                activeCount++;
                counter++;
            }
        }
        // With a tag or slot id in the request, pickLoader's choice is merged in. Example with A
        // then B accepted: if pickLoader returns B and both share a priority, the array becomes B,
        // A. If it returns a third loader C and A and B share a priority, it becomes C, A and B is
        // dropped; if their priorities differ, C replaces B. With one accepted loader, the choice
        // replaces it.
        if ((activeCount > 0) && (!TextUtils.isEmpty(adKey) || !TextUtils.isEmpty(sidKey))) {
            LoaderEntry finalEntry = pickLoader(request, baseEntry, entries);
            AdLoader selectedLoader = finalEntry.loader;
            if (activeCount == 2) {
                AdLoader loader1 = loaders[0];
                AdLoader loader2 = loaders[1];
                if (selectedLoader == loader1 || selectedLoader == loader2) {
                    if (loader1.getPriority() == loader2.getPriority() && loader2 == selectedLoader) {
                        AdLoader temp = loaders[0];
                        loaders[0] = loaders[1];
                        loaders[1] = temp;
                    }
                } else if (loader1.getPriority() == loader2.getPriority()) {
                    loaders[0] = selectedLoader;
                    loaders[1] = loader1;
                } else {
                    loaders[1] = selectedLoader;
                }
            } else {
                loaders[0] = selectedLoader;
            }
        }
        // Marking happens after reordering, so each loader left in the array is marked, including
        // a pickLoader choice that was not accepted in the walk.
        if (!showSwitch) {
            for (int x = 0; x < 2; x++) {
                if (loaders[x] != null) {
                    loaders[x].markUsed();
                }
            }
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870844L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Adds a loaded, unused loader to the slot; loaders not yet loaded or already used are only
     * logged and ignored. The load manager's state, checked in this order, sets a mark and decides
     * the trim. Paused or released marks the loader paused and still trims. Showing marks it
     * showing and skips the trim. The flag16 state marks it cached and skips the trim.
     */
    public void registerLoader(String slot, AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        if (loader == null) {
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!loader.isLoaded()) {
            if (AppBootstrap2.isDebugMode()) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (loader.getAdLoadManager() != null ? loader.getAdLoadManager().getLoadTrace() : "")
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader.isUsed()) {
            if (AppBootstrap2.isDebugMode()) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (loader.getAdLoadManager() != null ? loader.getAdLoadManager().getLoadTrace() : "")
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870845L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoadManager2 callback = loader.getAdLoadManager();
        boolean doTrim = true;
        if (callback != null) {
            if (callback.isPaused() || AdLoadManager2.isReleased(callback)) {
                loader.markPaused();
            } else if (callback.isShowing()) {
                loader.markShowing();
                doTrim = false;
            } else if (callback.isFlagged16()) {
                loader.markCached();
                doTrim = false;
            }
        }
        // The entry stores getActualLoader() rather than the loader passed in, while the trim
        // below still uses the passed loader as requester.
        AdLoader actualLoader = loader.getActualLoader();
        ConcurrentSkipListSet<LoaderEntry> entries;
        // A key mapped to null gets a new set, which the put after the trim stores, just as for an
        // unknown slot.
        if (slotLoaders.containsKey(slot)) {
            entries = slotLoaders.get(slot);
            if (entries == null) {
                entries = new ConcurrentSkipListSet<>();
            }
        } else {
            entries = new ConcurrentSkipListSet<>();
            slotLoaders.put(slot, entries);
        }
        LoaderEntry newEntry = LoaderEntry.createNow(actualLoader);
        entries.add(newEntry);
        if (AppBootstrap2.isDebugMode()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + actualLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + actualLoader.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (actualLoader.getAdLoadManager() != null ? actualLoader.getAdLoadManager().getLoadTrace() : "")
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (doTrim) {
            trimToLimit(entries, loader);
        }
        // Positions start at 1 when the load manager is loading and the loader has a linked
        // loader, otherwise at 0. A set of three then gets 1, 2, 3 or 0, 1, 2.
        boolean showing = false;
        if (callback != null) {
            if (callback.isLoading() && loader.getLinkedLoader() != null) {
                showing = true;
            }
        }
        assignPositions(entries, showing ? 1 : 0);
        // Re-put so that a set created above for a null mapping is stored; for an existing set it
        // is the same object.
        slotLoaders.put(slot, entries);
        if (AppBootstrap2.isDebugMode()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.toString());
        }
        long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1716171870845L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds one shared instance of each cache or store type, built when Defaults is first
     * initialised. The private constructor keeps the class from being instantiated, and the
     * getters return the fields unchanged.
     */
    public static class Defaults {

        private static final AdLoaderCache4 reInstance = new AdCacheManager2();
        private static final LoaderCache qeInstance = new LoaderRegistry();
        private static final AdLoaderCache3 neInstance = new AdLoaderCache();
        private static final AdLoaderStore oeInstance = new LoaderManagerImpl();

        private Defaults() {
        }

        public static AdLoaderCache4 getRe() {
            long methodStart = System.currentTimeMillis();
            AdLoaderCache4 result = reInstance;
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870843L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static AdLoaderStore getOe() {
            long methodStart = System.currentTimeMillis();
            AdLoaderStore result = oeInstance;
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870843L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static AdLoaderCache3 getNe() {
            long methodStart = System.currentTimeMillis();
            AdLoaderCache3 result = neInstance;
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870843L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static LoaderCache getQe() {
            long methodStart = System.currentTimeMillis();
            LoaderCache result = qeInstance;
            long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1716171870843L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Keeps the default log tag unchanged.
     */
    public LoaderPool() {
    }

    /**
     * Appends a separator and namedTag to the default log tag, so logs from separate pools can be
     * told apart.
     */
    public LoaderPool(String namedTag) {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + namedTag;
    }

}
