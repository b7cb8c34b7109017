/*
 * Resets an Activity's requested screen orientation to unspecified, only on Android 8.0 (API 26)
 * and only when a check on its theme attributes passes. fixOrientation runs
 * shouldResetOrientation, which reads styled attributes and calls an ActivityInfo method by
 * reflection. It then runs resetScreenOrientation, which sets screenOrientation on the Activity's
 * ActivityInfo field by reflection. A reflection failure is printed and taken as "no reset".
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 在Android 8.0上通过反射重置Activity的屏幕方向
 */
public class OrientationFixer {

    /**
     * 修复Activity的屏幕方向，只在Android 8.0上生效
     *
     * @param activity 需要修复的Activity
     */
    public static void fixOrientation(Activity activity) {

        // The && means the reflective check runs only on API 26; the reset's boolean result is not
        // used.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && shouldResetOrientation(activity)) {
            resetScreenOrientation(activity);
        }
    }

    /**
     * 通过反射读取Activity的主题属性，判断是否需要重置屏幕方向
     */
    private static boolean shouldResetOrientation(Activity activity) {
        boolean result = false;
        try {
            TypedArray array = activity.obtainStyledAttributes(
                (int[]) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null));
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            // The method is called with a null receiver, so it must be static; any exception
            // leaves result false.
            result = (boolean) method.invoke(null, array);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过反射把Activity的屏幕方向重置为未指定
     *
     * @return true为反射成功
     */
    private static boolean resetScreenOrientation(Activity activity) {
        try {
            Field activityInfoField = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activityInfoField.setAccessible(true);
            ActivityInfo ai = (ActivityInfo) activityInfoField.get(activity);
            // The field holds a reference to the Activity's own ActivityInfo, so the change takes
            // effect on that object.
            ai.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
