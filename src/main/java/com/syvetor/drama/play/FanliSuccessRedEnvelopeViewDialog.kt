/*
 * A dialog that cannot be cancelled and that shows an award amount, the user's total balance and
 * how far that balance is from the withdrawal minimum. Callers set the award number and the two
 * callbacks before the dialog starts. init() fills the static labels and wires the close and go
 * buttons. Each button hands the red-pocket view's on-screen bounds to its callback. onStart()
 * shows the award and requests balance info from DataCenter; its callback fills the balance
 * fields.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.DecimalMath
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.ViewLocator

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * If this is still null when onStart runs, tv_balance_num keeps whatever text the layout gives
     * it.
     */
    private var awardNumber: String? = null
    fun setAwardNumber(awardNumber: String?) { this.awardNumber = awardNumber }

    /**
     * Both callbacks get the red-pocket bounds, or null when that view is not in the layout.
     */
    private var closeRunnable: ((IntArray?) -> Unit)? = null
    fun setCloseRunnable(closeRunnable: ((IntArray?) -> Unit)?) { this.closeRunnable = closeRunnable }
    private var goRunnable: ((IntArray?) -> Unit)? = null
    fun setGoRunnable(goRunnable: ((IntArray?) -> Unit)?) { this.goRunnable = goRunnable }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    /**
     * Each view is looked up on first access and then cached; it is null if the layout has no such
     * id.
     */
    private val ivRedPocket by lazy {
        findViewById<View?>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView?>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum by lazy {
        findViewById<TextView?>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView?>(R.id.tv_total_balance_desc)
    }

    private val tvBalanceNumDesc by lazy {
        findViewById<TextView?>(R.id.tv_balance_num_desc)
    }
    private val ivGo by lazy {
        findViewById<TextView?>(R.id.iv_go)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView?>(R.id.tv_balance_num_unit_right)
    }
    private val tvBalanceNumUnitLeft by lazy {
        findViewById<TextView?>(R.id.tv_balance_num_unit_left)
    }

    override fun init() {
        super.init()
        // With back-key and outside-touch cancelling off, the close and go handlers are the
        // dialog's own ways out.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            // The bounds are read before dismiss() is called, while the view is still in the
            // dialog window; the callback runs after dismiss.
            val bounds =
                ivRedPocket?.let { it1 -> ViewLocator.getLocationBounds(it1) }
            dismiss()
            closeRunnable?.invoke(bounds)
        }
        findViewById<View?>(R.id.iv_go)?.setOnClickListener {
            val bounds =
                ivRedPocket?.let { it1 -> ViewLocator.getLocationBounds(it1) }
            dismiss()
            goRunnable?.invoke(bounds)
        }
    }

    @SuppressLint("")

    override fun onStart() {
        super.onStart()

        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }

        DataCenter.getInstance()
            .getBalanceInfo { balanceInfo: UserInfo2.BalanceInfo ->
                tvTotalBalanceNum?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.showBalance + ""
                // Difference between the minimum withdrawal amount and the current balance
                val subtractBigDecimal = DecimalMath.subtractBigDecimal(
                    balanceInfo.withdrawMinMoney.toString(),
                    balanceInfo.showBalance
                ).toDouble()
                // For example, withdrawMinMoney 10 and showBalance "3.5" give 6.5, so the
                // shortfall text is shown; a balance of 12 gives -2.0, so the text is cleared.
                if (subtractBigDecimal > 0.0) {
                    tvTotalBalanceDesc?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            DecimalMath.formatNumber(subtractBigDecimal) +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    // Clearing here keeps stale shortfall text from an earlier start from staying
                    // on screen.
                    tvTotalBalanceDesc?.text = ""
                }
            }
    }
}
