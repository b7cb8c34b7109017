/*
 * Shows a dialog after a new-user red pocket award, with the awarded amount, the total balance and
 * how much more is needed to reach the withdrawal minimum. Fixed labels are set once in init,
 * while the amounts are filled on each onStart, so awardNumber must be assigned before the dialog
 * is shown. The close and go buttons both read the red pocket view's screen bounds, dismiss, then
 * pass those bounds to closeRunnable or goRunnable; back presses call backPressedRunnable instead.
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
import unnamed.ViewLocator

class NewUserRedPocketSuccessDialogV2(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Views are found lazily, so lookup happens only after the layout is set; each can be null if
     * its id is absent, hence the safe calls below.
     */
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }
    private val tvBalanceNumDesc by lazy {
        findViewById<TextView>(R.id.tv_balance_num_desc)
    }
    private val ivGo by lazy {
        findViewById<TextView>(R.id.iv_go)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val tvBalanceNumUnitLeft by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_left)
    }
    /**
     * Receives the red pocket bounds from ViewLocator, or null when that view was not found.
     */
    var goRunnable: ((IntArray?) -> Unit)? = null
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var backPressedRunnable :(()->Unit) ?= null
    var awardNumber: String? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v2
    }

    override fun init() {
        super.init()
        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss() so they describe the view as it was shown.
            val locationBounds = ivRedPocket?.let { ViewLocator.getLocationBounds(it) }
            dismiss()
            closeRunnable?.invoke(locationBounds)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val locationBounds = ivRedPocket?.let { ViewLocator.getLocationBounds(it) }
            dismiss()
            goRunnable?.invoke(locationBounds)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Runs after the default handling, which cancels the dialog because it is cancelable.
        backPressedRunnable?.invoke()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // A null award leaves the layout's own text in place.
        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }

        // Called on every start, so showing the dialog again refreshes the balance.
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.showBalance + ""
            // remaining amount needed to reach the withdrawal threshold
            val doubleValue = DecimalMath.subtractBigDecimal(balanceInfo.withdrawMinMoney.toString(), balanceInfo.showBalance).toDouble()
            // For example, a minimum of 30 and a balance of 12.5 give 17.5, which is shown; a zero
            // or negative gap clears the description.
            if (doubleValue > 0) {
                tvTotalBalanceDesc?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(doubleValue) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }

        }
    }
}
