/*
 * Holds build constants: an integer version code, a logging switch set to false, and three strings
 * decoded by StringDecoder when the class initialises.
 */
package unnamed;

public final class ConfigConstantsB {
    public static final int VERSION_CODE = 30042;
    public static final boolean ENABLE_LOG = false;

    public static final String SDK_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SDK_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String SDK_URL = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
