/*
 * A lazily created singleton around one cached thread pool. The volatile field and the second null
 * check inside the lock make concurrent first calls build only one instance.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background executor for short jobs (cache writes, list building).
 */
public class ExecutorManager {
    private static volatile ExecutorManager instance;
    /**
     * The pool starts a thread whenever none is idle, so jobs run at once instead of queuing.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        // A null job is dropped here, because the pool would throw on it.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
