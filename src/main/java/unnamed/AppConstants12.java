/*
 * Holds fixed application settings: a debug flag set to false, a request code of 3001, and three
 * strings built by passing byte arrays to StringDecoder.decode.
 */
package unnamed;

/**
 * Class containing application constants.
 */
public final class AppConstants12 {
    public static final boolean DEBUG_ENABLED = false;
    public static final String DEFAULT_PREFS_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String DEFAULT_PREFS_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final int REQUEST_CODE = 3001;
}
