/*
 * Static helpers that send Runnables to one of three places: TaskExecutor, a single lazily started
 * background HandlerThread, or the main looper. Each Handler is created on first use with
 * double-checked locking on the class and then kept. Every public method ignores a null runnable,
 * and the remove methods do nothing until the matching handler exists.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils2 {

    /**
     * Both fields are assigned together under the class lock and are never replaced once set.
     */
    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;

    private static Handler mainHandler;

    public static void execute(Runnable runnable) { { long JID = System.currentTimeMillis();
        if (runnable == null) { { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return; }
        // Hands the task to TaskExecutor; which thread runs it depends on that class.
        TaskExecutor.execute(runnable); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    /**
     * The outer check skips locking once the handler exists. The inner check, under the lock,
     * stops two callers that both saw null from starting two threads.
     */
    private static void initBackgroundHandler() { { long JID = System.currentTimeMillis();
        if (backgroundHandler == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (backgroundHandler == null) {
                        backgroundThread =
                                new HandlerThread(StringDecoder.decode(new byte[]{},new byte[]{}));
                        // The thread must be started before getLooper, which waits until the
                        // thread's looper is ready.
                        backgroundThread.start();
                        backgroundHandler = new Handler(backgroundThread.getLooper());
                    } }
            } catch (Throwable e) {
                { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }throw e;
            }
        }
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    public static void postBackgroundDelayed(Runnable runnable, long delayMillis) { { long JID = System.currentTimeMillis();
        if (runnable == null) { { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return; }

        initBackgroundHandler();

        // Tasks run one at a time on the single background thread, so a long task delays every
        // task queued behind it.
        backgroundHandler.postDelayed(runnable, delayMillis); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    public static void removeBackgroundCallbacks(Runnable runnable) { { long JID = System.currentTimeMillis();
        // If nothing was ever posted to the background, there is no handler and nothing to remove.
        if (runnable == null || backgroundHandler == null) {
            { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return;
        }
        backgroundHandler.removeCallbacks(runnable); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    /**
     * When now is false and the caller is already on the main thread, the task runs before this
     * method returns. In every other case it is posted. For example, a call from the main thread
     * with now=true runs the task only after the current message finishes.
     */
    public static void runOnMainThread(Runnable runnable, boolean now) { { long JID = System.currentTimeMillis();
        if (runnable == null) { { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return; }

        // Same double-checked creation as the background handler, bound to the main looper.
        if (mainHandler == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    } }
            } catch (Throwable e) {
                { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }throw e;
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper() && !now) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        } { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    /**
     * Locks the whole method and gives the same result as the inline creation in runOnMainThread.
     */
    private static synchronized void initMainHandler() { { long JID = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        } { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }


    public static void postToMainThread(Runnable runnable) { { long JID = System.currentTimeMillis();
        // Passing true means the task is always posted and never run inline, even when the caller
        // is on the main thread.
        runOnMainThread(runnable, true); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    public static void removeMainCallbacks(Runnable runnable) { { long JID = System.currentTimeMillis();
        if (runnable == null || mainHandler == null) {
            { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return;
        }
        mainHandler.removeCallbacks(runnable); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    public static void postMainDelayed(Runnable runnable, long delayMillis) { { long JID = System.currentTimeMillis();
        if (runnable == null) { { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return; }

        initMainHandler();

        // The delay counts from this call in milliseconds, and the task then runs on the main
        // thread.
        mainHandler.postDelayed(runnable, delayMillis); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871347L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }
}
