/*
 * Runs once DataCenter reports the amount added after a loaded ad. It builds the same popup
 * tracking record as the no-ad path in AdLoadCallback, but marks it free and stores the eCPM in
 * popButton. It then reports the record, saves it on the activity and shows the unlock dialog with
 * the amount filled in.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.StringDecoder

class AddBalanceCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val ecpm: Double
) : (String) -> Unit {
    override fun invoke(amount: String) {
        val userInfo = DataCenter.getInstance().getDramaIndexByCache()
        val userStatistics = userInfo?.userStatisticalData
        val track50Data = DramaEventTracker2.Track50Data()
        track50Data.dramaItem = activity.dramaItem
        track50Data.popupName = activity.moduleName
        track50Data.popupButtonType = activity.moduleOrder
        track50Data.searchKeywords = activity.searchKeywords
        track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        track50Data.popButton = ecpm.toString()
        track50Data.isFree = true

        // Same rule as the no-ad path: missing statistics give 2, and five earlier additions give
        // 6.
        track50Data.activityCount = (userStatistics?.totalAddTicketTimes ?: 1) + 1
        activity.lastUnlockDramaDialogShowTrack50Data = track50Data
        DramaEventTracker2.trackPopupDetail(track50Data)

        // show takes no amount, so it must be set on the dialog before the call.
        activity.unlockDramaDialog.addBalance = amount
        val unlockDisplayType =
            if (activity.ksDramaPlayFragment != null || UserGroupTestManager.getInstance().isTokenDMatched()) 2 else 1
        activity.unlockDramaDialog.show(activity.dramaItem, episode, unlockDisplayType)
    }
}
