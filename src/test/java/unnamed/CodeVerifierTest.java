/*
 * Checks a round trip: a device id generated from the code "11" gives "11" back from buildCode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeVerifierTest {
    @Test
    public void aDeviceIdMadeForASmallCodeGivesThatCodeBack() {
        assertEquals("11", CodeVerifier.buildCode(CodeVerifier.generateCode("11")));
    }
}
