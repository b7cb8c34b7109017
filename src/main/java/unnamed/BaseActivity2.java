/*
 * Analytics sink contract: one call per event, with its name, a JSON object of parameters, and a
 * Context for the implementation.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Sends an analytics event of the app; the class is chosen by {@link AppConfig2#getActivityClass()}.
 */
public interface BaseActivity2 {

    void sendEvent(Context context, String eventName, JSONObject params);
}
