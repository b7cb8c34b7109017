/*
 * Checks that once the page has closed its feed ad through the bridge, a later createAd from the
 * page makes a new controller and does not return the old one.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import android.app.Activity;

import com.syvetor.basis.widget.FeedAdContainerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdJsBridgeTest {
    @Test
    public void anAdClosedByThePageIsMadeAnewWhenThePageAsksForItAgain() throws Exception {
        // setup runs create, start, resume and visible, so the activity is live when the bridge is
        // built.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdJsBridge bridge = new FeedAdJsBridge(new FeedAdContainerView(activity), activity);
        AdController first = bridge.createAd(new JSONObject(), null);
        // The test relies on this visibility update with no fields to drop the current ad.
        bridge.updateVisibility(new JSONObject());
        assertNotSame(first, bridge.createAd(new JSONObject(), null));
    }
}
