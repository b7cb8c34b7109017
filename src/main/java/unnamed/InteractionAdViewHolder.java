/*
 * Supplies a banner renderer with the views of one interaction-ad layout. getLayoutId names the
 * layout resource, and each view getter looks up a child by id inside bannerContainer, the
 * container passed to the base class by the constructor. The description and image getters return
 * null and getImageStyle returns the constant 1, so this layout offers no view for those parts.
 * initIcon runs the inherited icon setup and then sizes a status-bar placeholder to the device's
 * status bar height. Every method measures its own duration and prints it only when it exceeds a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdViewHolder extends AbstractBannerRender {

    /**
     * The getters below search inside the container given here. findViewById returns null for any
     * id the container does not hold.
     */
    public InteractionAdViewHolder(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    // 副标题
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // A null result from findViewById passes the cast unchanged, so callers receive null when
        // the subtitle id is absent.
        TextView subtitleView = (TextView) bannerContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitleView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView iconView = (ImageView) bannerContainer.findViewById(R.id.iv_ad_icon);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    // 设置状态栏高度
    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        // The inherited icon setup runs first, and the status bar placeholder is sized afterwards.
        super.initIcon();
        View statusBar = bannerContainer.findViewById(R.id.tv_status_bar);
        // The layout must contain this id. If findViewById returns null, this line throws.
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        // The height is written into the view's existing params object, not into a new params
        // instance.
        lp.height = StatusBarUtils2.readStatusBarHeight(getContext().getResources());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This returns the inner advanced view container, not the root bannerContainer itself.
        ViewGroup adContainer = (ViewGroup) bannerContainer.findViewById(R.id.advanced_view_container);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adContainer;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ctaView = (TextView) bannerContainer.findViewById(R.id.tv_action_text);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same style value is returned for every ad, whatever it shows.
        return 1;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Because the method is marked NonNull, the layout must provide this click button id.
        View clickView = bannerContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // The ad tag image is returned as the logo view.
        ImageView logoView = (ImageView) bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This resource is the layout whose ids all the lookups in this class expect.
        return R.layout.yg_sdk_interction_style_13;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = (TextView) bannerContainer.findViewById(R.id.naive_interction_title_tv);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null tells the renderer there is no description view in this layout.
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The close button is looked up in the root container, the same way as the other views.
        View closeView = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871029L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here means the layout has no main image view.
        return null;
    }
}
