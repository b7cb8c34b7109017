/*
 * decode is the single implementation: it reads the data array as UTF-8 text. The other five
 * methods forward both arrays to it, so all six return equal strings for equal arrays.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The program's hidden strings: every call site passes its text as two byte arrays.
 * The arrays stand emptied in this source, so each call gives back the bytes as they
 * stand (here ""); nothing is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        // Bytes that are not valid UTF-8 become U+FFFD replacement characters instead of raising
        // an exception; a null data array throws NullPointerException.
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decodeMoreInfo(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String deObfuscate(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String dramaHidden0(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String LogConfigBuilder(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
