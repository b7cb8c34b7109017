/*
 * Reports a position as one Sensors Analytics event: reportPosition maps positions 0 to 2 to an
 * operation type, adds the data center's cached count when it is positive, and hands the JSON
 * object to trackEvent, which tracks it under a fixed event name.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEventReporter {
    private static void trackEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // In debug builds the properties are additionally pretty-printed into a string.
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    public static void reportPosition(int position) {
        String operateType = "";
        switch (position) {
            case 0:
                operateType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                operateType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                operateType = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        // Positions other than 0, 1 and 2 leave the type empty, so nothing is tracked for them.
        if (!TextUtils.isEmpty(operateType)) {
            // A JSONException from put drops the event silently.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operateType);

                int num = DataCenter.Companion.getInstance().getCachedCount();
                if (num > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
                }

                trackEvent(jsonObject);
            } catch (JSONException ignore) {

            }
        }
    }
}
