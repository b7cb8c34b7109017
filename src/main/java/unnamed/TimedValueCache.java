/*
 * Caches a long time value kept in a PreferenceStore2 and reads it back from the store only when
 * the held value is more than 30 seconds behind the current clock. setLastUpdateTime writes the
 * store and the field together.
 */
package unnamed;

public class TimedValueCache {

    private static final int CACHE_INTERVAL_MS = 30000;

    private final PreferenceStore2 store;
    private long lastUpdateTime;

    public TimedValueCache() {
        store = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starting at 0 means the first getCachedValue call always reads the store, because the
        // current time minus 0 exceeds 30000 ms.
        lastUpdateTime = 0L;
    }

    /**
     * Get cache time, reloading it from the store once the interval has passed
     */
    public long getCachedValue() {
        long startTime = System.currentTimeMillis();
        // The held value serves both as the result and as the age check. With stored value T, a
        // call at T+10000 returns T, while a call at T+40000 reloads; if the store still holds T,
        // every later call reloads as well.
        if (System.currentTimeMillis() - lastUpdateTime > getExpiryInterval()) {
            lastUpdateTime = store.loadLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871056L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastUpdateTime;
    }

    public long getExpiryInterval() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871056L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 30000;
    }

    /**
     * Set cache time
     */
    public void setLastUpdateTime(long time) {
        long startTime = System.currentTimeMillis();
        store.storeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        lastUpdateTime = time;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871056L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
