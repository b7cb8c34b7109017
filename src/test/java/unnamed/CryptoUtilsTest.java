/*
 * Checks that CryptoUtils.encrypt and decrypt round-trip request parameter JSON. Empty or null
 * input comes back as an empty string instead of throwing. Text that is valid Base64 but not a
 * ciphertext of this scheme makes decrypt throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    @Test
    public void requestParamsComeBackFromTheirCipherText() throws Exception {
        String params = "{\"deviceId\":\"abc\",\"amount\":\"0.30\"}";
        String sealed = CryptoUtils.encrypt(params);
        // The sealed text has to differ from the input, so an encrypt that returns its input
        // unchanged cannot pass the round trip.
        assertNotEquals(params, sealed);
        assertEquals(params, CryptoUtils.decrypt(sealed));
        assertEquals("", CryptoUtils.encrypt(""));
        assertEquals("", CryptoUtils.decrypt(null));
    }

    @Test
    public void aTamperedCipherTextIsRefused() {
        assertThrows(Exception.class, () -> CryptoUtils.decrypt("bm90IGEgY2lwaGVy"));
    }
}
