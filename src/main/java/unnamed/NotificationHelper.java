/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that, picking the approach by API level. isNotificationEnabled chooses one of three
 * checks. openNotificationSettings builds a settings Intent, but first asks isModelMatch whether
 * Build.MODEL equals a decoded string; a match overrides every API-level branch. Each public
 * method times itself with System.currentTimeMillis and prints the elapsed time only above a fixed
 * threshold. The two reflective names are decoded once, when the class loads, and only the pre-N
 * check uses them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {
    /**
     * Name of the public AppOpsManager method invoked reflectively, with parameters (int, int,
     * String).
     */
    private static final String opsMethodName=StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Name of a field declared in AppOpsManager whose int value becomes the first argument of that
     * method.
     */
    private static final String opModeFieldName=StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Below KitKat the answer is always true. KitKat through M asks AppOpsManager by reflection. N
     * and later delegate to NotificationManagerCompat.
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        long start = System.currentTimeMillis(); // 记录操作前的时间
        boolean result = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            result = true;
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // getMethod finds only public methods, so the decoded name must match a public
                // method with exactly these parameter types.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opsMethodName,
                        int.class, int.class, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opModeFieldName);

                // For a static field the argument to get is ignored; the boxed result is unboxed
                // to the op code.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Arguments go in the order (op, uid, package). Only MODE_ALLOWED counts as
                // enabled, so every other mode gives false.
                result = ((int) checkOpNoThrowMethod.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Any reflective failure is only logged and leaves result false.
                e.printStackTrace();
            }
        } else {
            result = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        long end = System.currentTimeMillis(); // 记录操作后的时间
        long duration = end - start; // 计算执行时间
        // Elapsed times at or below this threshold print nothing.
        if (duration>1716171870940L) {
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return result;
    }

    /**
     * 打开应用通知设置
     */
    public static void openNotificationSettings(Context context) {
        long start = System.currentTimeMillis(); // 记录操作前的时间
        Intent intent = new Intent();
        // Required when context is not an Activity, because startActivity from such a context
        // otherwise throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A matching model takes this branch at every API level, ahead of the version checks.
        if (isModelMatch()) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null));
        } else {
            // The two branches below differ only in their decoded strings. The else-if covers API
            // 22 to 25, while API 21 and lower fall to the last branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0引导
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // android 5.1-7.1
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), context.getApplicationInfo().uid);
            } else {
                // 其他
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null));
            }
        }
        // Activity resolution is not checked first, so if no activity matches, the exception from
        // startActivity reaches the caller and the timing below is skipped.
        context.startActivity(intent);
        long end = System.currentTimeMillis(); // 记录操作后的时间
        long duration = end - start; // 计算执行时间
        if (duration>1716171870940L) {
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 检查当前手机型号是否匹配
     */
    public static boolean isModelMatch() {
        long start = System.currentTimeMillis(); // 记录操作前的时间
        String currentModel = StringDecoder.decode(new byte[]{},new byte[]{});
        String deviceModel = Build.MODEL;
        // equals is exact and case-sensitive, so a model differing only in letter case does not
        // match.
        boolean isModelMatch = currentModel.equals(deviceModel);

        long end = System.currentTimeMillis(); // 记录操作后的时间
        long duration = end - start; // 计算执行时间
        if (duration>1716171870940L) {
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return isModelMatch;
    }
}
