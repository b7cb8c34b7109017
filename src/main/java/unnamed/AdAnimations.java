/*
 * Builds and starts short view animations and packages activity transition options, as static
 * helpers on a class that cannot be instantiated. The Animation factories return an AnimationSet
 * for the caller to start on a view. animateHeight, playEntranceAnimation and shakeView start
 * their animation at once on the view they are given. playEntranceAnimation reuses the static
 * accelerate and overshoot interpolators across calls instead of allocating new ones.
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
import android.view.ViewGroup;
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

public class AdAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 pushes the overshoot past the end value further than the default of 2; both
     * 0.2-to-1 animators in playEntranceAnimation use it.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public AdAnimations() {
        // Every construction attempt throws, so callers can reach only the static members.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createPopInAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // A pivot of 0.5, 0.5 relative to the view keeps its centre fixed while it grows from 80%
        // to full size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // The fade takes 100 ms and the scale 150 ms, so the view is fully opaque two thirds of
        // the way through a set that lasts 150 ms.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        BounceInterpolator interpolator = new BounceInterpolator();
        animationSet.setInterpolator(interpolator);

        return animationSet;
    }

    public static AnimationSet createSlideInAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Only Y moves: the view starts one full height below its place (1 relative to self) and
        // ends at its laid-out position after 250 ms.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(250);
        animationSet.addAnimation(slideIn);

        return animationSet;
    }

    public static AnimationSet createPopOutAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // This mirrors createPopInAnimation: it fades from 1 to 0 in 100 ms while shrinking to 80%
        // around the centre in 150 ms, with an overshoot interpolator instead of bounce.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        animationSet.setInterpolator(interpolator);

        return animationSet;
    }

    public static AnimationSet createZoomFillAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        // The view grows from half size to full around its centre over 3 s, with its own bounce
        // interpolator. fillAfter keeps the full-size end state after the animation finishes, and
        // fillBefore false applies nothing before it starts.
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);

        return animationSet;
    }

    /**
     * Drives the view's layout height from its current height to targetHeight over durationMillis.
     * The view must already have layout params, because every frame writes into them.
     */
    public static void animateHeight(final View view, final int targetHeight, long durationMillis, Animator.AnimatorListener l) {
        // Read once, so the start point stays fixed while the animation keeps changing the height.
        final int currentHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator counts from 1 to 100, so the fraction runs from 0.01 to 1.0. Going
                // from 200 to 400 px, a value of 50 gives 0.5 and a height of 300, and the first
                // frame is already 202.
                float fraction = (float) ((Integer) animation.getAnimatedValue()) / 100f;
                IntEvaluator mEvaluator = new IntEvaluator();
                int resultHeight = mEvaluator.evaluate(fraction, currentHeight, targetHeight);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = resultHeight;
                // Setting layoutParams.height alone does not remeasure the view; requestLayout
                // makes the new height take effect.
                view.requestLayout();
            }
        });

        // A null listener is skipped.
        if (l != null) {
            animator.addListener(l);
        }

        animator.setDuration(durationMillis).start();
    }

    public static AnimationSet createSlideOutAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Reverses createSlideInAnimation: Y goes from the view's place to one view height below
        // it over 250 ms.
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slideOut.setDuration(250);
        animationSet.addAnimation(slideOut);
        return animationSet;
    }

    public static void playEntranceAnimation(TextView target, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The three property names come from StringDecoder. This lead animator runs from 0 to 360
        // over 250 ms with acceleration.
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator pairedAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        pairedAnimator.setDuration(250);
        pairedAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator listenedAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        listenedAnimator.setDuration(250);
        listenedAnimator.setInterpolator(overshootInterpolator);
        // The listener is attached to this animator only, so its start and end events come after
        // the lead animator has finished.
        listenedAnimator.addListener(listener);
        // paired and listened run together once lead ends, so the whole entrance takes 500 ms.
        animatorSet.play(pairedAnimator).with(listenedAnimator).after(leadAnimator);
        animatorSet.start();
    }

    public static void shakeView(View v) {
        // This constructor takes absolute pixels, so the view moves 5 px left and back.
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, -5f, 0, 0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms passes (left, back, left, back), so after
        // 400 ms the view ends where it began.
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        v.startAnimation(shakeAnimation);
    }

    public static Bundle makeSceneTransitionOptions(
            Activity activity, View sharedElement, String transitionName) {
        List<Pair<View, String>> needSharedElements = new ArrayList<>();
        // With a null view the list stays empty, and the options carry a scene transition with no
        // shared elements.
        if (sharedElement != null) {
            needSharedElements.add(Pair.create(sharedElement, transitionName));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, needSharedElements.toArray(new Pair[needSharedElements.size()])).toBundle();
    }
}
