/*
 * Sends nothing. Each event is logged at debug level as its name followed by the params' JSON
 * text, and null params print as null.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The analytics sender used when the app names none or turns reporting off: events are only logged.
 */
public class EventLogListener implements BaseActivity2 {
    private static final String TAG = "EventLog";

    @Override
    public void sendEvent(Context context, String eventName, JSONObject params) {
        AppLogger.debugChunked(TAG, eventName + " " + params);
    }
}
