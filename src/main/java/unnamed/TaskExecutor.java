/*
 * Funnels background work into one shared cached thread pool. The static execute and the instance
 * methods all end in execute2, which hands the runnable to the pool. submit wraps a CheckTask so
 * it runs with its CacheKey on a pool thread. The single instance lives in a nested holder class,
 * so it is created when that holder is first used.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        TaskExecutor instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871347L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        getInstance().execute2(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871347L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A cached pool reuses idle threads and starts new ones as needed, so a task is not queued
     * behind others that are still running.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /** Runs the download task for the key in the background. */
    public void submit(CacheKey key, CheckTask task) {
        execute2(() -> task.run(key));
    }

    public void execute2(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        executorService.execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871347L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class InstanceHolder {
        /**
         * Created during class initialization of the holder, which the JVM runs once, so
         * getInstance needs no locking.
         */
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        private InstanceHolder() {
        }

        public static TaskExecutor getInstance() {
            long startTime = System.currentTimeMillis();
            TaskExecutor instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871347L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
