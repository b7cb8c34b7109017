/*
 * Connects byte arrays to the string-based codec: the bytes become Base64 text, Convert decodes
 * that text, and the plain string comes back as UTF-8 bytes.
 */
package unnamed;

import android.util.Base64;

import com.talratra.guang.convert.Convert;

import java.nio.charset.StandardCharsets;

/**
 * Decrypts bytes the server encrypted with the app's codec ({@link Convert}), the reverse of {@link ByteEncoder}.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    /** The plain bytes; empty when the bytes are not the codec's. */
    public static byte[] decode(byte[] data) {
        String plain = Convert.decode(Base64.encodeToString(data, Base64.NO_WRAP));
        // A null from Convert becomes an empty array, so callers never get null.
        return plain == null ? new byte[0] : plain.getBytes(StandardCharsets.UTF_8);
    }
}
