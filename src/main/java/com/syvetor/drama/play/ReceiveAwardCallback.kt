/*
 * Starts a reward claim once the current balance arrives. It requests the drama unlock from
 * DataCenter, forwarding ecpm unchanged as episodeCount. It hands ReceiveAwardSuccessCallback the
 * balance from before the award, the item and the episode index.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.UserInfo2

/**
 * 获取余额回调
 */
class ReceiveAwardCallback(
    private val dramaItem: DramaItem,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo) {
        // This is read before the unlock request so that the threshold checks run on success
        // compare against the pre-award balance.
        val beforeAwardBalance = balanceInfo.balance
        // 领取奖励
        DataCenter.getInstance().requestDramaUnlock(
            dramaItem = dramaItem,
            episodeCount = ecpm,
            onSuccess = ReceiveAwardSuccessCallback(
                presenter = presenter,
                beforeAwardBalance = beforeAwardBalance,
                dramaItem = dramaItem,
                episodeIndex = episodeIndex
            ),
            onFailure = ReceiveAwardErrorCallback
        )
    }
}
