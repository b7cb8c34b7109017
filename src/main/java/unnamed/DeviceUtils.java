/*
 * Static helpers that read device, locale, network, screen and clipboard state from Android system
 * services and android.os.Build. Most methods fetch a service by a name that StringDecoder.decode
 * produces, catch failures, and fall back to a default such as "", false, null or a value from the
 * default Locale. Two static caches carry results between calls: the device id, and the status bar
 * height, which uses -1 as its "not read yet" value. applyStatusBarHeight builds on
 * getStatusBarHeight, and getNetworkLevel and isRiskyEnvironment combine checks from DeviceTraits.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息工具
 */
public class DeviceUtils {

    /**
     * Filled only on the pre-Q path, and only when the permission check passes. Until then it
     * stays null, so each later call repeats the TelephonyManager lookup.
     */
    private static String cachedDeviceId = null;
    /**
     * Once a pixel size is stored here, later calls skip reflection. If the lookup fails, the
     * value stays -1, that -1 is returned, and the next call tries again.
     */
    private static int cachedStatusBarHeight = -1;
    private static String cachedText = "";

    /**
     * 获取手机SIM卡运营商
     */
    /** The number of processors the runtime may use. */
    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The result starts as a decoded default and is replaced by the SIM operator only when context
     * is non-null. Any Throwable, including a null service, keeps the default.
     */
    public static String getSimOperator(Context context) {
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (null != context) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String operator = tm.getSimOperator();
                simOperator = operator;
            }
        } catch (Throwable ignored) {
        }
        return simOperator;
    }

    /**
     * Returns "" on Android Q and later, or when the SettingsManager feature is enabled. Otherwise
     * it returns the cached id, or reads one from TelephonyManager, and may return null.
     */
    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !SettingsManager.getInstance().isFeatureEnabled()) {
            if (cachedDeviceId != null) {
                return cachedDeviceId;
            }
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 0 is PackageManager.PERMISSION_GRANTED. When the permission is denied, the cache
            // stays null and null is returned.
            if (tm != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                cachedDeviceId = tm.getDeviceId();
            }

            return cachedDeviceId;
        } else {
            return "";
        }
    }

    /**
     * Applies only on KitKat and later. The view must already have layout params, or nothing
     * changes. If the height lookup failed, -1 is assigned, and layout reads -1 as MATCH_PARENT.
     */
    public static void applyStatusBarHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is read before the null check, so the reflective lookup and caching run
            // even when the view has no params.
            int height = getStatusBarHeight(context);
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * 设备是否可以联网
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        // A null context skips the lookup and yields false. The application context is used for
        // the service lookup.
        if (context != null) {
            // Only NoSuchFieldError is caught here, so other runtime exceptions from the lookup
            // reach the caller.
            try {
                ConnectivityManager activeNetwork = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (activeNetwork != null) {
                    NetworkInfo info = activeNetwork.getActiveNetworkInfo();
                    if (info != null) {
                        isConnected = info.isConnected();
                    }
                }
            } catch (NoSuchFieldError ex) {
                ex.printStackTrace();
            }
        }
        return isConnected;
    }

    /**
     * Prefers the SIM country, paired with the lowercased locale language through a decoded format
     * pattern. Otherwise it uses the locale's language and country in the same pattern. For
     * example, language "en" with SIM iso "US" passes the arguments "en" and "us".
     */
    public static String getCountryCode(Context paramContext) {
        Locale locale = Locale.getDefault();
        String result = "";
        TelephonyManager tm;

        try {
            tm = (TelephonyManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                result = tm.getSimCountryIso();
                // A null or empty SIM iso leaves result unformatted, so the locale fallback below
                // applies.
                if ((result != null) && (!result.equals("")))
                    result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), result.toLowerCase());
            }
        } catch (Throwable t) {
        }

        if(TextUtils.isEmpty(result)) {
            result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if(result == null) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return result;
    }

    /**
     * 时区名
     */
    public static String getTimeZoneName() {
        // false asks for the standard-time name, even while daylight saving is in effect. The name
        // is in the default locale.
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Instantiates a class named by a decoded string, reads a public field, parses the field's
     * text as a resource id, and resolves that id to a pixel size. The size is cached on success.
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        } else {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object object = clazz.newInstance();
                Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = field.get(object);
                // The field value must print as an integer. A NumberFormatException is caught
                // below, and the cache is left at -1.
                int intValue = Integer.parseInt(obj.toString());
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(intValue);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return cachedStatusBarHeight;
        }
    }

    /**
     * 获取渠道
     */
    public static String getAppChannel(Context context) {
        // The context is ignored. The channel comes from the app info of the ComponentProvider
        // singleton.
        return ComponentManager.ComponentProvider.getInstance().getAppInfo().getChannel();
    }

    /**
     * 时区id
     */
    public static String getTimeZoneId() {
        // Returns a region-based id such as "America/Los_Angeles", unlike the display name above.
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }

    /**
     * 当前网络类型
     */
    public static String getNetworkType(Context context) {
        // Returns "" when there is no active network or when any exception occurs, for example a
        // null context or a null service. Otherwise it returns one of several decoded labels
        // chosen by connection type.
        String networkType = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            // Returns early, before any label is chosen, so airplane mode yields "".
            if (netInfo == null)
                return "";
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Groups mobile subtypes into three buckets. GPRS, EDGE, CDMA, 1xRTT and iDEN
                // share one label; UMTS, the EVDO and HSPA family share another; every other
                // subtype, such as LTE or unknown, takes the default label.
                switch (netInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Connection types that are neither Wi-Fi nor mobile, such as Ethernet, get their
                // own label.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }

    /**
     * 获取Sim卡国家代码
     */
    public static String getSimCountryCode(Context context) {
        // Lowercases the SIM iso, so "CN" becomes "cn". A null iso throws inside the try, and the
        // catch leaves country empty.
        String country = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telManager != null)
                country = telManager.getSimCountryIso().toLowerCase();
        } catch (Throwable ignored) {
        }
        // Falls back to the locale country, lowercased. This can itself be "" for a locale that
        // has only a language.
        if (TextUtils.isEmpty(country)) {
            Locale locale = Locale.getDefault();
            return locale.getCountry().toLowerCase();
        }
        return country;
    }

    /**
     * Looks up a resource identifier by decoded name, type and package. An identifier of 0 means
     * not found, and 0 is returned. The same lookup runs twice.
     */
    public static int getNavBarHeight(Context context) {
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            int identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(identifier);
        }

        return 0;
    }

    /**
     * Acts only on Android M and later with a non-null activity. When the decoded permission is
     * not granted, it calls ActivityCompat.requestPermissions with the array built here and
     * request code 0.
     */
    public static void requestPermissionIfNeeded(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (hasPermission != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }
    }

    /**
     * Joins width and height in pixels with a decoded separator. For example, 1080 and 2340 give
     * "1080", the separator, then "2340". getMetrics reports the app's usable area, which can be
     * smaller than the physical panel.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    /**
     * Finds a static two-String method by reflection and calls it with key and defaultValue.
     * Because the method is static, invoke ignores its first argument. Any failure returns
     * defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns null when the clipboard is empty or the service lookup throws.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            text = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Returns the default display width in pixels. Unlike getScreenSize, this has no exception
     * handling, so a null context or service throws.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
    }

    /**
     * Replaces the clipboard with plain text. Failures are not caught and reach the caller.
     */
    public static void copyToClipboard(Context paramContext, String paramString) {
        ClipboardManager cmb = (ClipboardManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cmb.setText(paramString);
    }

    /**
     * 判断是否是wifi链接
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the active network is connected and its type is Wi-Fi. A null context, a
        // missing service or an exception yields false.
        boolean networkConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkConnected = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return networkConnected;
    }

    /** The device's chip and board, e.g. "qcom/msm8998". */
    public static String getHardwareInfo() {
        return android.os.Build.HARDWARE + "/" + android.os.Build.BOARD;
    }

    /** The system build the device runs (its ROM's display id). */
    public static String getSystemInfo() {
        return android.os.Build.DISPLAY;
    }

    /**
     * getNetworkLevel returns only the first three of these levels.
     */
    public static final int LEVEL_NORMAL = 1;
    public static final int LEVEL_ELEVATED = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_CRITICAL = 4;
    public static final int LEVEL_SEVERE = 5;
    public static final int LEVEL_MAXIMUM = 6;

    /**
     * The manufacturer check runs first, so a device matching both checks gets LEVEL_ELEVATED (2),
     * not LEVEL_HIGH.
     */
    public static int getNetworkLevel(){
        if (DeviceTraits.isManufacturerMatch()) return LEVEL_ELEVATED;
        if (DeviceTraits.isBrandFamily()) return LEVEL_HIGH;
        return  LEVEL_NORMAL;
    }

    /**
     * True when any of the seven DeviceTraits checks matches. Evaluation short-circuits, so checks
     * after the first match do not run.
     */
    public static boolean isRiskyEnvironment() {
        return DeviceTraits.brandContainsMarker() || DeviceTraits.brandContainsEither() || DeviceTraits.isSpecialDevice()
                || DeviceTraits.isBrandFamily() || DeviceTraits.isModelMatchA() || DeviceTraits.isModelMatchB()
                || DeviceTraits.isManufacturerMatch();
    }

}
