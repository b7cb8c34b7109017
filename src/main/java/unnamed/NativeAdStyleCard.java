/*
 * Fits a card-style native ad layout to the view slots of NativeAdBannerBase and sets up an
 * optional AdMarqueeView. The constructor finds the marquee by id, applies the requested style and
 * sets colours for styles 2 and 3, then hides it. It stays hidden until setActive runs, which
 * shows it after the base class has handled activation. The other getters look up the image
 * container, button, shake group, close button, tag logo and title by id, while title, icon and
 * image return null.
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
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdStyleCard extends NativeAdBannerBase {
    /**
     * Kept as a plain View and cast to AdMarqueeView only when it is styled; it is null when the
     * layout has no adMarqueeView id.
     */
    private final View adMarqueeView;

    public NativeAdStyleCard(Context context, ViewGroup adView, int adMarqueeStyle) {
        super(context, adView);
        adMarqueeView = bannerContainer.findViewById(R.id.adMarqueeView);
        if (adMarqueeView != null) {
            ((AdMarqueeView) adMarqueeView).setAdMarqueeViewStyle(adMarqueeStyle);
            // Style 2 gets one pair of identical colours and style 3 gets two three-colour arrays;
            // any other style gets no colour call.
            if (adMarqueeStyle == 2) {
                ((AdMarqueeView) adMarqueeView).setColors(new int[]{-13312, -13312});
            } else if (adMarqueeStyle == 3) {
                ((AdMarqueeView) adMarqueeView).setMultiColors(new int[]{-40033, -569857, -7048707},
                        new int[]{-5966677, -786638, -22433});
            }
            // Hidden straight after styling, so it only appears once setActive is called.
            ViewUtils.hide(adMarqueeView);
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getCtaView() {
        return bannerContainer.findViewById(R.id.tv_ad_btn);
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return bannerContainer.findViewById(R.id.fl_shake_group);
    }

    @Override
    public void initIcon() {
        setListener(new BannerImageRender(getBannerContainer()));
    }

    @Override
    public View getCloseView() {
        return bannerContainer.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_11;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @NonNull
    public View getAdRootView() {
        // Returns the same tv_ad_btn view as getCtaView, not the whole container.
        return bannerContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return bannerContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public void setActive(boolean isVisible) {
        super.setActive(isVisible);
        // Shows the marquee whatever the value of isVisible, and only after the base class has
        // run.
        ViewUtils.show(adMarqueeView);
    }

    public TextView getAdTitleView() {
        return bannerContainer.findViewById(R.id.tv_ad_title);
    }
}
