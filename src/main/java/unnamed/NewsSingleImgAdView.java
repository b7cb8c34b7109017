/*
 * Renders a single-image news-style native ad. It names its layout resource and looks up two views
 * in the inflated bannerContainer: the news_single_img container and the news_title text. It
 * attaches a BannerImageRender built on that container. The icon, image, logo, description and
 * headline getters all return null, so the container and the title are the only views this style
 * hands to the base class. The whole container also serves as the click target.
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
 * Desc 新闻样式广告(单图)
 */
public class NewsSingleImgAdView extends NativeAdBannerBase {

    /**
     * Passes the context and the outer container straight to NativeAdBannerBase without extra
     * setup.
     */
    public NewsSingleImgAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The chosen layout must contain the ids news_single_img and news_title, because
     * getBannerContainer and getTitleView look them up inside bannerContainer.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_native_ad_style_13;
        // prints only past an elapsed-time threshold that is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    /**
     * The container is looked up again on every call rather than cached. If the layout lacks the
     * id, findViewById returns null, and the cast lets that null through.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Rendering goes through a BannerImageRender bound to the container, not through an icon view.
     * It calls getBannerContainer, so the layout must already be present in bannerContainer when
     * this runs.
     */
    @Override
    public void initIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null because this style has no separate icon view.
     */
    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Looks up the news_title TextView inside bannerContainer on each call. It is null if the
     * layout lacks that id.
     */
    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null because this layout exposes no separate image view to the base class.
     */
    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null because this style shows no logo view.
     */
    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null because this style has no description text view.
     */
    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Makes the whole banner container the click target. It is fetched again through
     * getBannerContainer on every call.
     */
    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * Returns null because this style has no headline view.
     */
    public TextView getHeadlineView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871037L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
