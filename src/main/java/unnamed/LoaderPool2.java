/*
 * Keeps a capped set of ad loaders for one channel, guarded by a read-write lock. tryAddLoader
 * admits a loader only while the current count is below limit, posts the loader's cached
 * notification to the main thread, then inserts it under the write lock. releaseLoader removes it
 * under the same lock, falling back to a match on source id and position id when the instance
 * itself is not found. Each method times itself and prints the duration when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class LoaderPool2 implements AdChannel {

    /**
     * HashSet is not synchronized itself; tryAddLoader and releaseLoader change it only while
     * holding the write lock.
     */
    public Set<AdLoader> loaders = new HashSet<>();
    /**
     * The default is 0, so tryAddLoader rejects every loader until setLimit gives a positive
     * value.
     */
    public int limit;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * This stays empty until the first logEvent call fills it.
     */
    public String logKey;

    // removes the first loader with the same source id and position id
    private void removeEquivalent(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The explicit iterator allows removal during the loop, and the break limits it to the
        // first match; releaseLoader calls this while holding the write lock.
        for (Iterator<AdLoader> iter = loaders.iterator(); iter.hasNext(); ) {
            AdLoader entry = iter.next();
            // equals is called on each stored entry's source id, so those ids must be non-null.
            if (entry.getSourceId().equals(loader.getSourceId()) && entry.getPositionId().equals(loader.getPositionId())) {
                iter.remove();
                break;
            }
        }
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870865L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getLoaderCount() {
        long startTime = System.currentTimeMillis();
        // The size is read without taking the lock, unlike getLoaderSize.
        int count = loaders.size();
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870866L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    @Override
    public void releaseLoader(AdLoader loader, boolean force) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Removal by equality comes first; only if that finds nothing is the looser
            // source-and-position match tried.
            boolean success = loaders.remove(loader);
            if (!success) {
                removeEquivalent(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long localStamp1 = System.currentTimeMillis() - startTime;
            if (localStamp1 > 1716171870865L) {
                System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public void logEvent(AdLoader loader, String event) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null and "", so the first call sets the key and later
        // loaders' source names never change it.
        if (TextUtils.isEmpty(logKey)) {
            logKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName();
        }
        AppLogger.info(logKey, event);
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870866L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLimit(int limit) {
        long startTime = System.currentTimeMillis();
        this.limit = limit;
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870865L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLoaderSize() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            // The return sits inside try, so the finally block releases the read lock and runs the
            // timing before the caller gets the size.
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long localStamp1 = System.currentTimeMillis() - startTime;
            if (localStamp1 > 1716171870866L) {
                System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public boolean tryAddLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        int currentCount = getLoaderCount();
        // With limit 3, a count of 3 is rejected and returns false, while a count of 2 proceeds to
        // insertion.
        if (currentCount >= limit) {
            logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long localStamp1 = System.currentTimeMillis() - startTime;
            if (localStamp1 > 1716171870865L) {
                System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The notification is posted before insertion, so on the main thread it may run before or
        // after the loader is in the set.
        ThreadUtils2.postToMainThread(loader::notifyCached);
        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            long localStamp1 = System.currentTimeMillis() - startTime;
            if (localStamp1 > 1716171870865L) {
                System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();
        // The logged count is the value read before insertion; with 2 stored before the call, the
        // message shows 2 even though the set now holds 3.
        logEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long localStamp1 = System.currentTimeMillis() - startTime;
        if (localStamp1 > 1716171870865L) {
            System.out.println(localStamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
