/*
 * Routes debug, info and warn messages to DebugLog and error messages to android.util.Log under
 * TAG, but only while DEBUG is true. DEBUG is read once from DebugConfig when the class loads.
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final boolean DEBUG = DebugConfig.isDebugEnabled();

    public static void debug(String msg) {
        if (DEBUG) {
            DebugLog.debug(msg);
        }
    }

    public static void info(String msg) {
        if (DEBUG) {
            DebugLog.info(msg);
        }
    }

    public static void warn(String msg) {
        if (DEBUG) {
            DebugLog.warn(msg);
        }
    }

    public static void error(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
