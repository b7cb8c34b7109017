/*
 * Provides one process-wide manager. It lazily creates a single BoundedExecutor sized from the CPU
 * count, and that executor lazily creates its ThreadPoolExecutor on the first execute call.
 * Double-checked locking and synchronized methods make concurrent first calls build only one
 * instance at each level. When the bounded queue and the thread limit are both full, the oldest
 * queued task is dropped to admit the new one.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private volatile static ThreadPoolManager instance;
    /**
     * One factory serves every pool created here. Its atomic counter starts at 1, so thread names
     * stay unique across threads; for example, the third thread created ends with 3.
     */
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171871347L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    /**
     * Being volatile lets the unlocked null check in getExecutor see a fully built executor.
     */
    private volatile BoundedExecutor executor;
    /**
     * A private monitor for creating the executor, kept separate from the class lock that
     * getInstance uses.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Double-checked locking: the outer check skips the lock once the instance is set, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871348L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static ThreadFactory getThreadFactory() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871348L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return threadFactory;
    }

    public BoundedExecutor getExecutor() {
        long startTime = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    final int cpuCount = DeviceUtils.getCpuCount();
                    // The core size is one more than the CPU count and the maximum is twice the
                    // count plus one. For example, 4 CPUs give 5 core and 9 maximum threads, and
                    // idle threads above the core size are kept for 30 seconds.
                    executor = new BoundedExecutor(cpuCount + 1, cpuCount * 2 + 1, 30000L);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871348L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return executor;
    }

    public static class BoundedExecutor {
        private int coreSize;
        private int maxSize;
        private long keepAliveMillis;
        private volatile ThreadPoolExecutor pool;

        public BoundedExecutor(int coreSize, int maxSize, long delay) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveMillis = delay;
        }

        public synchronized void execute(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (pool == null) {
                // ThreadPoolExecutor queues tasks before it grows past the core size, so extra
                // threads start only once the 128-slot queue is full. When the pool is also at its
                // maximum, DiscardOldestPolicy drops the head of the queue and retries the new
                // task.
                pool = new ThreadPoolExecutor(coreSize,
                        maxSize,
                        keepAliveMillis,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        getThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(runnable);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171871348L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Null tasks are skipped, and so is any pool that is missing, shut down or terminated.
         * Only a task still waiting in the queue can be removed, not one that is already running.
         */
        public synchronized void remove(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (runnable != null) {
                if (pool != null && (!pool.isShutdown() && !pool.isTerminated())) {
                    pool.remove(runnable);
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716171871348L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
