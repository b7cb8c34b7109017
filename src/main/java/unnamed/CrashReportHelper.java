/*
 * Builds one text report from the given fields and the callback's extras, then passes it with the
 * tag and debug flag to AppLogger.logError; this class keeps no state between calls.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Records a caught error report: the error's tag, the app's channel and the device model with the full
 * and the short log, plus the extras the caller's callback adds (the callback may also keep the log itself).
 */
public final class CrashReportHelper {

    /** Share of reports kept on the device, in percent: all of them. */
    public static final int LOCAL_SAMPLE_RATE = 100;

    /** Adds the caller's extras to a report. */
    public interface CrashCallback {
        Map<String, String> buildExtras(int localSampleRate, String logTag, String logContent, String simpleContent);
    }

    private CrashReportHelper() {
    }

    public static void initCrashReport(Context context, String logTag, String channel, String model,
                                       String logContent, String simpleContent, boolean debug, CrashCallback callback) {
        // Report layout: the tag on the first line, channel and model joined by one space on the
        // second, then the short log, then the full log, each on its own line.
        StringBuilder report = new StringBuilder()
                .append(logTag).append('\n')
                .append(channel).append(' ').append(model).append('\n')
                .append(simpleContent).append('\n')
                .append(logContent);
        // A null callback or a null extras map leaves the report without extras; each entry is
        // appended as a key=value line in the map's iteration order.
        if (callback != null) {
            Map<String, String> extras = callback.buildExtras(LOCAL_SAMPLE_RATE, logTag, logContent, simpleContent);
            if (extras != null) {
                for (Map.Entry<String, String> extra : extras.entrySet()) {
                    report.append('\n').append(extra.getKey()).append('=').append(extra.getValue());
                }
            }
        }
        AppLogger.logError(logTag, report.toString(), debug);
    }
}
