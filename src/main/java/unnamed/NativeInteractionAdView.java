/*
 * Describes an interactive native ad for AbstractBannerRender using layout
 * yg_sdk_interction_style_11. It maps the subtitle, call-to-action, logo, countdown text and close
 * button to views found by id in bannerContainer. The bottom button serves as both call-to-action
 * and click target, pulses with a repeating scale animation started in the constructor, and has
 * its text replaced by the ad source whenever setNativeDate gets a controller. The banner
 * container handed out is the inner advanced_view_container, not bannerContainer itself. Icon,
 * description and title image return null, and getImageStyle returns 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 互动广告样式
 * */
public class NativeInteractionAdView extends AbstractBannerRender {

    /**
     * Kept as a field because the constructor animates it and getClickView and setNativeDate reuse
     * it; getCtaView finds the same view again by id.
     */
    private final TextView bottomButton;

    public NativeInteractionAdView(Context applicationContext, ViewGroup container) {
        super(applicationContext,container);
        // The super call must already have set bannerContainer to content holding bottom_btn;
        // without that button, setAnimation below throws a NullPointerException.
        bottomButton = bannerContainer.findViewById(R.id.bottom_btn);
        // Scales from 0.9 to 1.0 on both axes with the pivot at 0.5 of the view's own width and
        // height, so the button grows around its centre rather than from a corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF,0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE mode with INFINITE repeats turns each 200 ms grow pass into a grow then a 200 ms
        // shrink. The result is a 400 ms pulse between 90% and 100% size that never stops on its
        // own.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = bannerContainer.findViewById(R.id.sceneadsdk_sub_title);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inner advanced_view_container found by id rather than the outer
        // bannerContainer, so callers get that child view, or null if the container lacks it.
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.advanced_view_container);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = bannerContainer.findViewById(R.id.bottom_btn);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the bottom button is offered as the click view here, unlike NativeAdView, which
        // returns its whole container.
        TextView textView = bottomButton;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = bannerContainer.findViewById(R.id.ad_tag);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int yg_sdk_interction_style_11 = R.layout.yg_sdk_interction_style_11;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_11;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The countdown text view is looked up on each call and is null when the container has no
        // native_interction_countdown_text.
        TextView textView = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getTitleImage() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdController<?> adController) {
        long currentTimeMillis = System.currentTimeMillis();
        // super.setNativeDate runs first, so if it writes to the call-to-action view, which is the
        // same bottom_btn, the ad source text set below replaces it. A null controller leaves the
        // button text as it was.
        super.setNativeDate(adController);
        if (adController != null) {
            bottomButton.setText(adController.getAdSource());
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171871028L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
