/*
 * Loads two news catalogues into DPSdk, then runs the start steps in order: ad component init,
 * privacy enabled, then DPSdk init and start. It builds a one-channel page and the tabs page with
 * ContentFragmentFactory and shows each in a FragmentActivity. It then checks the list sizes and
 * that clicking a story starts DPNewsDetailActivity with that story's title.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPNews;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The CSJ news pages as PangleContentADHelper builds them once the content SDK is ready (NewsOneTabCallback,
 * NewsTabsCallback); the helper itself can't get there here: the SDK's channel name is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentFragmentFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * commitNow attaches the fragment synchronously, so its view exists on return; the cast
     * expects the fragment's root view to be a ListView.
     */
    private static ListView show(Fragment feed) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        return (ListView) feed.getView();
    }

    @Test
    public void aChannelsPageShowsThatChannelsNewsTheTabsPageAllOfItAndAPickedStoryOpens() {
        // "hot" holds two stories and "sport" one; these counts drive the assertions below.
        DPSdk.setNewsCatalogue("hot", Arrays.asList(new DPNews(1, "first", "s", "u1"), new DPNews(2, "second", "s", "u2")));
        DPSdk.setNewsCatalogue("sport", Arrays.asList(new DPNews(3, "goal", "s", "u3")));
        // the news pages come after the start-up, which starts the ad/content SDK side; its reports are held (the stats store's SQL is hidden strings)
        ComponentManager.getInstance().getAdComponent().init(app, new AdRequest2());
        // Privacy is enabled with setEnabled(true, false) before DPSdk is initialised and started.
        PrivacyPolicyManager.getInstance().setEnabled(true, false);
        DPSdk.init(app, "config", new DPSdkConfig.Builder().build());
        DPSdk.start(null);
        ContentFragmentFactory pages = new ContentFragmentFactory();

        ListView hot = show(pages.createOneTabFragment("hot", new ContentConfig()));
        assertEquals(2, hot.getAdapter().getCount());
        // The tabs page lists every catalogue: 2 from "hot" plus 1 from "sport" gives 3.
        assertEquals(3, show(pages.createTabsFragment(new ContentConfig())).getAdapter().getCount());

        // Clicking position 1 (id 2) picks the second "hot" story, whose title is "second".
        hot.performItemClick(hot, 1, 2);
        Intent story = shadowOf(app).getNextStartedActivity();
        assertEquals(DPNewsDetailActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("second", story.getStringExtra(DPNewsDetailActivity.EXTRA_TITLE));
    }
}
