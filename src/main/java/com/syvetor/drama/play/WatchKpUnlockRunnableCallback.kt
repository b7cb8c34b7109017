/*
 * Finishes an episode unlock once the fast-ad config arrives, picking one of two paths from a
 * shared boolean flag. Each path first logs a popup event built from the activity's pending
 * dialog-show track data, then clears that data. With the flag set, a watch-video unlock runs;
 * otherwise the KP unlock guide runs with the eCPM and half balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.UserInfo2.FastAdConfig
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.StringDecoder

class WatchKpUnlockRunnableCallback(
    private val checkWatchVideo: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val withdrawGuideTest: Int,
    private val addBalance: String,
    private val unLockEpisode: DramaItem.Episode,
    private val kpEcpm: Double,
    private val addBalanceHalf: String
) : Function1<FastAdConfig?, Unit> {
    override fun invoke(fastAdConfig: FastAdConfig?) {
        // The flag lives in a Ref.BooleanRef, so the value read here is whatever its sharers set
        // before this call, not its value at construction.
        if (checkWatchVideo.element) {
            val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val eventType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val lastShowTrack50Data = activity.lastUnlockDramaDialog2ShowTrack50Data
            if (lastShowTrack50Data != null) {
                val trackData = DramaEventTracker2.Track51Data(lastShowTrack50Data)
                trackData.popupTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaEventTracker2.trackDramaPopup(trackData)
                // Clearing means a later callback cannot report the same dialog show a second
                // time.
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // Only these two withdrawGuideTest groups get the added balance passed along.
            if (UserUtil.isCode1102(withdrawGuideTest) || UserUtil.isCode1104(withdrawGuideTest)) {
                CanNotUserMovieTicketStatsLambda.watchVideoUnlock1102(activity, unLockEpisode, addBalance)
            } else {
                CanNotUserMovieTicketStatsLambda.watchVideoUnlock(activity, unLockEpisode)
            }
            return
        }

        val lastShowTrack50Data = activity.lastUnlockDramaDialog2ShowTrack50Data
        if (lastShowTrack50Data != null) {
            val trackData = DramaEventTracker2.Track51Data(lastShowTrack50Data)
            trackData.popupTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaEventTracker2.trackDramaPopup(trackData)
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }

        UnlockDramaGuideCallback.watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
    }
}
