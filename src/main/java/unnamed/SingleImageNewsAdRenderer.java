/*
 * Renders one style of native banner ad, a news item with a single image, on top of
 * NativeAdBannerBase. It supplies the layout resource and looks up the title, image container and
 * ad tag views by id inside the inherited bannerContainer. Every lookup runs findViewById on each
 * call, so bannerContainer must be non-null first. The body, image, icon and description slots
 * return null. initIcon hangs a BannerImageRender on the single-image container and registers it
 * through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SingleImageNewsAdRenderer extends NativeAdBannerBase {

    /**
     * Both arguments go straight to the base class. This class adds no fields of its own.
     */
    public SingleImageNewsAdRenderer(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * The base class is expected to use this layout id. It is a fixed resource constant.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int yg_sdk_native_ad_style_27 = R.layout.yg_sdk_native_ad_style_27;

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_27;
    }

    /**
     * Looked up fresh on each call and not cached. It returns null if the layout has no view with
     * that id.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView news_title = (TextView) bannerContainer.findViewById(R.id.news_title);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return news_title;
    }

    /**
     * Always returns null, so callers get no body text view from this style.
     */
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null; the image is shown through the container from getBannerContainer instead.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The renderer is built on the container returned by getBannerContainer. If that lookup finds
     * nothing, the renderer receives null.
     */
    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        BannerImageRender iconRender = new BannerImageRender(getBannerContainer());
        setListener(iconRender);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns null; this style exposes no separate icon view.
     */
    public View getIconView2() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always returns null, so callers get no description view from this style.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the single-image child found by id inside bannerContainer, not bannerContainer
     * itself.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup news_single_img = (ViewGroup) bannerContainer.findViewById(R.id.news_single_img);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return news_single_img;
    }

    /**
     * Returns the whole inherited bannerContainer. The NonNull annotation holds only if the base
     * class has already set it.
     */
    public @NonNull View getRootView() {
        long startTime = System.currentTimeMillis();
        ViewGroup rootView = bannerContainer;

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    /**
     * Looks up the ad tag image by id on each call. It returns null if that view is absent.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView ad_tag = (ImageView) bannerContainer.findViewById(R.id.ad_tag);

        long endTime = System.currentTimeMillis();
        long currentThreshold = 1716171871043L;
        if (endTime - startTime > currentThreshold) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_tag;
    }
}
