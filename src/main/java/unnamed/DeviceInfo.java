/*
 * Static helpers that read device, network, SIM, screen, package and location facts from Android
 * system services and return them as strings, numbers or flags. Several lookups memoize their
 * result in static fields (imei, macAddress, androidId, firstInstallTime, tablet, locationCache),
 * so a stored value decides what later calls see for the life of the class, while a null field
 * means not yet resolved and invites a retry. Identifier methods consult the AppConfig2 instance
 * from ServiceRegistry for preset IDs and collection switches, and getDeviceId chains several
 * sources in a fixed order. Most methods time themselves and print the elapsed milliseconds only
 * when they exceed a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public final class DeviceInfo {

    /**
     * 生成ID
     */
    public static String generateId() {
        // A failure to read the Android ID is swallowed and leaves the empty string, so the ID is
        // still built from the other three factors.
        long startTime =  System.currentTimeMillis();
        String androidId = "";
        try {
            androidId = DeviceChecker.getAndroidId(ServiceRegistry.get(AppConfig2.class).getApplication());
        } catch (Exception ignored) {

        }

        // 以下面4个因子作为唯一ID
        StringBuilder builder = new StringBuilder(String.valueOf(androidId));
        // 随机唯一身份标识
        UUID uuid = UUID.randomUUID();

        builder.append(uuid.toString());

        // 时间戳
        builder.append(System.currentTimeMillis());

        // 开机以来的时间（纳秒）
        builder.append(SystemClock.elapsedRealtimeNanos());

        // A fresh random UUID and the current clocks go into the hash input, so each call returns
        // a different value and callers needing a stable ID must keep the first result; if the
        // Android ID lookup returned null, String.valueOf put the text "null" into the builder
        // instead of failing.
        String id = HashUtil.hash(builder.toString());

        if (System.currentTimeMillis() - startTime > 1716171871341L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return id;
    }

    /**
     * 生成随机数
     */
    public static int generateRandomNumber() {
        long startTime =  System.currentTimeMillis();
        // A new Random seeded from nanoTime is created on each call.
        Random random = new Random(System.nanoTime());
        // nextInt(899999999) yields 0 to 899999998, so adding 100000000 gives 100000000 to
        // 999999998, always nine digits.
        int number = random.nextInt(899999999) + 100000000;

        if (System.currentTimeMillis() - startTime > 1716171871341L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return number;
    }
    /**
     * Evaluated once at class load from the running platform's API level, 19 being KitKat.
     */
    public final static boolean sdkAtLeast19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Cached IMEI; null means not yet looked up or the last lookup was refused, so getImei tries
     * again.
     */
    private static String imei = null;
    /**
     * Cached MAC text; only a non-null lookup result is stored, and once set getMacAddress returns
     * it without asking the system again.
     */
    private static String macAddress = null;

    public static String getImsi(Context ctx){
        long start = System.currentTimeMillis();
        // Apps targeting API 29 or higher only log a warning and fall through to the default
        // without touching telephony; below that the subscriber ID is read only when the
        // permission check returns 0, meaning granted.
        if (ctx.getApplicationInfo().targetSdkVersion >= 29) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(ctx, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            String str = ((TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        // Reached both for the high target SDK case and for a denied permission.
        String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    public static boolean isAdbEnabled(Context ctx) {
        long start = System.currentTimeMillis();
        try {
            boolean enabled;
            // Reads an integer secure setting with default 0; any non-zero value counts as
            // enabled, and any Throwable from the lookup yields false.
            if (Settings.Secure.getInt(ctx.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0) {
                enabled = true;
            } else {
                enabled = false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    public static String getScreenResolution(Context ctx) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // getMetrics fills dm with the default display's size in the current orientation, so width
        // and height swap when the device rotates.
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        StringBuilder res = new StringBuilder();
        // Joins width and height around a fixed separator, e.g. 1080 and 2400 give 1080, the
        // separator, then 2400.
        res.append(w).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(h);
        String resStr = res.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resStr;
    }

    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();
        // A null context, a missing ConnectivityManager, no active network or any exception all
        // end in false; only an active, connected network returns true.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1716171871343L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static boolean isManufacturerMatch() {
        long start = System.currentTimeMillis();
        // Compares a fixed name with the trimmed Build.MANUFACTURER, ignoring case; a null
        // manufacturer is first replaced by another fixed value, so trim is never called on null.
        boolean equalsIgnoreCase = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equalsIgnoreCase;
    }

    public static int getCpuCount() {
        long start = System.currentTimeMillis();
        // availableProcessors reports how many processors the VM may use at this moment, which can
        // change between calls.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availableProcessors;
    }

    public static boolean isDeveloperModeEnabled(Context ctx) {
        long start = System.currentTimeMillis();
        try {
            boolean enabled;
            // Same shape as isAdbEnabled with a different setting name: an absent setting reads as
            // 0 and gives false, and any Throwable also gives false.
            if (Settings.Secure.getInt(ctx.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0) {
                enabled = true;
            } else {
                enabled = false;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    public static boolean isManufacturerMatchAlt() {
        long start = System.currentTimeMillis();
        // Same test as isManufacturerMatch, with its own fixed name and null substitute.
        boolean equalsIgnoreCase = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equalsIgnoreCase;
    }

    public static String getMacAddress(Context ctx) {
        long start = System.currentTimeMillis();
        // Later calls return the cached value at once, even when it is the empty string.
        if (macAddress != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        String phoneMac = null;
        // The source depends on API level: below 23 from WifiManager, exactly 23 from a shell
        // command, 24 and up from the network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneMac = getMacFromWifi(ctx);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            phoneMac = getMacFromShell();
        } else {
            phoneMac = getMacFromNetworkInterface();
        }
        // A null result is not cached, so a later call retries; an empty string is non-null and is
        // cached for good.
        if (phoneMac != null) {
            macAddress = phoneMac;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return phoneMac;
    }

    public static boolean checkPackageFlag(boolean flag) {
        long start = System.currentTimeMillis();
        Application application = ServiceRegistry.get(AppConfig2.class).getApplication();
        // Without an Application from AppConfig2 the identifier is empty and the method returns
        // false whatever flag was passed.
        String packageName = application == null ? "" : DeviceInfoHelper.getDeviceIdentifier(application);
        if (TextUtils.isEmpty(packageName)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Example: an identifier ending in '7' (code 55) returns flag unchanged, one ending in '8'
        // (code 56) returns !flag; the parity is of the character code, so letters and symbols
        // take part too.
        char lastChar = packageName.charAt(packageName.length() - 1);
        // the flag is inverted unless the last character is odd
        boolean isForeground = lastChar % 2 == 1 ? flag : !flag;
        AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isForeground;
    }

    public static String getSimCountry(Context ctx) {
        long start = System.currentTimeMillis();
        String simCountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                simCountry = tm.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // Missing telephony, a thrown error or an empty SIM ISO code fall back to the default
        // locale's country, lower-cased, which may itself be empty when the locale has no country.
        if (simCountry == null || simCountry.equals("")) {
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCountry;
    }

    public static int getScreenHeight(Context ctx) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // Like getScreenResolution, this follows the current orientation.
        int height = dm.heightPixels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        int versionCode = 0;
        try {
            // versionCode is PackageInfo's int field; any lookup failure leaves 0.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static String getLocaleTag(Context context) {
        long start = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // The SIM's ISO country is combined with the default locale's language through a
                // format pattern, both lower-cased.
                country = tm.getSimCountryIso();
                if (country != null && !country.equals("")) {
                    country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), country.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        // With no SIM country the default locale's own country is used instead, which can be empty
        // and then leaves the country part of the tag blank.
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        if (country == null) {
            country = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    private static boolean isLargeScreen(Context ctx) {
        long start = System.currentTimeMillis();
        // Masking with 15 keeps the platform's screen size bits (SCREENLAYOUT_SIZE_MASK); values 3
        // and 4 are LARGE and XLARGE, so only those count as large.
        boolean large = (ctx.getResources().getConfiguration().screenLayout & 15) >= 3;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return large;
    }

    private static boolean isLocationEnabled(Context ctx) {
        long start = System.currentTimeMillis();
        LocationManager lm = (LocationManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean networkEnabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gpsEnabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Either of the two providers being on is enough; getLocation uses this to skip the
        // provider query when both are off.
        boolean anyEnabled = networkEnabled || gpsEnabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return anyEnabled;
    }

    /**
     * Set right after the background user-agent task is scheduled, so repeat calls to
     * initUserAgent do not schedule another.
     */
    private static boolean userAgentInitStarted;
    /**
     * Filled by the background task; stays null until that task finishes, so getUserAgent can
     * return null right after initUserAgent.
     */
    private static String userAgent;
    /**
     * Marks that tablet holds the answer from the first isTablet call.
     */
    private static boolean tabletChecked;
    private static boolean tablet;
    /**
     * Zero means not yet known; getFirstInstallTime only trusts values above zero.
     */
    private static long firstInstallTime;
    /**
     * Filled from a system property by the same background task that fills userAgent.
     */
    private static String cachedId;
    /**
     * Android ID cache shared by getAndroidId and getDeviceId; null means look it up again.
     */
    private static String androidId;
    /**
     * Last known position as {longitude, latitude}; once set, getLocation returns it without
     * reading providers again.
     */
    private static double[] locationCache;

    public static void initUserAgent(final Context ctx) {
        long start = System.currentTimeMillis();
        // Three cases: already started does nothing; neither value known schedules the lookup; if
        // either value is already set nothing is scheduled and the started flag stays false.
        if (userAgentInitStarted) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (userAgent == null && cachedId == null) {
            // Both values are fetched on a ThreadUtils worker; if setting the cached ID or
            // getDefaultUserAgent throws, the stack trace is printed and any later assignment in
            // the try is skipped.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    long taskStart = System.currentTimeMillis();
                    try {
                        DeviceInfo.setCachedId(System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        DeviceInfo.setUserAgent(WebSettings.getDefaultUserAgent(ctx));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long taskElapsed = System.currentTimeMillis() - taskStart;
                    if (taskElapsed > 1716171871343L) {
                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Set before the task has run, so the flag marks a started lookup rather than a
            // finished one.
            userAgentInitStarted = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getUserAgent() {
        long start = System.currentTimeMillis();
        // Returns whatever the background task has stored so far: null before it completes or if
        // it failed.
        String value = userAgent;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean isTablet(Context ctx) {
        long start = System.currentTimeMillis();
        if (tabletChecked) {
            boolean cachedTablet = tablet;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedTablet;
        }
        // Marked checked before computing, so the first answer, whatever context was passed, is
        // returned for all later calls.
        tabletChecked = true;
        tablet = isLargeScreen(ctx);
        boolean result = tablet;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** When the app was first installed (callers' other name for {@link #getFirstInstallTime}). */
    public static long getInstallTime(Context ctx) {
        return getFirstInstallTime(ctx);
    }

    public static long getFirstInstallTime(Context ctx) {
        long installTime;
        long start = System.currentTimeMillis();
        // A stored 0 from a failed lookup fails this test, so the package lookup is repeated on
        // the next call.
        if (firstInstallTime > 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager pm = ctx.getPackageManager();
        try {
            // firstInstallTime is milliseconds since the epoch as reported by PackageManager.
            installTime = pm.getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installTime = 0;
        }
        firstInstallTime = installTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }

    /**
     * Stores the value and returns it; called from initUserAgent's background task.
     */
    public static String setUserAgent(String value) {
        long start = System.currentTimeMillis();
        userAgent = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getDeviceId(Context ctx) {
        long start = System.currentTimeMillis();
        // Sources are tried in order: a preset ID from AppConfig2; then, only when
        // config.isDebug() is true, the clipboard or provider value followed by a cached value
        // from ClipboardTokens; then the cached Android ID; finally a fresh Android ID lookup
        // unless ID collection is disabled.
        AppConfig2 config = ServiceRegistry.get(AppConfig2.class);
        if (config != null) {
            String presetId = config.getPresetDeviceId();
            if (!TextUtils.isEmpty(presetId)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871343L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return presetId;
            }
        }
        if (config != null && config.isDebug()) {
            String fallbackId = getIdWithFallback(ctx, config.getIdKey());
            if (!TextUtils.isEmpty(fallbackId)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871343L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return fallbackId;
            }
            String cachedValue = ClipboardTokens.getCachedValue(ctx, config.getIdKey());
            if (!TextUtils.isEmpty(cachedValue)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871343L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cachedValue;
            }
        }
        String cached = androidId;
        if (cached != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        } else if (config.isIdCollectionDisabled()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            String id = getAndroidId(ctx);
            // Only a non-empty ID is cached here, so an empty or null lookup is retried on the
            // next call.
            if (!TextUtils.isEmpty(id)) {
                androidId = id;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return id;
        }
    }

    @SuppressLint({"HardwareIds"})
    public static String getImei(Context ctx) {
        long start = System.currentTimeMillis();
        String cached = imei;
        // A cached value, including the empty string stored on API 29 and up, is returned at once;
        // only a non-empty one is logged.
        if (cached != null) {
            if (!TextUtils.isEmpty(cached)) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String current = imei;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return current;
        }
        String imeiValue = null;
        AppConfig2 config = ServiceRegistry.get(AppConfig2.class);
        // From API 29 the IMEI is not read at all and the empty string is cached, so later calls
        // stop at the cache check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            imeiValue = "";
        } else if (config.isImeiCollectionDisabled() || !(ContextCompat.checkSelfPermission(ctx, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0)) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // API 26 and up use getImei; older releases use the older getDeviceId call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiValue = tm.getImei();
            } else {
                imeiValue = tm.getDeviceId();
            }
            if (imeiValue == null) {
                imei = "";
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imeiValue);
            }
        }
        imei = imeiValue;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imeiValue;
    }

    public static String getVersionName(Context context) {
        long start = System.currentTimeMillis();
        String versionName = "";
        try {
            // A lookup failure leaves the empty string; the platform field itself may also be
            // null.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public static boolean isSimCardReady() {
        boolean ready;
        long start = System.currentTimeMillis();
        try {
            // Any Throwable from PhoneUtils makes the method answer true, the opposite default
            // from most checks in this class.
            ready = PhoneUtils.isSimCardReady();
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public static boolean isAppOpsAllowed(Context context) {
        long start = System.currentTimeMillis();
        // Below API 19 no AppOps check is made and the answer is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Starts at -1, so any exception leaves a value other than 0 and the result is false.
        int code = -1;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the second checkOpNoThrow result is kept; the first call's answer is discarded.
            appOps.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
            code = appOps.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 0 is AppOpsManager.MODE_ALLOWED; ignored, errored and default modes all give false.
        return code == 0;
    }

    public static String getCachedId() {
        long start = System.currentTimeMillis();
        String value = cachedId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static int getScreenWidth(Context ctx) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // Like getScreenHeight, this follows the current orientation.
        int width = dm.widthPixels;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }

    private static String getMacFromNetworkInterface() {
        long start = System.currentTimeMillis();
        try {
            // Walks the interfaces looking for one whose name matches a fixed value ignoring case;
            // the first match decides the result even when it has no hardware address.
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en != null) {
                // There is no hasMoreElements test: the loop ends at a match, at a null element,
                // or when nextElement throws after the last interface, which the catch turns into
                // an empty result.
                NetworkInterface ni = (NetworkInterface) en.nextElement();
                if (ni == null) {
                    break;
                } else if (ni.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] addr = ni.getHardwareAddress();
                    if (addr != null) {
                        StringBuilder buf = new StringBuilder();
                        // Each byte is boxed and formatted with the same pattern, then the last
                        // character of the joined text is removed; an empty address leaves the
                        // buffer empty and the guard skips the removal.
                        for (Byte b : addr) {
                            buf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{b}));
                        }
                        if (!TextUtils.isEmpty(buf)) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        String addrStr = buf.toString();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1716171871343L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return addrStr;
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1716171871343L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A matching interface without a hardware address yields the empty string, not
                    // null.
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String getAndroidId(Context ctx) {
        long start = System.currentTimeMillis();
        String cached = androidId;
        // Cache hit first, then the collection switch, then Settings.Secure; with a null context
        // nothing is read and null is returned with the cache untouched.
        if (cached != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        } else if (ServiceRegistry.get(AppConfig2.class).isIdCollectionDisabled()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            String id = null;
            if (ctx != null) {
                id = Settings.Secure.getString(ctx.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored even when null, which leaves the cache unset so a later call reads again.
                androidId = id;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return id;
        }
    }

    public static double[] getLocation(Context context) {
        long start = System.currentTimeMillis();
        double[] cached = locationCache;
        if (cached != null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0 && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Location bestLocation = null;
            // Among enabled providers the last known fix with the smallest accuracy radius wins,
            // e.g. a 5 m fix beats a 30 m one; providers with no fix are skipped.
            for (String temp : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(temp);
                if (l != null && (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy())) {
                    bestLocation = l;
                }
            }
            if (bestLocation != null) {
                // Longitude comes first, then latitude; when no provider had a fix nothing is
                // cached, so the next call asks again.
                locationCache = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
                double[] coords = locationCache;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871344L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return coords;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871344L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        // Stays empty when there is no active network or when any exception occurs.
        String netType = "";
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (info != null) {
                // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; any other
                // type gets a third label.
                if (info.getType() == 1) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (info.getType() == 0) {
                    // Mobile subtypes are TelephonyManager network codes: 1 and 2 (GPRS, EDGE)
                    // share one label, the 3G-family codes listed next share another, 13 (LTE) has
                    // its own, and anything else, such as 16 or 20, takes the default label.
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 13:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                } else {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netType;
    }

    public static boolean isAppFlagSet() {
        long start = System.currentTimeMillis();
        // Passing true makes the result true exactly when the identifier's last character code is
        // odd, and false for an empty identifier.
        boolean checkPackageFlag = checkPackageFlag(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return checkPackageFlag;
    }

    public static String getSimOperator(Context ctx) {
        long start = System.currentTimeMillis();
        // This default survives only for a null context or a thrown error; otherwise whatever
        // getSimOperator returns, possibly empty, is used.
        String mcc = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ctx != null) {
            try {
                mcc = ((TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable th) {
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mcc;
    }

    public static String setCachedId(String value) {
        long start = System.currentTimeMillis();
        cachedId = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871344L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private static String getMacFromShell() {
        long start = System.currentTimeMillis();
        String macSerial = null;
        try {
            // Runs a fixed command and keeps only the first line of its standard output, trimmed;
            // the result is null when there is no output or an IOException occurs.
            LineNumberReader lnr = new LineNumberReader(new InputStreamReader(Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{})).getInputStream()));
            String line = "";
            // only the first line of output is used
            while (line != null && (line = lnr.readLine()) != null) {
                macSerial = line.trim();
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macSerial;
    }

    public static boolean isWifiConnected(Context context) {
        long start = System.currentTimeMillis();
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    // Same checks as isNetworkConnected plus type 1 (TYPE_WIFI), so a connected
                    // mobile network gives false.
                    if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == 1) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1716171871343L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static String getIdWithFallback(Context ctx, String filter) {
        long start = System.currentTimeMillis();
        // The clipboard value for the filter wins; if it is empty the provider query is tried; if
        // both are empty the result is the empty string, never null.
        String idClipboard = ClipboardTokens.getClipboardValue(ctx, filter);
        if (!TextUtils.isEmpty(idClipboard)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return idClipboard;
        }
        String idProvider = ClipboardTokens.queryProviderValue(ctx, filter);
        if (!TextUtils.isEmpty(idProvider)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return idProvider;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getMacFromWifi(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // WifiManager comes from the application context; a failure in getConnectionInfo is
        // printed and treated like missing info, returning null.
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo info = null;
        try {
            info = wifiMgr.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1716171871343L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String macSerial = info.getMacAddress();
        if (!TextUtils.isEmpty(macSerial)) {
            // Locale.ENGLISH keeps the upper-casing independent of the device language, for
            // example the Turkish dotted i.
            macSerial = macSerial.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macSerial;
    }
}
