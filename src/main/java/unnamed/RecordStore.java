/*
 * Stores a Report in MMKV as one fastjson string per section, keyed by section title, plus an
 * index string that joins all titles with a separator. Reads go through a soft-reference in-memory
 * cache. saveAsync puts the report in that cache at once and then runs writeAll on a background
 * thread. writeAll encodes every section, replaces the index, stamps the update time and deletes
 * the keys and cached files of titles that are no longer listed. getCached returns the cached
 * report or rebuilds it from disk with loadFromStore. updateItem and saveItem rewrite single
 * sections in the background and leave the index unchanged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责把 Report
 *   1. 按 Section 写入 MMKV，并通过 removeStaleKeys 清理旧 key。
 *   2. 提供带软引用缓存的读取。
 */
public class RecordStore {

    /**
     * Store id passed to MmkvFactory.create by every read and write in this class.
     */
    public static final String mmkvId = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});

    /**
     * Removed at the start of each full write in writeAll.
     */
    private static final String pendingKey = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});


    /** 一级缓存与 hasData 检查使用的 key */
    public static final String cacheKey = IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{});

    /**
     * Set to System.currentTimeMillis() as a long after each successful index rewrite.
     */
    public static final String lastUpdatedKey = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    /** 用来存放所有 section.title 的索引 */
    private static final String indexKey = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    /** 一级缓存：SoftReference<Report> */
    private static final Map<String, SoftReference<Object>> cache = new ConcurrentHashMap<>();

    /* ---------- 对外方法 ---------- */
    public static void saveAsync(Report report) {
long a = System.currentTimeMillis();

        // Returns without caching or writing when there are no primary sections, even if secondary
        // sections exist.
        if (report == null || report.getPrimarySections() == null || report.getPrimarySections().isEmpty()) {
long b = System.currentTimeMillis();
if (b - a > 1716171870852L) {
    System.out.println(b - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

            return;
        }
        // Caching before the async write lets getCached return the new report at once, before the
        // disk write finishes.
        cache.put(cacheKey, new SoftReference<>(report));
        ThreadUtils2.execute(() -> {
long aa = System.currentTimeMillis();

            writeAll(report);
long ba = System.currentTimeMillis();
if (ba - aa > 1716171870852L) {
    System.out.println(ba - aa + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

        });
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

    }

    /** 覆盖/更新 同标题Section */
    public static void updateItem(Report.Section section) {
long a = System.currentTimeMillis();

        // getCached may fall back to reading the report from disk.
        Report report = getCached();
        // Merges secondary and primary sections so that one loop covers both; entries equal under
        // Section.equals collapse into one.
        Set<Report.Section> hashSet = new HashSet<>();
        if (report != null) {
            if (report.getSecondarySections() != null) {
                hashSet.addAll(report.getSecondarySections());
            }
            if (report.getPrimarySections() != null) {
                hashSet.addAll(report.getPrimarySections());
            }
        }
        if (hashSet.size() > 0) {
            for (Report.Section section1 : hashSet) {
                // Matches by title, so a title held by two distinct Section objects updates and
                // writes both.
                if (section.getTitle().equals(section1.getTitle())) {
                    // Changes the cached Section in place, so the cached report shows the new
                    // entries without being replaced.
                    section1.setEntries(section.getEntries());
                    // The key is the title, which is already in the index, so only that section's
                    // value is overwritten.
                    ThreadUtils2.execute(() -> {
long a2 = System.currentTimeMillis();

                        MMKV kv = MmkvFactory.create(mmkvId);
                        encodeItem(kv, section1);
long b2 = System.currentTimeMillis();
if (b2 - a2 > 1716171870852L) {
    System.out.println(b2 - a2 + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

                    });
                    AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}),
                            IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}) + section1.getTitle()
                            + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}) + section.getEntries().size());
                }
            }
        }
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

    }

    /** 真正的读盘 */
    private static Report loadFromStore() {
long a = System.currentTimeMillis();

        MMKV kv = MmkvFactory.create(mmkvId);
long a1 = System.currentTimeMillis();
        Report report = null;
        try {
            // The index is the list of section keys saved by writeAll, with secondary titles
            // first.
            String idx = kv.decodeString(indexKey);
            String[] keys = null;
            if (!TextUtils.isEmpty(idx)) {
                keys = idx.split(IIi1Ill.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            // With no index there is nothing to load; returning null stops getCached from caching
            // an empty report.
            if (keys == null || keys.length == 0) return null;
            report = new Report();
            ArrayList<Report.Section> list = new ArrayList<>();
            // Every stored section is loaded into the primary list, whichever list it was saved
            // from.
            report.setPrimarySections(list);
            // 取所有 section
            for (String k : keys) {
                String j = kv.decodeString(k);
                // A title in the index whose key is missing or empty is skipped instead of failing
                // the load.
                if (!TextUtils.isEmpty(j)) {
                    Report.Section section = JSON.parseObject(j, Report.Section.class);
                    list.add(section);
                }
            }
            return report;
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.message = e.getMessage();
            errorInfo.tag = IIi1Ill.li1llI1ll(new byte[]{-59, -65, -113, -47, -74, -92, -35, -73, -99, -43, -70,
                    -123, -44, -76, -94, -34, -97, -93, -41, -94, -107}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
            // 已读出的 Section 仍然返回
            return report;
        } finally {
            // Runs on every exit, including the early null return, and logs the time since the
            // store was opened.
            AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}) + (System.currentTimeMillis() - a1));
            long ba = System.currentTimeMillis();
            if (ba - a > 1716171870852L) {
                System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public static boolean hasData() {
long a = System.currentTimeMillis();

        String b = null;
        boolean empty;
        try {
            MMKV kv = MmkvFactory.create(mmkvId);
            // Returns true only if a non-empty string is stored under cacheKey; the in-memory
            // cache is not consulted.
            b = kv.decodeString(cacheKey, null);
            empty = TextUtils.isEmpty(b);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.message = b;
            errorInfo.tag = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerializedObject(errorInfo);
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

            // A read failure is treated as no data.
            return false;
        }
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

        return !empty;
    }

    /**
     * Writes the section under its title whether or not that title is in the index or cache, and
     * updates neither of them. loadFromStore finds only titles listed in the index.
     */
    public static void saveItem(Report.Section section) {
long a = System.currentTimeMillis();

        ThreadUtils2.execute(() -> {
long a1 = System.currentTimeMillis();
            // 更新 MMKV 中该 Section 的记录
            MMKV kv = MmkvFactory.create(mmkvId);
            encodeItem(kv, section);
long b1 = System.currentTimeMillis();
if (b1 - a1 > 1716171870852L) {
    System.out.println(b1 - a1 + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

        });
        AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}) + section.getTitle() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + section.getEntries().size());
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

    }

    @WorkerThread
    private static void writeAll(Report r) {
long a = System.currentTimeMillis();

        if (r == null) {
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

            return;
        }
        MMKV kv = MmkvFactory.create(mmkvId);
        // Cleared before the new write begins.
        kv.remove(pendingKey);

        StringBuilder sb = new StringBuilder();
        // Secondary sections come first, so the index order is secondary titles and then primary
        // titles.
        List<Report.Section> list = new ArrayList<>();
        if (r.getSecondarySections() != null) {
            list.addAll(r.getSecondarySections());
        }
        if (r.getPrimarySections() != null) {
            list.addAll(r.getPrimarySections());
        }
        try {
            for (int j = 0; j < list.size(); j++) {
                sb.append(list.get(j).getTitle());
                encodeItem(kv, list.get(j));
                // The separator goes between titles but not after the last one; titles A and B
                // give A, separator, B.
                if (j != list.size() - 1) {
                    sb.append(IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
            String idx = sb.toString();
            // The old index is read before it is overwritten so that removeStaleKeys can compare
            // the two.
            String oldIdx = kv.decodeString(indexKey);
            kv.encode(indexKey, idx);
            // 更新时间
            kv.encode(lastUpdatedKey, System.currentTimeMillis());
            // Runs after the new index is saved; an exception from it is caught below, after the
            // new index and timestamp are already written.
            removeStaleKeys(kv, oldIdx, idx);
            AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}) + idx);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.warn(IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + e);
        }
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

    }

    /** 先读内存缓存，被回收后重新读盘 */
    public static Report getCached() {
long a = System.currentTimeMillis();

        SoftReference<Object> ref = cache.get(cacheKey);
        Object r = ref != null ? ref.get() : null;
        // Fails for a null or cleared reference, and then the report is read from disk.
        if (r instanceof Report) {
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

            return (Report) r;
        }
        // 重新读盘
        Report load = loadFromStore();
        // A null result is not cached, so the next call tries the disk again.
        if (load != null) {
            cache.put(cacheKey, new SoftReference<>(load));
        }
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

        return load;
    }

    /* ---------- 内部工具 ---------- */
    @WorkerThread
    private static void encodeItem(MMKV kv, Report.Section s) {
long a = System.currentTimeMillis();

        // Same-title sections share one key, so a later write overwrites an earlier one.
        String json = JSON.toJSONString(s);
        kv.encode(s.getTitle(), json);
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

    }

    /** 删除上次记录但本次不存在的 key 及其缓存文件 */
    private static void removeStaleKeys(MMKV kv, String oldIdx, String newIdx) throws Exception {
long a = System.currentTimeMillis();

        // On the first write there is no old index, so nothing is removed.
        if (TextUtils.isEmpty(oldIdx)) {
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{},
            new byte[]{}));
}

            return;
        }
        String[] oldKeys = oldIdx.split(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        String[] newKeys = newIdx.split(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // Nested scan over both title lists; with old A, B, C and new B, C only A is removed.
        for (String k : oldKeys) {
            boolean still = false;
            for (String nk : newKeys) {
                if (k.equals(nk)) {
                    still = true;
                    break;
                }
            }
            if (!still) {
                kv.remove(k);
                AdStrategyCache strategyCache = AdStrategyCache.getInstance();
                // Also deletes the file that AdStrategyCache finds for the removed title.
                strategyCache.deleteFile(strategyCache.findCachedFile(k));
            }
        }
long ba = System.currentTimeMillis();
if (ba - a > 1716171870852L) {
    System.out.println(ba - a + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}

    }
}
