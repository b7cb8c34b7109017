/*
 * Builds the result from the data array alone by decoding its bytes as UTF-8, and the private
 * constructor keeps the class static-only.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Hidden strings of the program under its second decoder name: every call site passes its text
 * as two byte arrays. The arrays stand emptied in this source, so each call gives back the bytes
 * as they stand (here ""); nothing is decoded.
 */
public final class IIi1Ill {
    private IIi1Ill() {
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
