/*
 * Supplies the views of the yg_sdk_native_ad_style_28 layout to NativeAdBannerBase, finding each
 * one by id inside the inherited bannerContainer. It also configures an AdMarqueeView once in the
 * constructor and shows it whenever setActive runs. getImageView returns null and initIcon is
 * overridden with an empty body, so this holder offers neither an image view nor an icon setup
 * step. The other getters repeat their findViewById lookups on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeMarqueeAdHolder extends NativeAdBannerBase {

    /**
     * Looked up once at construction and null when the layout has no view with that id.
     */
    private final View marqueeView;
    public NativeMarqueeAdHolder(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        // Reads bannerContainer after super returns, so the base constructor must already have set
        // it.
        marqueeView = this.bannerContainer.findViewById(R.id.adMarqueeView);
        // The casts run only when the view exists, and they throw ClassCastException if that id
        // belongs to a view other than AdMarqueeView. The style and both colour arrays are passed
        // exactly as written.
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setMultiColors(
                    new int[]{-12919553, -569857, -11927743},
                    new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public TextView getDescriptionView() {
        long begin = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.tv_ad_desc);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long begin = System.currentTimeMillis();
        // The icon comes from tv_ad_icon, although initIcon does nothing for this holder.
        ImageView view = bannerContainer.findViewById(R.id.tv_ad_icon);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Overrides without calling super, so the base class's icon step never runs for this holder.
     */
    @Override
    public void initIcon() {
        // Nothing to set up for this style.
        long begin = System.currentTimeMillis();
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long begin = System.currentTimeMillis();
        // Returns the fl_ad_img child, not the bannerContainer field itself.
        ViewGroup group = bannerContainer.findViewById(R.id.fl_ad_img);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long begin = System.currentTimeMillis();
        // The same id as getButtonView, so both return one view.
        TextView view = bannerContainer.findViewById(R.id.tv_ad_btn);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setActive(boolean ready) {
        long begin = System.currentTimeMillis();
        // The base runs first; the marquee is then shown whether ready is true or false.
        super.setActive(ready);
        ViewUtils.show(marqueeView);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public View getButtonView() {
        long begin = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.tv_ad_btn);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long begin = System.currentTimeMillis();
        // The iv_tag image serves as the logo view.
        ImageView view = bannerContainer.findViewById(R.id.iv_tag);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long begin = System.currentTimeMillis();
        // The same layout resource is returned for every instance.
        int layoutId = R.layout.yg_sdk_native_ad_style_28;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long begin = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.tv_ad_title);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long begin = System.currentTimeMillis();
        // Close control found under the close_btn id.
        View view = bannerContainer.findViewById(R.id.close_btn);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long begin = System.currentTimeMillis();
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871043L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
