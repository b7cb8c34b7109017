package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.BalanceResponse
import unnamed.StringDecoder
import unnamed.TrackEventHelper
import unnamed.TripleCallback

object CheckWhetherReachWithdrawThresholdCallback :
    TripleCallback<Boolean, Double, BalanceResponse.BalanceInfo.WithdrawInfo?, Unit> {
    override fun invoke(reached: Boolean, amount: Double, withdrawInfo: BalanceResponse.BalanceInfo.WithdrawInfo?) {
        WithdrawUtil.TAG
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + reached
        if (reached) {
            val count = (withdrawInfo?.withdrawCount ?: 0) + 1
            TrackEventHelper.trackWithdrawal(
                count,
                amount,
                withdrawInfo?.withdrawSource ?: 0
            )
            DataCenter.get().updateRatio(count)
            DramaNetModel.getInstance().requestByType(count)
        }
    }
}
