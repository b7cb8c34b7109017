/*
 * Holds no state and cannot be instantiated; decode forwards both arrays untouched.
 */
package unnamed;

/**
 * Another name under which the program's hidden strings are read; each call gives what
 * {@link StringDecoder#decode} gives for the same two arrays.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    /** A string read from a reply already stands as it is: it is given back unchanged. */
    public static String decodeString(String text) {
        // A null argument comes back as null.
        return text;
    }
}
