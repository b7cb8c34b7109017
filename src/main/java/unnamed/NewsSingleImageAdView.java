/*
 * Renders a news-style native ad with a single picture by supplying the superclass with the few
 * views its layout has. Only one text view, the picture container and one button are looked up by
 * id inside bannerContainer. The icon, logo, title, close and image getters all return null, so
 * callers must cope with those views being absent. initIcon attaches a BannerImageRender to the
 * picture container, and the bottom button and the call-to-action button are the same view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageAdView extends NativeAdBannerBase {

    public NewsSingleImageAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Acquire description text view
     */
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The description is read from the view with the title id; getTitleView returns null, so
        // this is the layout's only text view and it serves as the description.
        TextView textView = (TextView) bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Acquire Icon View
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Sets a banner image render on the banner container
     */
    @Override
    public void initIcon() {
        long startTime = System.currentTimeMillis();
        // The render is built around the container that getBannerContainer finds, so
        // news_single_img must exist inside bannerContainer when initIcon runs, or the render
        // receives null.
        setListener(new BannerImageRender(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Get the top picture view
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The picture container is a child found by id, not the root bannerContainer.
        ViewGroup viewGroup = (ViewGroup) bannerContainer.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Get the default button
     */
    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Get the operation button
     */
    @NonNull
    public View getBottomButtonView() {
        long startTime = System.currentTimeMillis();
        // Delegates to getCtaView, so the bottom button and the call-to-action button are one
        // default_btn view, and each call repeats that lookup.
        TextView bottomButtonView = getCtaView();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bottomButtonView;
    }

    /**
     * Get the TAG label view
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id this class looks up (the title id, default_btn and news_single_img) is expected
        // inside this layout.
        int layoutResId = R.layout.yg_sdk_native_ad_style_21;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871040L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here because the view with the title id is already used for the description in
        // getSubtitleView.
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871041L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
