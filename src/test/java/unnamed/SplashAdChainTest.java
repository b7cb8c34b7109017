/*
 * Verifies that showing a SplashAdChain whose only splash loader has expired, with nothing to
 * replace it, reports event code 503. The test builds a load session and a view config by hand,
 * and marks a splash adapter as loaded. It adds the adapter to a chain flagged as loaded, drops
 * setup events, then moves the clock 31 minutes before showing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdChainTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> events = new ArrayList<>();
    /**
     * Records only the code of each event the listener receives.
     */
    private final AdListener4 listener = new AdListener4() {
        @Override public void onEvent(ApiResult result) { events.add(result.getCode()); }
    };

    @Test
    public void showingAnExpiredSplashWithNothingToReplaceItReportsTheFailure() {
        AdSourceConfigManager.init(context);
        AdLoadManager2 session = new AdLoadManager2(context, new TextHolder("splash"), new AdRequestState(), listener);
        // adSlotId is filled from resolvePosId before the config takes the session as its
        // placement.
        session.adSlotId = session.resolvePosId();
        ViewConfig.Revision revision = new ViewConfig.Revision();
        revision.setPayload(new TextHolder("splash"));
        ViewConfig config = new ViewConfig();
        config.setPlacement(session);
        config.setIndex(1);
        config.setName("splash");
        config.setAttributes(listener);
        config.setContext(context);
        config.setCallback(new AdRequestState());
        config.setTitle("splash");
        config.setTracker(revision);
        SplashAdChain chain = new SplashAdChain(config);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(1);
        item.setAdId("901");
        SplashAdapter splash = new SplashAdapter(context, new AdSdkAdapter(), item, listener, new AdRequestState(), "splash");
        // onLoadSuccess is called directly, so the adapter counts as loaded without any real load.
        splash.onLoadSuccess();
        chain.addLoader(splash);
        // The loaded field is set directly rather than through a load of the chain.
        chain.loaded = true;
        ShadowLooper.idleMainLooper();
        // Events raised during setup are dropped, so only what showAd reports is checked.
        events.clear();

        // 31 minutes is past the point at which LoaderEntryTest finds a cached ad expired.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        chain.showAd(Robolectric.buildActivity(Activity.class).setup().get(), 0);

        // Exactly one event, with code 503, must arrive.
        assertEquals(List.of(503), events);
    }
}
