package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder
import unnamed.TextStyleHelper
import unnamed.UserInfo2

class UpLevelDramaDialog(var activity: Activity):
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    /**
     * Holds the callback chosen by the last button click; if the dialog is dismissed any other way
     * it stays null and callDismiss invokes nothing.
     */
    private var runnable: ((Boolean) -> Unit)? = null
    private var closeRunnable: ((Boolean) -> Unit)? = null
    fun setCloseRunnable(closeRunnable: ((Boolean) -> Unit)?) { this.closeRunnable = closeRunnable }
    private var iSeeRunnable: ((Boolean) -> Unit)? = null
    fun setISeeRunnable(iSeeRunnable: ((Boolean) -> Unit)?) { this.iSeeRunnable = iSeeRunnable }
    private var ivClose: View? = null


    /**
     * Read in onStart, so it must be set before the dialog starts to show the amount and target
     * level.
     */
    private var withdrawInfo: UserInfo2.WithdrawInfo? = null

    fun refreshWithdrawInfo(withdrawInfo: UserInfo2.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }

    /**
     * Reset at each onStart and set to true only when the user's level is at least the first
     * condition's targetNum.
     */
    private var gotoWithdrawPage = false

    /**
     * Runs the chosen callback with the current flag before the base dismissal.
     */
    override fun callDismiss() {
        val block = runnable
        if (block != null) {
            block.invoke(gotoWithdrawPage)
        }
        super.callDismiss()
    }

    override fun getLayoutResource(): Int = R.layout.up_level_drama_dialog

    override fun init() {
        // Back press and outside taps do not close the dialog, leaving the two buttons as the ways
        // out.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level) as TextView?
        TextStyleHelper.applyTextStyle(tvLevel, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvTargetLevel = findViewById(R.id.tv_target_level) as TextView?
        tvTargetQian = findViewById(R.id.tv_target_qian) as TextView?

        tvDesc = findViewById(R.id.tv_desc) as TextView?
        tvISee = findViewById(R.id.tv_i_see) as TextView?
        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit) as TextView?
        tvTargetQianUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivClose = findViewById(R.id.iv_close) as View?
        ivClose?.setOnClickListener { v ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        tvISee?.setOnClickListener { v ->
            runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Cleared first so a reshown dialog does not keep the previous result while the lookups
        // are pending.
        gotoWithdrawPage = false
        // This lookup only fills the current level and runs even when withdrawInfo is null.
        DataCenter.getInstance().getUserExpAndLevel { _, userLevel ->
            tvLevel?.text = "${userLevel}"
        }
        withdrawInfo?.also {
            tvTargetQian?.text = "${it.amount}"
            // Only the first withdraw condition is checked; a null or empty list leaves the target
            // level and description unchanged.
            DataCenter.getInstance().getUserExpAndLevel { _, userLevel ->
                it.withdrawConditions?.also { it2 ->
                    if (it2.isNotEmpty()) {
                        val condition = it2[0]
                        tvTargetLevel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + condition.targetNum
                        // With targetNum 5, level 5 takes this branch and sets the flag; level 3
                        // takes the else branch and shows 5 - 3 = 2 levels remaining before the
                        // amount.
                        if (userLevel >= condition.targetNum) {
                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.amount + ""
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = false
                            tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (condition.targetNum - userLevel) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.amount + ""
                        }

                    }
                }
            }
        }
    }

}
