/*
 * Finishes an ad-based episode unlock once the rewarded ad ends. When the ad closes, it reads the
 * ad's ecpm and source type, increments the AppPrefs2 launch count and shows a loading message. It
 * then asks the presenter to grant a movie ticket, using either a request that carries a balance
 * or a simple one, depending on the red-pocket code checks. When the ad errors, it also increments
 * the count, then sends a ticket request marked as an error after one second.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AppPrefs2
import unnamed.DelayedTaskRunner
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * addBalanceHalf is only forwarded to addMovieTicketForSource, so it affects just the balance
 * path.
 */
class UnlockDramaGuideAdListener(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val addBalanceHalf: String
) : CPOnSPage.DramaPageListener() {

    /**
     * Only the loading indicator is cleared here, so no ticket request is sent after a failed ad.
     */
    override fun onAdFailed(message: String?) {
        super.onAdFailed(message)
        activity.hideLoading()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val dramaItem = activity.dramaItem ?: return
        // drama is inherited from DramaPageListener, and if it is null the ad closes without any
        // ticket request.
        val adWorker = drama ?: return
        val ecpmValue = adWorker.adInfo.ecpm
        // A missing source type falls back to 1, so the request always carries a numeric source.
        val sourceType = adWorker.adInfo.sourceType?.type ?: 1

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmValue + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sourceType + ""
        var unlockNum = AppPrefs2

        // The count goes up on every close before the request is sent, and WatchVideoUnlockLambda
        // and WatchVideoUnlock1102Lambda reset it when they receive a successful result.
        unlockNum.incrementLaunchCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + unlockNum.getLaunchCount()
        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val redpocketAmount = DataCenter.getInstance().getRedPocketAmount()
        // users matching any of these codes take the balance-based unlock
        if (UserUtil.isCode1103(redpocketAmount) || UserUtil.isCode1107(redpocketAmount) || UserUtil.isCode1106(redpocketAmount) || UserUtil.isCode1108(redpocketAmount)) {
            // This is the balance path, which also sends addBalanceHalf; ecpm is sent as its
            // string form.
            activity.presenter.addMovieTicketForSource(
                dramaItem, dramaItem.progressNo, episode.episodeIndex.toInt(), addBalanceHalf, ecpmValue.toString(), sourceType, WatchKpUnlockResultCallback(activity)
            )
        } else {
            activity.presenter.addMovieTicketSimple(
                dramaItem, dramaItem.progressNo, episode.episodeIndex.toInt(), ecpmValue.toString(), sourceType, WatchKpUnlockResultCallback(activity)
            )
        }
    }

    /**
     * The existing loading is hidden first, and then a new one is shown for the delayed retry
     * request.
     */
    override fun onAdError(msg: String?) {
        super.onAdError(msg)
        activity.hideLoading()
        var unlockNum = AppPrefs2

        unlockNum.incrementLaunchCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + unlockNum.getLaunchCount()
        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // After 1000 ms, dramaItem is read again because it may have become null during the delay.
        // The request sends an empty ecpm, the ERROR source type and OnAdFailedCallback.
        DelayedTaskRunner.runDelayed({

            val dramaItem = activity.dramaItem ?: return@runDelayed
            activity.presenter.addMovieTicketSimple(
                dramaItem, dramaItem.progressNo, episode.episodeIndex.toInt(), "", AInfoAdSourceType.ERROR.type, OnAdFailedCallback
            )
        }, 1000L)
    }

}
