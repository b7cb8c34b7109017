/*
 * Spins a radar ring image at a constant speed while a separate timing animator fires a callback
 * at the end of each fixed-length cycle. start creates the timing animator and then calls
 * startScanMode, which replaces any earlier spin animator. pause, resume and destory act on both
 * animators together, and isDestory stops callbacks after teardown.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R

/**
 * 开始后同时运行两个无限重复的动画：旋转动画每 second / 6 秒转一周，计数动画每 second 秒重复一次并回调。
 */
class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var sweepAngle: Float = 0f

    private var onlyRotation: ValueAnimator? = null

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    private fun startScanMode(second: Int) {
        // Cancels any previous spin so that only one animator writes rotation.
        onlyRotation?.cancel()
        rotation = 0f
        visibility = VISIBLE
        ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                sweepAngle = it.animatedFraction * 360
                rotation = sweepAngle
            }
            interpolator = LinearInterpolator()
            // A full turn takes one sixth of the cycle, using integer division: second = 3 gives
            // 3000 / 6 = 500 ms, and second = 1 gives 166 ms.
            val duration = second * 1000 / 6L
            repeatCount = ValueAnimator.INFINITE
            this.duration = duration
            start()
        }.also {
            onlyRotation = it
        }
    }

    private var isDestory = false

    private var animator: ValueAnimator? = null

    fun addCircle() {
        animator?.apply {
            // INFINITE is -1, so only a finite count is raised. The start() call restarts the
            // animator, which also restarts the current cycle's timing.
            if (repeatCount != ValueAnimator.INFINITE) repeatCount++
            start()
        }
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun start(second: Int, totalCircle: Int, onRepeat: () -> Unit) {
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) return
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    // Skips the callback once destory has run.
                    if (isDestory) return
                    onRepeat()
                }
            })
            repeatCount = ValueAnimator.INFINITE
            // Inside apply, this resolves to the view's visibility, because ValueAnimator has no
            // such property.
            visibility = VISIBLE
            setDuration(second * 1000L).start()
        }
        startScanMode(second)
    }

    fun subCircle() {
        animator?.let {
            val i = it.repeatCount - 1
            // A finite count is lowered but never below 0; INFINITE is left unchanged.
            if (it.repeatCount != ValueAnimator.INFINITE) it.repeatCount = if (i < 0) 0 else i
        }

    }

}
