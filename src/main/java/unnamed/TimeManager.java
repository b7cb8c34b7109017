/*
 * Keeps only an offset, not a timestamp, so the server time advances with the local clock between
 * reports. volatile makes a new offset visible to every thread.
 */
package unnamed;

/**
 * The server's clock: the time the server last reported, carried forward by the local clock.
 */
public class TimeManager {
    private static final TimeManager INSTANCE = new TimeManager();
    private volatile long offsetMillis;

    private TimeManager() {
    }

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    /** records the server's current time (ms); values not above zero are ignored */
    public void setCurrTime(long serverTimeMillis) {
        if (serverTimeMillis > 0) {
            // Example: the server reports 1,000,500 while the local clock reads 1,000,000, so the
            // offset becomes 500; when the local clock later reads 1,002,000, currentTime gives
            // 1,002,500.
            offsetMillis = serverTimeMillis - System.currentTimeMillis();
        }
    }

    public long currentTime() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
