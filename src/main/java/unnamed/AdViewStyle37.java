/*
 * Binds a native ad banner to one fixed layout by finding its title, description, button and image
 * container by id inside the inherited bannerContainer view. The base class is expected to fill
 * that view from getLayoutId() before these getters run. initIcon gives the image container and a
 * corner radius to a BannerImageRender and registers it as the listener. Clicks go through the
 * call-to-action button, and the tag, extra and logo slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdViewStyle37 extends NativeAdBannerBase {


    public AdViewStyle37(Context context, ViewGroup adViewContainer) {
        super(context, adViewContainer);
    }

    @Override
    public TextView getDescriptionView() {
        // Each method here takes two clock readings and prints the elapsed milliseconds only when
        // they exceed the fixed threshold; that branch never changes what the method returns.
        long startTime = System.currentTimeMillis();
        // Null if the layout has no news_info view, so callers must handle a missing description.
        final TextView newsInfoView = bannerContainer.findViewById(R.id.news_info);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return newsInfoView;
    }

    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        // The renderer draws into the news_single_img group from getBannerContainer(), not the
        // root bannerContainer field, and rounds corners by the yg_sdk_ad_style_15_corner
        // dimension converted to whole pixels.
        final BannerImageRender bannerImageRender = new BannerImageRender(
                getBannerContainer(),
                getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        // Registered only after it is built, so the renderer already holds its container and
        // radius when it acts as the listener.
        setListener(bannerImageRender);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Callers see the news_single_img child as the container, while this.bannerContainer stays
        // the root that every other lookup in this class searches.
        ViewGroup bannerContainer =
                this.bannerContainer.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView actionButton = bannerContainer.findViewById(R.id.tv_btn);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return actionButton;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the same tv_btn view as the call-to-action; the @NonNull promise
        // holds only while the layout contains tv_btn.
        View clickView = getCtaView();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        // This style has no tag image; callers get null.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Only views in this layout can be found by the lookups above; a missing id gives null
        // from that getter.
        int yg_sdk_native_ad_style_15 = R.layout.yg_sdk_native_ad_style_15;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_15;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        final TextView news_title = bannerContainer.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return news_title;
    }

    public View getExtraView() {
        long startTime = System.currentTimeMillis();
        // No extra view in this style; callers get null.
        View extraView = null;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return extraView;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // No logo view in this style; callers get null.
        final ImageView viewById = null;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171871038L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return viewById;
    }
}
