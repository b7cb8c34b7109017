/*
 * Starts the app by setting up MainActivity, then takes a controller from the ad component that
 * ComponentManager holds rather than constructing one. As in AdControllerTest, it reaches the load
 * manager through reflection and feeds it a config directly. This config holds one "CSJ" entry for
 * slot "945" and an empty bid list. The listener must hear a single failure once the main looper
 * has idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * After the start, a position's load reaches the ad sources the start created. The position config comes from
 * the server (hidden URL and keys), so the test hands the load manager the config answer, as AdControllerTest does:
 * one CSJ ad. The ad sources are registered under hidden names, so none answers to it and the load fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBootstrap2Test {
    @Test
    public void aPositionLoadAfterTheStartReachesTheAdSources() throws Exception {
        // setup() runs the launcher's full start, which sets up the ad component used below; the
        // request is given this activity rather than the application context.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setActivity(launcher);
        request.setPositionId("unlock");
        // The controller comes from the component created during start, so the load goes through
        // the ad sources that start registered.
        AdController controller = ComponentManager.getInstance().getAdComponent().createController(request);
        controller.setAdListener(new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
        controller.init();
        Field field = AdController.class.getDeclaredField("loadManager");
        field.setAccessible(true);
        AdLoadManager2 manager = (AdLoadManager2) field.get(controller);

        PositionConfigBean.PositionConfigItem ad = new PositionConfigBean.PositionConfigItem();
        ad.setAdPlatform("CSJ");
        ad.setAdId("945");
        PositionConfigBean config = new PositionConfigBean();
        // Both lists are wrapped in ArrayList, so the bean holds mutable lists rather than the
        // immutable ones List.of returns.
        config.setAdConfig(new ArrayList<>(List.of(ad)));
        config.setBidConfigs(new ArrayList<>());
        new AdLoadManager2.AdLoadListener("session", manager).loadAdPosition(config);
        ShadowLooper.idleMainLooper();
        // Exactly one "failed" and no "loaded": no registered source took the CSJ entry.
        assertEquals(List.of("failed"), events);
    }
}
