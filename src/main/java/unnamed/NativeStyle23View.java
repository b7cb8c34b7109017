/*
 * Adds nothing to NativeStyle21View; imageCount passes straight through, so the image row is built
 * the same way.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Native ad style 23/24: the news layout with a row of the ad's pictures, as many places in the row as given.
 */
public class NativeStyle23View extends NativeStyle21View {

    public NativeStyle23View(Context context, ViewGroup container, int imageCount) {
        super(context, container, imageCount);
    }
}
