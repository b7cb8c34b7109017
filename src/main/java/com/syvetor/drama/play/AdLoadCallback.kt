/*
 * Handles the result of an ad load for a locked episode. It first hides the activity's loading
 * indicator. If an ad is loaded, the ad's eCPM divided by 1000 goes to DataCenter.dealShowFanli,
 * along with an AddBalanceCallback that later opens the unlock dialog with a balance. With no ad,
 * it records a popup tracking event and opens the unlock dialog at once with an empty balance.
 * Both paths store the tracking data on the activity so a later reward callback can report it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdManager
import unnamed.DecimalMath
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.StringDecoder

class AdLoadCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (AdManager?) -> Unit {
    override fun invoke(adManager: AdManager?) {
        activity.hideLoading()
        // A manager whose ad info holds no loaded ad is treated the same as a null manager.
        if (adManager != null && adManager.getAdInfo().getLoadedAd() != null) {
            val ecpm = adManager.getAdInfo().getEcpm()
            DataCenter.getInstance()
                .dealShowFanli(
                    DecimalMath.divideDouble(ecpm, 1000.0).toString(),
                    AddBalanceCallback(activity, episode, ecpm)
                )
            return
        } else {
            val track50Data = DramaEventTracker2.Track50Data()
            val userInfo = DataCenter.getInstance().getDramaIndexByCache()
            val userStatistics = userInfo?.userStatisticalData
            track50Data.dramaItem = activity.dramaItem
            track50Data.popupName = activity.moduleName
            track50Data.popupButtonType = activity.moduleOrder
            track50Data.searchKeywords = activity.searchKeywords
            track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            track50Data.popButton = ""
            track50Data.isFree = false

            // With no cached statistics the count is 2 (1 + 1), and with 3 past additions it is 4.
            track50Data.activityCount = (userStatistics?.totalAddTicketTimes ?: 1) + 1
            activity.lastUnlockDramaDialogShowTrack50Data = track50Data
            DramaEventTracker2.trackPopupDetail(track50Data)
            activity.unlockDramaDialog.addBalance = ""
            // Type 2 is used when ksDramaPlayFragment is set or the user matches isTokenDMatched,
            // otherwise 1.
            val unlockDisplayType =
                if (activity.ksDramaPlayFragment != null || UserGroupTestManager.getInstance().isTokenDMatched()) 2 else 1
            activity.unlockDramaDialog.show(activity.dramaItem, episode, unlockDisplayType)
        }
    }
}
