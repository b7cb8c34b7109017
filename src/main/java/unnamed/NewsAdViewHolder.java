/*
 * Binds a native ad to the style_12 layout for NativeAdBannerBase, mapping ad fields onto views
 * found by id in the inherited bannerContainer. Its mapping differs from LockerAdViewHolder: the
 * description goes to R.id.news_title, the title to R.id.news_info, and the image area is
 * R.id.news_single_img. There are no close, logo or ad-tag views here, so those getters return
 * null. Each getter and initIcon times its own body and prints the figure only above a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdViewHolder extends NativeAdBannerBase {



    public NewsAdViewHolder(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public TextView getDescriptionView() {
        var startTime = System.currentTimeMillis();

        // The description view is the one with id news_title, while getTitleView uses news_info.
        // Changing either id swaps which ad text lands where.
        TextView descView = (TextView) bannerContainer.findViewById(R.id.news_title);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return descView;
    }

    @Override
    public void initIcon() {
        var startTime = System.currentTimeMillis();

        // Unlike LockerAdViewHolder, this passes true as a second argument, together with the
        // R.id.news_single_img child.
        setListener(new BannerImageRender(getBannerContainer(), true));

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public ViewGroup getBannerContainer() {
        var startTime = System.currentTimeMillis();

        // Returns the child view, not the field of the same name, and returns null when the layout
        // lacks R.id.news_single_img.
        ViewGroup bannerContainer = (ViewGroup) this.bannerContainer.findViewById(R.id.news_single_img);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bannerContainer;
    }

    @Override
    public TextView getCtaView() {
        var startTime = System.currentTimeMillis();

        var buttonView = (TextView) bannerContainer.findViewById(R.id.tv_btn);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return buttonView;
    }

    @NonNull
    public View getClickableView() {
        var startTime = System.currentTimeMillis();

        var clickableView = getCtaView();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return clickableView;
    }

    /**
     * This layout has no ad tag, so null is returned on every call.
     */
    public ImageView getAdTagView() {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public int getLayoutId() {
        var startTime = System.currentTimeMillis();

        int layoutId = R.layout.yg_sdk_native_ad_style_12;

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        var startTime = System.currentTimeMillis();

        var titleView = (TextView) bannerContainer.findViewById(R.id.news_info);

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return titleView;
    }

    /**
     * This style has no close button, so callers must handle null.
     */
    @Override
    public View getCloseView() {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * There is no logo either, so null comes back here too.
     */
    @Override
    public ImageView getLogoView() {
        var startTime = System.currentTimeMillis();

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
}
