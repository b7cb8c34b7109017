/*
 * Adapter between the ad banner base and concrete native ad styles. A style supplies its views
 * through the abstract getters named for the pack, and the overrides below hand those same views
 * to NativeAdBannerBase under its own names.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base of the SDK pack's native ad styles: the style's inflated root view, and its parts under the pack's
 * names (title, description, action button, tag icon, close button, banner image), shown to the ad as
 * the native view's title, description, call-to-action, logo, close and image views.
 */
public abstract class BaseNativeAdView extends NativeAdBannerBase {

    public final ViewGroup rootView;

    public BaseNativeAdView(Context context, ViewGroup container) {
        super(context, container);
        // Read after super(...) returns, so rootView refers to the same object bannerContainer
        // holds at that moment; no copy is made.
        rootView = bannerContainer;
    }

    public abstract TextView getTitle();

    public abstract TextView getDescription();

    public abstract TextView getActionButton();

    /** The view a tap on which opens the ad. */
    @NonNull
    public abstract View getButtonView();

    public abstract ImageView getTagIcon();

    public abstract View getCloseButton();

    public abstract ImageView getBannerImage();

    /**
     * Each override only forwards, so a style changes what the ad sees by changing its pack-named
     * getter.
     */
    @Override
    public TextView getTitleView() {
        return getTitle();
    }

    @Override
    public TextView getDescriptionView() {
        return getDescription();
    }

    @Override
    public TextView getCtaView() {
        return getActionButton();
    }

    @Override
    public ImageView getLogoView() {
        return getTagIcon();
    }

    @Override
    public View getCloseView() {
        return getCloseButton();
    }

    @Override
    public ImageView getImageView() {
        return getBannerImage();
    }
}
