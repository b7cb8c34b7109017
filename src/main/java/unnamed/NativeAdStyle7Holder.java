/*
 * Binds one native ad banner style to its layout: getLayoutId names the layout resource, and each
 * getter looks up one child view by id inside the inherited bannerContainer field. Every such
 * lookup returns null when the inflated layout has no child with that id. initIcon passes the
 * image area returned by getBannerContainer to a new BannerImageRender and installs it through
 * setListener, so it depends on that child already being present.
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

public class NativeAdStyle7Holder extends NativeAdBannerBase {

    /**
     * Both arguments go straight to NativeAdBannerBase; the lookups below search the inherited
     * bannerContainer field, not the container argument directly.
     */
    public NativeAdStyle7Holder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById searches bannerContainer and all its descendants and returns null when no
        // view carries this id.
        TextView textView = bannerContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView imageView = bannerContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void initIcon() {
        long start = System.currentTimeMillis();
        // The renderer is built on the fl_ad_img child returned by getBannerContainer, not on the
        // outer bannerContainer field; if that child is missing, the renderer receives null.
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Callers asking for the banner container get this inner image group, not the outer field
        // of the same name.
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        // Uses the same id as getActionButton, so both methods return the same view instance.
        TextView textView = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Returns null when the inflated layout has no fl_shake_group child, which is why the
        // method is marked nullable.
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @NonNull
    public View getActionButton() {
        long start = System.currentTimeMillis();
        // Typed as a plain View, but this is the same tv_ad_btn view that getCtaView returns as a
        // TextView.
        View actionButton = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionButton;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        // The ad tag image at iv_tag serves as this style's logo view.
        ImageView imageView = bannerContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The ids looked up by the other getters are expected inside this layout once it is
        // inflated.
        int i = R.layout.yg_sdk_native_ad_style_7;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public TextView getIconNameView() {
        long start = System.currentTimeMillis();
        // Not an override, so only callers holding this concrete class can reach the icon name
        // label.
        TextView textView = bannerContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // Looks up close_btn; the result is null if the layout lacks that id.
        View closeView = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no separate image view, so callers always get null here and must handle
        // it. The ad image area is reached through getBannerContainer instead.
        return null;
    }
}
