/*
 * Static shortcuts that pass a Runnable to ThreadUtils2, with a timing check around each hand-off.
 */
package unnamed;

public final class TaskRunner {
    /**
     * Delegates to postBackgroundDelayed and passes the delay through unchanged.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postBackgroundDelayed(runnable, delay);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Delegates to postMainDelayed with the same delay.
     */
    public static void postDelayedOnUi(Runnable runnable, long delay) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postMainDelayed(runnable, delay);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Although its name has no UI in it, this posts through postToMainThread.
     */
    public static void post(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Despite its name, this goes through ThreadUtils2.execute rather than a main-thread post, so
     * choose between post and postOnUi by these delegates.
     */
    public static void postOnUi(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.execute(runnable);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876745L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
