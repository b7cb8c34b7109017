/*
 * Records the preloaded rewarded ad's price and request state on the activity's two unlock
 * dialogs.
 */
package com.syvetor.drama.play

import unnamed.AdListener2

/**
 * 解锁弹窗预加载的激励视频：加载到后把价格记到两种解锁弹窗上，加载失败时可再次预加载
 */
class LoadRewardAdListener(private val activity: DramaPlayActivity) : AdListener2() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        val ecpm = activity.rewardAdManager?.adInfo?.ecpm ?: 0.0
        // A missing or zero ecpm leaves both dialogs' earlier prices in place, but success is
        // still marked.
        if (ecpm > 0.0) {
            activity.unlockDramaDialog2.jlEcpm = ecpm
            activity.unlockDramaDialog3.jlEcpm = ecpm
        }
        activity.unlockDramaDialog2.jlEcpmSuccess = true
        // The in-flight flag is cleared on both outcomes, so a new request can start.
        activity.unlockDramaDialog2.jlEcpmRequest = false
    }

    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        activity.unlockDramaDialog2.jlEcpmRequest = false
    }
}
