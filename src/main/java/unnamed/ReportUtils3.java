/*
 * Static helpers for analytics payloads. They copy JSON objects and merge them with keys matched
 * ignoring case. They pick a screen dimension from a rotation value and normalize the device
 * maker's name. They also assemble app and device info objects for the AnalyticsClient singleton:
 * app info goes through sendData, while device info and sendReport go through mergeData.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils3 {
    /**
     * Shallow-copies every key of oldJson into newJson, replacing same-named keys. A null oldJson
     * does nothing. Any exception ends the copy silently, and keys already copied stay in newJson.
     */
    public static void copyJson(JSONObject oldJson, JSONObject newJson) {
        long startTime = System.currentTimeMillis();
        if (oldJson == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            Iterator<String> keys = oldJson.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                newJson.put(key, oldJson.get(key));
            }
        }
        catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rotation 0 or 2 selects ifFalse and every other value selects ifTrue. For example,
     * chooseValue(1, 10, 20) returns 10 and chooseValue(2, 10, 20) returns 20.
     */
    public static int chooseValue(int condition, int ifTrue, int ifFalse) {
        long startTime = System.currentTimeMillis();
        int ret;
        if (condition == 0 || condition == 2) {
            ret = ifFalse;
        } else {
            ret = ifTrue;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * For each src key, removes the first dst key equal to it ignoring case, then puts src's value
     * under src's own spelling. For example, src {"Name":1} with dst {"name":0,"x":2} leaves dst
     * {"x":2,"Name":1}. An exception ends the merge partway through, silently.
     */
    public static void mergeIgnoreCase(JSONObject src, JSONObject dst) {
        long startTime = System.currentTimeMillis();
        try {
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String srcKey = keys.next();
                Iterator<String> keys2 = dst.keys();
                while (keys2.hasNext()) {
                    String dstKey = keys2.next();
                    // An empty src key skips removal and is simply put. The lowercase comparison
                    // uses the default locale.
                    if (!TextUtils.isEmpty(srcKey) && srcKey.toLowerCase().equals(dstKey.toLowerCase())) {
                        dst.remove(dstKey);
                        // Leaving the inner loop right after dst.remove means dst's key iterator
                        // is never advanced after dst has changed. Only one case-variant is
                        // removed, so if dst holds both "NAME" and "name", one of them survives.
                        break;
                    }
                }
                dst.put(srcKey, src.get(srcKey));
            }
        }
        catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAppInfo() {
        long startTime = System.currentTimeMillis();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceKey());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            // The send sits inside the try, so a JSONException from any put means nothing is sent
            // at all.
            AnalyticsClient.getInstance().sendData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same test as chooseValue with the outcomes in the opposite argument order.
     * pickUnlessZeroOrTwo(0, 10, 20) returns 10, and pickUnlessZeroOrTwo(3, 10, 20) returns 20.
     */
    public static int pickUnlessZeroOrTwo(int condition, int whenZeroOrTwo, int whenOther) {
        long startTime = System.currentTimeMillis();
        int ret;
        if (condition == 0 || condition == 2) {
            ret = whenZeroOrTwo;
        } else {
            ret = whenOther;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void sendReport(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The object is passed on as given, with nothing added.
        AnalyticsClient.getInstance().mergeData(jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取设备品牌名
     * @return 设备品牌名
     */
    public static String getDeviceBrand() {
        long startTime = System.currentTimeMillis();
        // A null MANUFACTURER is replaced by a fixed fallback string; otherwise surrounding
        // whitespace is trimmed before matching.
        String brand = Build.MANUFACTURER;
        if (brand == null) {
            brand = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            brand = brand.trim();
        }
        try {
            // A non-empty name is compared, ignoring case, against three fixed names, and each
            // match is swapped for its own replacement. A name matching none of them is returned
            // trimmed but otherwise unchanged.
            if (!TextUtils.isEmpty(brand)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                    brand = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brand;
    }

    public static void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        final JSONObject object = new JSONObject();
        try {
            // The puts run in order; a JSONException stops the remaining ones.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceKey());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceKey());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceId());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // This is outside the try, so unlike reportAppInfo, whatever was put before a failure is
        // still merged.
        AnalyticsClient.getInstance().mergeData(object);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The screen width as the device is held: the width when upright (rotation 0 or 2), else the height. */
    public static int getOrientedWidth(int rotation, int width, int height) {
        return pickUnlessZeroOrTwo(rotation, width, height);
    }

    /** The screen height as the device is held: the height when upright (rotation 0 or 2), else the width. */
    public static int getOrientedHeight(int rotation, int width, int height) {
        return chooseValue(rotation, width, height);
    }

    /** The device's maker as the reports name it (see {@link #getDeviceBrand()}). */
    public static String getEnvironmentValue() {
        return getDeviceBrand();
    }
}
