/*
 * Handles a successful reward claim. It tracks the red-packet amount and runs withdraw-threshold
 * checks chosen by operate mode. It then attaches the drama item to the bean and gives the bean,
 * with the episode index, to the view.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.ReceiveAwardBean

/**
 * 领取奖励成功回调
 */
class ReceiveAwardSuccessCallback(
    private val presenter: DramaPlayPresenter,
    private val beforeAwardBalance: Double,
    private val dramaItem: DramaItem,
    private val episodeIndex: Int
) : (ReceiveAwardBean) -> Unit {
    override fun invoke(receiveAwardBean: ReceiveAwardBean) {
        DramaEventTracker.trackRedpacket(receiveAwardBean.redPacketAmount)

        // Modes six and seven run both threshold checks, mode five runs only
        // checkWithdrawThreshold, and any other mode runs none. Each check receives the pre-award
        // balance.
        if (OperateModeUtil.getInstance().isRealModeSix()
            || OperateModeUtil.getInstance().isRealModeSeven()
        ) {
            presenter.checkWithdrawThreshold(beforeAwardBalance)
            presenter.checkAllWithdrawThreshold(beforeAwardBalance)
        } else if (OperateModeUtil.getInstance().isOperateModeFive()) {
            presenter.checkWithdrawThreshold(beforeAwardBalance)
        }

        // 绑定视频集信息
        receiveAwardBean.dramaItem = dramaItem
        // The item is set on the bean before this call so the view receives it. The call is
        // skipped when presenter.view is null.
        presenter.view?.receiveAward1Success(
            episodeIndex,
            receiveAwardBean
        )
    }
}
