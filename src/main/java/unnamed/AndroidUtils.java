/*
 * Static helpers over Android's package, activity and process services: posting a short-lived
 * notification, checking or raising this app's task, finding the current process name, and reading
 * another package's label, icon and version. Every method is stateless and takes the caller's
 * Context. Most lookups catch their own exceptions and return a neutral value such as null, false,
 * 0 or an empty string instead of throwing. System services and names are looked up through
 * StringDecoder.decode results rather than constants.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AndroidUtils {



    /**
     * 发通知
     */
    public static void showNotification(@DrawableRes int smallIcon, final Context context, String title, String body) {
        try {
            // Any exception from here on, including a failed service lookup or cast, is swallowed,
            // so the caller gets no signal that nothing was shown.
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The id is fixed, so with the same tag each call replaces the notification already
            // showing instead of adding another.
            int notificationId = 65670;
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // The app name serves as the tag; notify and cancel must use the same tag and id pair
            // to address the same entry.
            String tag = context.getString(R.string.app_name);
            notificationManager.notify(tag, notificationId, notification);
            // Passes the same manager, tag, id and notification to PushAutoTrackHelper.onNotify
            // after the real notify call.
            PushAutoTrackHelper.onNotify(notificationManager,tag,notificationId,notification);
            //2秒后取消通知栏
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Blocks only this background thread for two seconds; if interrupted, it
                        // skips the rest of the wait and cancels at once.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String tag = context.getString(R.string.app_name);
                    // Cancels by tag and id, so whatever notification holds that pair when the
                    // timer ends is removed, including one posted by a later call.
                    notificationManager.cancel(tag, 65670);
                }
            }).start();

        } catch (Exception ignored) {

        }

    }









    /**
     * 当前程序是否在运行
     */
    public static boolean isAppInForeground(Context context) {
        boolean isInForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Looks at no more than 50 tasks.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
            ComponentName topActivity = taskInfo.topActivity;
            // True as soon as any listed task has one of this package's activities on top,
            // whatever the task's position in the list.
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                isInForeground = true;
                break;
            }
        }
        return isInForeground;

    }


    public static boolean isAppRunningForeground(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcesses =  manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Both tests must pass: the process is at foreground importance and its name equals
            // the one in this app's ApplicationInfo.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取进程名字
     */
    public static String getProcessName(Context context) {
        // Three lookups are tried in turn, and each one runs only when the one before it gave
        // nothing: the platform API on Android P and later, then a per-pid file, then the
        // running-process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        try {
            // The file path is built from decoded text around this process's pid. If the file is
            // empty, readLine returns null and trim throws; the catch then falls through to the
            // next lookup.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{})+ Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Reflection is used only when the system returns no process list. If the list exists but
        // no entry has this pid, the method returns null straight away.
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
            return null;
        }

        return getProcessNameByReflection();
    }


    /**
     * 安全的启动activity
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // A Context that is not an Activity has no task of its own, so the new-task flag is
            // added. The caller's Intent is changed in place.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 获取应用名
     */
    public static String getAppLabel(Context context, String pkgName) {
        try {
            final PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for basic ApplicationInfo; an unknown package throws and ends in a
            // null result.
            ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
            return ai.loadLabel(pm).toString();
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * 反射获取进程名
     */
    public static String getProcessNameByReflection() {
        String processName = null;
        try {
            // The class is loaded by Application's class loader without running its static
            // initializers. The named method must be a static method with no parameters, since it
            // is invoked with a null receiver.
            Class<?> activityThreadClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = activityThreadClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object returnObj = method.invoke(null);
            // Any non-String result, and any Throwable thrown on the way, leaves the result null.
            if (returnObj instanceof String) {
                processName = (String) returnObj;
            }
        } catch (Throwable e) {
        }
        return processName;
    }


    /**
     * 将应用提前到最前端
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(50);
        // Moves only the first listed task whose top activity belongs to this package; flags 0
        // means no extra move options.
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
            ComponentName topActivity = taskInfo.topActivity;
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }


    public static String getVersionName(Context context, String pkgName) {
        // Stays empty if the lookup fails. A found package can still give null when it declares no
        // versionName.
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 根据包名启动应用程序
     */
    public static boolean launchApp(Context context, String pkgName) {
        boolean isLaunched = false;
        try {
            // Any exception while resolving or starting the launch intent leaves the result false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            isLaunched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLaunched;
    }


    /**
     * 判断应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        // A null context or an empty name returns false before PackageManager is queried.
        if (null == context || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // An uninstalled package throws NameNotFoundException, which leaves packageInfo null
            // and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception ignored) {
        }
        return packageInfo != null;
    }


    public static int getVersionCode(Context context ,String pkgName) {
        int versionCode=0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName,0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
           e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 判断apk能否解析出包名
     */
    public static Boolean isApkPackageValid(Context context,String apkPath){
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath,PackageManager.GET_ACTIVITIES);
            // Returns a boxed Boolean that is never null. A file the archive parser cannot read
            // gives null info, which maps to "" and then to false.
            return !TextUtils.isEmpty(packageInfo == null ? "": packageInfo.applicationInfo.packageName);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 根据包名获取应用icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        final PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            return ai.loadIcon(pm);
        } catch (Exception ignored) {

        }
        return null;

    }

    /**
     * 获取顶部的activity全类名
     */
    public static String getTopActivityClassName(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
        String packageName = context.getPackageName();
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            boolean check = false;
            int i, size = runningTaskInfos.size();
            for (i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(i);
                // A task matches when either its top or its base activity is in this package, so
                // the task may currently show an activity from another package.
                if (runningTaskInfo.topActivity.getPackageName().equals(packageName) || runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                    check = true;
                    break;
                }
            }
            // Falls back to the first task when nothing matches. Example: tasks [other, ours] give
            // i = 1 and return our task's top class; tasks [x, y] with no match give x's top
            // class.
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(check ? i : 0);
           return runningTaskInfo.topActivity.getClassName();
        }
        return null;
    }

}
