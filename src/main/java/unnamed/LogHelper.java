/*
 * Forwards log calls to android.util.Log only after the shared config allows their level, and
 * every call that writes to Log is gated this way. Tags go through buildTag, which starts from a
 * decoded prefix. When a source object is supplied, buildTag inserts the source's class name and
 * the calling method's name between decoded separators before the caller's tag. Overloads that
 * take a Throwable, or no source, pass null, so their tags never carry class or method names.
 */
package unnamed;

import android.util.Log;

public final class LogHelper {
    /**
     * These values equal android.util.Log's priorities, so they can be passed straight to
     * Log.println and Log.isLoggable.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Single static config consulted by every level check, created once with its default
     * constructor.
     */
    private static ThrottleConfig config = new ThrottleConfig();

    public static final boolean isLoggingEnabled() {
        return config.isEnabled();
    }

    public static final void info(String tag, String msg, Object source) {
        if (config.allowsLevel(INFO)) {
            Log.i(buildTag(tag, source), msg);
        }
    }

    public static final void warn(String tag, String msg, Throwable ex) {
        if (config.allowsLevel(WARN)) {
            Log.w(buildTag(tag, null), msg, ex);
        }
    }

    public static final void verbose(String tag, String msg, Object source) {
        if (config.allowsLevel(VERBOSE)) {
            Log.v(buildTag(tag, source), msg);
        }
    }

    public static final void info(String tag, String msg, Throwable ex) {
        if (config.allowsLevel(INFO)) {
            Log.i(buildTag(tag, null), msg, ex);
        }
    }

    public static final void error(String tag, String msg) {
        if (config.allowsLevel(ERROR)) {
            Log.e(buildTag(tag, null), msg);
        }
    }

    /**
     * Returns the count that Log.println reports, or -1 when the config filters the level out.
     */
    public static final int printWithLevel(int logLevel, String tag, String msg) {
        if (config.allowsLevel(logLevel)) {
            return Log.println(logLevel, buildTag(tag, null), msg);
        }
        return -1;
    }

    public static final void debug(String tag, String msg) {
        if (config.allowsLevel(DEBUG)) {
            Log.d(buildTag(tag, null), msg);
        }
    }

    public static final void error(String tag, String msg, Object source) {
        if (config.allowsLevel(ERROR)) {
            Log.e(buildTag(tag, source), msg);
        }
    }

    /**
     * Consults Android's own per-tag setting with the raw tag, bypassing both the config and
     * buildTag.
     */
    public static final boolean isLoggable(String tag, int logLevel) {
        return Log.isLoggable(tag, logLevel);
    }

    public static final void debug(String tag, String msg, Throwable ex) {
        if (config.allowsLevel(DEBUG)) {
            Log.d(buildTag(tag, null), msg, ex);
        }
    }

    public static final boolean isTraceEnabled() {
        return config.isLimited();
    }

    public static final void warn(String tag, String msg, Object source) {
        if (config.allowsLevel(WARN)) {
            Log.w(buildTag(tag, source), msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (config.allowsLevel(INFO)) {
            Log.i(buildTag(tag, null), msg);
        }
    }

    public static final void verbose(String tag, String msg) {
        if (config.allowsLevel(VERBOSE)) {
            Log.v(buildTag(tag, null), msg);
        }
    }

    public static final void debug(String tag, String msg, Object source) {
        if (config.allowsLevel(DEBUG)) {
            Log.d(buildTag(tag, source), msg);
        }
    }

        public static final String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }

    private static final String buildTag(String tag, Object source) {
        String fullTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (source != null) {
                fullTag += source.getClass().getName();
                fullTag += StringDecoder.decode(new byte[]{}, new byte[]{});
                // Stack index 0 is buildTag and index 1 is the LogHelper method that called it, so
                // index 2 names the method that called LogHelper; this holds only while buildTag
                // is invoked directly from a method here.
                fullTag += new Exception().getStackTrace()[2].getMethodName();
                fullTag += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // If an exception interrupts the appends, the pieces already added are kept and the
            // caller's tag is left off.
            fullTag += tag;
        } catch (Exception ex) {
            //retain default tag
        }
        return fullTag;
    }

    public static final void verbose(String tag, String msg, Throwable ex) {
        if (config.allowsLevel(VERBOSE)) {
            Log.v(buildTag(tag, null), msg, ex);
        }
    }

    public static final void error(String tag, String msg, Throwable ex) {
        if (config.allowsLevel(ERROR)) {
            Log.e(buildTag(tag, null), msg, ex);
        }
    }

    public static final void warn(String tag, String msg) {
        if (config.allowsLevel(WARN)) {
            Log.w(buildTag(tag, null), msg);
        }
    }
}
