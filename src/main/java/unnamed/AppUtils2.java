/*
 * Static helpers that wrap Context and PackageManager to start activities, look up details of
 * installed packages, find the current process name and build intents for installing an APK file.
 * Intent actions, URI prefixes, file paths, class names and log text all come from
 * StringDecoder.decode rather than literals. Several launchers (startDefaultActivity,
 * openMarketPage, openAppSettings, installApk) go through startActivitySafely, so a failed start
 * is logged and swallowed instead of thrown, and installApk gets its intent from
 * createInstallIntent. getProcessName tries several sources in turn and may end in
 * getProcessNameFallback. The only shared state is the installTime cache filled by getInstallTime.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {

    /**
     * Cache for getInstallTime; 0 means nothing has been stored yet, so a failed lookup leaves it
     * at 0 and the next call queries PackageManager again.
     */
    private static long installTime = 0;

    /**
     * 打开指定URI
     */
    public static boolean openUri(Context context, String uri) {
        // Each method takes a start time and, before its normal returns, subtracts it from the
        // current time and prints the elapsed milliseconds with a decoded suffix only when that
        // value exceeds the fixed constant; an exception that escapes a method skips this step.
        long _startTime = System.currentTimeMillis();
        // A null uri returns false at once, before Uri.parse is reached.
        if (uri == null) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean handled = false;
        Uri uriParsed = Uri.parse(uri);
        if (uriParsed != null) {
            Intent openWrite = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uriParsed);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
            // Application or Service.
            openWrite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The caller gets false when the start throws, for example when no activity can handle
            // the URI; the stack trace is printed and nothing is rethrown.
            try {
                context.startActivity(openWrite);
                handled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    /**
     * 是否有可处理该Uri的应用
     */
    public static boolean hasMarketApp(Context context) {
        long _startTime = System.currentTimeMillis();
        // Only resolves the decoded URI against a decoded action without starting anything; true
        // means at least one installed activity matches.
        final Uri defaultUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultUri);
        boolean hased = intent.resolveActivity(context.getPackageManager()) != null;
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hased;
    }

    /**
     * Activity executor
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long _startTime = System.currentTimeMillis();
        // Does not add FLAG_ACTIVITY_NEW_TASK, so the caller must set it when the context is not
        // an Activity, as every caller in this class does.
        try {
            context.startActivity(intent);
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static void launchHomeScreen(Context context) {
        long _startTime = System.currentTimeMillis();
        // Unlike startActivitySafely, nothing here catches a failed start, so an exception from
        // startActivity reaches the caller.
        Intent homeScreenIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeScreenIntent);
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 已有权限则启动页面，否则在Activity中请求权限
     */
    public static void ensureCameraPermission(Context context) {
        long _startTime = System.currentTimeMillis();
        // The permission name is decoded at runtime; when it is granted, a decoded action is
        // started in a new task.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // Only an Activity can request permissions, so with any other context and no grant the
            // method does nothing; the result comes back to that Activity's
            // onRequestPermissionsResult with request code 1001.
            ActivityCompat.requestPermissions(((Activity) context), new String[]{}, 1001);
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回当前进程名
     */
    public static String getProcessName(Context context) {
        long _startTime = System.currentTimeMillis();
        // Application.getProcessName exists only from API 28 (P); an empty result there still
        // falls through to the other sources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long _endTime = System.currentTimeMillis();
                long _useTime = _endTime - _startTime;
                if (_useTime > 1716171871342L) {
                    System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        try {
            // The file path is built from a decoded prefix, this process's pid and a decoded
            // suffix, and only its first line is read.
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // A missing file or a null first line makes this throw; the catch below prints the
            // trace and moves on to the ActivityManager lookup.
            String processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            if (!TextUtils.isEmpty(processName)) {
                long _endTime = System.currentTimeMillis();
                long _useTime = _endTime - _startTime;
                if (_useTime > 1716171871342L) {
                    System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        // The service name passed to getSystemService is decoded, and the result is cast straight
        // to ActivityManager.
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        // A non-null list with no entry for this pid returns null without trying the reflection
        // fallback; only a null list reaches getProcessNameFallback.
        if (null != processInfos) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                if (appProcess.pid == pid) {
                    String processName = appProcess.processName;
                    long _endTime = System.currentTimeMillis();
                    long _useTime = _endTime - _startTime;
                    if (_useTime > 1716171871342L) {
                        System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String processName = getProcessNameFallback();
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long _startTime = System.currentTimeMillis();
        // Null inputs give null instead of an exception.
        if ((context == null) || (componentName == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            Drawable icon = context.getPackageManager().getActivityIcon(componentName);
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static Drawable getAppIconDrawable(Context context, ApplicationInfo applicationInfo) {
        long _startTime = System.currentTimeMillis();
        // There is no try block, so anything loadIcon throws reaches the caller; only null inputs
        // are filtered.
        if ((context == null) || (applicationInfo == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }


    /**
     * Fallback 方法以获取进程名
     */
    public static String getProcessNameFallback() {
        long _startTime = System.currentTimeMillis();
        String currentProcessName = null;
        try {
            // Loads a class by its decoded name without running its static initializer (initialize
            // is false), using the class loader of Application.
            Class<?> applicationClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method m = applicationClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            m.setAccessible(true);
            // The method is invoked with a null receiver, so it must be static and take no
            // arguments; any non-String result leaves the name null.
            Object result = m.invoke(null);
            if (result instanceof String) {
                currentProcessName = (String) result;
            }
        } catch (Throwable e) {
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentProcessName;
    }

    /**
     * 返回外部存储根目录，不可用时返回null
     */
    public static String getExternalStoragePath() {
        long _startTime = System.currentTimeMillis();
        String sdcardDir = null;
        // The current storage state is compared case-insensitively with a decoded value; only a
        // match yields a path.
        boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory().toString();
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sdcardDir;
        }

        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 返回指定程序版本号
     */
    public static int getVersionCode(Context cxt, String packageName) {
        long _startTime = System.currentTimeMillis();
        // 0 is the result when the package is not found or any other exception occurs, so callers
        // cannot tell a failure from a real version code of 0.
        int version = 0;
        try {
            PackageManager pm = cxt.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * 返回指定程序版本名
     */
    public static String getVersionName(Context cxt, String packageName) {
        long _startTime = System.currentTimeMillis();
        // The empty string is the result on failure, but a package that declares no versionName
        // can still return null from the line below.
        String versionName = "";
        try {
            PackageManager pm = cxt.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public static void startDefaultActivity(Context cxt) {
        long _startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Goes through startActivitySafely, so a failed start is only logged and the boolean
        // result is dropped.
        startActivitySafely(cxt, intent);
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Drawable getPackageIcon(Context context, String packageName) {
        long _startTime = System.currentTimeMillis();
        if ((context == null) || (packageName == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 ask only for the basic ApplicationInfo; an unknown package throws
            // NameNotFoundException, which the catch below turns into a null result.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            Drawable drawable = appInfo.loadIcon(pm);
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 返回指定程序图标的资源id，失败时返回0
     */
    public static int getAppIconResId(Context context, String packageName) {
        long _startTime = System.currentTimeMillis();
        if ((context == null) || (packageName == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            // This is the icon resource id inside the target package's own resources, so it is
            // useful only with that package's Resources; 0 means failure or no icon.
            int icon = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 启动指定程序的启动页面
     */
    public static boolean launchApp(Context context, String packageName) {
        long _startTime = System.currentTimeMillis();
        boolean launched;
        try {
            // A package without a launcher activity yields a null intent here; any exception that
            // causes is caught and reported as false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
            launched = false;
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launched;
    }

    public static Intent getLaunchIntent(String packageName, Context context) {
        long _startTime = System.currentTimeMillis();
        // Note the argument order: packageName first, context second, the reverse of the other
        // helpers.
        if ((packageName == null) || (context == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // PackageManager returns null when the package has no launcher entry point, and that null
        // is passed through to the caller.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    public static long getInstallTime(Context context) {
        long _startTime = System.currentTimeMillis();
        // Once a non-zero value is cached, PackageManager is never queried again for the life of
        // the class.
        if (installTime != 0) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return installTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;

            // Logs firstInstallTime and lastUpdateTime (epoch milliseconds) through
            // AppLogger.debugChunked, but only firstInstallTime is cached and returned.
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateTime);
            installTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }

    public static List<String> getNonSystemPackageNames(Context context) {
        long _startTime = System.currentTimeMillis();
        // A null context gives null, while a device with no matching packages gives an empty list,
        // so callers must handle both.
        if (context == null) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();

        for (PackageInfo packageInfo : packages) {
            // 过滤系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageNames;
    }

    /**
     * 判断其他软件包是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long _startTime = System.currentTimeMillis();
        if ((context == null) || (packageName == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // An unknown package throws NameNotFoundException; it is swallowed, packageInfo stays
            // null and the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        boolean installed = packageInfo != null;
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installed;
    }

    /**
     * 判断 ComponentName 对应的 Activity 是否存在
     */
    public static boolean isActivityAvailable(Context context, ComponentName componentName) {
        long _startTime = System.currentTimeMillis();
        if ((context == null) || (componentName == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // An explicit intent carrying only the component resolves to that activity if it is
            // installed, so a non-empty query result means it exists.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            boolean available = resolveInfos != null && !resolveInfos.isEmpty();
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return available;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 根据包名打开对应页面，首选地址无法处理时改用备用地址
     */
    public static void openMarketPage(Context context, String packageName) {
        long _startTime = System.currentTimeMillis();
        // The preferred URI is a decoded prefix followed by the package name; packageName is not
        // null-checked, so null becomes the literal text "null".
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed activity handles the URI, which triggers
        // the second, decoded URI prefix.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When neither URI resolves, the method returns without starting anything and without
            // telling the caller.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startActivitySafely(context, intent);
            }
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void openAppSettings(Context context) {
        long _startTime = System.currentTimeMillis();
        // Same two-step pattern as openMarketPage, using this app's own package name with two
        // decoded URI prefixes.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startActivitySafely(context, intent);
            }
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 创建打开指定文件的Intent
     */
    public static Intent createInstallIntent(Context context, File apkFile) {
        long _startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read a content URI it did not
        // create; the flags are set even when no data is attached below.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        intent.setFlags(flags);

        // With a null context or a missing or non-regular file, the intent is returned with its
        // action and flags but no data or type; context is checked first, so only a non-null
        // context calls apkFile.exists.
        if (context != null && apkFile.exists() && apkFile.isFile()) {
            Uri apkUri;
            ApplicationInfo info = context.getApplicationInfo();
            // FileProvider is used only when both the app's target SDK and the device are at API
            // 24 (N) or higher; for example a target of 23 on an API 30 device still gets a file
            // URI from Uri.fromFile.
            if (info.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = context.getPackageName();
                // The authority is the package name plus a decoded suffix and has to match a
                // FileProvider declared for that authority, or getUriForFile throws.
                apkUri = FileProvider.getUriForFile(context, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }
            // setDataAndType sets the URI and the decoded MIME type together, since calling
            // setData alone would clear the type.
            intent.setDataAndType(apkUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    public static boolean installApk(Context context, File apkFile) {
        long _startTime = System.currentTimeMillis();
        Intent intent = createInstallIntent(context, apkFile);
        boolean succeed = false;
        // context must be non-null here even though createInstallIntent accepts null; the
        // application context is safe to start from because the intent already carries
        // FLAG_ACTIVITY_NEW_TASK.
        Context appContext = context.getApplicationContext();
        if (startActivitySafely(appContext, intent)) {
            succeed = true;
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return succeed;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppNameByPackage(Context context, String packageName) {
        long _startTime = System.currentTimeMillis();
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // Any failure, including a null context or an unknown package, is printed and leaves
            // the empty string as the result.
            name = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long _startTime = System.currentTimeMillis();
        String name = "";
        if ((context == null) || (applicationInfo == null)) {
            long _endTime = System.currentTimeMillis();
            long _useTime = _endTime - _startTime;
            if (_useTime > 1716171871342L) {
                System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // loadLabel falls back to other names when the app defines no label; the null check keeps
        // the result a non-null String.
        CharSequence appName = applicationInfo.loadLabel(context.getPackageManager());
        if (appName != null) {
            name = appName.toString();
        }
        long _endTime = System.currentTimeMillis();
        long _useTime = _endTime - _startTime;
        if (_useTime > 1716171871342L) {
            System.out.println(_useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
