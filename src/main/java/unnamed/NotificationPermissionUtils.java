/*
 * Helpers for app notifications: opening the system notification settings screen, checking whether
 * notifications or a single channel are enabled, and collapsing the status bar by reflection.
 * openNotificationSettings picks the intent action, data and extras by device model and SDK level,
 * and falls back to the app-details settings screen if the launch throws. areNotificationsEnabled
 * uses NotificationManagerCompat on API 24 and above and a reflective AppOpsManager check on API
 * 19 to 23; isChannelEnabled builds on that result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知权限工具类，包括跳转到系统通知设置页面
 */
public class NotificationPermissionUtils {

    /**
     * Decoded once when the class loads; used as the reflective method and field names in
     * areNotificationsEnabled.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opPostNotificationField = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void openNotificationSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an Activity.
        Intent intent = new Intent();
        // 新建Intent，准备启动系统的设置activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so a matching device uses the URI form even on newer SDK
        // levels.
        if (isDeviceModel()) { //针对特定型号机型
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){ //API 22 到 8.0以下
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else { //API 21 及以下
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception from the first launch falls back to the app-details settings screen
            // built by IntentUtils; an exception from this second launch is not caught here.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }
    /**
     * 判断是否为特定型号机型
     * @return 是或否
     */
    public static boolean isDeviceModel() {
        // Exact, case-sensitive comparison against Build.MODEL.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(Build.MODEL);
    }


    /**
     * 检查通知是否开启，API 19 到 23 通过反射调用 AppOpsManager 检查
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled(Context context) {
        // Below API 19 there is no check, and notifications are reported as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // Looks up the named method taking (int, int, String) and a declared field holding
                // the op code; a returned mode of 0 (MODE_ALLOWED) counts as enabled.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpMethod = appOpsClass.getMethod(
                        checkOpMethodName, new Class[]{
                                Integer.TYPE
                                , Integer.TYPE
                                , String.class
                        });
                Field opPostNotification = appOpsClass.getDeclaredField(opPostNotificationField);

                // The field is read with Field.get, whose object argument is ignored for a static
                // field.
                int value = (int) opPostNotification.get(Integer.class);
                return ((int) checkOpMethod.invoke(mAppOps, value, uid, pkg) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when the reflection throws, in which case notifications are reported as
            // disabled.
            return false;
        }
    }


    /**
     * 判断指定通知渠道是否开启
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // If notifications are off app-wide the channel is off; on API 26 and up a missing channel
        // counts as enabled and only IMPORTANCE_NONE counts as disabled, while below API 26 the
        // result is always true.
        if (!areNotificationsEnabled(context)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                return true;
            }
            int importance = channel.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    public static void collapseStatusBar(Context context) {
        // A null service means nothing to collapse, so the method returns quietly.
        Object statusBarService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (statusBarService == null) {
            return;
        }
        try {
            Class<?> statusBarManager = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method collapse;
            // Chooses between two decoded method names, one up to API 16 and one from API 17 on.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                collapse = statusBarManager.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The chosen method is made accessible and invoked with no arguments; any exception is
            // printed and not rethrown.
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
