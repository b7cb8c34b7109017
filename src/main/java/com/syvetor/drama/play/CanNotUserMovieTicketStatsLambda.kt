/*
 * Decides what happens when an episode can't be unlocked with a movie ticket, once the test-group
 * check has returned. Members get a tracked unlock dialog, and other users go through the
 * operate-mode lookup. The companion holds helpers. checkWatchVideo uses the fast-ad config, the
 * cached ticket count and the launch count to decide whether a forced ad may be shown. The other
 * helpers start a balance request or an ad-watching unlock on the activity's presenter, and each
 * hands off to its own callback class.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.AppPrefs2
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * The Boolean given to invoke is the test-group result; the other fields are captured by
 * CanNotUserMovieTicketLambda.
 */
class CanNotUserMovieTicketStatsLambda(private val userStatisticalData: UserInfo2.UserStatistics, private val activity: DramaPlayActivity, private val isMemberUser: Boolean, private val unLockEpisode: DramaItem.Episode) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // A popup-show event is sent only for users in the test group whose passed-in statistics
        // report zero ticket additions, and this happens apart from the member branch below.
        if (it) {
            if (userStatisticalData.totalAddTicketTimes == 0) {
                DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(95, 50, 22, -115, -34, -78, 55, -87, -86), byteArrayOf(-44, 83, 104, -23)), activity.dramaItem)
            }
        }
        if (isMemberUser) {
            val track50Data = DramaEventTracker2.Track50Data()
            val dramaIndex = DataCenter.instance.getDramaIndexByCache()
            // This count comes from the cached drama index, not from the statistics passed to the
            // constructor, so the two may differ.
            val totalAddTicketTimes = dramaIndex
                ?.userStatisticalData?.totalAddTicketTimes
            track50Data.dramaItem = activity.dramaItem
            track50Data.popupName = activity.moduleName
            track50Data.popupButtonType = activity.moduleOrder
            track50Data.searchKeywords = activity.searchKeywords
            track50Data.popName = StringDecoder.decode(byteArrayOf(71, 17, 35, -15, -37, -57, 52, -106, -37, -17, -41), byteArrayOf(-79, 48, 99))
            // A missing count is treated as 1, so null gives 2, while 0 gives 1 and 4 gives 5.
            val activityCount = (totalAddTicketTimes ?: 1) + 1
            track50Data.activityCount = activityCount
            // Kept on the activity as the tracking data of the last shown unlock dialog, and set
            // before the dialog is shown.
            activity.lastUnlockDramaDialogShowTrack50Data = track50Data
            DramaEventTracker2.trackPopupDetail(track50Data)
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 3)
        } else {
            // Non-members don't see the dialog here; the operate mode is fetched and its result is
            // handled by CanNotUserMovieTicketOperateModeLambda.
            OperateModeUtil.getInstance()
                .getOperateMode(CanNotUserMovieTicketOperateModeLambda(activity, unLockEpisode))
        }
    }

    companion object {
        /**
         * Returns true only if the config exists, its interval is set, the next ticket count
         * reaches the start index and the launch count reaches start index plus interval minus 1;
         * every other path leaves false.
         */
        fun checkWatchVideo(fastAdConfig: UserInfo2.FastAdConfig?): Boolean {
            var canWatchVideo = false
            if (fastAdConfig != null) {
                // With no interval set, nothing here changes the result, so false is returned.
                if (fastAdConfig.forceViewAdIntervalTimes == null) {
                    StringDecoder.decode(byteArrayOf(82, 107, -35, 120, 44, -79, -21, -1), byteArrayOf(-66, 18, -87, 19))
                    val hello3 =
                        StringDecoder.decode(byteArrayOf(83, 11, 110, -16, -38, -1, 14, -76, -99), byteArrayOf(-47, 101, 9, -45)) + fastAdConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(77, 68, -72, 59, 35, -6, 53), byteArrayOf(-38, 112, -104, -80))
                } else {
                    StringDecoder.decode(byteArrayOf(21, 35, 106, 47, 87, 121, 20, -93, -86), byteArrayOf(78, -37, 33, -6))
                    val hello3 =
                        StringDecoder.decode(byteArrayOf(83, 11, 110, -16, -38, -1, 14, -76, -99), byteArrayOf(-47, 101, 9, -45)) + fastAdConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(77, 68, -72, 59, 35, -6, 53), byteArrayOf(-38, 112, -104, -80))
                    StringDecoder.decode(byteArrayOf(-18, 46, -117, -125, -28), byteArrayOf(-103, 68, -15, 70))
                    val list =
                        "" +
                            fastAdConfig.forceViewAdStartRedPacketIndex + StringDecoder.decode(
                            byteArrayOf(80, 11, -28, -10, -37, 108, -25, -34, 77, 102, 21, -11),
                            byteArrayOf(-24, 113, 59),
                        )
                    val dramaIndex = DataCenter.instance.getDramaIndexByCache()
                    val totalAddTicketTimes = dramaIndex
                        ?.userStatisticalData?.totalAddTicketTimes
                    val hello5 =
                        (totalAddTicketTimes ?: 1) + 1
                    StringDecoder.decode(byteArrayOf(117, -57, -42, -45, 11), byteArrayOf(-86, 73, 121, 13))
                    val hello6 =
                        StringDecoder.decode(byteArrayOf(-62, 37, -16, -30, -31, 30, 27, 30, 73), byteArrayOf(55, -52, 119, 79)) + hello5 + StringDecoder.decode(byteArrayOf(28, 118, 119, 33, -94, 14, 36, -18, -15, 127, 19, -19), byteArrayOf(-93, 52, 23, -71))
                    // Example: a start index of 3 with a cached count of 2 gives 3, which passes;
                    // a cached count of 1 gives 2, which fails.
                    if (hello5 >= fastAdConfig.forceViewAdStartRedPacketIndex) {
                        StringDecoder.decode(byteArrayOf(-40, 41, -84, -111, -90), byteArrayOf(-86, 83, -65, 49))
                        StringDecoder.decode(byteArrayOf(-7, -86, 3, -93, 103, 85, 103, 112, -14, 95, -69, 78), byteArrayOf(-110, -37, 99, -114))
                        val launchCount = AppPrefs2.getLaunchCount()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        var logMessage = StringDecoder.decode(byteArrayOf(-59, -64, 43, -35, 57, 37), byteArrayOf(-67, -77, 66, -75)) + launchCount
                        // With a start index of 3 and an interval of 2 the threshold is 4, so a
                        // launch count of 4 returns true and 3 returns false.
                        if (launchCount >= fastAdConfig.forceViewAdStartRedPacketIndex + fastAdConfig.forceViewAdIntervalTimes - 1) {
                            StringDecoder.decode(byteArrayOf(2, -15, -104, -3, 37, -36, 37, 102, -42, -42, -41), byteArrayOf(117, -101, 55, 28))
                            logMessage = StringDecoder.decode(byteArrayOf(26, -67, -96, 103, 29, -64, 7, -67, -122, -92, -45, -75), byteArrayOf(-78, -107, 83, 77)) + fastAdConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(-41, 67, -66, -27, -118, -50, 46, -1, 87, -13), byteArrayOf(38, 75, 71, 0))
                            canWatchVideo = true
                        } else {
                            StringDecoder.decode(byteArrayOf(63, 119, 102, -6, -33, 23, 28), byteArrayOf(111, -22, -38, -118))
                            logMessage = StringDecoder.decode(byteArrayOf(81, -108, -40, 125, 61, -127, 2, -52, -8, 2), byteArrayOf(-78, 67, 35, -6)) + fastAdConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(92, -91, 123, 54, -124, -72, 53, 119, -42, -21), byteArrayOf(75, 47, 16, 123))
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(46, 58, -28, 19, -107), byteArrayOf(70, 87, -116, 116))
                        StringDecoder.decode(byteArrayOf(101, -100, -34, -102, 84, 6, 40, 37, -43, -89, 74, -39, -126, -110, -83), byteArrayOf(52, -48, -74, -12))
                    }
                }
            }
            return canWatchVideo
        }

        /**
         * Requests the added balance and lets UnLockDramaGuideTest5Callback act on the result for
         * this episode.
         */
        fun unLockDramaGuideTest5(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
            DataCenter.instance.getAddBalance(
                UnLockDramaGuideTest5Callback(
                    activity,
                    unLockEpisode
                )
            )
        }

        /**
         * Same request as unLockDramaGuideTest5, but the result goes to
         * UnLockDramaGuideTest6Callback.
         */
        fun unLockDramaGuideTest6(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
            DataCenter.instance.getAddBalance(
                UnLockDramaGuideTest6Callback(
                    activity,
                    unLockEpisode
                )
            )
        }

        fun watchVideoUnlock(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
            val dramaDetail = activity.dramaItem
            // Without a current drama nothing happens, not even the loading animation.
            if (dramaDetail != null) {
                activity.showLoadingWithAni()
                // The ad request uses the drama's current progress number and the episode to
                // unlock; WatchVideoUnlockLambda handles the outcome.
                activity.presenter.watchMovieSkitAdDefault(
                    dramaDetail,
                    dramaDetail.progressNo,
                    unLockEpisode,
                    WatchVideoUnlockLambda(activity)
                )
            }
        }

        /**
         * Works like watchVideoUnlock but passes a specific ad unit id, which may be null, and
         * hands the result to WatchVideoUnlock1102Lambda.
         */
        fun watchVideoUnlock1102(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode, adUnitId: String?) {
            val dramaDetail = activity.dramaItem
            if (dramaDetail != null) {
                activity.showLoadingWithAni()
                activity.presenter.watchUnlockMovieSkitAd(
                    adUnitId,
                    dramaDetail,
                    dramaDetail.progressNo, unLockEpisode, WatchVideoUnlock1102Lambda(
                        activity
                    )
                )
            }
        }
    }
}
