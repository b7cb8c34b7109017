/*
 * Dispatches on an operate mode to start the preload chain. Mode one and mode four ask DataCenter
 * for a remote result and pass it to a follow-up action, mode five may only schedule the
 * tab-switch ad preload, and any other mode does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil

import unnamed.DelayedTaskRunner

class PreLoadCheckAction(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        when (mode) {
            OperateModeUtil.MODE_ONE -> {
                DataCenter.instance.getWithdrawGuideTest(
                    PreLoadUserCheckAction(activity)
                )
            }

            OperateModeUtil.MODE_FOUR -> {
                DataCenter.instance.checkLotteryAndLevelWithdrawVersion(
                    PreLoadRedPocketAction(activity)
                )
            }

            OperateModeUtil.MODE_FIVE -> {
                val amount = DataCenter.instance.getRedPocketAmount()
                // The tab-switch ad is preloaded only when the stored red pocket amount passes the
                // code 2001 check, 3000 ms later.
                if (UserUtil.isCode2001(amount)) {
                    DelayedTaskRunner.postDelayed({
                        TabSwitchUtil.instance.preLoadTabSwitchAd(
                            activity
                        )
                    }, 3000L)
                }
            }
        }
    }
}
