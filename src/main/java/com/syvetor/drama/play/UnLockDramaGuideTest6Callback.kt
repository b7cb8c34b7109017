/*
 * Passes the possibly null balance strings unchanged into UnlockDramaGuideCallback and asks the
 * presenter to query withdraw amounts with it. The guide therefore waits for a second asynchronous
 * answer.
 */
package com.syvetor.drama.play

import unnamed.BooleanIntCallback
import unnamed.DramaItem

/**
 * 解锁引导弹窗：取到可得金额后查开屏与激励视频的出价，再展示引导弹窗
 */
class UnLockDramaGuideTest6Callback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : BooleanIntCallback<String?, String?, Unit> {
    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        activity.presenter.queryWithdrawAmounts(
            activity,
            UnlockDramaGuideCallback(activity, addBalance, addBalanceHalf, unLockEpisode)
        )
    }
}
