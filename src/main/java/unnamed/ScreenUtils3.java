/*
 * Static helpers that measure the screen and window, convert between px, dp and sp, set and test
 * the full-screen window flag, and read settings, locale, network, package and system-feature
 * state. Size queries all start in computeScreenSize, which takes DisplayMetrics as a baseline and
 * replaces it with reflective Display calls and getRealSize when those succeed. getDisplaySize and
 * getHeightForOrientation then subtract edge insets or cutout sizes, depending on orientation,
 * cutout presence, DeviceTraits checks and API level. dpToPx and pxToDp use a density captured
 * once at class load, while the Context variants read that context's metrics on every call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class ScreenUtils3 {
    /**
     * Starts from DisplayMetrics.heightPixels and adds getSystemBarHeight only when both the
     * manufacturer check and the global setting hold; otherwise the metrics height is returned
     * unchanged.
     */
    public static int getScreenHeight(Context context) {
        int height = getDisplayMetrics(context).heightPixels;
        if (DeviceTraits.isManufacturerMatch() && isGlobalSettingOn(context)) {
            height += getSystemBarHeight(context);
        }

        return height;
    }

    public static boolean isSecureSettingOff(Context context) {
        // A setting that is absent is read as the default 0, so a missing key counts as off here.
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKeyB, 0) == 0;
    }

    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean isNotFullScreen(Context context) {
        boolean notFullScreen = true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Bit 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; any context that is not an
            // Activity has no window to inspect, so the default true is returned.
            notFullScreen = (activity.getWindow().getAttributes().flags & 1024) != 1024;
        }

        return notFullScreen;
    }

    public static boolean isSpecificCountry(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // From Android N the configuration holds a locale list whose first entry is the primary
        // locale; older releases only expose the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }

        return locale.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a width in pixels. Without cutout mode, for example, a landscape width of 1920 with
     * an edge inset of 40 on a matching brand below API 26 gives 1920 - 2*40 = 1840. In cutout
     * mode with a cutout size of {_, 100} it gives 1820.
     */
    public static int getDisplaySize(Context context, boolean cutoutMode) {
        int width = getRealScreenSize(context)[0];
        boolean landscape;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }

        if (!cutoutMode) {
            // The inset is subtracted twice, once for each side edge of the landscape screen.
            return landscape && DeviceTraits.brandMatchesMarker() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                    width - 2 * NavBarUtils.getEdgeInset(context) : width;
        } else {
            return landscape && DeviceTraits.isBrandFamily() && !isSecureSettingOff(context) ? width
                    - DisplayCutoutUtils.getCutoutSize(context)[1] : width;
        }
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reachability is judged only by whether an active NetworkInfo object exists.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public static int getActivityHeight(Activity activity) {
        // Cutout presence decides whether getHeightForOrientation may apply its portrait inset
        // adjustment.
        boolean cutoutMode = DisplayCutoutUtils.hasDisplayCutout(activity);
        return getHeightForOrientation(activity, cutoutMode);
    }

    public static int spToPx(Context context, int sp) {
        // Adding 0.5 before the truncating cast rounds non-negative results to the nearest
        // integer; for example, scaledDensity 2.75 and 14 sp give 38.5 + 0.5 = 39.
        return (int) (getScaledDensity(context) * (float) sp + 0.5D);
    }

    @TargetApi(17)
    public static boolean isGlobalSettingOff(Context context) {
        // Settings.Global exists from API 17, hence the target annotation; an absent key reads as
        // 0 and counts as off.
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKeyA, 0) == 0;
    }

    public static int pxToDp(float px) {
        // Uses the static system density, not a context's. For example, density 3.0 and 100 px
        // give 33.33 + 0.5, which truncates to 33.
        return (int) (px / density + 0.5F);
    }

    public static int getSoftNavigationBarHeight(Context context) {
        // A hardware menu or back key means no soft bar, so 0 is returned.
        if (!hasSoftNavigation(context)) {
            return 0;
        } else {
            int barHeight = getSystemBarHeight(context);
            // A negative bar height means the resource lookup failed; the fallback is the real
            // height minus getScreenHeight, for example 2340 - 2214 = 126.
            return barHeight >= 0 ? barHeight : getRealScreenSize(context)[1] - getScreenHeight(context);
        }
    }

    public static int dpToPx(int dp) {
        // For example, 16 dp at density 2.625 gives 42.0 + 0.5, which truncates to 42.
        return (int) ((float) dp * density + 0.5F);
    }

    public static int pxToSp(Context context, int px) {
        return (int) ((double) ((float) px / getScaledDensity(context)) + 0.5D);
    }

    public static boolean isSecureSettingOn(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKeyA, 0) != 0;
    }

    public static boolean isFullScreen(Activity activity) {
        // Unlike isNotFullScreen, this requires an Activity and is true only when the
        // FLAG_FULLSCREEN bit is set.
        return (activity.getWindow().getAttributes().flags & 1024) == 1024;
    }

    public static boolean hasNavigationBar(Context context) {
        if (!isReflectedFlagSet()) {
            return false;
        } else {
            // A false reflected flag always means no bar. When it is true, brands matched by
            // brandContainsEither must also have the secure setting on, and other brands accept
            // the flag as is.
            return DeviceTraits.brandContainsEither() ? isSecureSettingOn(context) : true;
        }
    }

    public static boolean hasMenuKey(Context context) {
        // Releases before Honeycomb are assumed to have a menu key. Releases from ICS ask
        // ViewConfiguration, and the API levels between them fall through to false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return true;
        } else {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? ViewConfiguration.get(context).hasPermanentMenuKey() :
                    false;
        }
    }

    // Result is computed once and cached
    public static final boolean hasAnySystemFeature(Context context) {
        // A null cache means not yet computed; once it is set, later calls ignore their context
        // argument.
        if (cachedFeatureFlag == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasFirstFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasSecondFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Either feature is enough for a true result.
            cachedFeatureFlag = hasFirstFeature || hasSecondFeature;
        }
        return cachedFeatureFlag;
    }

    public static boolean matchesExternalStorageState() {
        // Calling equals on the decoded string keeps a null storage state from throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(Environment.getExternalStorageState());
    }

    public static boolean isGlobalSettingOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKeyB, 0) != 0;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    // Reads a boolean through a reflectively obtained instance; false on any failure
    private static boolean isReflectedFlagSet() {
        boolean flag = false;

        try {
            Class targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instanceMethod.setAccessible(true);
            // Invoking with a null target calls a static method, whose return value is used as the
            // instance for the second call.
            Object instance = instanceMethod.invoke((Object) null);
            Method flagMethod = instance.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flagMethod.setAccessible(true);
            // A null result would fail on unboxing inside the try, leaving flag at false.
            flag = ((Boolean) flagMethod.invoke(instance)).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows attribute references down to the final dimension. The packed
        // complex value is then converted to pixels with this context's metrics, and a theme
        // without the attribute yields 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        } else {
            return 0;
        }
    }

    private static int getSystemBarHeight(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when nothing matches, so -1 signals absence;
        // getSoftNavigationBarHeight relies on that sign to choose its fallback.
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : -1;
    }

    public static int dpToPxWithContext(Context context, int dp) {
        // Same rounding as spToPx but with this context's density instead of the class-level one.
        return (int) (getDensity(context) * (float) dp + 0.5D);
    }

    public static boolean hasSoftNavigation(Context context) {
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        // Key code 4 is KeyEvent.KEYCODE_BACK.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(4);
        return !hasPermanentMenuKey && !hasBackKey;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 request only basic info; NameNotFoundException means the package is absent,
            // and the method then returns false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }

        return false;
    }

    public static int getScreenSizeForView(View view) {
        boolean cutoutMode = DisplayCutoutUtils.viewHasDisplayCutout(view);
        return getDisplaySize(view.getContext(), cutoutMode);
    }

    public static int[] getRealScreenSize(Context context) {
        // Returns a new two-element array {width, height} on each call.
        return computeScreenSize(context);
    }

    public static int getActivityWidth(Activity activity) {
        boolean cutoutMode = DisplayCutoutUtils.hasDisplayCutout(activity);
        return getDisplaySize(activity, cutoutMode);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getSystemResourceDimension(Context context) {
        int identifier;
        // Matching manufacturers look up a platform dimension resource by name. Others read a
        // resource id from a public field on a reflectively created instance. Both return 0 when
        // the id is not positive or a step fails.
        if (DeviceTraits.isManufacturerMatch()) {
            identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (identifier > 0) {
                return context.getResources().getDimensionPixelSize(identifier);
            }
        } else {
            try {
                Class resourceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // newInstance needs an accessible no-argument constructor. The field value goes
                // through toString and parseInt, so it must print as an integer.
                Object resourceInstance = resourceClass.newInstance();
                String fieldValue = resourceClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(resourceInstance).toString();
                identifier = Integer.parseInt(fieldValue);
                if (identifier > 0) {
                    return context.getResources().getDimensionPixelSize(identifier);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    private static int[] computeScreenSize(Context context) {
        int[] size = new int[2];
        // getMetrics can leave out system decorations, so these values serve only as the fallback.
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        try {
            // If the height call throws after the width call succeeded, width keeps the new value
            // while height keeps the metrics value.
            width = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);
            height = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);
        } catch (Exception e) {
            ;
        }

        // Display.getRealSize exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point point = new Point();
                display.getRealSize(point);
                // The reflective call receives the same point after getRealSize filled it. If it
                // throws, the assignments below are skipped and the earlier width and height stay
                // in place even though getRealSize succeeded.
                Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, point);
                width = point.x;
                height = point.y;
            } catch (Exception e) {
                ;
            }
        }

        size[0] = width;
        size[1] = height;
        return size;
    }

    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // Adds FLAG_LAYOUT_NO_LIMITS and then FLAG_FULLSCREEN; exitFullScreen clears the same two
        // flags in reverse order.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void exitFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private static int getHeightForOrientation(Context context, boolean cutoutMode) {
        int height = getRealScreenSize(context)[1];
        boolean portrait;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        } else {
            portrait = false;
        }

        // The inset applies only in portrait without a cutout; for example, a real height of 1920
        // with an inset of 48 gives 1824.
        return !cutoutMode && portrait && DeviceTraits.brandMatchesMarker() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                height - 2 * NavBarUtils.getEdgeInset(context) : height;
    }

    public static int pxToDpWithContext(Context context, int px) {
        return (int) ((double) ((float) px / getDensity(context)) + 0.5D);
    }

    public static String getLocaleTag(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }

        // Locale.getCountry returns an empty string for locales without a region, so the tag then
        // ends with the separator.
        return locale.getLanguage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + locale.getCountry();
    }

    public static int getViewHeight(View view) {
        boolean cutoutMode = DisplayCutoutUtils.viewHasDisplayCutout(view);
        return getHeightForOrientation(view.getContext(), cutoutMode);
    }

    private static final String reservedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Setting keys come from StringDecoder once, when the class initializes.
     */
    private static final String secureSettingKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureSettingKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set in the static initializer from Resources.getSystem, so it reflects the system's default
     * metrics rather than any context's configuration.
     */
    public static final float density;
    /**
     * Shared cache for hasAnySystemFeature; it stays null until the first call stores a result.
     */
    private static Boolean cachedFeatureFlag;


    static {
        density = Resources.getSystem().getDisplayMetrics().density;
        cachedFeatureFlag = null;
    }

}
