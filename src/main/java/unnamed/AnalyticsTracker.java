/*
 * Sends analytics events through the SensorsDataAPI shared instance. trackEvent and trackAction
 * build their properties with buildEventProperties, passing domain 1 or 2. Each then adds its own
 * name fields and hands the object to track2, which records it under one fixed event name. The
 * static distinctId is state shared by every caller. setDistinctId and resetDistinctId replace it,
 * and only properties built after that carry the new value.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AnalyticsTracker {

    private static String distinctId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A put that fails here is printed, and the event is still sent with the fields added so far.
     */
    public static void trackEvent(String eventName, String eventCategory, String attributesJson) {
        JSONObject properties = buildEventProperties(1,
                StringDecoder.decode(new byte[]{}, new byte[]{}), attributesJson);
        try {
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        track2(properties);
    }

    public static void resetDistinctId() {
        distinctId = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static void trackAction(String actionName, String attributesJson) {
        JSONObject properties = buildEventProperties(2,
                StringDecoder.decode(new byte[]{}, new byte[]{}), attributesJson);
        try {
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), actionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        track2(properties);
    }

    /**
     * Caller data travels only in properties. The formatted JSON is built only when DebugConfig
     * reports debug on.
     */
    private static void track2(JSONObject properties) {
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{},
                new byte[]{}), properties);
        if (DebugConfig.isDebugEnabled()) {
            // The debug message is built but never printed.
            String tag = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String log = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * With a null id, JSONObject.put drops that key from properties built later rather than
     * storing null.
     */
    public static void setDistinctId(String id) {
        String tag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String log = StringDecoder.decode(new byte[]{},
                new byte[]{}) + id;
        distinctId = id;
    }

    /**
     * On an exception the remaining puts are skipped, and the partly filled object is still
     * returned, never null.
     */
    private static JSONObject buildEventProperties(int eventDomain, String eventType, String attributesJson) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventType);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDomain);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), distinctId);
            // Null or empty attributes get a fixed decoded value instead. Non-empty text is stored
            // as a plain string, not parsed into nested JSON.
            if (attributesJson != null && !attributesJson.isEmpty()) {
                properties.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), attributesJson);
            } else {
                properties.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }
}
