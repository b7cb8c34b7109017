package unnamed;

import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chain AdLoadDispatcher builds for a position. Its loaders come from the ad source registry, whose source
 * names are hidden strings (""), so the case is an auto-strategy position, whose layers are built without loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadDispatcherTest {

    @Test
    public void aPositionWithNoBidConfigsStillGetsItsWaterfall() {
        PositionConfigBean position = new PositionConfigBean();
        position.setAutoStrategy(true);
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
        adConfig.add(new PositionConfigBean.PositionConfigItem());
        position.setAdConfig(adConfig);

        AdLoadDispatcher.LoadParams params = new AdLoadDispatcher.LoadParams();
        params.positionTag = "unlock";
        params.context = RuntimeEnvironment.getApplication();
        params.adSession = new AdLoadManager2(RuntimeEnvironment.getApplication(), new TextHolder("unlock"));
        params.positionConfig = position;
        params.listener = new TextHolder("unlock");
        params.requestId = "1";

        assertTrue(AdLoadDispatcher.loadAds(params) instanceof FallbackAdLoader);
    }
}
