/*
 * Holds a key paired with a long timestamp, both set only in the constructor; there are no
 * setters, and the getters return the stored values unchanged, so an entry never changes after it
 * is created.
 */
package unnamed;

/**
 * 缓存实体
 */
public class CacheEntry {

    private String key;
    /**
     * Stored exactly as passed in; nothing here fixes its unit or checks its range.
     */
    private long timestamp;


    public CacheEntry(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();
        String key = this.key;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870890L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870890L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }
}
