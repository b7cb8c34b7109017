/*
 * Verifies that tapping a NativeAdBannerView's close view calls the listener's onAdClosed and
 * removes the banner container from its parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GDT native ad shown in the banner style that AdViewFactory2 and AdViewBuilder create. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdBannerBaseTest {

    @Test
    public void tappingTheCloseButtonClosesTheAd() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        NativeAdBannerView banner = new NativeAdBannerView(context, parent);
        // Placing the container in a parent gives the close path something to detach, which the
        // child count checks.
        parent.addView(banner.getAdContainer());
        // A one-element array lets the anonymous listener set a flag the test can read, since
        // captured locals must be effectively final.
        boolean[] closed = {false};
        // The GDT ad comes from NativeAdHolderTest.loadGdtAd.
        banner.setNativeDate(new NativeAdHolder(NativeAdHolderTest.loadGdtAd(context), "", "1", "1", new AdListener5() {
            @Override
            public void onAdClosed() {
                closed[0] = true;
            }
        }));

        banner.getCloseView().performClick();

        assertTrue(closed[0]);
        assertEquals(0, parent.getChildCount());
    }
}
