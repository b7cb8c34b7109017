/*
 * A static-only wrapper: the private constructor blocks instances, and trackEvent passes the name
 * and properties through unchanged to SensorsAnalytics.trackEvent.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Sends a statistics event to the analytics service (see {@link SensorsAnalytics}).
 */
public final class StatReporter {

    private StatReporter() {
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        SensorsAnalytics.trackEvent(eventName, properties);
    }
}
