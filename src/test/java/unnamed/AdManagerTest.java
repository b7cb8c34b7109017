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
 * An ad position as the app asks for it (AdManager over the controller the ad component creates). The ad side
 * (AppBootstrap2) is not started under the test host, so the load ends at the start's first check: the
 * position's listener must hear the failure then, not only when AdManager's own load timeout runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Test
    public void aPositionLoadedBeforeTheAdSideHasStartedFailsAtOnce() {
        List<String> events = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId("unlock");
        AdManager ad = new AdManager(request);
        ad.setAdListener(new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });

        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("told without waiting for the load timeout", List.of("failed"), events);
    }
}
