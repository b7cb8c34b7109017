/*
 * Checks that MmkvStore.getStore gives each id its own MMKV store. Values written under "user"
 * read back through a later getStore("user") and do not appear under "ad". MMKV.initialize must
 * come before the first getStore.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {
    @Test
    public void eachIdIsItsOwnStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.getStore("user").encode("token", "t-1");
        MmkvStore.getStore("user").encode("coins", 300);

        assertEquals("t-1", MmkvStore.getStore("user").decodeString("token", ""));
        assertEquals(300, MmkvStore.getStore("user").decodeInt("coins", 0));
        assertFalse(MmkvStore.getStore("ad").containsKey("token"));
    }
}
