/*
 * Shows a full-screen red-packet reward dialog that pops its content in with a scale overshoot and
 * pulses the go button. The caller sets the balance text, an optional pivot rectangle and two
 * callbacks before showing it. Both buttons record the screen bounds of the red-packet image,
 * dismiss the dialog and hand those bounds to the matching callback. Animators are started in
 * onStart, kept in fields, and cancelled in onStop.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog

import kotlin.math.abs

import unnamed.StringDecoder
import unnamed.ViewLocator

class RadarRedPacketsBigViewDialog(context: Context): NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {

    /**
     * Read as x, y, width and height: onStart needs at least four elements here or it throws an
     * index error.
     */
    private var xy: IntArray? = null
    private var clRootAni: AnimatorSet?=null
    private var ivGoAni: AnimatorSet?=null

    private var addBalance: String? = null
    fun setAddBalance(addBalance: String?) { this.addBalance = addBalance }
    /**
     * Receives the red-packet bounds recorded at tap time, or null if the image view was not
     * found.
     */
    private var closeRunnable: ((IntArray?) -> Unit)? = null
    fun setCloseRunnable(closeRunnable: ((IntArray?) -> Unit)?) { this.closeRunnable = closeRunnable }
    private var goRunnable: ((IntArray?) -> Unit)? = null
    fun setGoRunnable(goRunnable: ((IntArray?) -> Unit)?) { this.goRunnable = goRunnable }

    private val clRoot by lazy { findViewById<View>(R.id.cl_root) }
    private val ivGo by lazy { findViewById<View>(R.id.iv_go) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val tvBalanceBottomDesc by lazy { findViewById<TextView>(R.id.tv_balance_bottom_desc) }

    private var ivRedPocketPosition:IntArray?=null

    override fun getLayoutResource() = R.layout.gz_drama_radar_red_packets_big_success_dialog

    override fun init() {
        super.init()
        // Back and outside taps do nothing, so the only ways out are the close and go buttons, and
        // each of them runs its callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //关闭
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are taken before the 300 ms shrink starts, so the callback gets the position
            // as it was when tapped.
            ivRedPocket?.let { ivRedPocketPosition = ViewLocator.getLocationBounds(it) }
            clRoot?.animate()
                ?.setDuration(300)
                ?.scaleX(0f)
                ?.scaleY(0f)
                ?.setListener(object :AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        dismissNoAnimation()
                        // A view's property animator is reused, so the listener is cleared to keep
                        // it from firing again on a later animate() call.
                        clRoot?.animate()?.setListener(null)
                        closeRunnable?.invoke(ivRedPocketPosition)
                    }

                })
                ?.start()
        }
        //去瓜看
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let { ivRedPocketPosition = ViewLocator.getLocationBounds(it) }
            // Unlike close, go dismisses at once with no shrink.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    /**
     * Both return null because the entrance is done by the scale animators in onStart.
     */
    override fun getInAnimation(): AnimationSet?  = null
    override fun getOutAnimation(): AnimationSet? = null

    override fun onStart() {
        super.onStart()

        // Runs on every onStart; a null balance leaves whatever text the layout already holds.
        addBalance?.let {
            tvBalanceNum?.text = it
        }

        clRoot?.apply {
            scaleX = 0f
            scaleY = 0f
            xy?.let {
                // The pivot is the centre of the given rectangle, e.g. [100, 200, 60, -40] gives
                // pivotX 130 and pivotY 220, so the content grows out of that point.
                pivotX = it[0] + (abs(it[2].toFloat()) / 2f)
                pivotY = it[1] + (abs(it[3].toFloat()) / 2f)
            }

            // Cancelling first stops two animators from writing the root scale when onStart runs
            // again.
            clRootAni?.cancel()
            val anim1 = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 300
                        addUpdateListener {
                            val v = it.animatedValue as Float
                            clRoot?.scaleX = v
                            clRoot?.scaleY = v
                        }
                    }
                )
            }
            anim1.start()
            clRootAni = anim1
        }

        //抖动动画
        ivGoAni?.cancel()
        // Both animators start together and write the same button scale; the second repeats its 1
        // to 1.2 to 1 pulse every 880 ms with no end.
        val anime = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val v = it.animatedValue as Float
                        ivGo?.scaleX = v
                        ivGo?.scaleY = v
                    }
                },
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 880
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        val v = it.animatedValue as Float
                        ivGo?.scaleX = v
                        ivGo?.scaleY = v
                    }
                }
            )
        }
        anime.start()
        ivGoAni = anime
    }

    /**
     * Without these cancels the endlessly repeating pulse would keep running after the dialog is
     * hidden.
     */
    override fun onStop() {
        super.onStop()
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }


    /**
     * Must be called before the dialog starts for the pivot to apply; the array is kept as passed,
     * not copied.
     */
    fun xy(it: IntArray) {
        xy = it
    }
}
