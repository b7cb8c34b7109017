/*
 * Looks up installed apps by package name. getPackageInfo turns a missing package into null, the
 * version getters map that null to their not-installed defaults, and launchApp starts the
 * package's launcher activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 已装应用的版本号 / 版本名，按包名拉起应用
 */
public final class PackageVersionHelper {
    private PackageVersionHelper() {
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; NameNotFoundException is the only exception
            // caught.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 未安装时为 -1 */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    /** 未安装时为 "" */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 拉起应用的启动页，拉起了返回 true */
    public static boolean launchApp(Context context, String packageName) {
        // Null when the package is missing or has no launcher activity; in that case nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
