/*
 * Fixed constants: request code 3001, a debug flag set to false, and three strings resolved once
 * through StringDecoder at class initialization.
 */
package unnamed;

public final class AppConstants3 {

    public static final int REQUEST_CODE = 3001;
    public static final boolean DEBUG_ENABLED = false;
    public static final String DEFAULT_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});
}
