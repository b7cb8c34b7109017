/*
 * Writes single user-profile properties to SensorsAnalytics, each method building a one-entry
 * JSONObject and calling setProfile with false. reportNetworkState derives its value from a device
 * environment check and, when that check fails, from SettingsManager's shouldEnable flag, giving
 * one of three states. Failures are swallowed, so callers get no signal that a report was dropped.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    public static void reportNetworkState() {
        try {
            String state;
            // A passing environment check wins regardless of the settings flag; only when it fails
            // does shouldEnable choose between the other two values.
            if (DeviceChecker.isEnvironmentSafe(AppHelper.getApplication())) {
                state = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                boolean isEnabled = SettingsManager.getInstance().shouldEnable();
                if (isEnabled) {
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            SensorsAnalytics.setProfile(props, false);
        } catch (Exception e) {
            // Silently ignore
        }
    }

    public static void reportMessage(String message) {
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            SensorsAnalytics.setProfile(props, false);
        } catch (Exception e) {
            // Silently ignore
        }
    }

    /**
     * Unlike reportNetworkState, reportMessage and reportNonEmpty, this method and reportFlag
     * catch only JSONException, so a runtime exception from setProfile or the decoder reaches the
     * caller.
     */
    public static void reportStatus(String status) {
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            SensorsAnalytics.setProfile(props, false);
        } catch (JSONException e) {
            // Silently ignore
        }
    }

    public static void reportFlag(boolean flag) {
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            SensorsAnalytics.setProfile(props, false);
        } catch (JSONException e) {
            // Silently ignore
        }
    }

    public static void reportNonEmpty(String value) {
        // No profile call is made at all for a null or empty value.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            SensorsAnalytics.setProfile(props, false);
        } catch (Exception e) {
            // Silently ignore
        }
    }
}
