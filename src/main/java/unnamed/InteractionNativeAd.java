/*
 * Renders an interstitial-style native ad from the layout returned by getLayoutId and hands its
 * title, icon, call-to-action, close, ad-tag and countdown views to the base renderer. The
 * constructor looks up the bottom button once and starts two endless animations: a slow spin of
 * the light view and a quick pulse of the button. That one button is both the call-to-action and
 * the click target. After the base class applies the ad data, setNativeDate overwrites the button
 * text with the cleaned ad-source string. setupTextView attaches a CountdownUpdater to the
 * countdown text view so that counts appear on screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionNativeAd extends AbstractBannerRender {
    /**
     * Looked up once in the constructor and reused by getCtaView, getClickView and setNativeDate,
     * so all three act on the same view instance.
     */
    private final TextView bottomButton;

    /**
     * Uses bannerContainer right after super returns, so the base constructor must already have
     * made it available. The layout must contain both fo_light and bottom_btn, because a missing
     * view makes the animation calls below fail on null.
     */
    public InteractionNativeAd(Context context, ViewGroup containner) {
        super(context, containner);
        bottomButton = bannerContainer.findViewById(R.id.bottom_btn);
        // 光效无限旋转
        View foLight = bannerContainer.findViewById(R.id.fo_light);
        // A pivot of 0.5/0.5 relative to self spins the view around its own centre. One full turn
        // takes 6000 ms, which is 60 degrees per second.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        // -1 equals Animation.INFINITE. With the linear interpolator the spin keeps a constant
        // speed and does not pause when it wraps from 360 back to 0.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        foLight.startAnimation(rotateAnimation);

        // 按钮来回缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // REVERSE makes each repeat run backward, so the button grows from 0.9 to 1.05 in 200 ms
        // and shrinks back over the next 200 ms, a 400 ms pulse around its centre.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation to the button, and start then marks it to begin
        // on the next drawn frame. The light view above uses startAnimation instead, which does
        // both in one call.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Looked up on every call rather than cached, so each call reflects the current view tree.
        TextView textView = bannerContainer.findViewById(R.id.sub_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = bannerContainer.findViewById(R.id.icon);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup =  bannerContainer.findViewById(R.id.advanced_view_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the cached button instead of doing a fresh lookup, so the call-to-action is the
        // same view that setNativeDate relabels.
        TextView textView = bottomButton;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports image style 1, whatever ad is shown.
        return 1;
    }

    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the bottom button is returned as the click view, not the whole card.
        TextView view = bottomButton;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = bannerContainer.findViewById(R.id.ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ids looked up by the other getters must exist in this layout, or their lookups
        // return null.
        int layoutId = R.layout.yg_sdk_interction_style_9;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setupTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Wraps the text view from getTextView in a CountdownUpdater and registers it through
        // setListener, so later counts are drawn by CountdownUpdater.setCount. If the lookup finds
        // nothing, setCount does nothing.
        setListener(new CountdownUpdater(getTextView()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style supplies no description view, so callers receive null.
        return null;
    }

    @Override
    public TextView getTextView() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the view that setupTextView wraps for countdown updates.
        TextView textView = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so this style offers no logo view.
        return null;
    }

    @Override
    public void setNativeDate(NativeAdController<?> vm) {
        long currentTimeMillis = System.currentTimeMillis();
        // super runs first so the base class applies the ad data before this method overwrites the
        // button text.
        super.setNativeDate(vm);

        // getAdSource supplies the button label. A null source, or one of two characters or fewer,
        // leaves the button's current text unchanged.
        String btnText = vm.getAdSource();
        if (bottomButton != null &&  btnText != null && btnText.length() > 2) {
            // replaceAll treats its first argument as a regular expression, so the decoded pattern
            // is matched as a regex across the whole source string.
            btnText = vm.getAdSource().replaceAll(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 去掉末尾的换行
            if (btnText.lastIndexOf("\n") == btnText.length() - 1) {
                // lastIndexOf equals the last index only when the final character is a newline, so
                // at most one trailing newline is removed. For "Open\n" the check compares 4 with
                // 4 and keeps "Open".
                btnText = btnText.substring(0, btnText.length() - 1);
            }
            bottomButton.setText(btnText);
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871033L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows a countdown in the wrapped text view. A positive count is formatted into a text, and
     * any other value shows a fixed final text.
     */
    public static class CountdownUpdater extends TextViewHolder {
        public CountdownUpdater(TextView view) {
            super(view);
        }

        @Override
        public void setCount(int seconds) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView view = this.getView();
            // A null view means the update is skipped and nothing is shown.
            if (view != null) {
                if (seconds > 0) {
                    // Integer.valueOf boxes the count as the single format argument, so for
                    // example 5 is passed as one Integer to the pattern.
                    view.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Integer.valueOf(seconds)));
                } else {
                    // Zero and negative counts both end up here, so the text switches as soon as
                    // the count stops being positive.
                    view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1716171871033L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
