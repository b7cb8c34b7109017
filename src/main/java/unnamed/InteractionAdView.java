/*
 * Renders an interaction-style ad by handing the superclass views it finds by id inside
 * bannerContainer, using the layout that getLayoutId names. A bottom button, separate from the
 * call-to-action view, is found once when the object is built and is kept pulsing by an endless
 * scale animation. setNativeDate passes the ad data to the superclass and then writes the ad
 * source into that bottom button. The layout has no main image view, so getImageView returns null.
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

public class InteractionAdView extends AbstractBannerRender {

    /**
     * Field initializers run after the superclass constructor returns, so bannerContainer must
     * already be set by then, and this field is still null while that constructor runs.
     */
    private final TextView bottomButton = (TextView) bannerContainer.findViewById(R.id.bottom_btn);

    public InteractionAdView(Context context, ViewGroup container) {
        super(context, container);

        // Scales from 90% to 105% of the view's size on both axes, around its centre (pivot at 0.5
        // of its own width and height).
        ScaleAnimation growAndShrink = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats makes each 200 ms pass alternate between growing and
        // shrinking, so one full pulse takes 400 ms and the pulsing never stops on its own.
        growAndShrink.setRepeatMode(Animation.REVERSE);
        growAndShrink.setRepeatCount(Animation.INFINITE);
        growAndShrink.setInterpolator(new AccelerateDecelerateInterpolator());
        growAndShrink.setDuration(200);
        // setAnimation only attaches the animation to the button; the start call below is what
        // begins it.
        bottomButton.setAnimation(growAndShrink);
        growAndShrink.start();
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.ad_subtitle);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The returned container is the advanced_view_container child, not the root
        // bannerContainer itself.
        ViewGroup viewGroup = (ViewGroup) bannerContainer.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // The call-to-action view is default_btn, a different view from the animated bottom_btn.
        TextView textView = (TextView) bannerContainer.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    public View getBottomButtonView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the view found at construction instead of searching again, so every call gives
        // the same animated instance.
        return bottomButton;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_interction_style_10;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        // The text view handed out here is the layout's countdown text view.
        TextView textView = (TextView) bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The layout has no main image, so callers of this getter receive null.
        return null;
    }

    @Override
    public void setNativeDate(NativeAdController<?> config) {
        long startTime = System.currentTimeMillis();
        // The superclass receives config even when it is null; only the bottom-button text below
        // is skipped in that case.
        super.setNativeDate(config);
        if (config != null) {
            // Runs after the superclass call, so the bottom button shows the ad source string
            // taken from config.
            bottomButton.setText(config.getAdSource());
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871028L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
