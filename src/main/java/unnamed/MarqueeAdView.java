/*
 * Supplies the views for one native ad banner layout, yg_sdk_native_ad_style_10, by looking up ids
 * in the inherited bannerContainer. The constructor sets the marquee view's style and colors, then
 * hides it until setActive shows it after the base class has handled activation. The icon,
 * description and star icon accessors return null, so this layout offers none of them. The CTA and
 * action accessors resolve the same id. initIcon installs a BannerImageRender bound to the image
 * container, and every method times itself as the other classes do.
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

public class MarqueeAdView extends NativeAdBannerBase {

    /**
     * 跑马灯
     */
    private final View marqueeView;

    public MarqueeAdView(Context context, ViewGroup parent, int marqueeViewStyle) {
        super(context, parent);
        // Runs right after super(context, parent), so it relies on the base constructor having
        // already set bannerContainer.
        marqueeView = bannerContainer.findViewById(R.id.adMarqueeView);
        // The casts below assume the view with this id is an AdMarqueeView; any other type would
        // throw ClassCastException.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(marqueeViewStyle);
            // Style 2 sets one pink value twice, style 3 sets two three-color arrays, and any
            // other style only sets the style number.
            if (marqueeViewStyle == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0XFFFF9CB1, 0XFFFF9CB1});
            } else if (marqueeViewStyle == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(
                        new int[]{0XFF3ADCFF, 0XFFF74DFF, 0XFF49FF41},
                        new int[]{0XFFFF5959, 0XFFF3FF32, 0XFF4BFFFC});
            }
            // Hidden at construction so the marquee appears only once setActive runs.
            ViewUtils.hide(marqueeView);
        }
    }


    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each accessor calls findViewById on every call without caching, and returns null if the
        // id is absent from the layout.
        TextView textView = bannerContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No separate icon view; the ad image is drawn by the renderer installed in initIcon.
        return null;
    }

    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        // The renderer gets the inner image container from getBannerContainer, not the outer
        // bannerContainer field.
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike the field of the same name, this returns the fl_ad_img child that holds the ad
        // image.
        ViewGroup displayViewContainer = bannerContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayViewContainer;
    }


    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView button = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }


    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Null when the layout has no shake group, hence the Nullable mark.
        ViewGroup shakeGroup = bannerContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeGroup;
    }

    @Override
    public void setActive(boolean flag) {
        long currentTimeMillis = System.currentTimeMillis();
        // The marquee is shown after the base call for either value of flag.
        super.setActive(flag);
        ViewUtils.show(marqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @NonNull
    public View getActionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same id as getCtaView, so the action view and the CTA button are one view.
        View actionView = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionView;
    }


    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView tagView = bannerContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagView;
    }


    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_10;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        // No description view in this layout, so callers must handle null.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View closeView = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    public ImageView getStarIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No star icon in this layout; always null.
        return null;
    }


}
