/*
 * Holds build constants: a debug switch fixed to false, a numeric version code, and three keys
 * decoded once when the class initialises.
 */
package unnamed;

public final class AppConstants2 {

    public static final boolean DEBUG_ENABLED = false;

    public static final int VERSION_CODE = 5020108;

    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
