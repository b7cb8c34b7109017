/*
 * Restarts the big packet's fly-in: stops the red-pocket animator, hides the lottie and light
 * views, shows the big pocket, and swaps in a new radar animator. The new set moves the pocket
 * from the end translation to the start translation on both axes over 500 ms.
 * StartRadarAniListener receives the set's lifecycle events along with showRadarRedPacket.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import unnamed.StringDecoder

class StartRadarAniAction(
    private val radarView: RadarRedPacketsView,
    private val endTranslationX: Float,
    private val startTranslationX: Float,
    private val endTranslationY: Float,
    private val startTranslationY: Float,
    private val showRadarRedPacket: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // The container background is reset only when the red-pocket animation is being
        // interrupted mid-run.
        radarView.getRedPocketAnimator()?.takeIf { it.isRunning }?.let {
            radarView.peekAniContainer().setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
        radarView.getRedPocketAnimator()?.cancel()
        radarView.getLottieView()?.visibility = View.INVISIBLE
        radarView.peekLightView()?.visibility = View.INVISIBLE
        radarView.getBigPocketView()?.visibility = View.VISIBLE
        // The old radar set is cancelled before replacement so it stops writing the pocket's
        // translation before the new set starts.
        radarView.peekRadarAnimator()?.cancel()
        radarView.setRadarAnimator(
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(endTranslationX, startTranslationX).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 500
                        addUpdateListener {
                            // The view is looked up again on each frame, so a null pocket view
                            // just skips that update.
                            radarView.getBigPocketView()?.translationX = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(endTranslationY, startTranslationY).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 500
                        addUpdateListener {
                            radarView.getBigPocketView()?.translationY = it.animatedValue as Float
                        }
                    }
                )
                // The listener is added before start() so it also receives the start event.
                addListener(StartRadarAniListener(radarView, showRadarRedPacket))
                start()
            }
        )
    }
}
