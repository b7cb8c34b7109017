/*
 * Builds a controller for "unlock" whose listener records events, then calls init, which creates
 * the controller's private load manager. The test reads that manager through reflection and feeds
 * it an empty PositionConfigBean through AdLoadManager2.AdLoadListener, standing in for the
 * server's answer. Pending main-looper work runs before the single expected "failed" is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An ad position's controller (the one the ad component creates for AdManager) hears what its load manager
 * reports. The position config comes from the server (hidden URL and keys), so the test hands the load manager
 * the config answer itself, through the handler its load starts with: a config holding no ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    @Test
    public void aPositionWhoseConfigHoldsNoAdTellsTheRequestsListenerItFailed() throws Exception {
        List<String> events = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId("unlock");
        AdController controller = new AdController(request);
        controller.setAdListener(new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
        controller.init();
        // Reflection ties the test to the field name loadManager; if the field is renamed, this
        // throws NoSuchFieldException.
        Field field = AdController.class.getDeclaredField("loadManager");
        field.setAccessible(true);
        AdLoadManager2 manager = (AdLoadManager2) field.get(controller);

        // "session" is only a label given to the listener; the bare bean carries no ad entries at
        // all.
        new AdLoadManager2.AdLoadListener("session", manager).loadAdPosition(new PositionConfigBean());
        ShadowLooper.idleMainLooper();
        // Exactly one event is expected: a single "failed" and no "loaded".
        assertEquals(List.of("failed"), events);
    }
}
