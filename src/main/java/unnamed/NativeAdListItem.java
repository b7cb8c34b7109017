/*
 * Fits a list-style native ad layout to the view slots that NativeAdBannerBase asks for. The
 * banner image container, title and close button are looked up by id inside bannerContainer. The
 * call-to-action, icon, image, logo and ad-title slots return null. initIcon passes the image
 * container to a BannerImageRender and registers it with setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdListItem extends NativeAdBannerBase {
    public NativeAdListItem(Context context, ViewGroup adView) {
        super(context, adView);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer.findViewById(R.id.image_container);
    }

    @Override
    public TextView getTitleView() {
        return bannerContainer.findViewById(R.id.title);
    }

    @Override
    public TextView getCtaView() {
        return null;
    }

    @Override
    public void initIcon() {
        // Reuses the image_container lookup from getBannerContainer, so the render is tied to the
        // same view the base class treats as the banner.
        setListener(new BannerImageRender(getBannerContainer()));
    }

    @Override
    public View getCloseView() {
        return bannerContainer.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_video_home_list_ad_item;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @NonNull
    public View getAdRootView() {
        // Returns the whole inflated container, not a child view as the card style does.
        return bannerContainer;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    public TextView getAdTitleView() {
        return null;
    }
}
