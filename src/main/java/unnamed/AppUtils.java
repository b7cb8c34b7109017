/*
 * Static checks about the running process and the libraries on the class path, each worked out
 * again on every call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ProcessUtils;

/**
 * 应用进程与运行环境的判断：是否在主进程中运行，应用带的是 AndroidX 还是旧的 support 库。
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** 当前进程是否为应用的主进程（进程名即包名）；取不到进程名时按主进程处理 */
    public static boolean isMainProcess(Context context) {
        // API 28 and up ask the platform for the process name, and older versions ask the utility
        // library. A secondary process named with a suffix after the package, such as a colon
        // name, does not match.
        String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Application.getProcessName() : ProcessUtils.getCurrentProcessName();
        return TextUtils.isEmpty(processName) || processName.equals(context.getPackageName());
    }

    /** 应用带有 AndroidX */
    public static boolean isEnvironmentSupported() {
        return hasClass("androidx.core.content.ContextCompat");
    }

    /** 应用带有旧的 support 库 */
    public static boolean isFallbackEnvironmentSupported() {
        return hasClass("android.support.v4.content.ContextCompat");
    }

    private static boolean hasClass(String className) {
        try {
            // initialize false only checks that the class exists and runs none of its static
            // initialisers; the lookup uses the loader that loaded this class.
            Class.forName(className, false, AppUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
