/*
 * Static helpers for an Android app, most of which use the process Application from getApplication
 * as their Context. resolveChannelSwitch is the shared check behind every channel method: in debug
 * builds a configured value can force the answer, and otherwise the answer is whether a package is
 * installed. showMessage and showMessageDialog build a non-cancelable dialog whose positive button
 * calls openAppSettings. getUniqueId generates an ID on first use, stores it, and returns the
 * stored value on later calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppHelper {
    // 工具类禁止实例化
    private AppHelper() {
    }

    //打开应用设置
    public static void openAppSettings() {
        // Because the Application is not an Activity, the NEW_TASK flag set below is required for
        // startActivity to work from it.
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The app's own package name is appended to a decoded prefix, so the intent's data points
        // at this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isPrimaryChannelEnabled() {
        // The decoded constant is passed to resolveChannelSwitch as the package name, so the
        // result follows that method's debug override or install check.
        return resolveChannelSwitch(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isChannelAllowed(Context context) {
        // The context parameter is ignored and the Application is passed instead, so every caller
        // gets the same answer whatever context it hands in.
        return resolveChannelSwitch(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 获取设备ID和Mac地址
    public static String[] getDeviceIdAndMac(Context context) {
        // Slot 0 holds the device ID and slot 1 the MAC. A null context leaves both slots null. If
        // getDeviceId throws, both stay null; if only getMac throws, only slot 1 stays null.
        String[] deviceIdAndMac = new String[2];
        if (context != null) {
            try {
                deviceIdAndMac[0] = DeviceConfig.getDeviceId(context);
                deviceIdAndMac[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceIdAndMac;
    }

    // 显示消息对话框
    public static void showMessage(Context context, String message) {
        // Passing false means neither dialog button finishes the calling activity.
        showMessageDialog(context, message, false);
    }

    // 获取应用程序上下文
    public static Application getApplication() {
        return ApplicationHolder.getHolder().getApplicationWrapper().getApplicationContext();
    }

    //打开文件
    public static void openFile(String filePath, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        // FileUriUtils sets the intent's data for the file, using the decoded type string.
        FileUriUtils.setIntentDataForFile(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        // Started through the AndroidUtils wrapper, whereas openAppSettings and shareText call
        // startActivity directly.
        AndroidUtils.startActivitySafely(context, intent);
    }

    //再次提示弹窗（告知用户当前权限为什么需要再次申请）
    public static void showRationaleDialog(Activity activity, String message, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The positive button passes true to shouldRequest.again and the negative button passes
        // false, so the permission request resumes or stops by the user's choice. Each click is
        // then reported through SensorsDataAutoTrackHelper.
        new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setMessage(message).setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(true);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }

    // 获取本地保存的唯一标识，不存在时生成并保存
    public static String getUniqueId() {
        // The ID is kept in SharedPrefs under a decoded key, so after the first write later calls
        // return the same stored value.
        SharedPrefs store = SharedPrefs.getInstance(getApplication());
        String uniqueId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Empty covers both a missing key, which returns the "" default, and a stored empty value,
        // so either case regenerates the ID.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = buildTimestampRandomId();
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            // The write is committed before the new ID is returned.
            store.commit();
        }
        return uniqueId;
    }

    public static boolean isTertiaryChannelEnabled() {
        return resolveChannelSwitch(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 当前时间戳后接5位随机数字
    private static String buildTimestampRandomId() {
        // The result is the millisecond clock followed by five random digits. Example: a 13-digit
        // millisecond count 1234567890123 with draws 4, 0, 7, 1, 9 gives the 18-character
        // "123456789012340719".
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static boolean isQuaternaryChannelEnabled() {
        return resolveChannelSwitch(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //分享 文字
    public static void shareText(String sharedText, String subject) {
        // Builds a send intent carrying subject and text extras, wraps it in a chooser with no
        // title, and starts it from the Application, which is why NEW_TASK goes on the chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sendIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subject);
        sendIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sharedText);
        sendIntent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(shareIntent);
    }

    /**
     * 功能：显示Dialog对话框
     * context 上下文
     * message 显示的消息
     */
    public static void showMessageDialog(Context context, String message, boolean isCloseActivity) {
        // Both buttons dismiss the dialog. When isCloseActivity is true, both also finish the
        // Activity resolved from context, if one is found. Only the positive button then opens the
        // settings screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isCloseActivity) {
                    // 如果需要关闭Activity，则调用finish()方法
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isCloseActivity) {
                    //如果要关闭界面
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // openAppSettings uses the Application rather than this context, so it still works
                // after the activity above has been finished.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        //按返回键是否取消
        builder.setCancelable(false);
        builder.show();
    }

    //获取非系统应用Map<包名，应用名>
    public static Map<String, String> getNonSystemAppNames(Context context) {
        // A null context yields an empty map.
        Map<String, String> appInfos = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so only packages without the system flag
                // are kept.
                if ((packageInfo.applicationInfo.flags & 1) <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence appName = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // A package whose label equals its package name is left out of the map.
                    if (!appName.equals(packageName)) {
                        // Appending "" converts the CharSequence label to a String.
                        appInfos.put(packageName, appName + "");
                    }
                }
            }
        }
        return appInfos;
    }

    /**
     * 判断应用是否已安装，调试模式下可由配置开关覆盖
     */
    public static boolean resolveChannelSwitch(Context context, String packageName) {
        // Only debug builds read the override; non-debug builds go straight to the install check.
        if (DebugConfig.isDebug()) {
            int index = -1;
            // The hashCode switch, confirmed by equals, maps each of four known package names to
            // an index from 0 to 3. Any other name leaves the index at -1, which yields an empty
            // config value below.
            switch (packageName.hashCode()) {
                case -973170826:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            String configValue;
            if (index == 0) {
                // Each index reads its own property from MediaStoreProperties, with its own
                // decoded default.
                configValue = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (index == 1) {
                configValue = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (index == 2) {
                configValue = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (index == 3) {
                configValue = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                configValue = "";
            }

            // A config value matching the first decoded constant forces true, and one matching the
            // second forces false. Any other value, including the empty one used for unknown
            // names, falls through to the install check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
                return false;
            }
        }
        // The fallback result is whether packageName is installed, checked with the given context.
        return AndroidUtils.isPackageInstalled(context, packageName);
    }
}
