/*
 * Immutable settings built through Builder. log assembles one text block (an optional thread line,
 * some stack frames, then the message) and writes it with a single Log.println call.
 */
package unnamed;

import android.util.Log;

/**
 * How {@link DebugLogAdapter} writes a message: the tag, and whether the thread name and which
 * calling methods go with it.
 */
public final class DebugLogFormat {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private DebugLogFormat(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    void log(int priority, String onceTag, String message) {
        // The per-call tag is appended to the base tag: base "DebugLog" with "net" gives
        // "DebugLog-net"; a null or empty per-call tag leaves the base tag alone.
        String fullTag = onceTag == null || onceTag.isEmpty() ? tag : tag + "-" + onceTag;
        StringBuilder text = new StringBuilder();
        if (showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Writes up to methodCount frames of the current stack, starting at index methodOffset and
        // stopping early at the stack's end; count 2 with offset 3 prints frames 3 and 4. A count
        // of 0 prints none, and a negative methodOffset makes the array read throw.
        for (int i = 0, index = methodOffset; i < methodCount && index < trace.length; i++, index++) {
            StackTraceElement element = trace[index];
            text.append(element.getClassName()).append('.').append(element.getMethodName())
                    .append(" (").append(element.getFileName()).append(':').append(element.getLineNumber()).append(")\n");
        }
        text.append(message);
        Log.println(priority, fullTag, text.toString());
    }

    public static final class Builder {
        /**
         * Defaults: the thread line is shown, with two frames from offset 0 and the tag
         * "DebugLog".
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "DebugLog";

        private Builder() {
        }

        public Builder showThreadInfo(boolean show) {
            showThreadInfo = show;
            return this;
        }

        public Builder methodCount(int count) {
            methodCount = count;
            return this;
        }

        public Builder methodOffset(int offset) {
            methodOffset = offset;
            return this;
        }

        public Builder tag(String value) {
            tag = value;
            return this;
        }

        public DebugLogFormat build() {
            return new DebugLogFormat(this);
        }
    }
}
