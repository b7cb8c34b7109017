/*
 * Adapts the single-image news layout, style 16, to NativeAdBannerBase, looking up each view by ID
 * in the inherited bannerContainer on every call. The title, logo and close views come from that
 * layout, while the call-to-action, subtitle and image getters return null. The whole banner is
 * the click target, and initIcon draws into the news_single_img container with rounded corners
 * sized by a dimension resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageHolder extends NativeAdBannerBase {

    public NewsSingleImageHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.news_title);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void initIcon() {
        long start = System.currentTimeMillis();
        // getDimensionPixelSize turns the corner dimension into whole pixels for the current
        // screen density, so the radius scales with the device before it reaches the renderer.
        setListener(new BannerImageRender(getBannerContainer(), bannerContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The cast throws ClassCastException if news_single_img is not a ViewGroup. If the ID is
        // absent, findViewById gives null.
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.news_single_img);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Returns null, so this style offers no call-to-action button. Clicks are taken through
     * getClickView instead.
     */
    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The whole banner root is returned, so a tap anywhere in the ad counts as a click.
        ViewGroup view = bannerContainer;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_16;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * This style exposes no subtitle view.
     */
    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // In this layout, the close control is the iv_btn view.
        View view = bannerContainer.findViewById(R.id.iv_btn);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
