/*
 * Loads a GDT native ad that other tests reuse, and checks that registering an empty list of click
 * views adds no child to the layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A GDT native ad, loaded through the SDK stand-in, bound to the views of a layout. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdHolderTest {

    /**
     * Package-private so banner tests can load the same ad. It requests one ad with id 1 and idles
     * the main looper so onADLoaded runs. It returns the first ad and throws if none arrived.
     */
    static NativeUnifiedADData loadGdtAd(Context context) {
        List<NativeUnifiedADData> loaded = new ArrayList<>();
        new NativeUnifiedAD(context, "1", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                loaded.addAll(ads);
            }

            // A no-ad result is ignored and surfaces as the failure of get(0).
            @Override
            public void onNoAD(AdError error) {
            }
        }).loadData(1);
        shadowOf(Looper.getMainLooper()).idle();
        return loaded.get(0);
    }

    @Test
    public void registeringNoClickViewsLeavesTheLayoutAsItIs() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout layout = new FrameLayout(context);

        // The listener is null and the click-view list is empty, so nothing should be wrapped or
        // added.
        new NativeAdHolder(loadGdtAd(context), "", "1", "1", null).registerClickViews(layout, new ArrayList<>());

        assertEquals(0, layout.getChildCount());
    }
}
