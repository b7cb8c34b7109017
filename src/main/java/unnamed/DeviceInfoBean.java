/*
 * A plain JSONObject subclass whose put methods return this, so calls can be chained; a
 * JSONException from put passes to the caller.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device information as a JSON object, filled by key.
 */
public class DeviceInfoBean extends JSONObject {

    public DeviceInfoBean putInt(String key, int value) throws JSONException {
        put(key, value);
        return this;
    }

    public DeviceInfoBean putObject(String key, Object value) throws JSONException {
        put(key, value);
        return this;
    }
}
