/*
 * Renders a news-style single-image ad from layout yg_sdk_native_ad_style_20, answering the base
 * class's slot lookups by id inside bannerContainer. Only the icon, the image container and the
 * close button are looked up. The subtitle, call-to-action, title, ad tag and logo slots return
 * null, and the title image is the whole bannerContainer. initIcon registers a BannerImageRender
 * on the image container, built with a pixel size read from a dimension resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleAdView extends NativeAdBannerBase {


    /**
     * 构造函数
     *
     * @param context   上下文环境
     * @param container 广告视图的容器
     */
    public NewsSingleAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        // This style has no subtitle, so the slot is reported empty.
        long currentTimeMillis = System.currentTimeMillis();

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();

        // findViewById gives null if the layout lacks this id.
        ImageView iconView = bannerContainer.findViewById(R.id.iv_ad_icon);

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconView;
    }

    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();

        // getDimensionPixelSize turns the dimension resource into whole pixels before the renderer
        // receives it. The image goes into the news_single_img child from getBannerContainer, not
        // into the root.
        BannerImageRender singleImageBinder = new BannerImageRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));

        setListener(singleImageBinder);

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();

        // The local shadows the field of the same name, so this.bannerContainer is needed to reach
        // the root. The method returns the child, not the root.
        ViewGroup bannerContainer = this.bannerContainer.findViewById(R.id.news_single_img);

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bannerContainer;
    }

    @Override
    public TextView getCtaView() {
        // This style has no call-to-action view.
        long currentTimeMillis = System.currentTimeMillis();

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @NonNull
    public View getTitleImage() {
        long currentTimeMillis = System.currentTimeMillis();

        // The root itself serves as the title image instead of a child view, so the @NonNull
        // result holds whenever bannerContainer is set.
        ViewGroup hostView = this.bannerContainer;

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hostView;
    }

    public ImageView getAdTagView() {
        // This style has no ad tag view.
        long currentTimeMillis = System.currentTimeMillis();

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();

        // Every id looked up in this class is searched for in this layout.
        int layoutResId = R.layout.yg_sdk_native_ad_style_20;

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        // This style shows no title text view.
        long currentTimeMillis = System.currentTimeMillis();

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();

        // One of only three child views this class looks up by id.
        View closeButton = bannerContainer.findViewById(R.id.close_btn);

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return closeButton;
    }

    @Override
    public ImageView getLogoView() {
        // This style has no logo slot.
        long currentTimeMillis = System.currentTimeMillis();

        long threshold = 1716171871040L;


        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;

        if (elapsedMillis > threshold) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

}
