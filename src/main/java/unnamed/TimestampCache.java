/*
 * Keeps a process-wide, in-memory map from key to the wall-clock millisecond time it was last
 * recorded, and returns 0 for unknown or null keys.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampCache {
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();
    private static volatile TimestampCache instance;

    public static TimestampCache getInstance() {
        if (instance == null) {
            synchronized (TimestampCache.class) {
                if (instance == null) {
                    instance = new TimestampCache();
                }
            }
        }
        return instance;
    }

    public long getTimestamp(String key) {
        // ConcurrentHashMap rejects null keys, so a null key reads as 0 and is ignored when
        // recording.
        if (key == null) {
            return 0;
        }
        Long time = timestamps.get(key);
        return time != null ? time : 0;
    }

    public void recordTimestamp(String key) {
        if (key != null) {
            // Overwrites any earlier time for the same key.
            timestamps.put(key, System.currentTimeMillis());
        }
    }
}
