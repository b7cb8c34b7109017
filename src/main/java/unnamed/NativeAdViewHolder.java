/*
 * A minimal native-ad renderer that supplies only a layout id, an icon view and a click view. The
 * icon is found by id inside bannerContainer, and the whole container serves as the click area.
 * The subtitle, call-to-action, logo, title, close, image and banner-container getters all return
 * null, and initIcon does nothing beyond its timing check. Every method measures its own duration
 * and prints it together with a decoded string only when the duration exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewHolder extends NativeAdBannerBase {

    /**
     * The container passed here becomes bannerContainer, which is both the root searched for the
     * icon and the view returned for clicks.
     */
    public NativeAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        // No subtitle view exists in this layout, so null is returned.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // This is the only view in this class found by id lookup. If the layout lacks the id, null
        // is returned.
        ImageView obj = (ImageView)bannerContainer.findViewById(R.id.iv_ad_icon);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void initIcon() {
        // The body is left without setup, so unlike the interaction holder no status bar
        // placeholder is sized here.
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        // Null is returned, even though the root container is available and is used for clicks.
        return null;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no call-to-action text view.
        return null;
    }

    // 整个根布局作为点击区域
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returning the root container itself satisfies NonNull for as long as the constructor
        // received a non-null container.
        View obj = bannerContainer;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        // No logo view is supplied for this layout.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Only the icon id must exist in this layout resource, since it is the only lookup this
        // class makes.
        int obj = R.layout.yg_sdk_native_ad_style_24;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        // No title view is supplied, so renderers get null here.
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // No close view exists, so callers must handle a null close control.
        View obj = null;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871042L) {
            System.out.println(costTime + StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no main image view.
        return null;
    }
}
