/*
 * Supplies the layout and view lookups for one native banner ad style, as overrides of
 * NativeAdBannerBase. getLayoutId names the layout and getContainer hands back the root
 * bannerContainer. getBannerContainer finds the news_single_img group inside that root, and
 * initIcon attaches a BannerImageRender to that group with a corner radius read from a dimension
 * resource. The title, description, call-to-action, logo, close and image getters all return null,
 * so this style exposes only its inner image group and its root.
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
 * The lookups read bannerContainer, a field of the base class; findViewById on it returns null
 * whenever the id is absent from the view tree it holds.
 */
public class BannerAdView extends NativeAdBannerBase {
    public BannerAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * No description view is taken from this layout, so the caller gets null instead of a lookup
     * result; the other getters that return null work the same way.
     */
    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initIcon() {
        long start = System.currentTimeMillis();
        // getBannerContainer is called here, so the news_single_img group must already sit inside
        // bannerContainer when initIcon runs. getDimensionPixelSize turns the corner dimension
        // into whole pixels for the current screen density.
        setListener(new BannerImageRender(getBannerContainer(), bannerContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Returns the inner group, not the root; getContainer below is the one that returns the
        // root itself.
        ViewGroup group = bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    public View getContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = bannerContainer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // A compile-time resource id from the generated R class, so every call returns the same
        // value.
        int layoutId = R.layout.yg_sdk_native_ad_style_26;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
