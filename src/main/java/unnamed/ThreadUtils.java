/*
 * Static facade with no state: execute hands work to ThreadUtils2, and runDelayed hands it to
 * ThreadUtil's main-thread handler.
 */
package unnamed;

/**
 * Background and delayed work for the ad pool and device info: work runs on {@link ThreadUtils2}'s executor,
 * delayed work on the main thread through {@link ThreadUtil}.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        ThreadUtils2.execute(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        // Wraps the Java Runnable as a Kotlin () -> Unit, which must return Unit.INSTANCE to match
        // the function type.
        ThreadUtil.runDelayed(() -> {
            runnable.run();
            return kotlin.Unit.INSTANCE;
        }, delayMillis);
    }
}
