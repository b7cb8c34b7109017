/*
 * Shows a dialog that cannot be cancelled, with a spinning image and amounts taken from a
 * ProgressRedPackBean. The caller sets the bean and the callbacks before showing it. init wires
 * the watch-video, close and give-up actions and builds the animator. onStart fills the labels
 * from the bean and starts the spin, and onStop cancels it. Every action dismisses the dialog
 * before running its callback.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.DecimalMath
import unnamed.ProgressRedPackBean
import unnamed.StringDecoder
import unnamed.ViewLocator

class DoubleItRedEnvelopeViewDialog(context: Context): NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPack by lazy { findViewById<View>(R.id.iv_red_pack_ani) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }
    private val tvGiveUup by lazy { findViewById<TextView>(R.id.give_up) }

    private var animator: ValueAnimator? = null

    /**
     * This is read only in onStart, so setting it after the dialog is shown changes no label until
     * the next start.
     */
    private var progressRedpackBean: ProgressRedPackBean? = null
    fun setProgressRedpackBean(progressRedpackBean: ProgressRedPackBean?) { this.progressRedpackBean = progressRedpackBean }
    private var watchVideoRunnable: (() -> Unit)? = null
    fun setWatchVideoRunnable(watchVideoRunnable: (() -> Unit)?) { this.watchVideoRunnable = watchVideoRunnable }
    private var closeRunnable: (() -> Unit)? = null
    fun setCloseRunnable(closeRunnable: (() -> Unit)?) { this.closeRunnable = closeRunnable }
    /**
     * Receives the pocket image bounds taken in the give-up click handler, or null when that view
     * is absent.
     */
    private var giveUpRunnable: ((location:IntArray?) -> Unit)? = null
    fun setGiveUpRunnable(giveUpRunnable: ((location:IntArray?) -> Unit)?) { this.giveUpRunnable = giveUpRunnable }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        )
        findViewById<TextView>(R.id.give_up)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //旋转动画
        animator = ValueAnimator.ofFloat(0f, 360f)
        // Rotation follows animatedFraction, giving one linear full turn every 10000 ms that
        // repeats until onStop cancels it.
        animator?.apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            addUpdateListener {
                ivRedPack?.rotation = it.animatedFraction * 360f
            }
        }

        // The dialog is dismissed before the watch-video callback runs; the close button below
        // follows the same order.
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }

        tvGiveUup?.setOnClickListener {
            // The location is taken before dismiss, so it is read while the pocket view is still
            // shown.
            val location = ivRedPocket?.let { ViewLocator.getLocationBounds(it) }
            dismiss()
            giveUpRunnable?.invoke(location)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // With no bean set, every label keeps its layout or init text and only the animation
        // starts.
        progressRedpackBean?.let {
            // 取列表最后一项金额
            val list = it.data.amountList
            list?.let {
                if (it.isNotEmpty()) {
                    // The last amount is the one shown. For example, amountList [1, 2, 5] gives
                    // money 5, whose formatted text appears after "+" and is also appended to the
                    // give-up label. A null or empty list leaves both labels unchanged.
                    val money = it[it.size - 1]
                    val format = DecimalMath.formatNumber(money)
                    tvBalanceNum?.text = "+$format"
                    tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$format" + ""
                }
            }
            // This is set whenever a bean is present, whether or not amountList had entries.
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${DecimalMath.formatNumber(it.rewardAmount)}" + ""
        }

        // Because onStop cancels the animator, each start begins a fresh turn from zero rotation.
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
