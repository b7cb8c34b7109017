/*
 * Accepts every message by default and hands it unchanged to its DebugLogFormat, which must be
 * non-null.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Writes {@link DebugLog} messages to logcat in the given format; subclasses decide which are written.
 */
public class DebugLogAdapter {

    private final DebugLogFormat format;

    public DebugLogAdapter(DebugLogFormat format) {
        this.format = format;
    }

    /**
     * Override to filter; returning false skips only this adapter.
     */
    public boolean isLoggable(int priority, @Nullable String tag) {
        return true;
    }

    public void log(int priority, @Nullable String tag, String message) {
        format.log(priority, tag, message);
    }
}
