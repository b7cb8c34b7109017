/*
 * Puts the banner's ad container in the middle of three views, with a height of 200 and a top
 * margin of 12, and then wraps it. The assertions check that the wrapper took the same slot and
 * the same params, and that the inner container kept no margin of its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A native ad's container, placed among other views in a list layout, moved into the GDT ad container. */
@RunWith(RobolectricTestRunner.class)
public class AdContainerWrapperTest {

    @Test
    public void theWrapperTakesTheContainersPlaceAndLayout() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        NativeAdBannerView banner = new NativeAdBannerView(context, list);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        params.topMargin = 12;
        // The views on both sides make index 1 prove the wrapper went into the exact slot, not
        // just somewhere in the list.
        list.addView(new View(context));
        list.addView(banner.getAdContainer(), params);
        list.addView(new View(context));

        ViewGroup wrapped = new AdContainerWrapper(banner).getAdContainer();

        assertSame(wrapped, list.getChildAt(1));
        LinearLayout.LayoutParams taken = (LinearLayout.LayoutParams) wrapped.getLayoutParams();
        assertEquals(200, taken.height);
        assertEquals(12, taken.topMargin);
        // If the margin had stayed on the inner container as well, the gap would double to 12 + 12
        // = 24.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) banner.getAdContainer().getLayoutParams()).topMargin);
    }
}
