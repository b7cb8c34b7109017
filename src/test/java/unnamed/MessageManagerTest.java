/*
 * Verifies that a listener added to the MessageManager singleton hears a loaded-ad notice from
 * PositionPreloader, and hears none after it is removed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    @Test
    public void aListenerHearsLoadedAdsUntilItIsRemoved() {
        List<AdTypeResolver> heard = new ArrayList<>();
        Observer2<AdTypeResolver> listener = heard::add;
        MessageManager.getInstance().addListener(listener);
        PositionPreloader.notifyLoaded(PositionPreloader.getInstance(), new AdConfig3(), 1);
        assertEquals(1, heard.size());

        // After removal the second notice must leave the count at 1.
        MessageManager.getInstance().removeListener(listener);
        PositionPreloader.notifyLoaded(PositionPreloader.getInstance(), new AdConfig3(), 1);
        assertEquals(1, heard.size());
    }
}
