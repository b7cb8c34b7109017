/*
 * Inflates a layout into this FrameLayout and runs two looping effects together: a
 * TranslateAnimation that sweeps the light image diagonally across its own bounds, and a Lottie
 * animation whose asset depends on UserUtil's guideResult. playLightAnimation creates each effect
 * on its first call and reuses it afterwards, while stopAnimation clears the image animation and
 * cancels the Lottie one. The Lottie asset is chosen only once, when the view is first found.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This is evaluated on first access, after init has already set contentView.
     */
    private val lightImageLazy: Lazy<ImageView?> =
        lazy {
            contentView?.findViewById<ImageView>(R.id.light_iv)
        }
    private var slideAnimation: Animation? = null

    private val lightImageView: ImageView?
        get() {
            return lightImageLazy.value
        }

    private var lottieView: LottieAnimationView? = null
    private var contentView: View? = null

    init {
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    fun stopAnimation() {
        lightImageView?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun playLightAnimation() {
        if (slideAnimation == null) {
            // The animation moves from one own-size up and left to one own-size down and right, so
            // the image crosses from the top-left corner to the bottom-right corner.
            slideAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 1f).apply {
                duration = 3000
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
            }
        }
        lightImageView?.startAnimation(slideAnimation)

        // Later calls skip this block, so changes to guideResult after the first play do not
        // change the asset.
        if (lottieView == null) {
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                if (UserUtil.instance.guideResult == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }
        lottieView?.playAnimation()
    }
}
