/*
 * Describes the views of a native banner ad for NativeAdBannerBase, naming layout
 * yg_sdk_native_ad_style_22 and the views inside bannerContainer to fill. Only the icon and close
 * button are looked up by id. Subtitle, call-to-action, logo, description and title image all
 * return null. getClickView and getBannerContainer both hand back bannerContainer itself, so the
 * container is offered as the click target, and initIcon adds no work.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 原生广告样式
 * */
public class NativeAdView extends NativeAdBannerBase {
    /**
     * Passes the context and container straight to NativeAdBannerBase, which holds the
     * bannerContainer field read by every lookup below.
     */
    public NativeAdView(Context applicationContext, ViewGroup container) {
        super(applicationContext, container);
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style offers no subtitle view, so null is returned; the call-to-action, logo,
        // description and title image getters do the same.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        // findViewById searches the container on each call and returns null when it holds no view
        // with id iv_ad_icon, so an icon exists only when the container's contents include one.
        ImageView imageView = bannerContainer.findViewById(R.id.iv_ad_icon);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = bannerContainer;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returning the whole container rather than a child makes the full banner area the click
        // view; it meets @NonNull as long as bannerContainer was set through the constructor.
        ViewGroup viewGroup = bannerContainer;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the layout resource id for this style; the lookups for iv_ad_icon and close_btn
        // succeed only if the container holds views with those ids.
        int yg_sdk_native_ad_style_22 = R.layout.yg_sdk_native_ad_style_22;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_22;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // As with the icon lookup, a container without close_btn yields null here.
        View view = bannerContainer.findViewById(R.id.close_btn);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getTitleImage() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871041L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
