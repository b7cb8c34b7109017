/*
 * Supplies the layout and child views for one native banner ad style to NativeAdBannerBase. The
 * base class holds bannerContainer, and the getters find the image container, the title and a tag
 * image inside it by id. Description, call-to-action, logo, icon and ad-choices views come back
 * null, so this style exposes only those three children. initIcon attaches an image renderer with
 * rounded corners to the image container, and every method carries the same timing check.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle19View extends NativeAdBannerBase {
    /**
     * Hands both arguments to the base class; no child views are looked up here.
     */
    public NativeAdStyle19View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * The ids used by the other getters must exist in this layout, otherwise findViewById returns
     * null for them.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_19;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * The tag image is looked up again on each call rather than cached, and the result is null
     * when the container has no iv_tag view.
     */
    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.bannerContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The title is found by id inside bannerContainer on each call, so a container without
     * tv_ad_title yields null.
     */
    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) this.bannerContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * This style supplies no description view, so callers get null here; the CTA, logo, icon and
     * ad-choices getters below do the same.
     */
    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * This returns the fl_ad_img child, not bannerContainer itself; getRootView returns the whole
     * container.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) this.bannerContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * The renderer gets the image container and a corner radius from a dimension resource.
     * getDimensionPixelSize converts that dimension to a whole number of pixels for the current
     * screen density, so the radius is rounded.
     */
    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    public View getRootView() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = this.bannerContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * This style has no ad-choices view, so the result is always null.
     */
    public View getAdChoicesView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
