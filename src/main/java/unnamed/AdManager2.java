/*
 * Picks an ad configuration entry for a request. It loads the cached report, chooses a section
 * either by style kind (adType 5) or by slot title, then scans that section's layouts. A layout
 * matches when its labels contain the request tag, or the default tag if no layout carries that
 * tag, and its size/rank interval contains the offset. The match is wrapped in an AdItem, and
 * obtainItem falls back to an item with no layout so it never returns null. findSlot later maps an
 * offset onto one of the chosen layout's cells, measured from the item's start offset, and
 * sections found without entries are reported to the shared StrategyManager.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdManager2 {
    /**
     * Set lazily by getCache under the class lock and reused by every later saveConfig call.
     */
    private static StrategyManager cache;

    private static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int INVALID_ID = -1;

    /**
     * Copies the inputs into a new AdItem; a tag equal to the first decoded string is swapped for
     * the second, other tags pass through unchanged, and unitId, title, minValue and maxValue keep
     * their defaults (null and 0.0).
     */
    private static AdManager2.AdItem buildItem(String name, String tag, Report.Layout item, double offset) {
        long startTime = System.currentTimeMillis();
        AdManager2.AdItem id = new AdManager2.AdItem();
        id.slotName = name;
        id.tag = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tag;
        id.config = item;
        id.offset = offset;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Mutable holder for a chosen slot: buildItem fills slotName, tag, config and offset, while
     * create fills slotName, the min/max bounds and unitId (also copied into title and tag) and
     * leaves config null.
     */
    public static final class AdItem {
        public String title;
        public String slotName;
        public String unitId;
        public String tag;
        public Report.Layout config;
        public double offset;
        public double minValue;
        public double maxValue;

        public static AdManager2.AdItem create(String slotName, double min, double max, String unitId) {
            long startTime = System.currentTimeMillis();

            AdManager2.AdItem result = new AdManager2.AdItem();
            result.slotName = slotName;
            result.minValue = min;
            result.maxValue = max;
            result.unitId = unitId;
            result.title = unitId;
            result.tag = unitId;
            // The offset starts at the lower bound, e.g. create("s", 2.0, 5.0, "u") gives offset
            // 2.0, minValue 2.0, maxValue 5.0.
            result.offset = min;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870862L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Joins offset, the layout's size and rank and the layout itself into one string; with
         * config null the size and rank parts print as "null" instead of throwing.
         */
        public String describe() {
            long startTime = System.currentTimeMillis();

            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.offset +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.config != null ? this.config.getSize() : null) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.config != null ? this.config.getRank() : null) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.config;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870862L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
    }

    /**
     * When findItem finds no layout, the returned item has config null, so findSlot on it always
     * returns null.
     */
    @NonNull
    public static AdManager2.AdItem obtainItem(int adType, @Nullable String slot, int styleKind, double offset, String tag) {
        long startTime = System.currentTimeMillis();
        AdManager2.AdItem out = findItem(adType, slot, styleKind, offset, tag);
        if (out == null) {
            out = buildItem(slot, tag, null, offset);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    private static boolean hasItems(Report.Section rec) {
        long startTime = System.currentTimeMillis();

        // True only for a non-null section whose entry list is non-null and non-empty.
        boolean result = rec != null && rec.getEntries() != null && rec.getEntries().size() > 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized so that concurrent first callers see a single assignment of the cached
     * StrategyManager.
     */
    private static synchronized StrategyManager getCache() {
        long startTime = System.currentTimeMillis();

        if (cache == null) {
            cache = StrategyManager.getInstance();
        }
        StrategyManager cache = AdManager2.cache;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cache;
    }

    /**
     * 检测是否在区间
     */
    private static boolean isInRange(double offset, double a, double b) {
        long startTime = System.currentTimeMillis();
        // Bounds may come in either order and the interval is half-open, e.g. isInRange(5, 10, 0)
        // is true (range [0, 10)) but isInRange(10, 0, 10) is false.
        double min = Math.min(a, b);
        double max = Math.max(a, b);
        boolean inRange = offset >= min && offset < max;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return inRange;
    }

    /**
     * Chooses the section the same way findItem does and reports true only if it has entries; a
     * matched section without entries is first handed to saveConfig.
     */
    public static boolean hasAd(int adType, String slot, int styleKind) {
        long startTime = System.currentTimeMillis();
        Report s = AdCache.loadAdRecord();
        Report.Section rec = findConfig(adType, s, slot, styleKind);
        if (rec != null) {
            saveConfig(rec);
        }
        boolean result = hasItems(rec);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    public static Report.Cell findSlot(double offset, AdManager2.AdItem item) {
        long startTime = System.currentTimeMillis();
        Report.Cell result = null;
        // A missing item, layout or slot list, or a negative offset, yields null.
        if (item != null && item.config != null && item.config.getSlots() != null && offset >= 0) {
            Report.Cell found = null;
            // Cell bounds are relative to the item's start offset: with item.offset 100, a cell of
            // width 0 and depth 30 covers [100, 130), so offset 110 selects it; the first covering
            // cell wins.
            double off = item.offset;
            for (Report.Cell cell : item.config.getSlots()) {
                if (isInRange(offset, off + cell.getWidth(), off + cell.getDepth())) {
                    found = cell;
                    break;
                }
            }
            result = found;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * @return 支持的类型原样返回，否则返回 -1
     */
    private static int validateType(int styleKind) {
        long startTime = System.currentTimeMillis();
        // Only kinds 1 through 6 and 8 pass; 0, 7 and every other value become -1.
        if (styleKind != 1 && styleKind != 2 && styleKind != 3 && styleKind != 4 && styleKind != 5 && styleKind != 6 && styleKind != 8) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870863L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return styleKind;
    }

    @Nullable
    private static Report.Section findConfig(int adType, Report s, @Nullable String slot, int styleKind) {
        long startTime = System.currentTimeMillis();
        Report.Section result = null;
        int validType = validateType(styleKind);

        // For adType 5 the section is the first whose count equals the validated kind, so an
        // unsupported kind can only match a section with count -1; for other types it is the first
        // whose title equals slot, and a null or empty slot gives null.
        if (adType == 5) {
            if ((s != null) && (s.getPrimarySections() != null) && (s.getPrimarySections().size() > 0)) {
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (Report.Section item : s.getPrimarySections()) {
                    if (validType == item.getCount()) {
                        result = item;
                        break;
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(slot) && s != null && s.getPrimarySections() != null) {
                for (Report.Section item : s.getPrimarySections()) {
                    if (slot.equals(item.getTitle())) {
                        result = item;
                        break;
                    }
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static void saveConfig(Report.Section rec) {
        long startTime = System.currentTimeMillis();
        // Acts only on a section that was found but has no entries: it logs a warning with the
        // title and stores the subtitle under that title in the StrategyManager.
        if (rec != null && (rec.getEntries() == null || rec.getEntries().size() == 0)) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rec.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getCache().saveValue(rec.getTitle(), rec.getSubtitle());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdManager2.AdItem findItem(int adType, @Nullable String slot, int styleKind, double offset, String tag) {
        long startTime = System.currentTimeMillis();
        Report s = AdCache.loadAdRecord();
        Report.Section config = findConfig(adType, s, slot, styleKind);
        if (config != null) {
            saveConfig(config);
        }
        // tagKey is DEFAULT_TAG when tag equals the decoded comparison string, otherwise tag
        // itself; buildItem still receives the original tag.
        String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag) ? DEFAULT_TAG : tag;
        AdManager2.AdItem res = null;
        if (hasItems(config)) {
            // handled becomes true as soon as any layout carries tagKey, even if its range misses
            // the offset; in that case the default-tag pass is skipped and res can stay null.
            boolean handled = false;
            for (Report.Layout item : config.getEntries()) {
                if (item.getLabels() != null && item.getLabels().size() > 0 && item.getLabels().contains(tagKey)) {
                    handled = true;
                    // A layout's size and rank form the half-open interval tested against offset,
                    // in either order; the first layout that matches ends the scan.
                    if (isInRange(offset, item.getSize(), item.getRank())) {
                        res = buildItem(config.getTitle(), tag, item, offset);
                        break;
                    }
                }
            }
            // 没有匹配标签时回退到默认标签
            if (!handled) {
                for (Report.Layout item : config.getEntries()) {
                    if (item.getLabels() != null && item.getLabels().size() > 0) {
                        if (item.getLabels().contains(DEFAULT_TAG)) {
                            if (isInRange(offset, item.getSize(), item.getRank())) {
                                res = buildItem(config.getTitle(), tag, item, offset);
                                break;
                            }
                        }
                    }
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870863L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

}
