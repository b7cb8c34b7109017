/*
 * Verifies that a PushPayload built from an empty data map has no web URL.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A push message's fields read into its payload. */
@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {
    @Test
    public void aMessageWithoutDataGivesAPayloadWithoutLinks() {
        PushPayload payload = new PushPayload(new HashMap<>(), true);
        // getWebUrl must return null, not an empty string, when the map holds no link.
        assertNull(payload.getWebUrl());
    }
}
