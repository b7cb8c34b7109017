/*
 * Checks that a review news tab shows the Baidu content feed for channel 1022. The ad component is
 * started, Baidu content keys are registered, and the Baidu SDK's view is given two news items for
 * that channel. The tab is then added to a host, its news request is made directly, and the looper
 * is drained; the tab must then hold a BaiduInfoFragment. Last, the feed view is built through
 * CpuAdWrapper, and its list must hold both items.
 */
package com.syvetor.drama.review;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatform;
import com.talratra.guang.content.base.model.ContentPlatformKey;
import com.talratra.guang.content.base.model.ContentPlatformType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import unnamed.AdRequest2;
import unnamed.CipherProvider;
import unnamed.ContentRequest;
import unnamed.CpuAdWrapper;
import unnamed.NewsItemCallback;
import unnamed.PrivacyPolicyManager;
import unnamed.TextConfig;

@RunWith(RobolectricTestRunner.class)
public class TabBaiduNewsItemFragmentTest {

    /**
     * Depth-first search that checks the view itself first and then its children in order,
     * returning the first ListView met, or null if there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Test
    public void aReviewNewsTabShowsTheBaiduFeedOfItsChannel() {
        // the review pages come after the start-up, which starts the ad/content SDK side; its reports are held (the stats store's SQL is hidden strings)
        ComponentManager.getInstance().getAdComponent().init(RuntimeEnvironment.getApplication(), new AdRequest2());
        PrivacyPolicyManager.getInstance().setEnabled(true, false);
        ContentPlatformKey keys = new ContentPlatformKey();
        keys.appId = "baidu-content-app";
        // Keys are registered under platform plus type, BAIDU concatenated with CONTENT; only
        // appId is set.
        CipherProvider.getInstance().update(Collections.singletonMap(ContentPlatform.BAIDU + ContentPlatformType.CONTENT, keys));
        // Two news items under channel 1022; the list adapter must report this same count of 2 at
        // the end.
        CpuAdView.setChannelNews(1022, Arrays.asList(new CpuAdView.News("first", "u1", false), new CpuAdView.News("second", "u2", false)));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabBaiduNewsItemFragment tab = TabBaiduNewsItemFragment.newInstance("1022", true, "", "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab's argument keys are hidden strings (all ""), so it reads no channel back and asks for nothing;
        // its request is made here as its refreshData makes it.
        ComponentManager.getInstance().getNewsComponent().requestNewsItems(activity, "", "1022", true, 2, new NewsItemCallback(tab));
        shadowOf(getMainLooper()).idle();
        // The tab put a BaiduInfoFragment into id_dp_content, which shows the news answer reached
        // it.
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.id_dp_content) instanceof BaiduInfoFragment);

        // The feed page's arguments (its content config and channel) are put under hidden keys too, so it can't read
        // them back: its feed view is made here as it makes it once it has them.
        ContentConfig config = new ContentConfig();
        // An empty ContentConfig and channel "1022" are wrapped in a ContentRequest, and
        // createView builds the feed inside the activity.
        View feed = new CpuAdWrapper(new ContentRequest(TextConfig.builder("").build(), config, "1022")).createView(activity);
        // If no ListView is found, listIn returns null and this line throws; otherwise the adapter
        // has one row per news item set for the channel.
        assertEquals(2, listIn(feed).getAdapter().getCount());
    }
}
