/*
 * Maps the slots that NativeAdBannerBase declares onto views of the yg_sdk_native_ad_style_1
 * banner layout. Each getter looks up one child by ID inside the inherited bannerContainer. The
 * lookups run fresh on every call, so a getter returns null whenever its ID is not present in
 * bannerContainer at that moment. initIcon wires image rendering to the inner advanced view
 * container, and getActionView reuses the CTA button as the action view.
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

public class NativeAdBannerView extends NativeAdBannerBase {

    /**
     * Passes both arguments to the base class, which owns the bannerContainer field that the
     * getters search.
     */
    public NativeAdBannerView(Context context, ViewGroup adViewContainer) {
        super(context, adViewContainer);
    }

    /**
     * This is not an override and returns the ad_subtitle view, while the overriding
     * getSubtitleView returns discount_tag, so the base class sees the discount tag as its
     * subtitle.
     */
    public TextView getSubtitleView11() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup container = bannerContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View btn = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return btn;
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup container = bannerContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return container;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * Always returns null and looks nothing up; the ad tag image is reachable only through
     * getLogoView.
     */
    public ImageView getAdLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @NonNull
    public View getActionView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = getCtaView(); // 这里返回默认的操作按钮
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871035L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }
}
