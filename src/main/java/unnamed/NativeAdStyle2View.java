/*
 * Renders native ad style 2 on top of NativeAdBannerBase, which holds the inflated root in
 * bannerContainer. Every view getter looks up a fixed id inside that root, so all lookups depend
 * on the layout returned by getLayoutId. The click view is taken from getCtaView, and initIcon
 * hands the inner container from getBannerContainer to a BannerImageRender registered through
 * setListener. getImageView always returns null, so this style has no large image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * 原生广告 样式2
 */
public class NativeAdStyle2View extends NativeAdBannerBase {


    /**
     * The base class uses this resource id to decide which layout the ids below must exist in.
     */
    @Override
    public int getLayoutId() {
        // As in every method here, the elapsed time between the two timestamps is compared with a
        // fixed constant and printed only above it. The return value is unaffected.
        long startTime = System.currentTimeMillis();
        int ret = R.layout.yg_sdk_native_ad_style_2;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    /**
     * The constructor only passes the arguments up; it caches no views, so each getter searches
     * the tree on every call.
     */
    public NativeAdStyle2View(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }


    /**
     * Subtitle is the discount_tag view, while the description comes from ad_subtitle; the two ids
     * are intentionally different slots.
     */
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.discount_tag);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }


    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView ret = (ImageView) bannerContainer.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    /**
     * Nullable because a layout without fl_shake_group yields null, and callers must then skip the
     * shake feature.
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup ret = (ViewGroup) bannerContainer.findViewById(R.id.fl_shake_group);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }


    /**
     * Delegates to getCtaView, so the click target is the default_btn view and changes if that
     * getter changes.
     */
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View ret = getCtaView();
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }


    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView ret = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }


    /**
     * This style shows no main image, so the getter always returns null.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        ImageView ret = null;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    /**
     * Passes the inner advanced_view_container rather than the outer bannerContainer field, so the
     * image renderer draws inside that child group.
     */
    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
    }

    /**
     * Finds a child container within the inflated root; the field of the same name is the root
     * itself, not this result.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup ret = (ViewGroup) bannerContainer.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View ret = bannerContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }


    /**
     * The title comes from a view id named for the default ad layout, so it must exist in
     * yg_sdk_native_ad_style_2 as well.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871040L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

}
