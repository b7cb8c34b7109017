/*
 * Runs submitted tasks one at a time, in submission order, on one background thread owned by a
 * shared instance. Holder creates that instance when first touched through getInstance, and post
 * is a static shortcut that hands a Runnable to it. The constructor is public, so any other
 * instance gets its own separate thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor2 {

    private final ExecutorService executor;

    public static class Holder {
        /**
         * Built during Holder's class initialization, which the JVM performs once, so concurrent
         * first calls get the same instance.
         */
        private static final TaskExecutor2 INSTANCE = new TaskExecutor2();

        private Holder() {}

        public static TaskExecutor2 getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            TaskExecutor2 instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171871347L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    public TaskExecutor2() {
        // A single-thread executor runs tasks sequentially; if a task throws and ends its thread,
        // the executor starts a new thread for later tasks.
        executor = Executors.newSingleThreadExecutor();
    }

    public static TaskExecutor2 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor2 instance = Holder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871347L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void post(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Goes through the shared instance, so every posted task queues behind earlier ones.
        getInstance().execute(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871347L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871347L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
