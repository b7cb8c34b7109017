/*
 * Fills NativeAdBannerBase's hooks for the style-18 native ad layout: it supplies the layout id
 * and looks up child views by id inside the inherited bannerContainer. Each lookup runs
 * findViewById on every call, so a view comes back null until the layout has been inflated into
 * bannerContainer. The cover, image and icon getters always return null. initIcon attaches a
 * BannerImageRender to the image frame from getBannerContainer, which is a child frame, while
 * getRootView returns bannerContainer itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAd18View extends NativeAdBannerBase {

    public NativeAd18View(Context context, ViewGroup tplParentView) {
        super(context, tplParentView);
    }

    /**
     * Layout the base class is expected to inflate into bannerContainer; the id lookups below
     * depend on it.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int yg_sdk_native_ad_style_18 = R.layout.yg_sdk_native_ad_style_18;
        long endTime = System.currentTimeMillis();
        long timeSubtract3 = endTime - startTime;
        if (timeSubtract3 > 1716171871039L) {
            System.out.println(timeSubtract3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_18;
    }

    /**
     * Looks up the title text by id on each call; no reference is cached.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        int adTitleId = R.id.tv_ad_title;
        TextView textView = bannerContainer.findViewById(adTitleId);
        long endTime = System.currentTimeMillis();
        long timeSubtract4 = endTime - startTime;
        if (timeSubtract4 > 1716171871039L) {
            System.out.println(timeSubtract4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Text view for the icon name, found in the same container; it is null if the layout lacks
     * that id.
     */
    public TextView getIconNameView() {
        long startTime = System.currentTimeMillis();
        int adTitleId = R.id.tv_ad_icon_name;
        TextView textView = bannerContainer.findViewById(adTitleId);
        long endTime = System.currentTimeMillis();
        long timeSubtract5 = endTime - startTime;
        if (timeSubtract5 > 1716171871039L) {
            System.out.println(timeSubtract5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Returns the fl_ad_img child frame, not the bannerContainer field, so this method and
     * getRootView return different views.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        int adIMGId = R.id.fl_ad_img;
        ViewGroup viewGroup = bannerContainer.findViewById(adIMGId);
        long endTime = System.currentTimeMillis();
        long timeSubtract6 = endTime - startTime;
        if (timeSubtract6 > 1716171871039L) {
            System.out.println(timeSubtract6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * The renderer is built around the image frame from getBannerContainer; if that frame is not
     * found yet, it receives null.
     */
    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long timeSubtract7 = endTime - startTime;
        if (timeSubtract7 > 1716171871039L) {
            System.out.println(timeSubtract7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This layout has no cover view, so the result is always null.
     */
    public View getCoverView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeSubtract8 = endTime - startTime;
        if (timeSubtract8 > 1716171871039L) {
            System.out.println(timeSubtract8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Alias that delegates to getTitleView, so both return the same lookup.
     */
    public TextView getTitleLabel() {
        long startTime = System.currentTimeMillis();
        TextView textView = getTitleView();
        long endTime = System.currentTimeMillis();
        long timeSubtract9 = endTime - startTime;
        if (timeSubtract9 > 1716171871039L) {
            System.out.println(timeSubtract9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = bannerContainer;
        long endTime = System.currentTimeMillis();
        long timeSubtract10 = endTime - startTime;
        if (timeSubtract10 > 1716171871039L) {
            System.out.println(timeSubtract10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Always null: this style supplies no separate image view.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeSubtract11 = endTime - startTime;
        if (timeSubtract11 > 1716171871039L) {
            System.out.println(timeSubtract11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always null: the icon slot is left empty in this style.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeSubtract12 = endTime - startTime;
        if (timeSubtract12 > 1716171871039L) {
            System.out.println(timeSubtract12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The logo is the iv_tag image inside the container.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        int tvID = R.id.iv_tag;
        ImageView imageView = bannerContainer.findViewById(tvID);
        long endTime = System.currentTimeMillis();
        long timeSubtract13 = endTime - startTime;
        if (timeSubtract13 > 1716171871039L) {
            System.out.println(timeSubtract13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }
}
