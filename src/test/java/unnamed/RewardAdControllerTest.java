package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A reward position's controller hears the reward of a Kuaishou reward video (made by the Kuaishou factory,
 * AdLoaderBuilder, for a config item of ad type 6) and tells the request's listener. The position config and the
 * source registry are keyed by hidden strings (so is the Kuaishou app id the source starts the SDK with), so the
 * test starts the SDK itself, starts at the factory with the item a config answer holds, and hands the loader the
 * listener the controller gives its load manager.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdControllerTest {
    @Test
    public void aKuaishouRewardReachesTheRequestsListener() {
        List<String> events = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId("unlock");
        request.setAdListener(new AdListener2() {
            @Override public void onRewardVerified() { events.add("rewarded"); }
        });
        RewardAdController controller = new RewardAdController(request);
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("ks-app").build());

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(6);
        item.setAdId("902");
        AdLoader loader = AdLoaderBuilder.build(RuntimeEnvironment.getApplication(), new KsChannel(), item,
                new RewardAdController.AdEventListener(request, controller), new AdRequestState(), "unlock");
        loader.load();
        ShadowLooper.idleMainLooper();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.show(activity, 0);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(List.of("rewarded"), events);
    }

    @Test
    public void aResultWithoutDataReachesTheRequestsListenerAsAnError() {
        List<String> events = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setPositionId("unlock");
        request.setAdListener(new AdListener2() {
            @Override public void onAdError(StatusInfo info) { events.add("error"); }
        });
        new RewardAdController.AdEventListener(request, new RewardAdController(request)).onAdResult((ApiResult) null);
        assertEquals(List.of("error"), events);
    }
}
