/*
 * Adds a close control to native banner ads. After the superclass binds the ad data, the view from
 * getCloseView is made visible and given a click handler. A tap removes the banner container, and
 * sometimes its parent as well, then tells the ad's listener that the ad was closed. Subclasses
 * supply the layout pieces, and bannerContainer is inherited from NativeAdBanner.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdBannerBase extends NativeAdBanner {
    public NativeAdBannerBase(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void setNativeDate(NativeAdController<?> data) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass binding runs before the close view is looked up and shown.
        super.setNativeDate(data);
        View view = getCloseView();
        // With null data or no close view nothing is wired, so the close control keeps whatever
        // visibility it already had.
        if (data != null && view != null) {
            view.setVisibility(View.VISIBLE);
            // Each call replaces the previous click listener, so a tap always closes against the
            // controller passed most recently.
            view.setOnClickListener(v -> handleAdClick(data, v));
        }
        // prints only past an elapsed-time threshold that is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871023L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void handleAdClick(NativeAdController data, View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent is read before the banner is detached, because once the banner is removed
        // getParent no longer leads to it.
        ViewGroup parent = (ViewGroup) bannerContainer.getParent();
        if (parent != null) {
            try {
                String parentClazz = parent.getClass().getName();
                // The parent is removed from its own parent only when its class name equals one of
                // four fixed names. Any exception during that check or removal is swallowed.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazz)
                        || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazz)
                        || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazz)
                        || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazz)) {
                    ViewUtils.removeFromParent(parent);
                }
            } catch (Exception ignored) {
            }
        }

        // Removal failures are ignored so that the listener below is still notified of the close.
        try {
            ViewUtils.removeFromParent(bannerContainer);
        } catch (Exception ignored) {
        }
        // When the controller has no listener the close happens silently.
        AdListener5 listener = data.getAdListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871023L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
