/*
 * Holds build constants: a debug switch set to false, a version code, and three string keys
 * produced by StringDecoder when the class initializes.
 */
package unnamed;

public final class AppConfig4 {
    public static final boolean DEBUG_ENABLED = false;

    public static final int VERSION_CODE = 30002;

    public static final String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
