/*
 * Singleton facade: all three readers return TimeManager's currentTime, so they give the plain
 * local clock until a server time has been set.
 */
package unnamed;

/**
 * The current time on the server's clock, as the date helpers read it (see {@link TimeManager}).
 */
public final class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return TimeManager.getInstance().currentTime();
    }

    public long getCurrentTimeMillis() {
        return getCurrentTime();
    }

    public long now() {
        return getCurrentTime();
    }
}
