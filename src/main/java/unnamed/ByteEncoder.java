/*
 * Connects byte arrays to the string-based codec in the encrypting direction. The data is read as
 * UTF-8 text, Convert encodes it, and the Base64 text it returns is turned back into raw bytes.
 */
package unnamed;

import android.util.Base64;

import com.talratra.guang.convert.Convert;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts bytes for the server with the app's codec ({@link Convert}); the callers Base64-encode the result.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    /**
     * The encrypted bytes of the data; the mode is the codec variant the caller asks for (the program only
     * uses 3), which the app's codec serves with its one cipher. Null when the data cannot be encrypted.
     */
    public static byte[] encode(byte[] data, int mode) {
        String encoded = Convert.encode(new String(data, StandardCharsets.UTF_8));
        // When Convert returns null, this returns null too, without calling Base64.decode.
        return encoded == null ? null : Base64.decode(encoded, Base64.NO_WRAP);
    }
}
