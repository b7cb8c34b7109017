/*
 * Shows a non-cancelable dialog with the amount just credited from a red packet, the user's total
 * balance and how far that balance is from the minimum withdrawal. Callers set the bean, goTvText
 * and the two callbacks before the dialog starts, because onStart reads them. Both buttons capture
 * the screen bounds of the red-pocket image, dismiss, and then pass those bounds to their own
 * callback. The total-balance lines are filled later, from DataCenter's asynchronous balance
 * callback.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalMath
import unnamed.ProgressRedPackBean
import unnamed.StringDecoder
import unnamed.ViewLocator

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    private var progressRedpackBean: ProgressRedPackBean? = null
    fun setProgressRedpackBean(progressRedpackBean: ProgressRedPackBean?) { this.progressRedpackBean = progressRedpackBean }
    /**
     * Replaces the go button label only when non-empty; otherwise the decoded label set in init
     * stays.
     */
    var goTvText = ""
    /**
     * Receives the red-pocket bounds, or null if that view is missing; it is invoked after
     * dismiss().
     */
    private var closeRunnable: ((IntArray?) -> Unit)? = null
    fun setCloseRunnable(closeRunnable: ((IntArray?) -> Unit)?) { this.closeRunnable = closeRunnable }
    private var goRunnable: ((IntArray?) -> Unit)? = null
    fun setGoRunnable(goRunnable: ((IntArray?) -> Unit)?) { this.goRunnable = goRunnable }

    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close the dialog, so it closes only through
        // iv_close or iv_go.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumUnitLeft?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitRight?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ivGo?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss() so they reflect the image while it is still on
            // screen.
            val bounds = ivRedPocket?.let {
                ViewLocator.getLocationBounds(it)
            }
            dismiss()
            closeRunnable?.invoke(bounds)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let {
                ViewLocator.getLocationBounds(it)
            }
            dismiss()
            goRunnable?.invoke(bounds)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a goTvText change shows the next time the dialog is shown.
        if (goTvText.isNotEmpty()) {
            findViewById<TextView>(R.id.iv_go)?.let {
                it.text = goTvText
            }
        }
        progressRedpackBean?.let {
            tvBalanceNum?.setText(DecimalMath.formatNumber(it.amount).toString())
        }

        // The views are written when the callback runs, not during onStart itself.
        DataCenter.getInstance().getBalanceInfo {
            tvTotalBalanceNum?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + "")
            // Shortfall = withdrawMinMoney − showBalance, done in BigDecimal from strings; e.g.
            // 0.30 − 0.12 = 0.18.
            val reduce = DecimalMath.subtractBigDecimal(
                it.withdrawMinMoney.toString(),
                it.showBalance
            ).toDouble()
            // A positive shortfall shows the formatted remainder between decoded texts; zero or
            // negative means the balance already reaches the minimum, so the hint is cleared.
            if (reduce > 0) {
                tvTotalBalanceDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(reduce) + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
