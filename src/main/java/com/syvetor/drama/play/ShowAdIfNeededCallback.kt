/*
 * Shows the animated loading first, then asks the presenter for the unlock ad slot. The refresh
 * flag is ignored.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 请求解锁：刷新后取解锁广告位，加载结果交给 [AdLoadCallback]
 */
class ShowAdIfNeededCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(refreshed: Boolean) {
        activity.showLoadingWithAni()
        activity.presenter.withUnlockAdSlot(AdLoadCallback(activity, episode))
    }
}
