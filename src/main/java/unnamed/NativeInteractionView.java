/*
 * Supplies the views of an interactive native ad layout to AbstractBannerRender. Most getters look
 * up one child of bannerContainer by id on each call, so they return non-null only when the
 * container holds views with those ids. The call-to-action button is looked up once in the
 * constructor and given a pulsing scale animation there. It then serves as both the CTA view and
 * the click view. The logo getter returns null and the image style is fixed at 1.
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

/***
 * Interactive advertising.
 */
public class NativeInteractionView extends AbstractBannerRender {

    private final TextView bottomButton;

    /**
     * The superclass constructor runs first, so this.bannerContainer is already set before the
     * button lookup; if the container has no bottom_btn child the lookup gives null and the
     * animation call below throws NullPointerException.
     */
    public NativeInteractionView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        bottomButton = this.bannerContainer.findViewById(R.id.bottom_btn);
        // Add magnification effect to button.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats makes the button swell over 200 ms, shrink back over the
        // next 200 ms and keep pulsing, one full cycle every 400 ms, with easing at both ends of
        // each swing.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaching and starting the animation in the constructor means every new render pulses
        // without any further call from its user.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView subTitle = bannerContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return subTitle;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = bannerContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns null, so this layout offers no logo view and any code reading it must cope with
        // a missing logo.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView textView = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The style value is fixed at 1 for this layout; nothing is looked up.
        return 1;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the same animated TextView found in the constructor, returned
        // through getCtaView rather than by a fresh lookup.
        TextView bottomButton = getCtaView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bottomButton;
    }

    public ImageView getAdTag() {
        long startTime = System.currentTimeMillis();
        // Looks up the ad tag image on each call; like the other lookups it returns null if the
        // container has no ad_tag view.
        ImageView imageView = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView title = bannerContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return title;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        // The text view returned here is the countdown view, not a body text view.
        TextView countdownText = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return countdownText;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View findViewById = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871033L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return findViewById;
    }
}
