/*
 * Invoked with an Int, it passes the top-drama config's current episode to onVolumeChanged on the
 * fragment's dramaPlayCallBack, and does nothing while that callback is null.
 */
package com.syvetor.drama.play.inner

import unnamed.DramaItem
import unnamed.UserInfo2

/**
 * 本集看满时长已上报：交给页面回调检查看剧奖励
 */
class ViewDurationCallback(
    private val dramaItem: DramaItem,
    private val gzZpDrama: UserInfo2.ConfigInfo.TopDramaConfig,
    private val fragment: InnerDramaPlayFragment,
    private val seconds: Long
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        fragment.dramaPlayCallBack?.onVolumeChanged(gzZpDrama.currentEpisode)
    }
}
