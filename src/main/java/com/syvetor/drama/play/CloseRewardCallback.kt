/*
 * Given user statistics, it posts PlayStateEvent(1) and resumes the activity's red packet scan. It
 * then reports the tracking data saved by the second unlock dialog, if any, and calls
 * dramaRewardArrivedFail for the episode.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserInfo2

class CloseRewardCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (UserInfo2.UserStatistics) -> Unit {
    override fun invoke(statistics: UserInfo2.UserStatistics) {
        EventBus.getDefault().post(PlayStateEvent(1))
        activity.resumeScanRedPacked()

        val eventData = activity.lastUnlockDramaDialog2ShowTrack50Data
        if (eventData != null) {
            val track51Data = DramaEventTracker2.Track51Data(eventData)
            track51Data.popupTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaEventTracker2.trackDramaPopup(track51Data)
            // Clearing the saved data means a second call skips the Track51 report.
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(episode)
    }
}
