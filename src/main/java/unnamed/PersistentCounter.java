/*
 * Keeps a count in an MMKV store. The count is read when the object is constructed, and each
 * setCallback call raises it under a write lock, passes the new value as a string to the callback
 * and saves it under COUNT_KEY. Once more than a day has passed since the user service's launch
 * time, setCallback only logs and returns, without counting or calling back. getTriggerType
 * returns the fixed value 10030, and loadPrice does nothing.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 数量计数器
 */
public class PersistentCounter implements EcpmListener {

    private static final String LOG_TAG = BlUtils.decode(new byte[]{}, new byte[]{});

    private int count;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final String TIME_KEY = BlUtils.decode(new byte[]{}, new byte[]{});
    /**
     * 计数
     */
    private static final String COUNT_KEY = BlUtils.decode(new byte[]{}, new byte[]{});
    private final MMKV store;

    public PersistentCounter() {
        this.store = MmkvStore.getStore(BlUtils.decode(new byte[]{}, new byte[]{}));
        // The count starts at 0 when the store holds no value under this key.
        count = store.getInt(BlUtils.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public int getTriggerType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870917L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
        return 10030;
    }

    @Override
    public void setCallback(EcpmListener.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        UserService userService = ServiceRegistry.get(UserService.class);
        if (userService != null) {
            long userLaunchTime = userService.getLaunchTime();
            // 24 * 60 * 60 * 1000 is one day in milliseconds. For example, a launch 25 hours ago
            // gives 90,000,000 ms, which is more than 86,400,000, so counting stops. If no
            // UserService is registered, this check is skipped and counting goes ahead.
            if (System.currentTimeMillis() - userLaunchTime > 24 * 60 * 60 * 1000) {
                AppLogger.debugChunked(LOG_TAG, BlUtils.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870917L) {
                    System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The write lock makes the increment, callback and save one step, so concurrent calls each
        // get and save a distinct value. The callback runs while the lock is held.
        lock.writeLock().lock();
        try {
            count++;
            AppLogger.debugChunked(LOG_TAG, BlUtils.decode(new byte[]{}, new byte[]{}) + count);
            callback.onResult(String.valueOf(count));
            // The save runs after the callback, so if the callback throws, the raised count stays
            // in memory but is not written to the store.
            store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870917L) {
                System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void loadPrice(AdLoader loader, EcpmListener.Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870917L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
    }

}
