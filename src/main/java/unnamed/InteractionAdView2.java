/*
 * Binds one ad layout to the views that AbstractBannerRender asks for by role. getLayoutId picks
 * yg_sdk_interction_style_2, and each getter looks its view up by id inside the inherited
 * bannerContainer, so the views exist only once that container holds this layout; a missing id
 * gives null. getCtaView and getClickView share the btn id, so the tap target and the
 * call-to-action label are one view. getImageStyle fixes the style at 1 and getImageView returns
 * null, so no separate image view comes from this layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends AbstractBannerRender {
    public InteractionAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // Each call repeats the findViewById search and caches nothing, so a child that has been
        // replaced is found afresh on the next call.
        TextView view = bannerContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The inner group banner_container_inner, not the root bannerContainer, is what this
        // override reports as the banner container.
        ViewGroup group = bannerContainer.findViewById(R.id.banner_container_inner);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        // Uses the same id as getClickView, so both getters return the same view instance.
        TextView view = bannerContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A constant: every instance reports style 1, whatever ad is shown.
        return 1;
    }

    @NonNull
    public View getClickView() {
        long start = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTextView() {
        long start = System.currentTimeMillis();
        // The countdown label is what this override returns as the generic text view.
        TextView view = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // The close control is looked up as a plain View, so it may be any widget type in the
        // layout.
        View view = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No image view is provided; callers receive null.
     */
    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
