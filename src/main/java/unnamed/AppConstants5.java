/*
 * Holds build settings: a false DEBUG flag, version code 3020000 (both inlined into callers as
 * compile-time constants) and three strings decoded once during class initialization.
 */
package unnamed;

public final class AppConstants5 {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3020000;
    public static final String ENCODED_VALUE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_VALUE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_VALUE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
