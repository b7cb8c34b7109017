/*
 * Reports push-related events to Sensors Analytics. Each public method starts from
 * buildActivityEvent's base object and adds the push headline, subtitle and session id, plus
 * element content for element events. It then passes the object to sendEvent, which tracks it
 * under one decoded event name. A JSONException while filling the object drops the event without
 * any report.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker
{

    /**
     * Uses activity state value 1 and adds no element content.
     */
    public static void trackPushEvent(String pushHeadline, String pushSubtitle, String sessionId)
    {
        try
        {
            JSONObject properties = buildActivityEvent(1, StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pushHeadline);

            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pushSubtitle);

            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sessionId);

            sendEvent(properties);
        } catch (JSONException ignored)
        {
        }
    }

    /**
     * The base properties are a state label, its numeric value and one fixed decoded pair. The
     * keys are decoded again on every call.
     */
    private static JSONObject buildActivityEvent(int activityStateValue, String activityState) throws JSONException
    {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return properties;
    }

    /**
     * Uses activity state value 2 and adds elementContent between the subtitle and the session id.
     */
    public static void trackPushElementEvent(String pushHeadline, String pushSubtitle, String elementContent, String sessionId)
    {
        try
        {
            JSONObject properties = buildActivityEvent(2, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), elementContent);

            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sessionId);
            sendEvent(properties);
        } catch (JSONException ignored)
        {
        }
    }

    private static void sendEvent(final JSONObject properties)
    {
        // Every event from this class goes through this one track call and shares the same event
        // name.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                new byte[]{}), properties);
        if (DebugConfig.isDebugEnabled())
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String stateLog = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }

}
