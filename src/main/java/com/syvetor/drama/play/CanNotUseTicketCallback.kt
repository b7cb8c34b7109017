/*
 * Handles the result of the prompt shown when a ticket cannot be used. It records tracking events
 * and reports, then clears, the stored unlock-popup data. It then asks the presenter to unlock the
 * episode by watching an ad, and CanNotUseTicketLoadingCallback ends the loading state.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class CanNotUseTicketCallback(
    private val userStatisticalData: unnamed.UserInfo2.UserStatistics,
    private val owner: DramaPlayActivity,
    private val unLockEpisode: unnamed.DramaItem.Episode?
) :
    Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        // The click is tracked only when the flag is true and the user has never added tickets
        // (totalAddTicketTimes is 0).
        if (it && userStatisticalData.totalAddTicketTimes == 0) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
                owner.dramaItem
            )
        }
        // 基于上次解锁弹窗的数据上报一次，然后清空
        owner.lastUnlockDramaDialogShowTrack50Data?.let {
            DramaEventTracker2.Track51Data(it).apply { popupTag = StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()) }
                .also { t -> DramaEventTracker2.trackDramaPopup(t) }
            // Cleared so the same popup data is reported at most once.
            owner.lastUnlockDramaDialogShowTrack50Data = null
        }
        val item = owner.dramaItem ?: return
        owner.showLoadingWithAni()
        // unLockEpisode must be non-null by now, since the !! throws otherwise.
        owner.presenter.watchMovieSkitAdDefault(
            item,
            item.progressNo,
            unLockEpisode!!,
            CanNotUseTicketLoadingCallback(owner)
        )
    }
}
