/*
 * Every public method comes down to one of four steps: run on or post to the main thread, post to
 * it after a delay, post to one background thread, or remove from the main queue. Both handlers
 * are made on first use and then reused; null tasks are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs tasks on the main thread (now, posted or delayed) or on a background thread, and takes back posted ones.
 */
public final class DelayedTaskRunner {
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    private DelayedTaskRunner() {
    }

    /**
     * Synchronized so that two threads calling first at once can't create two handlers.
     */
    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Starts one HandlerThread the first time; it is never quit, so all background tasks run on
     * that same thread one at a time, in posting order.
     */
    private static synchronized Handler background() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("delayed-task-runner");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    private static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** posts the task to the main thread */
    public static void post(Runnable task) {
        if (task != null) {
            main().post(task);
        }
    }

    /** on the main thread: runs the task at once unless {@code later}, else posts it there */
    public static void post(Runnable task, boolean later) {
        if (task == null) {
            return;
        }
        // Called on the main thread with later false, the task runs before this method returns;
        // with later true, or from any other thread, it runs on a later turn of the main loop.
        if (onMainThread() && !later) {
            task.run();
        } else {
            main().post(task);
        }
    }

    public static void postWithFlag(Runnable task, boolean later) {
        post(task, later);
    }

    public static void schedule(Runnable task, boolean later) {
        post(task, later);
    }

    public static void schedule(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /**
     * The delay is measured on the handler's uptime clock, so time the device spends in deep sleep
     * does not count toward it.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            main().postDelayed(task, delayMillis);
        }
    }

    public static void postDelayedLater(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task) {
        post(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** runs the task at once when on the main thread, else posts it there */
    public static void runOnUiThread(Runnable task) {
        post(task, false);
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** runs the task on the background thread */
    public static void execute(Runnable task) {
        if (task != null) {
            background().post(task);
        }
    }

    public static void postIO(Runnable task) {
        execute(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    /** takes back a task posted to the main thread and not yet run */
    public static void cancel(Runnable task) {
        // Only the main-thread queue is searched, so a task handed to execute cannot be taken back
        // here; every pending post of this same Runnable instance is removed.
        if (task != null) {
            main().removeCallbacks(task);
        }
    }

    public static void remove(Runnable task) {
        cancel(task);
    }

    public static void removeCallbacks(Runnable task) {
        cancel(task);
    }

    public static void removeTask(Runnable task) {
        cancel(task);
    }
}
