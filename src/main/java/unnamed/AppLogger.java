/*
 * Wraps Android's Log calls behind one global switch so the app can log by tag at info, error,
 * warning, debug and verbose levels. Every public logging method first asks isLoggable, which
 * needs both the loggingEnabled flag and a negative answer from LogFilter for the tag, then passes
 * the tag through formatTag before writing. Long messages are split into pieces of at most
 * MAX_CHUNK_LENGTH characters, up to a fixed count, with the rest written as one last call. The
 * info and error paths can also append a line to a log file through StorageUtils.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Static-only utility; all state is the loggingEnabled flag and the tagPrefix string, shared by
 * every caller in the process.
 */
public class AppLogger {
    /**
     * Starts false, so nothing reaches logcat until setLoggingEnabled(true) is called.
     */
    private static boolean loggingEnabled = false;
    /**
     * Size of each piece that the chunking loops cut from a long message before passing it to Log.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * The loops run while chunkIndex <= 4, so at most five full 4000-character pieces are cut
     * before the remainder is written in one call.
     */
    public static final int MAX_CHUNK_INDEX = 4;
    /**
     * formatTag leaves a tag unchanged when it already starts with this string.
     */
    private static final String tagPrefix =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sets the logging enabled state.
     * @param enabled Whether logging should be enabled
     */
    public static void setLoggingEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        loggingEnabled = enabled;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shortcut for logInfo with file output turned off.
     */
    public static void info(String tag, String message) {
        long start = System.currentTimeMillis();
        logInfo(tag, message, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shortcut for logError with file output turned off, so error messages go to logcat only.
     */
    public static void error(String tag, String message) {
        long start = System.currentTimeMillis();
        logError(tag, message, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null message logs nothing, but only after isLoggable has passed and the tag has been
     * formatted.
     */
    public static void debugChunked(String tag, String message) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1716171871345L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int chunkIndex = 0;
            while (message.length() > MAX_CHUNK_LENGTH && chunkIndex <= MAX_CHUNK_INDEX) {
                Log.d(tag, message.substring(0, MAX_CHUNK_LENGTH));
                message = message.substring(MAX_CHUNK_LENGTH);
                chunkIndex++;
            }
            // Writes whatever the loop left, which may still be longer than MAX_CHUNK_LENGTH once
            // the piece limit is reached.
            Log.d(tag, message);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same chunking as debugChunked, written at verbose level through Log.v.
     */
    public static void verboseChunked(String tag, String message) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1716171871345L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int chunkIndex = 0;
            while (message.length() > MAX_CHUNK_LENGTH && chunkIndex <= MAX_CHUNK_INDEX) {
                Log.v(tag, message.substring(0, MAX_CHUNK_LENGTH));
                message = message.substring(MAX_CHUNK_LENGTH);
                chunkIndex++;
            }
            Log.v(tag, message);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes five separate warn lines with the caller's message only in the middle one, appended
     * to a fixed string; each line passes through isLoggable and formatTag on its own.
     */
    public static void warnBlock(String tag, String message) {
        long start = System.currentTimeMillis();
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same five-line layout as warnBlock, sent through info, so none of the lines are written to
     * the file.
     */
    public static void infoBlock(String tag, String message) {
        long start = System.currentTimeMillis();
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When writeToFile is true, the file line is built after the chunking loop, so it holds only
     * the final piece of a long message.
     */
    public static void logInfo(String tag, String message, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1716171871345L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int chunkIndex = 0;
            while (message.length() > MAX_CHUNK_LENGTH && chunkIndex <= MAX_CHUNK_INDEX) {
                Log.i(tag, message.substring(0, MAX_CHUNK_LENGTH));
                // Reassigning message drops the piece already written; both the next loop test and
                // the file write below see only the unwritten rest.
                message = message.substring(MAX_CHUNK_LENGTH);
                chunkIndex++;
            }
            Log.i(tag, message);
            // The file line is the tag, already formatted, and the remaining message between two
            // fixed strings, ended with CRLF, and handed to StorageUtils for an asynchronous
            // write.
            if (writeToFile) {
                StorageUtils.writeFileAsync(
                        ((FileConfig.Paths) null).logFilePath,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n"
                );
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike logInfo, the whole message goes to Log.e in one call with no chunking, so the file
     * line gets the full text.
     */
    public static void logError(String tag, String message, boolean writeToFile) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1716171871345L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, message);
            if (writeToFile) {
                StorageUtils.writeFileAsync(
                        ((FileConfig.Paths) null).logFilePath,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n"
                );
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as debugChunked but with a limit of chunkIndex <= 8, so up to nine 4000-character
     * pieces (36000 characters) are cut before the remainder.
     */
    public static void debugLongMessage(String tag, String message) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1716171871345L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            int chunkIndex = 0;
            while (message.length() > MAX_CHUNK_LENGTH && chunkIndex <= 8) {
                Log.d(tag, message.substring(0, MAX_CHUNK_LENGTH));
                message = message.substring(MAX_CHUNK_LENGTH);
                chunkIndex++;
            }
            Log.d(tag, message);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single Log.w call with no chunking; a null message is dropped after the tag check.
     */
    public static void warn(String tag, String message) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1716171871345L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, message);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A throwable with a message is passed to error, which checks the tag again and formats it, so
     * the raw tag is passed here unchanged.
     */
    public static void logException(String tag, Throwable throwable) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = throwable.getMessage();
            // With no message, the stack trace goes to standard error through printStackTrace, not
            // through Log and not tagged.
            if (message == null) {
                throwable.printStackTrace();
            } else {
                error(tag, message);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null message means nothing is written, and the throwable is dropped with it.
     */
    public static void logDebugThrowable(String tag, String message, Throwable throwable) {
        long start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (message == null) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1716171871345L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, message, throwable);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false whenever logging is switched off, without consulting LogFilter.
     */
    private static boolean isLoggable(String tag) {
        long start = System.currentTimeMillis();
        if (!loggingEnabled) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716171871345L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The result is negated, so a tag is logged only when LogFilter.isLoggable returns false
        // for it.
        boolean isLoggable = !LogFilter.getInstance().isLoggable(tag);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoggable;
    }

    /**
     * Gives every logged tag a common form; the result depends only on whether the tag is empty or
     * already carries tagPrefix.
     */
    private static String formatTag(String tag) {
        long start = System.currentTimeMillis();
        // A null or empty tag is replaced by a fixed string, so Log never receives an empty tag
        // from these methods.
        if (TextUtils.isEmpty(tag)) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716171871345L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Tags that already start with tagPrefix pass through unchanged, so formatting the same
        // tag twice does not add a second prefix.
        if (tag.startsWith(tagPrefix)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716171871345L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        // All other tags get a fixed string put in front of them.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a TagLogger for the given tag, which may be null.
     */
    public static TagLogger createLogger(@Nullable String tag) {
        long start = System.currentTimeMillis();
        TagLogger logger = new TagLogger(tag);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logger;
    }

    /**
     * Reads the same flag that isLoggable checks, so callers can skip building costly messages
     * while logging is off.
     */
    public static boolean isLoggingEnabled() {
        long start = System.currentTimeMillis();
        boolean loggingEnabled = AppLogger.loggingEnabled;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716171871345L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggingEnabled;
    }
}
