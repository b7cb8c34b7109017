/*
 * Static fan-out: every message goes through log, which asks each registered adapter whether it
 * takes the level and tag, and writes the message only to those that do; with no adapters,
 * messages are dropped.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Debug log: hands each message to the adapters that were added and that accept its level and tag.
 */
public final class DebugLog {

    /**
     * Copy-on-write, so adapters can be added while another thread logs; each log call walks a
     * snapshot, and a duplicate adapter writes twice.
     */
    private static final List<DebugLogAdapter> adapters = new CopyOnWriteArrayList<>();

    private DebugLog() {
    }

    public static void addAdapter(DebugLogAdapter adapter) {
        if (adapter != null) {
            adapters.add(adapter);
        }
    }

    public static void debug(String message) {
        log(Log.DEBUG, null, message);
    }

    public static void info(String message) {
        log(Log.INFO, null, message);
    }

    public static void warn(String message) {
        log(Log.WARN, null, message);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    /**
     * debug, info and warn pass a null tag, and a null message is written as the text "null".
     */
    private static void log(int priority, String tag, String message) {
        for (DebugLogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message == null ? "null" : message);
            }
        }
    }
}
