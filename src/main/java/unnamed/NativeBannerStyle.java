/*
 * Supplies a no-banner native ad layout and the views inside it to NativeAdBannerBase. Every view
 * getter searches `bannerContainer` by id on each call rather than caching the result, so results
 * depend on what the container currently holds. The icon set-up step and the logo view are left
 * empty for this style. Filling in the data is left entirely to the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeBannerStyle extends NativeAdBannerBase {

    public NativeBannerStyle(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Resource for the no-banner layout variant that the base class uses for this style.
        int layoutId = R.layout.yg_sdk_native_ad_style_no_banner;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when the container does not hold a view with this id, so
        // callers must handle a missing title.
        TextView textView = bannerContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        TextView textView = bannerContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // The icon is found but initIcon does nothing with it, so any icon content comes from the
        // base class.
        ImageView imageView = bannerContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void initIcon() {
        // do nothing
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Returns the container given to the constructor itself, not a child found in the layout.
        ViewGroup container = bannerContainer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView textView = bannerContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    public View getActionView() {
        long start = System.currentTimeMillis();
        // The action view and the call-to-action are the same `btn` TextView, so both names refer
        // to one clickable view.
        View actionView = getCtaView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionView;
    }

    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        // The ad tag image is looked up directly and is not part of the overridden getters.
        ImageView imageView = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // The close control can be any View type, found by the `close_btn` id.
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no logo view, so callers always receive null.
        return null;
    }

    @Override
    public void setNativeDate(NativeAdController<?> adController) {
        long start = System.currentTimeMillis();
        // Only delegates, so all binding of ad data happens in NativeAdBannerBase.
        super.setNativeDate(adController);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
