/*
 * Checks that a recorded bid, once marked shown with the same source, request id and type, is
 * persisted with "isShowed":true.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BidRecordStoreTest {
    @Test
    public void aShownBidIsKeptAsShownUnderItsRequestId() throws Exception {
        // MMKV has to be initialized before the store is first used.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        BidRecordStore store = BidRecordStore.getInstance();
        store.recordBid(true, "req-1", "unit", "bid-unit", "platform", 7, 1.5, "source-9", false, 0L);
        // The source id, request id and type (7) match the values given in recordBid.
        store.markShowed("source-9", "req-1", 7);

        String kept = "";
        // Polls up to 40 × 50 ms = 2 s, so a write that lands after these calls return is still
        // seen.
        for (int i = 0; i < 40 && !kept.contains("\"isShowed\":true"); i++) {
            Thread.sleep(50);
            kept = MmkvStore.getStore("").decodeString("", "");
        }
        // The stored text is the failure message, so a failed run shows what was actually kept.
        assertTrue(kept, kept.contains("\"isShowed\":true"));
    }
}
