/*
 * Verifies that a banner bound to a CSJ feed ad shows the CSJ ad-tag drawable in its logo view.
 * The ad is requested with code id 1 through TTAdSdk's feed loader. The main looper is then idled
 * so the load callback can fill the list. The first ad is wrapped and bound to a new banner.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adsource.csjsource.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A CSJ feed ad, loaded through the SDK stand-in, shown in the banner style that AdViewFactory2 creates. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdBannerTest {

    @Test
    public void aCsjAdShowsItsAdTagInTheLogoView() {
        Context context = RuntimeEnvironment.getApplication();
        List<TTFeedAd> loaded = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(new AdSlot.Builder().setCodeId("1").build(),
                new TTAdNative.FeedAdListener() {
                    // Load errors are ignored, and an empty list makes the get below throw
                    // instead.
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        loaded.addAll(ads);
                    }
                });
        // Idling runs the callbacks queued on the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdBannerView banner = new NativeAdBannerView(context, new FrameLayout(context));

        // Both extra wrapper arguments are null, and binding must still reach the logo view.
        banner.setNativeDate(new TtNativeAdWrapper(loaded.get(0), null, null));

        // getCreatedFromResId gives the resource the drawable was loaded from, so the check passes
        // only if the logo was set from that resource id.
        assertEquals(R.drawable.ygsdk_csj_ad_tag, shadowOf(banner.getLogoView().getDrawable()).getCreatedFromResId());
    }
}
