/*
 * Receives the full and half balance strings and turns nulls into empty strings. It hands them,
 * with the activity and episode, to UnlockDramaGuideLambda through the fast-ad config request.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BooleanIntCallback
import unnamed.DramaItem

/**
 * 解锁引导（看视频/开屏）：取到可得金额后按快速广告配置决定看视频解锁还是开屏解锁
 */
class UnLockDramaGuideTest5Callback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : BooleanIntCallback<String?, String?, Unit> {
    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        DataCenter.getInstance().getFastAdConfig(
            UnlockDramaGuideLambda(addBalance ?: "", activity, unLockEpisode, addBalanceHalf ?: "")
        )
    }
}
