/*
 * Supplies the layout and child views for one native ad style on top of NativeAdBannerBase. Each
 * getter looks up a child of the inherited bannerContainer by resource id. getClickableView reuses
 * getCtaView, so clicks land on the same btn view that shows the call to action. initIcon
 * registers a BannerImageRender built around the fl_ad_img container, and getLogoView returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView2 extends NativeAdBannerBase {
    /**
     * Passes the context and attach view group unchanged to NativeAdBannerBase.
     */
    public NativeAdView2(Context context, ViewGroup adAttach) {
        super(context, adAttach);
    }

    /**
     * Returns whatever getCtaView finds, so the clickable view is null if the layout has no btn
     * id.
     */
    @NonNull
    public View getClickableView() {
        long start = System.currentTimeMillis();
        // 按钮作为点击区域
        View ret = getCtaView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public int getLayoutId() {
        // As in every method here, the elapsed time is printed only past the fixed threshold, and
        // the result never depends on it.
        long start = System.currentTimeMillis();
        int ret = R.layout.yg_sdk_native_ad_style_6;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when the id is absent, and a view of another type makes the
        // cast throw ClassCastException; this applies to each cast lookup in this class.
        TextView ret = (TextView) bannerContainer.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.des_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView ret = (ImageView) bannerContainer.findViewById(R.id.icon_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public void initIcon() {
        long start = System.currentTimeMillis();
        // getBannerContainer is overridden below, so the BannerImageRender wraps the fl_ad_img
        // child rather than bannerContainer itself; setListener then registers that render.
        setListener(new BannerImageRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup ret = (ViewGroup) bannerContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public ImageView getLogoView() {
        // This style has no logo view: the result is always null.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // The close control is the view with id close_btn.
        View ret = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    /**
     * Returns the ad_tag ImageView, or null when no view with that id is present.
     */
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView ret = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871045L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

}
