/*
 * Decides whether a log tag string may be printed by matching it against a set of enabled
 * LogConfigE categories. A fixed master set holds every known category. One shared instance copies
 * that set as its active set, and disableTags rebuilds the active set from it. isLoggable then
 * checks the active set, so the last disableTags call decides what passes. The active set is a
 * plain HashSet with no locking, so calls from several threads can race.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogFilter {
    /**
     * Master list of every known category, filled once when the class loads; it is never changed
     * afterwards and is the source each reset copies from.
     */
    private static final Set<LogConfigE> allTags = new HashSet<>();

    static {
        allTags.add(LogConfigE.USER_TAG);
        allTags.add(LogConfigE.AD_LOAD);
        allTags.add(LogConfigE.AUTO_AD_LOAD);
        allTags.add(LogConfigE.HIGH_ECPM);
        allTags.add(LogConfigE.AD_SOURCE);
        allTags.add(LogConfigE.AD_STATIST_LOG);
        allTags.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        allTags.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        allTags.add(LogConfigE.NET_REQUEST);
        allTags.add(LogConfigE.INNER_SENSORS_DATA);
        allTags.add(LogConfigE.WIND_CONTROL);
        allTags.add(LogConfigE.BEHAVIOR);
        allTags.add(LogConfigE.PUSH);
        allTags.add(LogConfigE.AD_LOADER_INTERCEPT);
        allTags.add(LogConfigE.AD_CACHE_NOTIFY);
        allTags.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * Categories currently allowed; this is owned by the single instance and changed only by
     * disableTags.
     */
    private final Set<LogConfigE> activeTags = new HashSet<>();

    /**
     * Private so that callers can only reach the holder's single instance; it starts with every
     * category enabled.
     */
    private LogFilter() {
        activeTags.addAll(allTags);
    }

    public static LogFilter getInstance() {
        long startTime = System.currentTimeMillis();
        // The instance is created when SingletonHolder is first loaded, so it is built lazily on
        // the first call.
        LogFilter filter = SingletonHolder.getInstance();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871320L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }

    public void disableTags(LogConfigE[] tags) {
        long startTime = System.currentTimeMillis();
        // Reset to the full set first, so each call replaces the previous one rather than adding
        // to it: disableTags([PUSH]) followed by disableTags([BEHAVIOR]) leaves PUSH enabled
        // again.
        activeTags.clear();
        activeTags.addAll(allTags);
        // A null array, like an empty one, re-enables every category; null elements are just
        // ignored by remove.
        if (tags != null) {
            for (LogConfigE tag : tags) {
                activeTags.remove(tag);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871320L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches by substring, not equality: the tag passes if it contains the value of any active
     * category, so one tag that holds two category values passes while either of them is active.
     */
    public boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        // A null tag is never loggable.
        if (tag == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171871320L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (LogConfigE logConfigE : activeTags) {
            if (tag.contains(logConfigE.getValue())) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1716171871320L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871320L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static class SingletonHolder {
        /**
         * Built by the JVM's class initialization, which happens once and is thread-safe, so no
         * explicit locking is needed.
         */
        private static final LogFilter INSTANCE = new LogFilter();

        private SingletonHolder() {}

        public static LogFilter getInstance() {
            long startTime = System.currentTimeMillis();
            LogFilter filter = INSTANCE;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171871319L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filter;
        }
    }
}
