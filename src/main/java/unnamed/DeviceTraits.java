/*
 * Collects device traits once, when the class loads, and exposes static predicates that compare
 * them against stored marker strings. The static initializer sets brandName, romProperty and
 * versionString. The predicates read those fields or Build values and never write them, so their
 * answers stay fixed for the process. The two version predicates pull a version number out of
 * versionString and then also require isSpecialDevice. The tablet and permission checks need a
 * Context, and the tablet answer is cached after the first call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class DeviceTraits {

    private static final String sysPropKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appOpsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String propKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelMarkerA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelMarkerB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String brandMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String[] boardList = new String[]{};
    private static final String brandName;
    /**
     * tabletCached marks whether tabletCachedValue holds a computed answer. Both are reset here,
     * before isTabletCachedCheck can run.
     */
    private static boolean tabletCached;
    private static boolean tabletCachedValue;
    /**
     * These are set only by the static initializer. They are lower-cased, and stay null if neither
     * the properties file nor the reflected lookup yields a value.
     */
    private static String romProperty;
    private static String versionString;

    // Reads build properties from the system partition on older releases, then falls back to reflection lookups.
    static {
        brandName = Build.BRAND.toLowerCase();
        tabletCached = false;
        tabletCachedValue = false;
        Properties properties = new Properties();
        // The properties file is read only below Android O. On newer releases the Properties
        // object stays empty, so every lookup falls through to the reflected method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream stream = null;

            try {
                stream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                properties.load(stream);
            } catch (Exception e) {
                ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                // Runs whether or not the open succeeded, so stream may still be null here.
                NumberUtils.closeQuietly(stream);
            }
        }

        try {
            // If the class or method lookup throws, neither readSystemProperty call runs, and both
            // fields below stay null.
            Method getCallback = Class.forName(StringDecoder.decode(new byte[]{76,95,92,70,86,91,81,30,88,67,30,126,72,75,64,92,95,101,66,88,64,85,95,69,81,81,74}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class});
            romProperty = readSystemProperty(properties, getCallback, StringDecoder.decode(new byte[]{95,94,22,89,80,71,92,30,66,89,30,91,84,74,71,80,93,91,30,89,81,93,72}, new byte[]{}));
            versionString = readSystemProperty(properties, getCallback, StringDecoder.decode(new byte[]{95,94,22,86,76,91,89,84,25,84,89,94,65,84,85,64,28,92,84}, new byte[]{}));
        } catch (Exception e) {
            ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Nullable
    private static String readSystemProperty(Properties properties, Method getProp, String name) {
        // Values from the file take precedence; the reflected getter is consulted only for keys
        // the file lacks.
        String result = properties.getProperty(name);
        if (result == null) {
            try {
                // The method is invoked with a null receiver, so it must be static. Any invocation
                // failure is swallowed and leaves result null.
                result = (String)getProp.invoke((Object)null, new Object[]{name});
            } catch (Exception e) {
            }
        }

        // Lower-casing here lets the equals and contains checks elsewhere compare against
        // lower-case markers without case handling of their own.
        return result != null ? result.toLowerCase() : result;
    }

    private static boolean isTablet(Context context) {
        // The low four bits of screenLayout hold the screen size class. Values of 3 or more, large
        // and extra-large, count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static boolean isTabletCachedCheck(Context context) {
        // Only the first Context passed is used; later calls return the stored answer even if the
        // configuration has changed.
        if (!tabletCached) {
            tabletCachedValue = isTablet(context);
            tabletCached = true;
        }

        return tabletCachedValue;
    }

    private static boolean isBoardInList(String[] list) {
        String board = Build.BOARD;
        // A null board never matches, which also covers an empty list.
        if (board == null) {
            return false;
        } else {
            String[] entries = list;
            int count = list.length;

            for(int index = 0; index < count; ++index) {
                String s = entries[index];
                if (board.equals(s)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean isSpecialDevice() {
        // This is true when the board is listed or when the version marker is present. Both
        // version predicates below require it.
        return isBoardInList(boardList) || hasVersionMarker();
    }

    public static boolean isManufacturerMatch() {
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isModelMatchA() {
        String model = Build.MODEL;
        // Uses modelMarkerB, while isModelMatchB uses modelMarkerA. Both do a case-insensitive
        // substring test on the model.
        return model != null && model.toLowerCase().contains(modelMarkerB);
    }

    public static boolean brandMatchesMarker() {
        return brandName.contains(brandMarker);
    }

    public static boolean isModelMatchB() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelMarkerA);
    }

    public static boolean brandContainsMarker() {
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean brandContainsEither() {
        // Each call decodes its two markers again; nothing is cached.
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasRomProperty() {
        return !TextUtils.isEmpty(romProperty);
    }

    public static boolean hasVersionMarker() {
        // A null versionString gives false, because the emptiness test runs before contains.
        return !TextUtils.isEmpty(versionString) && versionString.contains(versionMarker);
    }

    public static boolean isBrandFamily() {
        return brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brandName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasSystemFlag(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 and later ask AppOpsManager for op 24. Older releases fall back to
            // testing a bit in the application flags.
            return checkAppOpsPermission(context, 24);
        } else {
            boolean hasFlag = false;

            try {
                // 134217728 is 1 << 27, so this tests bit 27 of ApplicationInfo.flags. A failure
                // is logged and gives false.
                hasFlag = (context.getApplicationInfo().flags & 134217728) == 134217728;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return hasFlag;
        }
    }

    // Queries the app-op mode via reflection; mode 0 means allowed.
    @TargetApi(19)
    private static boolean checkAppOpsPermission(Context context, int op) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        } else {
            AppOpsManager aom = (AppOpsManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                // The method is looked up by reflection with the signature (int op, int uid,
                // String package).
                Method method = aom.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                // The uid comes from Binder.getCallingUid. It is checked together with this app's
                // package name.
                int e = (Integer)method.invoke(aom, new Object[]{op, Binder.getCallingUid(), context.getPackageName()});
                return e == 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static boolean isRomVariant1() {
        // equals is called on the decoded constant, so a null romProperty gives false rather than
        // throwing. The same holds for the other isRomVariant methods.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty);
    }

    public static boolean isRomVariant2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty);
    }

    public static boolean isRomVariant3() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty);
    }

    public static boolean isRomVariant4() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty);
    }

    public static boolean isRomVariant5() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty);
    }

    public static boolean isSupportedVersion() {
        // This starts as true, so a missing version, no pattern match, or a match that does not
        // split into exactly three parts all pass the check.
        boolean versionOk = true;
        if (versionString != null && !versionString.equals("")) {
            Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = p.matcher(versionString);
            if (matcher.find()) {
                String sfAppVer = matcher.group();
                if (sfAppVer != null && !sfAppVer.equals("")) {
                    String[] verArr = sfAppVer.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (verArr.length == 3) {
                        int major = Integer.parseInt(verArr[0]);
                        if (major < 5) {
                            versionOk = false;
                        } else if (major == 5) {
                            int minor = Integer.parseInt(verArr[1]);
                            // The version must be at least 5.2.4. For example, 5.2.4 passes, 5.2.3
                            // fails at the patch number, 5.1.9 fails at minor below 2, and 6.0.0
                            // passes through the major branch above.
                            versionOk = minor >= 2 && (minor != 2 || Integer.parseInt(verArr[2]) >= 4);
                        }
                    }
                }
            }
        }

        return isSpecialDevice() && versionOk;
    }

    public static boolean isLegacyVersion() {
        boolean legacy = false;
        if (versionString != null && !versionString.equals("")) {
            Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = p.matcher(versionString);
            if (matcher.find()) {
                String sfAppVer = matcher.group();
                if (sfAppVer != null && !sfAppVer.equals("")) {
                    String[] verArr = sfAppVer.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the major number is compared. For example, 7.1 gives 7 < 8, which
                    // counts as legacy, while 8.0 does not. With no match the result stays false.
                    legacy = verArr.length >= 1 && Integer.parseInt(verArr[0]) < 8;
                }
            }
        }

        // Unlike isSupportedVersion, the default here is false, so a device with no readable
        // version is never treated as legacy.
        return isSpecialDevice() && legacy;
    }

}
