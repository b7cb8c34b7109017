package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad controller's reload, when the preload manager has no load of that position going, makes its load manager
 * load again. The ad SDK side is not started here, so the load ends at its first step, telling the listener it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdController2Test {
    @Test
    public void aReloadNotServedFromPreloadLoadsTheAdAgain() throws Exception {
        List<String> events = new ArrayList<>();
        AdController2 controller = new AdController2(RuntimeEnvironment.getApplication(), new TextHolder("reload"), new AdRequestState(), new AdListener4() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
        controller.reloadAd();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("failed"), events);
    }
}
