/*
 * Holds fixed configuration constants: three strings produced by StringDecoder when the class
 * loads, a version code and a debug flag set to false.
 */
package unnamed;

public final class AdConfig {

    public static final String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 30042;

    public static final boolean DEBUG = false;

}
