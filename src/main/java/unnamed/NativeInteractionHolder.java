/*
 * Supplies the views of one native ad layout to the AbstractBannerRender base, finding each one by
 * id inside the inherited bannerContainer. Every getter repeats its lookup on each call instead of
 * caching the result. setNativeDate lets the base bind the ad data first, then loads the ad image
 * into the banner_2 view through ImageAdCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionHolder extends AbstractBannerRender {
    /**
     * Only forwards to the base; no views are looked up here.
     */
    public NativeInteractionHolder(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public TextView getDescriptionView() {
        long begin = System.currentTimeMillis();
        // findViewById returns null when no view with this id lies under bannerContainer, and that
        // null goes back to the caller.
        TextView view = bannerContainer.findViewById(R.id.des);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long begin = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.little_icon);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long begin = System.currentTimeMillis();
        // Returns a child with id banner_container, not the bannerContainer field itself.
        ViewGroup group = bannerContainer.findViewById(R.id.banner_container);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long begin = System.currentTimeMillis();
        // Uses the same id as getButtonView, so both return one view, typed as TextView here and
        // as View there.
        TextView view = bannerContainer.findViewById(R.id.btn);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long begin = System.currentTimeMillis();
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed at 1 for this holder, whatever the ad data.
        return 1;
    }

    @Override
    public int getLayoutId() {
        long begin = System.currentTimeMillis();
        // The same layout resource is returned for every instance.
        int layoutId = R.layout.yg_sdk_interction_style_4;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @NonNull
    public View getButtonView() {
        long begin = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.btn);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long begin = System.currentTimeMillis();
        // The ad tag image serves as the logo view.
        ImageView view = bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long begin = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.title);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTextView() {
        long begin = System.currentTimeMillis();
        // The countdown text view is what this holder hands back as its text view.
        TextView view = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long begin = System.currentTimeMillis();
        // Close control; the id is looked up exactly as it is spelled in the resources.
        View view = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long begin = System.currentTimeMillis();
        // Also used by setNativeDate as the target for the ad image.
        ImageView view = bannerContainer.findViewById(R.id.banner_2);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(NativeAdController<?> nativeADDataRef) {
        long begin = System.currentTimeMillis();
        super.setNativeDate(nativeADDataRef);
        ImageView bannerImage = getImageView();
        if (bannerImage != null) {
            new ImageAdCallback(bannerImage).bindData(nativeADDataRef);
        }
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171871031L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
