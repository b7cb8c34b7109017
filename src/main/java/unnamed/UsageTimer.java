/*
 * Accumulates usage time in milliseconds across sessions and keeps the running total in cache
 * preferences. A single lazily created instance owns a background HandlerThread; start records an
 * uptime mark and schedules run one minute later, and each run credits a full minute, saves it and
 * starts again. stop credits the elapsed time since the mark when it is under a minute, then
 * cancels the pending run. getUsageMillis adds the saved total to the time since the current mark.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 使用记录器
 */
public class UsageTimer implements TimerLifecycle, Runnable {
    private static final String KEY_TOTAL_TIME = StringDecoder.decode(new byte[]{},new byte[]{});
    // 每隔此时长累计一次使用时间
    private static final int TIMEOUT_MS = 60 * 1000;

    /**
     * Zero means no interval is being timed; stop and run reset it.
     */
    private long startTime;
    private long totalMillis;

    private TimerHandler handler;

    private UsageTimer() {
        totalMillis = SharedPrefs.getCachePreferences(AppHelper.getApplication()).getLong(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                0);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{},new byte[]{}));
        thread.start();
        handler = new TimerHandler(thread.getLooper());
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * The holder idiom builds INSTANCE on first access to this class, and class initialization
     * guarantees this happens once.
     */
    public static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();

        private InstanceHolder() {}

        public static UsageTimer getInstance() {
            return INSTANCE;
        }
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    private void addToTotal(long pastTime) {
        SharedPrefs prefs = SharedPrefs.getCachePreferences(AppHelper.getApplication());
        totalMillis += pastTime;
        prefs.putLong(KEY_TOTAL_TIME, totalMillis);
        prefs.commit2();
    }

    public long getUsageMillis() {
        long currUsageTime = 0L;
        if (startTime != 0L) {
            currUsageTime = SystemClock.uptimeMillis() - startTime;
        }
        // Reads the persisted total rather than the in-memory totalMillis.
        long allTime = SharedPrefs.getCachePreferences(AppHelper.getApplication()).getLong(KEY_TOTAL_TIME, 0) + currUsageTime;
        return allTime;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        // Both the mark and postDelayed use uptime, which excludes deep sleep, so time asleep is
        // not counted.
        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0L) {
            long pastTime = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Only intervals shorter than TIMEOUT_MS are credited here; full minutes are credited
            // by run.
            if (pastTime < TIMEOUT_MS) {
                addToTotal(pastTime);
            }
        }
        // Cancelling the pending callback stops further minutes from being added after a stop.
        handler.removeCallbacks(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void run() {
        startTime = 0;
        // Credits exactly one interval and restarts; run executes on the HandlerThread, so five
        // minutes of running add five credits of 60000 each.
        addToTotal(TIMEOUT_MS);
        start();
    }
}
