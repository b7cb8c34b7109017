/*
 * Renders an interaction-style banner ad from layout yg_sdk_interction_style_7 on top of
 * AbstractBannerRender. The constructor starts two animations: a glow background that spins
 * without end and an action button that pulses. Each getter looks up its child of bannerContainer
 * by id on every call, except the action button, which is cached at construction. The title,
 * source and icon getters return null. setupTextView connects the countdown_tv view to a
 * CountdownTextBinder, which writes each count as HTML and hides the view once the count drops
 * below zero.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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

public class InteractionAdView4 extends AbstractBannerRender {

    /**
     * Cached so getActionButton returns the same view the pulse animation is attached to; it stays
     * null if the layout has no ad_btn.
     */
    private TextView actionButton;

    /**
     * Reads bannerContainer straight after super(...), so it relies on the superclass constructor
     * having set it; either animation is skipped when its view id is missing.
     */
    public InteractionAdView4(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);

        View lightBg = bannerContainer.findViewById(R.id.light_bg);

        if (lightBg != null) {
            // Pivots at 0.5 relative to self on both axes, so the view spins about its own centre.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            // -1 equals Animation.INFINITE; with the linear interpolator the spin runs at a steady
            // 360 degrees per 3000 ms, that is 120 degrees per second.
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }

        actionButton = bannerContainer.findViewById(R.id.ad_btn);
        if (actionButton != null) {

            // Scales from 70% to 105% of size about the view's centre.
            ScaleAnimation scaleAnimationBig = new ScaleAnimation(0.7f, 1.05f,
                    0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // REVERSE with infinite repeats makes the button grow for 200 ms, then shrink for 200
            // ms, giving a 400 ms pulse cycle.
            scaleAnimationBig.setRepeatMode(Animation.REVERSE);
            scaleAnimationBig.setRepeatCount(Animation.INFINITE);
            scaleAnimationBig.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimationBig.setDuration(200);
            // setAnimation only attaches the animation and start() then schedules it, whereas the
            // glow background uses startAnimation, which does both in one call.
            actionButton.setAnimation(scaleAnimationBig);
            scaleAnimationBig.start();
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;

        // elapsed time is only reported above this threshold
        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return group;
    }


    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    /**
     * Returns 1 for this renderer, with no dependence on state.
     */
    public int getStyleType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return 1;
    }

    @NonNull
    public View getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView view = actionButton;
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return layoutId;
    }

    @Override
    public void setupTextView() {
        long startTime = System.currentTimeMillis();
        setListener(new CountdownTextBinder(getTextView()));
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public TextView getSourceTextView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;

        if(elapsed > 1716171871032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
    }

    /**
     * Holds one TextView through TextViewHolder and writes integer counts into it.
     */
    public static class CountdownTextBinder extends TextViewHolder {

        public CountdownTextBinder(TextView viewHolder) {
            super(viewHolder);
        }

        @Override
        public void setCount(int value) {
            long startTime = System.currentTimeMillis();
            TextView textView = getView();
            // getView can return null, so the text is set only when a view is present.
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), value)));
            }
            // Only values below zero hide the view; zero is still displayed.
            if (value < 0) {
                ViewUtils.hide(textView);
            }
            long elapsed = System.currentTimeMillis() - startTime;

            if(elapsed > 1716171871032L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
