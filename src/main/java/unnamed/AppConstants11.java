/*
 * Holds the app's fixed configuration values, with the strings produced by StringDecoder.decode
 * when the class first loads.
 */
package unnamed;

public final class AppConstants11 {
    public static final String APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_MODE = false;

    public static final int VERSION_CODE = 3010318;
}
