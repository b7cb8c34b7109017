/*
 * Holds fixed build values: a numeric version code, a disabled flag, and three config keys decoded
 * once at class initialization.
 */
package unnamed;

public final class AppConstants7 {
    public static final int VERSION_CODE = 3020142;
    public static final boolean IS_ENABLED = false;
    public static final String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
