/*
 * Tracks a popup button click when the user is in the guide group and has zero past ticket
 * additions. It then posts PlayStateEvent(1), resumes the red packet scan, reports and clears the
 * first unlock dialog's saved tracking data, and calls dramaRewardArrivedFail. It mirrors
 * CloseRewardCallback but reads lastUnlockDramaDialogShowTrack50Data instead of the second
 * dialog's field.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserInfo2

class RewardResultCallback(
    private val userStatistics: UserInfo2.UserStatistics,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(showGuide: Boolean) {
        if (showGuide) {
            // Only a count of exactly 0 triggers the click event; 1 or more skips it.
            if (userStatistics.totalAddTicketTimes == 0) {
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }

        EventBus.getDefault().post(PlayStateEvent(1))
        activity.resumeScanRedPacked()
        val eventData = activity.lastUnlockDramaDialogShowTrack50Data
        if (eventData != null) {
            val track51Data = DramaEventTracker2.Track51Data(eventData)
            track51Data.popupTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaEventTracker2.trackDramaPopup(track51Data)
            // Clearing it means a repeated call does not send the Track51 event again.
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(episode)
    }
}
