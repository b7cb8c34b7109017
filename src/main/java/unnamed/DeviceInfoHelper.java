/*
 * Collects per-run-mode configuration strings and assembles a JSON description of the device and
 * app. The string getters fetch AppConfig2 through getInfoProvider, branch on its run mode (0, 2,
 * 3 or anything else) and return the StringDecoder result for that branch. buildDeviceInfo gathers
 * identifiers, Build fields and AppConfig2 values into one JSONObject, encrypting the device ID,
 * IMEI and MAC with CryptoUtils. attachDeviceInfo stores that object under a decoded key of the
 * caller's JSON and then nests the whole object one level down through wrapObject. All methods
 * except addDeviceInfo time themselves with System.currentTimeMillis and print the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and two int constants and keeps no fields of its own. Each call reads
 * its data fresh from ServiceRegistry, DeviceInfo, Build or the caller's arguments.
 */
public class DeviceInfoHelper {
    /**
     * Deprecated but equal to TYPE_DEFAULT, so code that compares against either constant sees the
     * same value, 0.
     */
    @Deprecated
    public static final int TYPE_LEGACY_DEFAULT = 0;
    public static final int TYPE_DEFAULT = 0;

    /**
     * Returns the app key for the current run mode. Modes 0, 2 and 3 each select their own decoded
     * string, and any other mode falls through to the default at the end. For example, run mode 1
     * or 5 skips all three branches.
     */
    public static String getAppKey() {
        // The start time feeds the elapsed-time check that is repeated before each return.
        long startTime = System.currentTimeMillis();

        // The lookup goes through getInfoProvider, which times its own ServiceRegistry call
        // separately.
        AppConfig2 appConfig2 = getInfoProvider();
        if (appConfig2.getRunMode() == 0) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are printed only above this threshold, so a call that takes a
            // few milliseconds prints nothing.
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 2) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 3) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        // This default branch serves every run mode other than 0, 2 and 3.
        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * Returns the token for the current run mode, with the same branch layout as getAppKey: modes
     * 0, 2 and 3 have dedicated strings, and all other modes get the trailing default.
     */
    public static String getToken() {
        long startTime = System.currentTimeMillis();

        AppConfig2 appConfig2 = getInfoProvider();
        if (appConfig2.getRunMode() == 0) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 2) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 3) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        // Run modes not matched above, such as 1, end here.
        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * Returns the SDK name chosen by run mode, with the same four-way split: 0, 2, 3 and
     * everything else.
     */
    public static String getSdkName() {
        long startTime = System.currentTimeMillis();

        AppConfig2 appConfig2 = getInfoProvider();
        if (appConfig2.getRunMode() == 0) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 2) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 3) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * Returns a run-mode-specific version string. buildDeviceInfo does not call this method; it
     * reads the installed package's version from AppUtils2 instead.
     */
    public static String getVersionName() {
        long startTime = System.currentTimeMillis();

        AppConfig2 appConfig2 = getInfoProvider();
        if (appConfig2.getRunMode() == 0) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 2) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 3) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * Concatenates appSecret, timestamp and token, then appends one of two decoded strings
     * depending on whether the concatenation already contains a third decoded string. A fixed
     * decoded suffix and the current time in milliseconds follow. Because the clock is read last,
     * two calls with identical arguments normally give different results. StringBuilder appends a
     * null argument as the text "null".
     */
    public static String buildNonce(String appSecret, String timestamp, String token) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(appSecret);
        sb.append(timestamp);
        sb.append(token);
        // indexOf returns -1 when the searched string is absent, which selects the first branch.
        if (sb.indexOf(StringDecoder.decode(new byte[0], new byte[0])) == -1) {
            sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        } else {
            sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        }
        sb.append(StringDecoder.decode(new byte[0], new byte[0]));

        // For example, secret "s", timestamp "1" and token "t" give "s1t", then the decoded parts,
        // then a value such as the millisecond count at call time.
        sb.append(System.currentTimeMillis());
        String buildNonce = sb.toString();

        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return buildNonce;
    }

    /**
     * Returns a decoded channel string per run mode. It is separate from AppConfig2.getChannel,
     * which buildDeviceInfo stores instead.
     */
    public static String getChannel() {
        long startTime = System.currentTimeMillis();

        AppConfig2 appConfig2 = getInfoProvider();
        if (appConfig2.getRunMode() == 0) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 2) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 3) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * This is the shared lookup for the run-mode getters. It returns the ServiceRegistry result
     * without checking it, so if ServiceRegistry returns null, each caller's getRunMode call
     * throws NullPointerException.
     */
    private static AppConfig2 getInfoProvider() {
        long startTime = System.currentTimeMillis();
        AppConfig2 appConfig2 = ServiceRegistry.get(AppConfig2.class);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871323L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return appConfig2;
    }

    /**
     * Prefers the device ID cached in AppConfig2 and calls DeviceInfo.getDeviceId only when the
     * cached value is null or empty; TextUtils.isEmpty treats both cases alike. Unlike
     * buildDeviceInfo, it ignores debug mode and returns the identifier unencrypted.
     */
    public static String getDeviceIdentifier(Context context) {
        long startTime = System.currentTimeMillis();
        String cachedDeviceId;

        // ServiceRegistry is queried directly here rather than through getInfoProvider, so only
        // this method's own timing check applies.
        AppConfig2 appConfig2 = ServiceRegistry.get(AppConfig2.class);

        cachedDeviceId = appConfig2.getCachedDeviceId();
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = DeviceInfo.getDeviceId(context);
        }

        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return cachedDeviceId;
    }

    /**
     * Returns the app ID for the current run mode: modes 0, 2 and 3 have their own decoded values,
     * and any other mode gets the final default.
     */
    public static String getAppId() {
        long startTime = System.currentTimeMillis();

        AppConfig2 appConfig2 = getInfoProvider();
        if (appConfig2.getRunMode() == 0) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 2) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 3) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * Puts the array under a single decoded key in a new object. If put throws, the exception is
     * swallowed and the still-empty object is returned. wrapObject differs here: on failure it
     * returns its input.
     */
    public static JSONObject wrapArray(JSONArray jsonArray) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put(StringDecoder.decode(new byte[0], new byte[0]), jsonArray);
        } catch (Exception ex) {

        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return wrapped;
    }

    /**
     * Nests originalObj one level down under a decoded key. attachDeviceInfo calls this as its
     * last step.
     */
    public static JSONObject wrapObject(JSONObject originalObj) {
        long startTime = System.currentTimeMillis();
        JSONObject wrapped = new JSONObject();
        try {
            // If put throws, the catch returns the argument itself, so a failure yields the
            // unwrapped object rather than an empty one.
            wrapped.put(StringDecoder.decode(new byte[0], new byte[0]), originalObj);
        } catch (Exception ex) {
            // fall back to the unwrapped object
            wrapped = originalObj;
        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return wrapped;
    }

    /**
     * Builds a new object that stays empty when context is null, because every put sits inside the
     * null check. An exception raised outside the inner try blocks is printed and stops further
     * filling, so the caller gets only the keys added before it. A null AppConfig2 from
     * ServiceRegistry therefore throws at isDebugMode, is caught by the last handler, and yields
     * an empty object.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        long startTime = System.currentTimeMillis();
        JSONObject deviceInfo = new JSONObject();
        AppConfig2 appConfig2 = ServiceRegistry.get(AppConfig2.class);


        UserService userService = ServiceRegistry.get(UserService.class);
        String value;
        String deviceId;
        try {
            if (context != null) {
                // In debug mode a fixed decoded ID replaces the real one, and neither the cache
                // nor DeviceInfo is consulted.
                if (appConfig2.isDebugMode()) {
                    deviceId = StringDecoder.decode(new byte[0], new byte[0]);
                } else {
                    deviceId = appConfig2.getCachedDeviceId();


                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfo.getDeviceId(context);
                    }
                }
                // Encryption and encoding share one try. If CryptoUtils.encrypt throws, neither ID
                // key is written, but the remaining fields are still added.
                String encryptedId;
                try {

                    // A null or empty ID is stored as an empty string and is not passed to the
                    // encryptor.
                    if (!TextUtils.isEmpty(deviceId)) {
                        encryptedId = CryptoUtils.encrypt(deviceId);
                    } else {
                        encryptedId = "";
                    }

                    deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), encryptedId);
                    String convertedId;
                    // The same raw ID is also stored in its Convert.encode form under a second
                    // key, so the object carries two representations of it.
                    if (!TextUtils.isEmpty(deviceId)) {
                        convertedId = Convert.encode(deviceId);
                    } else {
                        convertedId = "";
                    }

                    deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), convertedId);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // The IMEI has its own try, so a failure reading or encrypting it leaves only that
                // key absent.
                try {

                    value = DeviceInfo.getImei(context);

                    if (!TextUtils.isEmpty(value)) {
                        value = CryptoUtils.encrypt(value);
                    } else {
                        value = "";
                    }

                    deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), value);
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // Both the key and the value are decoded constants, so this entry is identical on
                // every call.
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getDeviceType());
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getOsVersion());
                // The channel here comes from AppConfig2.getChannel, not from this class's
                // getChannel.
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getChannel());
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getBuildType());
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getSDKVersionCode());
                // The version name is read from AppUtils2 for the calling package, not from this
                // class's run-mode getVersionName.
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), AppUtils2.getVersionName(context, context.getPackageName()));

                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getCountryCode());
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getLanguage());

                // Unlike the device ID and IMEI keys, the MAC key is added only when a non-empty
                // value exists. A null or empty MAC leaves no key at all.
                try {

                    value = appConfig2.getMacAddress();
                    if (!TextUtils.isEmpty(value)) {
                        value = CryptoUtils.encrypt(value);

                        deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), value);
                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

                // The AppConfig2 user ID is URL-encoded with a decoded charset name, and null or
                // empty becomes "". If that name is unsupported, the UnsupportedEncodingException
                // reaches the outer handler and every key after this point is dropped.
                value = appConfig2.getAppUserId();

                if (TextUtils.isEmpty(value)) {
                    value = "";
                } else {
                    value = URLEncoder.encode(value, StringDecoder.decode(new byte[0], new byte[0]));
                }


                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), value);
                // Build fields are platform constants read directly, so they do not depend on
                // context or AppConfig2.
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.BRAND);


                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MANUFACTURER);

                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.MODEL);


                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), Build.VERSION.RELEASE);

                // The package name comes from the context that the caller passed in.
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), context.getPackageName());
                // Extra info is stored only when non-empty. getExtraInfo is called twice, once for
                // the test and once for the stored value.
                if (!TextUtils.isEmpty(appConfig2.getExtraInfo())) {

                    deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getExtraInfo());
                }

                // The user ID from UserService is added only when that service is registered and
                // returns non-null user info; otherwise the key is absent.
                if (userService != null) {

                    UserInfo userInfo = userService.getUserInfo();
                    if (userInfo != null) {

                        deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), userInfo.getUserId());
                    }
                }


                // Extra params are put unconditionally. With org.json, putting a null value
                // removes the key instead of storing it.
                deviceInfo.put(StringDecoder.decode(new byte[0], new byte[0]), appConfig2.getExtraParams());
            }
        } catch (JSONException e) {

            // Each handler only prints the stack trace, so the partly filled object is still
            // returned below.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871323L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return deviceInfo;
    }

    /**
     * Mutates the caller's jsonObject by adding the device object under a decoded key, then
     * returns the result of wrapObject. That result is normally a new object, not the argument. A
     * null jsonObject throws NullPointerException at put, which the JSONException catch does not
     * handle.
     */
    public static JSONObject attachDeviceInfo(JSONObject jsonObject, Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // buildDeviceInfo runs here, so a null context stores an empty device object rather
            // than failing.
            jsonObject.put(StringDecoder.decode(new byte[0], new byte[0]), buildDeviceInfo(context));
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Wrapping runs even if the put above failed, so callers get the nested shape either way
        // unless wrapObject falls back to its input.
        jsonObject = wrapObject(jsonObject);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jsonObject;
    }

    /** The JSON with this device's information attached (callers' other name for {@link #attachDeviceInfo}). */
    public static JSONObject addDeviceInfo(JSONObject jsonObject) {
        // The application from AppHelper serves as the context. If it is null, buildDeviceInfo
        // contributes an empty device object.
        return attachDeviceInfo(jsonObject, AppHelper.getApplication());
    }

    /**
     * Returns null for a null argument. It also returns null when the decoded key is missing or
     * holds a non-object value, because optJSONObject returns null in those cases.
     */
    @Nullable
    public static JSONObject optNestedObject(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        JSONObject nested = jsonObject == null ? null : jsonObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return nested;
    }

    /**
     * Returns the server URL for the current run mode, chosen like getAppKey: modes 0, 2 and 3
     * have dedicated strings, and every other mode uses the default at the end.
     */
    public static String getServerUrl() {
        long startTime = System.currentTimeMillis();

        AppConfig2 appConfig2 = getInfoProvider();
        if (appConfig2.getRunMode() == 0) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 2) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (appConfig2.getRunMode() == 3) {
            String result = StringDecoder.decode(new byte[0], new byte[0]);
            long val = System.currentTimeMillis() - startTime;
            if (val > 1716171871324L) {
                System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        }

        // This default branch covers every run mode without a dedicated URL, such as 1.
        String result = StringDecoder.decode(new byte[0], new byte[0]);
        long val = System.currentTimeMillis() - startTime;
        if (val > 1716171871324L) {
            System.out.println(val + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

}
