/*
 * Supplies the view lookups a banner-rendering base class needs for one interaction layout: the
 * layout resource, a fixed image style, and each child view found by id under the inherited
 * bannerContainer. Every view getter except getIconPlaceholder calls findViewById on that
 * container, so each returns null when its id is not present under it. getClickableView and
 * getCtaView look up the same id, so taps and call-to-action text share one view.
 * getBannerContainer returns a view nested inside the inherited container, not the container
 * itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionStyle3View extends AbstractBannerRender {

    /**
     * Passes context and container to the base class unchanged; the lookups below depend on the
     * container the base class keeps in bannerContainer.
     */
    public InteractionStyle3View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        long t = System.currentTimeMillis();
        // Resource id of the layout whose child ids the getters below look up.
        int layoutId = R.layout.yg_sdk_interction_style_3;
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return layoutId;
    }

    @Override
    public int getImageStyle() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        // Constant 1 for every instance; no view lookup is involved.
        return 1;
    }

    @NonNull
    public View getClickableView() {
        long t = System.currentTimeMillis();
        // Same id as getCtaView, so the clickable area and the call-to-action text are a single
        // view.
        View clickableView = bannerContainer.findViewById(R.id.btn);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return clickableView;
    }

    @Override
    public ImageView getIconView() {
        long t = System.currentTimeMillis();
        ImageView iconView = bannerContainer.findViewById(R.id.little_icon);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return iconView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long t = System.currentTimeMillis();
        // The local variable shadows the inherited field, so the this qualifier is what reaches
        // the field; without it the lookup would read the still-unassigned local and fail to
        // compile.
        ViewGroup bannerContainer = this.bannerContainer.findViewById(R.id.banner_container);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return bannerContainer;
    }

    public ImageView getIconPlaceholder() {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        // No icon placeholder is looked up for this layout, so callers receive null on every call
        // and must handle it.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long t = System.currentTimeMillis();
        TextView titleView = bannerContainer.findViewById(R.id.title);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        long t = System.currentTimeMillis();
        TextView descView = bannerContainer.findViewById(R.id.des);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return descView;
    }

    @Override
    public TextView getCtaView() {
        long t = System.currentTimeMillis();
        // The generic findViewById casts the btn view to TextView; a layout whose btn is not a
        // TextView would throw ClassCastException here.
        TextView buttonView = bannerContainer.findViewById(R.id.btn);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return buttonView;
    }

    @Override
    public View getCloseView() {
        long t = System.currentTimeMillis();
        View closeView = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return closeView;
    }

    @Override
    public TextView getTextView() {
        long t = System.currentTimeMillis();
        // The generic text slot of this style is filled with the countdown text view.
        TextView countdownView = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return countdownView;
    }

    @Override
    public ImageView getLogoView() {
        long t = System.currentTimeMillis();
        // The logo slot is filled with the ad tag image view.
        ImageView adTagView = bannerContainer.findViewById(R.id.native_interction_ad_tag);
        t = System.currentTimeMillis() - t;
        if (t > 1716171871030L) System.out.println(t + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return adTagView;
    }

}
