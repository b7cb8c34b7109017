/*
 * Picks, for each ad position type, one cached loader entry from two loader pools and hands the
 * picks either to a refresh listener or to a per-position caller. Each pool source walks its
 * sorted entry sets, keeps the first entry in each set that passes a chained filter (age, then
 * price, then invalid-state), and keys it by position type. CompositeSource runs the secondary
 * pool and then the primary pool, merges their maps so the higher price wins per key, and in
 * refresh mode drops entries marked used. refreshCache and loadBestAd both run this query on a
 * worker thread; loadBestAd delivers its answer on the main thread.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告缓存管理器
 * <p>
 * 从主/次两个缓存池中按过滤链（可用状态 + 广告位价格门槛 + 缓存时长门槛）
 * 选出每个广告位的最优缓存条目，并提供刷新缓存视图和按广告位获取广告的方法。
 * </p>
 */
public class AdCacheManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Converts the per-position minimum cache age, configured in minutes, to milliseconds in
     * AgeFilter.
     */
    public static final int MILLIS_PER_MINUTE = 60_000;
    /**
     * Used only to turn ages into whole seconds for logging; integer division truncates, so an age
     * of 1999 ms logs as 1.
     */
    public static final int MILLIS_PER_SECOND = 1_000;
    /**
     * Minimum age in minutes that AgeFilter applies when no request-frequency config can be
     * loaded.
     */
    public static final int DEFAULT_EXPIRY_MINUTES = 10;
    /**
     * Head of the filter chain built in the constructor; it is the only filter passed to the
     * sources.
     */
    private final AdFilter filter;
    /**
     * Composite of both pool sources, queried by refreshCache and loadBestAd.
     */
    private final AdSource source;
    /**
     * May be null, in which case refreshCache still runs the query and its logging but delivers
     * nothing.
     */
    private final AdCacheListener callback;

    /**
     * 构造函数
     *
     * @param callback 当缓存视图发生刷新时的回调，可为 null。
     */
    public AdCacheManager(AdCacheListener callback) {
        this.callback = callback;
        // AgeFilter (bottom) -> PriceFilter -> ReadyFilter (top)

        // 年龄过滤封装
        AdFilter ageFilter = new AgeFilter(null);
        // 价格过滤封装
        AdFilter priceFilter = new PriceFilter(ageFilter);
        // 可用状态过滤
        AdFilter readyFilter = new ReadyFilter(priceFilter);
        // Each filter calls its next filter before its own check, so the checks actually run age
        // first, then price, then invalid state, and a failure stops the later ones from running.
        filter = readyFilter;

        // 使用 CompositeSource 组合两个缓存池数据源（按顺序查询）
        source = new CompositeSource(
                new SecondaryPoolSource(),
                new PrimaryPoolSource()
        );
    }

    /**
     * Returns true when an entry may be offered; implementations here are chained through
     * FilterBase.next.
     */
    public interface AdFilter {
        boolean accept(LoaderEntry entry);
    }

    // ===== Filters =====
    public abstract static class FilterBase implements AdFilter {
        /**
         * Filter evaluated before this one; null ends the chain and counts as a pass.
         */
        public AdFilter next;

        public FilterBase(AdFilter next) {
            this.next = next;
        }

        /**
         * Returns the request-frequency settings from the loaded source config, or null when no
         * source config is available.
         */
        public AdConfig6.AdSettings getConfig() {
            long startTime = System.currentTimeMillis();

            // loadSourceConfig is called twice, once for the null test and once to read the field,
            // so it must return the same object on both calls for the result to be consistent.
            AdConfig6.AdSettings result = AdCache.loadSourceConfig() != null ? AdCache.loadSourceConfig().reqFreqConfig : null;
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870584L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    // ===== Concrete Filters =====
    public static final class ReadyFilter extends FilterBase {
        public ReadyFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long startTime = System.currentTimeMillis();

            // The upstream chain is consulted first; when it rejects the entry, the invalid-state
            // check and its log line are skipped entirely.
            boolean pass = next == null || next.accept(entry);
            if (pass) {
                AdLoader loader = entry.loader;
                // An entry passes only when its loader does not report itself invalid, whatever
                // the earlier filters decided.
                pass = !loader.isInvalid();
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.isInvalid() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (pass ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870585L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pass;
        }
    }

    public static final class AgeFilter extends FilterBase {
        public AgeFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long startTime = System.currentTimeMillis();

            // AgeFilter is built with a null next, so in this chain pass is always true here and
            // the age check is the first real test.
            boolean pass = next == null || next.accept(entry);
            if (pass) {
                int min;
                // With config present the threshold is highPriceCacheTime; otherwise the
                // ten-minute default applies.
                if (getConfig() != null) {
                    min = getConfig().highPriceCacheTime;
                } else {
                    min = DEFAULT_EXPIRY_MINUTES;
                }
                // The age is taken on the elapsedRealtime clock, so it is meaningful only if the
                // entry's start time uses the same time base.
                long ageMs = SystemClock.elapsedRealtime() - entry.getStartTime();
                int positionId = entry.loader.getPositionType();
                String adName = entry.loader.getName();
                // 如果广告已过期
                if (entry.isExpired()) {
                    // Expired entries are rejected no matter how old they are.
                    AppLogger.debugChunked(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ageMs / MILLIS_PER_SECOND) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    pass = false;
                } else {
                    // This is a lower bound, not an upper one: with a 10-minute threshold, an
                    // entry aged 540000 ms (9 minutes) fails and one aged 600000 ms passes. The
                    // cast to long keeps the minute product from overflowing int for large
                    // configured values.
                    pass = ageMs >= (long) min * MILLIS_PER_MINUTE;
                    AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adName +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (ageMs / MILLIS_PER_SECOND) +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + min +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (pass ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                    );
                }
            }
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870586L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pass;
        }
    }

    public static final class PriceFilter extends FilterBase {
        public PriceFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(LoaderEntry entry) {
            long startTime = System.currentTimeMillis();

            // Runs the age check first; the price rule is looked at only for entries that passed
            // it.
            boolean passUpstream = next == null || next.accept(entry);
            if (passUpstream) {
                AdLoader loader = entry.loader;
                int positionId = loader.getPositionType();
                double price = loader.getPrice();
                boolean passslot = false;
                boolean matched = false;

                // 广告位价格门槛配置
                List<AdConfig6.HighPriceField> rules;
                // getConfig is called again here, so the config is loaded once for the test and
                // once for the read.
                if (getConfig() != null) {
                    rules = getConfig().highPriceUnShowRecycleFields;
                } else {
                    rules = null;
                }
                // With no config or no rule list, matched stays false and the entry fails below.
                if (rules != null) {
                    for (AdConfig6.HighPriceField slot : rules) {
                        // Only the first rule whose positionType equals the loader's position type
                        // counts; later duplicates are ignored because of the break.
                        if (positionId == slot.positionType) {
                            // The boundary is inclusive: a price of 30.0 against an ecpm of 30.0
                            // passes, and 29.9 fails.
                            passslot = price >= slot.ecpm;
                            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + (passslot ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                            matched = true;
                            break;
                        }
                    }
                }
                // 没有该广告位的价格门槛配置时不通过
                if (!matched) {
                    // Logged when no rule exists for this position type; passslot is still false,
                    // so the entry is rejected.
                    AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The result is the rule outcome alone, which is correct only because this branch
                // is entered after the upstream filters have already passed.
                passUpstream = passslot;
            }
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870583L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return passUpstream;
        }
    }

    /**
     * Queries its sources in the order given to the constructor (secondary pool, then primary
     * pool) and folds every returned entry into one map per position type.
     */
    public static final class CompositeSource implements AdSource {
        private final List<AdSource> sources;

        /**
         * Arrays.asList wraps the varargs array as a fixed-size list, so the source set cannot
         * change after construction.
         */
        private CompositeSource(AdSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        /**
         * 合并两个缓存条目，保留更优者。
         * 规则：
         * - 若 map 中不存在 positionId，则直接放入。
         * - 若存在，比较 price，保留更高价的条目。
         * - 若价格相等：
         *   - 刷新模式（refresh = true）：如果任一条目已使用，则将已有条目设置 used=true。
         *   - 非刷新模式（refresh = false）：保留 startTime 更大的条目。
         *
         * @param acc        累积结果 map (positionId -> entry)
         * @param positionId 广告位 ID
         * @param entry      候选条目
         * @param refresh    模式标识：true=刷新用 / false=普通获取
         */
        private void mergeEntry(HashMap<Integer, LoaderEntry> acc, Integer positionId, LoaderEntry entry, boolean refresh) {
            long startTime = System.currentTimeMillis();
            // The first entry seen for a key is stored as is; ties and replacements are only
            // considered once a key is present.
            if (!acc.containsKey(positionId)) {
                acc.put(positionId, entry);
            } else {
                LoaderEntry prev = acc.get(positionId);
                // A missing previous entry or loader counts as price 0, so any positive current
                // price replaces it.
                double prevPrice = prev != null && prev.loader != null ? prev.loader.getPrice() : 0d;
                double curPrice = entry.loader.getPrice();
                // Double.compare gives a strict ordering: with a previous price of 10.0 and a
                // current price of 12.5, cmp is positive and the current entry replaces the stored
                // one. A lower current price leaves the map unchanged.
                int cmp = Double.compare(curPrice, prevPrice);
                if (cmp > 0) {
                    // 当前价格更高，直接替换
                    acc.put(positionId, entry);
                } else if (cmp == 0) {
                    // 价格相等
                    if (refresh) {
                        // 刷新模式：合并 used 标识，只要任一已使用则标记为已使用
                        if (prev.isUsed() || entry.isUsed()) {
                            // In refresh mode the stored entry is kept and the newcomer is
                            // dropped, but the used flag is copied onto the stored entry so that
                            // removeExpired later removes this key.
                            prev.setUsed(true);
                        }
                    } else {
                        // 普通模式：保留 startTime 更大的条目
                        if (prev.getStartTime() < entry.getStartTime()) {
                            // On equal price outside refresh, the entry with the later start time
                            // wins; equal start times keep the one already stored.
                            acc.put(positionId, entry);
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870584L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 从结果集中移除已使用的广告条目（刷新模式下调用）。
         *
         * @param results 查询结果集合
         */
        private void removeExpired(HashMap<Integer, LoaderEntry> results) {
            long startTime = System.currentTimeMillis();
            // A null or empty map is left alone.
            if (results != null && results.size() > 0) {
                // Keys are collected first and removed afterwards, because removing from the
                // HashMap while iterating its entry set would throw
                // ConcurrentModificationException.
                List<Integer> used = new ArrayList<>();
                for (Map.Entry<Integer, LoaderEntry> entry : results.entrySet()) {
                    LoaderEntry le = entry.getValue();
                    if (le.isUsed()) {
                        used.add(entry.getKey());
                    }
                }
                if (used.size() > 0) {
                    for (Integer positionId : used) {
                        // Removes every entry whose used flag is set, including flags set during
                        // the equal-price merge; each removal is logged with a status that is
                        // loaded, loading, or neither.
                        LoaderEntry entry = results.remove(positionId);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            // The status text prefers loaded over loading, and falls back to the
                            // third text when the loader is neither loaded nor loading.
                            String status = loader.isLoaded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (
                                    loader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870584L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public HashMap<Integer, LoaderEntry> query(AdFilter filter, boolean refresh) {
            long startTime = System.currentTimeMillis();

            // A fresh map is built on every call, so callers own the result and can change it
            // without affecting the pools.
            HashMap<Integer, LoaderEntry> acc = new HashMap<>();
            // Sources are merged in list order, which matters only for ties: outside refresh an
            // equal-priced later entry wins only when its start time is later, and in refresh mode
            // the earlier entry is kept.
            for (AdSource src : sources) {
                HashMap<Integer, LoaderEntry> one = src.query(filter, refresh);
                // A source that returns null adds nothing and does not stop the remaining sources.
                if (one == null) continue;
                for (Map.Entry<Integer, LoaderEntry> e : one.entrySet()) {
                    mergeEntry(acc, e.getKey(), e.getValue(), refresh);
                }
            }
            // Used entries are removed only in refresh mode; a normal query can still return an
            // entry that is marked used.
            if (refresh) {
                removeExpired(acc); // 仅刷新时删除已用条目
            }
            // Logs every surviving entry on each query, in both modes.
            logCache(acc); // 打印最终缓存
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870584L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return acc;
        }
    }

    /**
     * Returns a map from position type to a chosen entry; refresh selects the mode that
     * CompositeSource and the pool sources use for used entries.
     */
    public interface AdSource {
        HashMap<Integer, LoaderEntry> query(AdFilter filter, boolean refresh);
    }

    /**
     * 次池数据源
     */
    public static final class SecondaryPoolSource implements AdSource {
        /**
         * The private constructor allows instances only from inside AdCacheManager, here from its
         * constructor.
         */
        private SecondaryPoolSource() {}

        @Override
        public HashMap<Integer, LoaderEntry> query(AdFilter filter, boolean refresh) {
            long startTime = System.currentTimeMillis();

            // Reads every sorted entry set from the default secondary loader pool.
            Collection<? extends SortedSet<LoaderEntry>> collections = LoaderPool.defaultRe().getAllLoaders();
            // An empty pool is only logged; the loop below then produces an empty map.
            if (collections.size() == 0) {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, LoaderEntry> results = new HashMap<>();
            for (SortedSet<LoaderEntry> list : collections) {
                for (LoaderEntry entry : list) {
                    // Entries failing the filter chain are skipped, so the chain runs for each
                    // entry until one passes.
                    if (!filter.accept(entry)) continue;
                    AdLoader loader = entry.loader;
                    int positionId = loader.getPositionType();
                    // In refresh mode a used entry overwrites any entry already stored for its
                    // position type, so that the composite's removal step can see it.
                    if (refresh && entry.isUsed()) {
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The break ends the scan of this set, so at most one entry per set is
                        // considered.
                        results.put(positionId, entry);
                        break;
                    }
                    // Outside that case, the first set to supply a position type keeps it; later
                    // sets with the same type do not overwrite it.
                    if (results.get(positionId) == null) {
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                        results.put(positionId, entry);
                    }
                    // Whether or not it was stored, the first accepted entry ends the scan of this
                    // set, so the set's sort order decides which entry represents it.
                    break;
                }
            }
            // Logs each chosen entry, or a single line when nothing passed.
            if (results.size() > 0) {
                for (Integer positionId : results.keySet()) {
                    LoaderEntry entry = results.get(positionId);
                    AdLoader loader = null;
                    if (entry != null) {
                        loader = entry.loader;
                    }
                    if (loader != null) {
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                    }
                }
            } else {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870585L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return results;
        }
    }

    /**
     * 主池数据源
     */
    public static final class PrimaryPoolSource implements AdSource {
        /**
         * Built only inside AdCacheManager, like the secondary source.
         */
        private PrimaryPoolSource() {}

        @Override
        public HashMap<Integer, LoaderEntry> query(AdFilter filter, boolean refresh) {
            long startTime = System.currentTimeMillis();

            // Same selection as the secondary source, but over the default primary loader pool.
            Collection<? extends SortedSet<LoaderEntry>> collections = LoaderPool.defaultNe().getAllLoaders();
            if (collections.size() == 0) {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, LoaderEntry> results = new HashMap<>();
            // Per set, only the first entry that passes the filter is taken. In refresh mode a
            // used entry overwrites the stored one; otherwise the first set to supply a position
            // type keeps it.
            for (SortedSet<LoaderEntry> list : collections) {
                for (LoaderEntry entry : list) {
                    if (!filter.accept(entry)) continue;
                    AdLoader loader = entry.loader;
                    int positionId = loader.getPositionType();
                    if (refresh && entry.isUsed()) {
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        results.put(positionId, entry);
                        break;
                    }
                    if (results.get(positionId) == null) {
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                        results.put(positionId, entry);
                    }
                    break;

                }
            }
            if (results.size() > 0) {
                for (Integer positionId : results.keySet()) {
                    LoaderEntry entry = results.get(positionId);
                    AdLoader loader = null;
                    if (entry != null) {
                        loader = entry.loader;
                    }
                    if (loader != null) {
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice());
                    }
                }
            } else {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            long executeTime = endTime - startTime;
            if (executeTime > 1716171870586L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return results;
        }
    }

    /**
     * 刷新当前缓存视图，并将结果交给回调。
     */
    @WorkerThread
    public void refreshCache() {
        long startTime = System.currentTimeMillis();

        // 调用 source 进行多池查询（刷新模式）
        HashMap<Integer, LoaderEntry> results = source.query(filter, true);

        // The query and its logging run even with no listener; only the delivery depends on it.
        if (callback != null) {
            // Guarantees the listener a non-null map even if an AdSource implementation returns
            // null.
            if (results == null) {
                results = new HashMap<>();
            }
            // Called on the calling worker thread, not posted to the main thread, and the map
            // passed already has used entries removed.
            callback.onCacheRefreshed(results);
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1716171870587L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定广告位的最优广告，并在主线程回调结果
     *
     * @param positionId 广告位 ID
     * @param callback   广告加载回调，在主线程调用
     */
    @WorkerThread
    public void loadBestAd(int positionId, AdCallback<AdBid> callback) {
        long startTime = System.currentTimeMillis();

        // Non-refresh mode keeps used entries and breaks equal-price ties by later start time.
        HashMap<Integer, LoaderEntry> results = source.query(filter, false);
        // The map is keyed by the loader's position type, so positionId must be a position-type
        // value for a match.
        LoaderEntry best = results.get(positionId);
        // A missing position is logged, and the callback still runs with null so the caller always
        // gets exactly one answer.
        if (best == null) {
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Posted to the main thread; callback must be non-null, since it is dereferenced
            // there.
            ThreadUtils2.postToMainThread(() -> {
                long startTime2 = System.currentTimeMillis();

                callback.onResult(null);
                long endTime2 = System.currentTimeMillis();
                long executeTime2 = endTime2 - startTime2;
                if (executeTime2 > 1716171870587L) {
                    System.out.println(executeTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            ThreadUtils2.postToMainThread(() -> {
                long startTime3 = System.currentTimeMillis();

                // The bid carries the position type, price and remaining time read on the main
                // thread when the task runs, not when the query ran.
                callback.onResult(new AdBid(best.loader.getPositionType(), best.loader.getPrice(), best.getRemainingTime()));
                long endTime3 = System.currentTimeMillis();
                long executeTime3 = endTime3 - startTime3;
                if (executeTime3 > 1716171870587L) {
                    System.out.println(executeTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1716171870587L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a non-null map; each non-null entry is logged with a loaded, loading, or other
     * status, and an empty map produces one line.
     */
    private static void printCache(HashMap<Integer, LoaderEntry> results) {
        long startTime = System.currentTimeMillis();
        if (results.size() > 0) {
            for (Integer positionId : results.keySet()) {
                LoaderEntry entry = results.get(positionId);
                AdLoader adLoader;
                if (entry != null) {
                    adLoader = entry.loader;
                } else {
                    adLoader = null;
                }
                if (adLoader != null) {
                    // The same status order as removeExpired: loaded is checked before loading.
                    String status = adLoader.isLoaded() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (
                            adLoader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.debugChunked(
                            TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPrice()
                    );
                }
            }
        } else {
            AppLogger.debugChunked(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1716171870587L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw HashMap and passes it unchecked to printCache, so a map with other value types
     * would fail with a ClassCastException while logging.
     */
    public static void logCache(HashMap results) {
        long startTime = System.currentTimeMillis();
        printCache(results);
        long endTime = System.currentTimeMillis();
        long executeTime = endTime - startTime;
        if (executeTime > 1716171870587L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
