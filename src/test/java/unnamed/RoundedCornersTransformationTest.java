/*
 * Verifies that rounded-corner transformations with radii 8 and 24 are unequal and write different
 * bytes into a disk cache key.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoundedCornersTransformationTest {

    /**
     * Feeds the transformation's key bytes into a SHA-256 digest and returns the hash, so two keys
     * can be compared as byte arrays.
     */
    private static byte[] diskKey(RoundedCornersTransformation transformation) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transformation.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void transformationsWithDifferentRadiiAreDifferentCacheKeys() throws Exception {
        RoundedCornersTransformation small = new RoundedCornersTransformation(8);
        RoundedCornersTransformation large = new RoundedCornersTransformation(24);
        assertFalse(small.equals(large));
        // Equal digests would let the disk cache serve an image rounded at the other radius.
        assertFalse(Arrays.equals(diskKey(small), diskKey(large)));
    }
}
