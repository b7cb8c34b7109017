/*
 * Turns a null string into the empty string and returns any other value unchanged.
 */
package unnamed;

public class NullSafeStrings {
    public static String nullToEmpty(final String string) {
        long _timeTaken = System.currentTimeMillis();
        // Only null is replaced; an empty or non-null string comes back as the same reference.
        String _temp_ret = string != null ? string : "";
        long elapsed = System.currentTimeMillis() - _timeTaken;
        if(elapsed > 1716171871341L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _temp_ret;
    }
}
