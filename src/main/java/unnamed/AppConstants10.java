/*
 * Holds build settings: a debug switch that is off, a numeric version code, and three strings
 * computed by StringDecoder when the class initializes.
 */
package unnamed;

public final class AppConstants10 {

    public static final boolean debugEnabled = false;
    public static final int versionCode = 5010326;
    public static final String prefKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefKeyLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

}
