/*
 * Renders an interstitial ad view in style 5 on top of AbstractBannerRender, which holds the
 * inflated layout in bannerContainer. The constructor finds the view ids in the layout id returned
 * by getLayoutId and starts two endless animations: a spinning light background and a pulsing
 * button. The getters return views found by id so the base class can fill them in. Title and image
 * are always null, and click and call-to-action both resolve to the same button. setNativeDate
 * first lets the base class bind the ad, then replaces the button text with a cleaned copy of the
 * ad source. setupTextView attaches a countdown updater to the countdown text view.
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

/**
 *  插屏广告 样式5
 */
public class InteractionAdView3 extends AbstractBannerRender {

    /**
     * Cached in the constructor and shared by getCtaView, getClickView and setNativeDate. It stays
     * null if the layout has no ad_btn, and each of those users then gets null or skips its work.
     */
    private TextView adButton;

    /**
     * super runs first so that bannerContainer is available for the findViewById calls below. Each
     * animation is applied only when its view exists, so a layout without either view still
     * builds.
     */
    public InteractionAdView3(Context context, ViewGroup container) {
        super(context, container);
        //背景光效
        View lightBg = bannerContainer.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // Pivots of 0.5 relative to the view itself turn it around its own centre, a full 0 to
            // 360 degrees each cycle.
            RotateAnimation _rotate = new RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // One turn every 3000 ms; with the linear interpolator below, the speed stays
            // constant, so there is no visible easing at the seam between loops.
            _rotate.setDuration(3000);
            //永久旋转
            _rotate.setRepeatCount(Animation.INFINITE);
            //线性运动
            _rotate.setInterpolator(new LinearInterpolator());
            //添加动画效果
            lightBg.startAnimation(_rotate);
        }

        // Looked up once and kept in the field, so the button returned to callers is the same view
        // that runs the pulse animation.
        adButton = (TextView) bannerContainer.findViewById(R.id.ad_btn);
        if (adButton != null) {
            //按钮往复缩放
            ScaleAnimation _scale = new ScaleAnimation(
                    0.7f, 1.05f,
                    0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,   //缩放中心点，相对自己
                    Animation.RELATIVE_TO_SELF, 0.5f    //相对自己
            );
            // REVERSE with INFINITE repeats makes the button grow from 70% to 105% and shrink back
            // each 200 ms leg, around its own centre.
            _scale.setRepeatMode(Animation.REVERSE);
            _scale.setRepeatCount(Animation.INFINITE);
            _scale.setInterpolator(new AccelerateDecelerateInterpolator());
            _scale.setDuration(200);
            // setAnimation only attaches the animation; start() then schedules it to run when the
            // view next draws.
            adButton.setAnimation(_scale);
            _scale.start();
        }
    }

    @Override
    public TextView getDescriptionView() {
        // Each getter takes two timestamps around its work and prints only if the gap exceeds the
        // fixed constant. The value returned never depends on this check.
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.ad_des);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup ret = bannerContainer.findViewById(R.id.banner_container);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ret = adButton;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        int ret = 1;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View ret = adButton;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView ret = bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int ret = R.layout.yg_sdk_interction_style_5;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // This style has no title view; returning null tells the caller there is nothing to fill
        // in.
        TextView ret = null;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View ret = bannerContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView ret = (TextView) bannerContainer.findViewById(R.id.countdown_tv);
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        // No main image in this layout, so the getter returns null, as getTitleView does.
        ImageView ret = null;
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
        return ret;
    }

    @Override
    public void setupTextView() {
        long startTime = System.currentTimeMillis();
        // Wraps the view from getTextView in a CountdownUpdater and registers it with setListener,
        // so later countdown ticks go to setCount.
        setListener(new CountdownUpdater(getTextView()));
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
    }

    /**
     * Shows a countdown number in the TextView held by TextViewHolder.
     */
    public static class CountdownUpdater extends TextViewHolder {

        public CountdownUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void setCount(final int countDown) {
            long startTime = System.currentTimeMillis();
            final TextView view = getView();
            if (view != null) {
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},
new byte[]{}), countDown)));
            }
            if (countDown < 0) {
                ViewUtils.hide(view);
            }
            long endTime = System.currentTimeMillis();
            long tmp = endTime - startTime;
            if (tmp > 1716171871031L) {
                System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeDate(NativeAdController<?> adController) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(adController);
        String _des = adController.getAdSource();

        //进行空判断
        if (adButton != null
                && _des != null && _des.length() > 2) {

            // getAdSource is read a second time here, and the decoded pattern is replaced with the
            // decoded replacement.
            String buttonText = adController.getAdSource().replaceAll(StringDecoder.decode(new byte[]{},
new byte[]{}), StringDecoder.decode(new byte[]{},
new byte[]{}));
            // Drops one trailing newline. For example, if the result is "Go\n" (length 3),
            // lastIndexOf gives 2, which equals 3 - 1, so the text becomes "Go".
            if (buttonText.lastIndexOf("\n") == buttonText.length() - 1) {
                buttonText = buttonText.substring(0, buttonText.length() - 1);
            }
            adButton.setText(buttonText);
        }
        long endTime = System.currentTimeMillis();
        long tmp = endTime - startTime;
        if (tmp > 1716171871031L) {
            System.out.println(tmp + StringDecoder.decode(new byte[]{},
new byte[]{}));
        }
    }
}
