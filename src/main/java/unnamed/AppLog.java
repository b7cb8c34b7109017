/*
 * Static Android logging helper switched on and off by one process-wide flag. The debug and error
 * calls check the flag first, then build a tag with formatTag. formatTag adds a decoded prefix
 * when needed, then appends the caller's file name and line number, which findCallerElement finds
 * by walking the current thread's stack past this class's frames. The short overloads pass a
 * decoded default tag to the tagged variants, and the two report variants also show a toast while
 * the flag is on. The flag starts false, so nothing reaches android.util.Log until
 * setEnabled(true) is called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppLog {
    /**
     * Read by every gated method and written only by setEnabled; as a static boolean it starts
     * false.
     */
    private static boolean enabled;

    /**
     * Throws unconditionally, so the class cannot be instantiated, not even through reflection.
     */
    private AppLog() {
        throw new RuntimeException(AppLog.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logMessage(String tag, String message) {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Finds the first frame outside AppLog that comes after an AppLog frame, which is the code
     * that called the logger; for example, in [Thread.getStackTrace, AppLog.findCallerElement,
     * AppLog.formatTag, AppLog.logDebug, MainActivity.onCreate] it returns MainActivity.onCreate,
     * and it returns null when no such frame exists.
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        long t1 = System.currentTimeMillis();
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        String myClassName = AppLog.class.getName();

        boolean meetMyClass = false;

        for (StackTraceElement element : elements) {
            boolean isMyClass = element.getClassName().equals(myClassName);
            if (meetMyClass && !isMyClass) {
                long t2 = System.currentTimeMillis() - t1;
                if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return element;
            } else {
                // The flag mirrors whether the previous frame was AppLog, so the leading Thread
                // frames are skipped and only a frame directly after an AppLog frame can be
                // returned.
                meetMyClass = isMyClass;
            }
        }

        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * A null or empty tag becomes a decoded default, and a non-empty tag gets a decoded prefix
     * unless it already starts with it, so the prefix is never doubled; the caller's file and line
     * are then added between decoded separators, giving tag + separator + "MainActivity.java" +
     * separator + "42" + suffix.
     */
    @NonNull
    private static String formatTag(@Nullable String tag) {
        long t1 = System.currentTimeMillis();
        if (tag != null && tag.length() != 0) {
            if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
            }
        } else {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // This works only because formatTag itself runs inside AppLog frames, so the stack walk
        // always passes through this class before reaching the caller.
        StackTraceElement element = findCallerElement();
        if (element != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .concat(element.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .concat(String.valueOf(element.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns before formatTag when disabled, so a disabled logger skips the stack walk as well as
     * the output.
     */
    public static void logDebugWithTag(String tag, String message) {
        long t1 = System.currentTimeMillis();
        if (!enabled) {
            long t2 = System.currentTimeMillis() - t1;
            if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(formatTag(tag), message);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logInfoWithTag(String tag, String message) {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gated exactly like logDebugWithTag, but writes at error level through Log.e.
     */
    public static void logErrorWithTag(String tag, String message) {
        long t1 = System.currentTimeMillis();
        if (!enabled) {
            long t2 = System.currentTimeMillis() - t1;
            if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Log.e(formatTag(tag), message);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns early when disabled; otherwise a message that is null or empty goes to
     * printStackTrace on standard error without the formatted tag. The throwable must be non-null,
     * because getMessage is called on it.
     */
    public static void logErrorWithThrowable(String tag, Throwable throwable) {
        long t1 = System.currentTimeMillis();
        if (!enabled) {
            long t2 = System.currentTimeMillis() - t1;
            if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 没有描述时打印堆栈
        if (TextUtils.isEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
        } else {
            Log.e(formatTag(tag), throwable.getMessage());
        }
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logThrowableMessage(String tag, Throwable throwable) {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logInfo(String msg) {
        long t1 = System.currentTimeMillis();
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The wrapper adds one more AppLog frame, and findCallerElement skips every AppLog frame, so
     * the reported location is still the caller of logDebug.
     */
    public static void logDebug(String msg) {
        long t1 = System.currentTimeMillis();
        logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Goes through logErrorWithTag, so it obeys the flag and uses the same caller-location tag.
     */
    public static void logError(String msg) {
        long t1 = System.currentTimeMillis();
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logWarning(String msg) {
        long t1 = System.currentTimeMillis();
        logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Delegates to logErrorWithThrowable with the decoded default tag, so the empty-message
     * stack-trace path applies here too.
     */
    public static void logException(Throwable e) {
        long t1 = System.currentTimeMillis();
        logErrorWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void logThrowable(Throwable e) {
        long t1 = System.currentTimeMillis();
        logThrowableMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The only writer of the flag; setDebug routes through here.
     */
    public static void setEnabled(boolean enabled) {
        long t1 = System.currentTimeMillis();
        AppLog.enabled = enabled;
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isEnabled() {
        long t1 = System.currentTimeMillis();
        boolean value = enabled;
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * The toast is shown only while enabled, using the application from AppBootstrap2.getApp();
     * logErrorWithTag checks the flag again, so when disabled this call does nothing at all.
     */
    public static void logErrorAndRecord(String tag, String message) {
        long t1 = System.currentTimeMillis();
        if (enabled) {
            ToastUtils2.showText(AppBootstrap2.getApp(), message);
        }
        AppLog.logErrorWithTag(tag, message);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same as logErrorAndRecord, but with the decoded default tag.
     */
    public static void logErrorWithReport(String msg) {
        long t1 = System.currentTimeMillis();
        if (enabled) {
            ToastUtils2.showText(AppBootstrap2.getApp(), msg);
        }
        AppLog.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876725L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Debug logging on or off (see {@link #setEnabled(boolean)}). */
    public static void setDebug(boolean debug) {
        setEnabled(debug);
    }

    /**
     * Alias for isEnabled, paired with setDebug.
     */
    public static boolean isDebug() {
        return isEnabled();
    }
}
