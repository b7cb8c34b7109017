/*
 * Stateless static checks. The group tests use RomUtils vendor detection, the risk tests combine
 * proxy or VPN, root, emulator and debug checks, and the info getters never return null, using ""
 * when a value is unavailable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RomUtils;

/**
 * 设备判断：机型分组、运行环境风险，以及上报用的设备信息（UA、系统名、IMEI、Android ID）。
 * 分组按厂商 ROM 家族，字母沿用 RomUtils 列出家族的次序（A 华为、B vivo、C 小米、D OPPO、E 乐视、F 360）。
 */
public final class DeviceChecker {
    private DeviceChecker() {
    }

    /** C 组：小米 ROM */
    public static boolean matchesGroupC(Context context) {
        return RomUtils.isXiaomi();
    }

    /** D 组：OPPO ROM */
    public static boolean matchesGroupD(Context context) {
        return RomUtils.isOppo();
    }

    /** F 组：360 ROM */
    public static boolean matchesGroupF(Context context) {
        return RomUtils.is360();
    }

    /** 设备标识是默认值（拿不到真实标识的测试 / 调试设备） */
    public static boolean matchesPrimaryValue(Context context) {
        // Decided entirely by DeviceInfo2.isDefaultIdentifier; the context is not read.
        return DeviceInfo2.isDefaultIdentifier();
    }

    /** 走了代理或 VPN */
    public static boolean isRiskEnvironment(Context context) {
        // A JVM-wide proxy host set through system properties counts as a risk even with no
        // context or on an older system.
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
            return true;
        }
        // Below Android M getActiveNetwork is not available, so only the proxy check applies
        // there.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        // True only when the active network's capabilities include the VPN transport; having no
        // active network means no VPN.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** 已 root */
    public static boolean isRestricted(Context context) {
        return DeviceUtils.isDeviceRooted();
    }

    /** 模拟器 */
    public static boolean isAbnormal(Context context) {
        return DeviceUtils.isEmulator();
    }

    /** 开着 USB 调试，或本应用是可调试包 */
    public static boolean isFlagged(Context context) {
        // The debuggable flag is checked first because it needs only the context; with no context,
        // only the ADB setting decides.
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }
        return DeviceUtils.isAdbEnabled();
    }

    /** 以上风险都没有 */
    public static boolean isEnvironmentSafe(Context context) {
        // Stops at the first risk found, checking in this order: proxy or VPN, root, emulator,
        // debugging.
        return !isRiskEnvironment(context) && !isRestricted(context) && !isAbnormal(context) && !isFlagged(context);
    }

    /** "tablet" 或 "phone" */
    public static String getDeviceType(Context context) {
        return DeviceUtils.isTablet() ? "tablet" : "phone";
    }

    /** 系统名与版本，如 "Android 13" */
    public static String getSystemName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** 系统默认 UA，取不到时为 "" */
    public static String getUserAgent() {
        String userAgent = System.getProperty("http.agent");
        return userAgent == null ? "" : userAgent;
    }

    /** IMEI；Android 10 起或无电话权限时为 "" */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // From Android 10 on, ordinary apps can't read the device ID, so the call is skipped; a
        // missing phone permission throws SecurityException, which also maps to "".
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        // A null context and a null setting both give "" rather than null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
