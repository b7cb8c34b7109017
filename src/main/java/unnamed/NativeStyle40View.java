/*
 * Adds no behaviour: it passes the context and container to NativeAdBannerView, so it renders
 * exactly as that banner does.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Native ad style 40: shown in the native banner layout (title, subtitle, icon, picture, button, tag, close).
 */
public class NativeStyle40View extends NativeAdBannerView {

    public NativeStyle40View(Context context, ViewGroup container) {
        super(context, container);
    }
}
