/*
 * Both overloads log at error level through AppLogger.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a failure that the code goes on after: the message, and the error's stack trace when there is one.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String tag, Throwable error, String message) {
        // Log.getStackTraceString returns an empty string for a null error, so the text is then
        // just the message and a newline.
        AppLogger.error(tag, message + "\n" + Log.getStackTraceString(error));
    }

    public static void log(String tag, String message) {
        AppLogger.error(tag, message);
    }
}
