/*
 * Reads the app's version name from PackageManager and derives integer major, minor and patch
 * parts by splitting it on a decoded separator. Each result is cached in a static field. The value
 * -1 means a part has not been parsed yet or was absent, so an absent part is split again on every
 * call. getVersionString joins the major and minor parts.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersion {

    /**
     * -1 is the "not yet known" marker shared by all three parts.
     */
    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static int patchVersion = -1;
    private static String versionName;
    private static String versionString;

    /**
     * With fewer than two parts the value stays -1, and getVersionString then embeds "-1".
     * Integer.parseInt throws NumberFormatException on a non-numeric part.
     */
    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String versionName = getVersionName(context);
            String[] strings = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strings.length >= 2) {
                minorVersion = Integer.parseInt(strings[1]);
            }
        }
        return minorVersion;
    }

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String versionName = getVersionName(context);
            String[] strings = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strings.length >= 3) {
                patchVersion = Integer.parseInt(strings[2]);
            }
        }

        return patchVersion;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String versionName = getVersionName(context);
            String[] strings = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strings.length != 0) {
                majorVersion = Integer.parseInt(strings[0]);
            }
        }
        return majorVersion;
    }

    public static String getVersionString(Context context) {
        // The string is rebuilt until it is non-empty; after that it is cached. For example, with
        // major 3 and no minor part the result is 3, then the separator, then -1.
        if (versionString == null || versionString.equals("")) {
            versionString = getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinorVersion(context);
        }
        return versionString;
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            PackageManager packageMgr = context.getPackageManager();
            try {
                versionName = packageMgr.getPackageInfo(context.getPackageName(), 0)
                        .versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If getPackageInfo fails, versionName stays null, so the next call queries again; this
        // call returns an empty string.
        return versionName == null ? "" : versionName;
    }

}
