/*
 * Builds small JSON payloads and sends each through EventReporter2.sendJson under an event name,
 * timing every call. reportUserAction records one code plus, when the app config holds a non-empty
 * extra value, that value. reportEvent and reportCounts each record a value and then a code. The
 * nested interfaces group integer code constants and key strings decoded at initialization.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter4 {
    /**
     * A JSONException is caught and printed rather than thrown, so the payload is still sent,
     * holding whatever keys were added before the failure.
     */
    public static void reportUserAction(int code) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            // TextUtils.isEmpty treats null and an empty string alike, so the extra key is left
            // out in both cases. The config is read twice, once for the test and once for the
            // stored value.
            if (!TextUtils.isEmpty(AppBootstrap2.getAppConfig().getExtraValue())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppConfig().getExtraValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter2.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both fields go into one object. If the first put throws, the second is skipped, and the
     * object is sent with only what it already holds.
     */
    public static void reportEvent(int code, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter2.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Built the same way as reportEvent, value first and then code, and sent through the same
     * EventReporter2.sendJson path.
     */
    public static void reportCounts(int code, int value) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter2.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871049L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These codes run 1 to 6 and overlap with the values in ReportCodes and StatusCodes, so a
     * number means something only together with the interface it comes from.
     */
    public interface ErrorCodes {
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
    }

    public interface ReportCodes {
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
    }

    public interface StatusCodes {
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
    }

    /**
     * These strings are decoded once, when the interface is first initialized, and every reader
     * then shares them.
     */
    public interface UserKeys {
        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Like UserKeys, these are computed at interface initialization rather than being compile-time
     * constants.
     */
    public interface ReportKeys {
        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
