/*
 * Builds and starts short Android view animations: fade-and-scale pops, slides by the view's own
 * height, a bouncing grow, a height tween, a rotate-then-scale sequence and a small horizontal
 * shake, plus an options bundle for a scene transition. The create methods only build and return
 * an AnimationSet for the caller to start, while animateHeight, animateRotateAndScale and
 * shakeView start work on the given view immediately. Every member is static; the interpolators
 * are built once in the static block and the instances used by animateRotateAndScale are shared
 * across its calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator;
    private static AccelerateInterpolator accelerateInterpolator;
    private static OvershootInterpolator overshootInterpolator;
    static {
        bounceInterpolator = new BounceInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        // A tension of 4 overshoots further past the end value than the default tension of 2
        // before settling.
        overshootInterpolator = new OvershootInterpolator(4);
    }

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The view fades in over 100 ms while growing from 80% to full size around its centre over 150
     * ms.
     */
    public static AnimationSet createPopInAnimation(Context context) {
        long l = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        // The bounce is set on the set as a whole rather than on either child animation.
        set.setInterpolator(new BounceInterpolator());
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return set;
    }

    /**
     * The Y delta runs from 1.0 to 0 of the view's own height, so the view starts one full height
     * below its layout position and ends in place after 250 ms.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long l = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);

        TranslateAnimation slide =  new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(250);
        set.addAnimation(slide);
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return set;
    }

    /**
     * Mirror of createPopInAnimation: opacity goes from 1 to 0 over 100 ms and size shrinks from
     * 100% to 80% about the centre over 150 ms.
     */
    public static AnimationSet createPopOutAnimation(Context context) {
        long l = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);

        set.setInterpolator(new OvershootInterpolator());
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return set;
    }

    /**
     * Only the scale animation is added, so the result scales from half size to full about the
     * centre over 3000 ms.
     */
    public static AnimationSet createGrowAnimation(Context context) {
        long l = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1,ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        // Fill-after keeps the full-size end state once the animation ends, and fill-before false
        // leaves the start scale unapplied before it begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnimation);
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return set;
    }


    /**
     * Tweens the layout height from its current measured height to toHeight over duration
     * milliseconds; the view must already have layout params, since they are changed in place on
     * every frame.
     */
    public static void animateHeight(final View view, final int toHeight,
                                     long duration, Animator.AnimatorListener listener) {
        long l = System.currentTimeMillis();
        // Read once at call time, so a view that has not yet been laid out starts from 0.
        final int startHeight = view.getHeight();
        // The 1..100 integer range is turned into a fraction below, so the first frame already
        // sits 1% of the way, not at the exact start height.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long l = System.currentTimeMillis();
                // Example: startHeight 200, toHeight 400, animated value 50 gives fraction 0.5,
                // and IntEvaluator returns 200 + 0.5 * 200 = 300.
                float fraction = (float)(int)(animation.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, toHeight);
                // Setting the height field alone does not redraw; requestLayout makes the new
                // height take effect on the next layout pass.
                view.requestLayout();
                {
                    long val = System.currentTimeMillis() - l;
                    if (val > 1716171871306l) {
                        System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        // The listener is attached before start so it also receives the start callback; passing
        // null just skips it.
        if (listener != null)
            animator.addListener(listener);
        animator.setDuration(duration).start();
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Inverse of createSlideUpAnimation: the view moves from its place down by one full height
     * over 250 ms.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        long l = System.currentTimeMillis();
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation slide =  new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        slide.setDuration(250);
        set.addAnimation(slide);
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return set;
    }


    /**
     * Wraps the optional shared view and its transition name into an options bundle for launching
     * an activity with a scene transition.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View sharedView, String transitionName) {
        long l = System.currentTimeMillis();
        final List<Pair<View,String>> shared_views = new ArrayList<>();
        // With a null view the list stays empty and the transition is built with no shared
        // elements; the name is paired as given.
        if (sharedView != null ) shared_views.add(Pair.create(sharedView, transitionName));

        final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                shared_views.toArray(new Pair[ shared_views.size()])
        ).toBundle();
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return bundle;

    }


    /**
     * Three property animators of 250 ms each run as two phases, so the whole effect takes about
     * 500 ms.
     */
    public static void animateRotateAndScale(TextView iconView, AnimatorListenerAdapter listener) {
            long l = System.currentTimeMillis();
            AnimatorSet animatorSet = new AnimatorSet();
            // Animates the float property named by the decoded string from 0 to 360 with an
            // accelerating curve.
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
            rotateAnimator.setDuration(250);
            rotateAnimator.setInterpolator(accelerateInterpolator);
            // This and the next animator both run from 0.2 to 1.0 with the shared tension-4
            // overshoot, so the value briefly passes 1.0 before settling.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
            scaleXAnimator.setDuration(250);
            scaleXAnimator.setInterpolator(overshootInterpolator);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(iconView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
            scaleYAnimator.setDuration(250);
            scaleYAnimator.setInterpolator(overshootInterpolator);
            // Attached to the last-phase animator, so the listener's end callback fires only after
            // the second phase finishes.
            scaleYAnimator.addListener(listener);
            // Rotate first, then scale both axes together
            animatorSet.play(scaleXAnimator).with(scaleYAnimator).after(rotateAnimator);
            animatorSet.start();
            {
                long val = System.currentTimeMillis() - l;
                if (val > 1716171871306l) {
                    System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
    }

    /**
     * The offsets are absolute pixels: the view moves from 0 to 5 px left and back, with the
     * overshoot pushing slightly past 5 px.
     */
    public static void shakeView(View view) {
        long l = System.currentTimeMillis();
        TranslateAnimation shake = new TranslateAnimation(0, -5f, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        // Three repeats give four 100 ms runs; with REVERSE they go left, back, left, back, so the
        // view ends where it started after about 400 ms.
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);

        view.startAnimation(shake);
        {
            long val = System.currentTimeMillis() - l;
            if (val > 1716171871306l) {
                System.out.println(val + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
