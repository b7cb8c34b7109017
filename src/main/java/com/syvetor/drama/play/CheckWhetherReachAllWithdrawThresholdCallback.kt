/*
 * Acts only when the all-withdraw threshold is reached: raises the reach count by one, tracks the
 * withdrawal with it and the amount, then stores the count in DataCenter and sends it through
 * DramaNetModel.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.UserInfo2
import unnamed.StringDecoder
import unnamed.TrackEventHelper
import unnamed.TripleCallback

object CheckWhetherReachAllWithdrawThresholdCallback :
    TripleCallback<Boolean, Double, UserInfo2.BalanceInfo.UserWithdrawInfo?, Unit> {
    override fun invoke(reached: Boolean, amount: Double,withdrawInfo: UserInfo2.BalanceInfo.UserWithdrawInfo?) {
        WithdrawUtil.TAG
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + reached
        if (reached) {
            // A null withdrawInfo counts as zero prior reaches, so 0 gives 1 and 2 gives 3.
            val count = (withdrawInfo?.reachConfigAllWithdrawTimes ?: 0) + 1
            TrackEventHelper.trackWithdrawal(
                count,
                amount,
                withdrawInfo?.withdrawTimes ?: 0
            )
            DataCenter.get().updateTicketState(count)
            DramaNetModel.getInstance().requestWithCode(count)
        }
    }
}
