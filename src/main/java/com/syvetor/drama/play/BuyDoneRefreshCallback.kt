/*
 * Ignores the refresh flag and asks DataCenter for membership asynchronously. The answer routes
 * the episode to the activity's unlock-success path or its unlock-failure path.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem

/**
 * 内购完成后刷新：已是会员才解锁本集，否则本集仍锁着
 */
class BuyDoneRefreshCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(refreshed: Boolean) {
        DataCenter.getInstance().isMemberUser { isMember ->
            if (isMember) {
                activity.dramaRewardArrived(episode, null)
            } else {
                activity.dramaRewardArrivedFail(episode)
            }
        }
    }
}
