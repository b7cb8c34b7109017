/*
 * Supplies the layout and child views for one interaction ad style on top of AbstractBannerRender.
 * getLayoutId names the layout resource. Each getter searches the inherited bannerContainer by
 * resource id, so its result depends on what that container holds when it is called. setNativeDate
 * first lets the base class bind the ad, then fills a second icon, title and description set from
 * the same NativeAdController. The logo and privacy icon getters return null, and initIcon does no
 * setup.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView5 extends AbstractBannerRender {

    /**
     * Passes the context and parent view group unchanged to AbstractBannerRender.
     */
    public InteractionAdView5(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        // Every method here records a start time and prints the elapsed milliseconds with a
        // decoded string only when that span exceeds the fixed threshold; the returned value is
        // computed before this check and never depends on it.
        long start = System.currentTimeMillis();
        int ret = R.layout.yg_sdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when no descendant has this id, and the cast throws
        // ClassCastException if the found view is not a TextView; the same holds for each cast
        // lookup below.
        TextView ret = (TextView) bannerContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView ret = (ImageView) bannerContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public void initIcon() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Returns the fl_empty_ad_container child found inside the bannerContainer field, not the
        // field itself.
        ViewGroup ret = (ViewGroup) bannerContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View ret = bannerContainer.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public TextView getTextView() {
        long start = System.currentTimeMillis();
        // The text view returned here is the one with id sceneAdSdk_count_down_close.
        TextView ret = (TextView) bannerContainer
                .findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    @NonNull
    public View getBottomContainer() {
        long start = System.currentTimeMillis();
        View ret = bannerContainer.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    /**
     * Always returns null; no privacy icon is looked up for this style.
     */
    public ImageView getPrivacyIcon() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdController<?> adData) {
        long start = System.currentTimeMillis();
        // The base binding runs first and also runs when adData is null; the extra views below are
        // filled only for non-null data.
        super.setNativeDate(adData);
        if (adData != null) {
            // The image at the address returned by getAdTitle is loaded into iv_app_icon_small
            // through the shared ImageLoader, using the options from ImageLoaderHelper.getConfig.
            ImageView iconImg = (ImageView) bannerContainer.findViewById(R.id.iv_app_icon_small);
            ImageLoader.getInstance().displayImage(adData.getAdTitle(), iconImg, ImageLoaderHelper.getConfig());;
            TextView titleTv = (TextView) bannerContainer.findViewById(R.id.title_2);
            // setText on a null lookup throws NullPointerException, so title_2 and sub_title_2
            // must exist under bannerContainer; they receive the author and the description text.
            titleTv.setText(adData.getAdAuthor());

            TextView descTv = (TextView) bannerContainer.findViewById(R.id.sub_title_2);
            descTv.setText(adData.getAdDescription());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
