/*
 * Binds a native ad to the locker2 layout for NativeAdBannerBase by naming the layout to use and
 * the id of each ad element in it. Each view getter searches the inherited bannerContainer field
 * by id on every call, and findViewById returns null for an id that the tree lacks. initIcon
 * attaches a BannerImageRender to the inner image area, and the call-to-action button doubles as
 * the clickable view. This style has no logo view. Each getter and initIcon times its own body and
 * prints the figure only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LockerAdViewHolder extends NativeAdBannerBase {

    public LockerAdViewHolder(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public TextView getDescriptionView() {
        var startTime = System.currentTimeMillis();

        var descView = (TextView) bannerContainer.findViewById(R.id.des);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return descView;
    }

    @Override
    public ImageView getIconView() {
        var startTime = System.currentTimeMillis();

        ImageView iconView = (ImageView) bannerContainer.findViewById(R.id.icon);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconView;
    }

    @Override
    public void initIcon() {
        var startTime = System.currentTimeMillis();

        // getBannerContainer here returns the child R.id.banner_container rather than the field,
        // so the renderer receives that inner view, which is null if the id is absent.
        setListener(new BannerImageRender(getBannerContainer()));

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public ViewGroup getBannerContainer() {
        var startTime = System.currentTimeMillis();

        // The local variable shadows the inherited field. this.bannerContainer is the root being
        // searched, and its child is returned.
        ViewGroup bannerContainer = (ViewGroup) this.bannerContainer.findViewById(R.id.banner_container);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bannerContainer;
    }

    @Override
    public TextView getCtaView() {
        var startTime = System.currentTimeMillis();

        TextView buttonView = (TextView) bannerContainer.findViewById(R.id.btn);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return buttonView;
    }

    @NonNull
    public View getClickableView() {
        var startTime = System.currentTimeMillis();

        TextView clickableView = getCtaView();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return clickableView;
    }

    /**
     * Returns the ad tag image, or null when R.id.ad_tag is not in the tree.
     */
    public ImageView getAdTagView() {
        var startTime = System.currentTimeMillis();

        ImageView adTagView = (ImageView) bannerContainer.findViewById(R.id.ad_tag);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adTagView;
    }

    /**
     * Every id looked up by the getters must exist in this layout, or that getter yields null.
     */
    @Override
    public int getLayoutId() {
        var startTime = System.currentTimeMillis();

        int layoutId = R.layout.yg_sdk_native_ad_style_locker2;

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        var startTime = System.currentTimeMillis();

        TextView titleView = (TextView) bannerContainer.findViewById(R.id.title);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return titleView;
    }

    @Override
    public View getCloseView() {
        var startTime = System.currentTimeMillis();

        View closeView = bannerContainer.findViewById(R.id.close_btn);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return closeView;
    }

    /**
     * This style has no logo, so callers of getLogoView must handle null.
     */
    @Override
    public ImageView getLogoView() {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
}
