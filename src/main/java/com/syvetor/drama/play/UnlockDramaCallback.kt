package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.DurationLoader
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * Receives the user statistics for an unlock request; from the second episode on,
 * once the viewed episode count reaches the first unlock award episode, hands the
 * drama item and episode index over to the duration loader.
 */
class UnlockDramaCallback(
    private val episodeIndex: Int,
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem
) : (UserInfo2.UserStatistics) -> Unit {

    override fun invoke(userStats: UserInfo2.UserStatistics) {
        if (episodeIndex > 1) {
            val dramaIndex = DataCenter.instance.getDramaIndexByCache()
            if (dramaIndex != null && userStats.totalViewEpisode >= dramaIndex.firstUnlockAwardEpisodeNo) {
                val eventKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val eventValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DurationLoader.getInstance().onDurationReady(DurationReadyCallback(activity, dramaItem, episodeIndex))
            }
        }
    }
}
