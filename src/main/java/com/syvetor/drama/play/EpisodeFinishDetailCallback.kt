package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * Receives the user statistics; from the second episode on, once the viewed episode count
 * reaches the first unlock award episode, asks the presenter to receive the award.
 */
class EpisodeFinishDetailCallback(
    private val episodeIndex: Int,
    private val activity: DramaPlayActivity
) : (UserInfo2.UserStatistics) -> Unit {

    override fun invoke(userInfo: UserInfo2.UserStatistics) {
        if (episodeIndex > 1) {
            val dramaIndex = DataCenter.instance.getDramaIndexByCache()
            if (dramaIndex != null && userInfo.totalViewEpisode >= dramaIndex.firstUnlockAwardEpisodeNo) {
                val eventKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val eventValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                activity.presenter.receiveAwardNewUser()
            }
        }
    }
}
