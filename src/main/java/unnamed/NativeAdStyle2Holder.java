/*
 * Adapts the style-2 native ad layout to NativeAdBannerBase by returning its views through the
 * base class getters. Each view is looked up by ID in the inherited bannerContainer on every call,
 * with no caching, so an ID missing from the layout gives null from findViewById. The title, icon
 * and image getters return null. The call-to-action button doubles as the click target, and
 * initIcon installs a BannerImageRender over the advanced view container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle2Holder extends NativeAdBannerBase {

    /**
     * The exception is raised only after super(context, parent) has returned, so whatever the base
     * constructor does has already happened when construction fails.
     */
    public NativeAdStyle2Holder(Context context, ViewGroup parent) {
        super(context, parent);
        // Constructing this holder always fails.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No title view is given through this override. The layout's title text is reached only
     * through getAdTitleView.
     */
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The container is looked up again rather than kept in a field, so the renderer wraps whatever
     * advanced_view_container is present at the time of this call.
     */
    @Override
    public void initIcon() {
        long start = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer()));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The cast throws ClassCastException if the view with this ID is not a ViewGroup. A
        // missing ID gives null, which casts without error.
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.advanced_view_container);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.default_btn);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the same button as getCtaView, so only the call-to-action button is the click
     * target, not the whole banner.
     */
    @NonNull
    public View getClickView() {
        long start = System.currentTimeMillis();
        TextView view = getCtaView();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        // The ad_tag image is the view returned as the logo.
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_2;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    public TextView getAdTitleView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        // This style exposes no main image view, so any caller must handle null.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871025L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
