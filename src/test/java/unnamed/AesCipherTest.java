/*
 * Checks that AesCipher's encrypt and decrypt both throw for these inputs in this environment
 * rather than returning a value, so callers must be ready to catch.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    @Test
    public void withTheCipherNamesHiddenSigningFailsLoudly() {
        // the algorithm names are hidden strings; the caller (DramaNetModel.signParams) turns the failure into ""
        assertThrows(Exception.class, () -> AesCipher.encrypt("{}", "key-of-the-user", "1700000000"));
        assertThrows(Exception.class, () -> AesCipher.decrypt("e30=", "key-of-the-user", "1700000000"));
    }
}
