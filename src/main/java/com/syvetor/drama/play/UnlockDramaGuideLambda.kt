/*
 * Chooses how to unlock an episode once the fast-ad config is known. If checkWatchVideo accepts
 * the config, the red-pocket code checks pick between watchVideoUnlock1102, which sends the full
 * addBalance, and the plain watchVideoUnlock. Otherwise it shows loading, records the episode on
 * the activity and has the presenter show an ad. UnlockDramaGuideAdListener then completes the
 * unlock with the half balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo2
import com.syvetor.drama.play.CanNotUserMovieTicketStatsLambda.Companion.checkWatchVideo
import com.syvetor.drama.play.CanNotUserMovieTicketStatsLambda.Companion.watchVideoUnlock
import com.syvetor.drama.play.CanNotUserMovieTicketStatsLambda.Companion.watchVideoUnlock1102

class UnlockDramaGuideLambda(
    private val addBalance: String,
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem.Episode,
    private val addBalanceHalf: String
) : Function1<UserInfo2.FastAdConfig?, Unit> {

    /**
     * fastAdConfig may be null, and what happens then depends only on checkWatchVideo.
     */
    override fun invoke(fastAdConfig: UserInfo2.FastAdConfig?) {
        if (checkWatchVideo(fastAdConfig)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val redpocketAmount = DataCenter.getInstance().getRedPocketAmount()

            // These are the same four code checks used in UnlockDramaGuideAdListener.onAdClosed,
            // so both paths route the same users to the balance variant.
            if (UserUtil.isCode1103(redpocketAmount) || UserUtil.isCode1107(redpocketAmount) || UserUtil.isCode1106(redpocketAmount) || UserUtil.isCode1108(redpocketAmount)) {
                watchVideoUnlock1102(activity, unlockEpisode, addBalance)
            } else {
                watchVideoUnlock(activity, unlockEpisode)
            }
        } else {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The episode is stored on the activity before the ad is requested, so it is already
            // set whenever the listener callbacks run.
            activity.isWithdrawGuideTest3CurrentEpisode = unlockEpisode
            activity.presenter.showUnlockShowKpa(
                activity,
                UnlockDramaGuideAdListener(activity, unlockEpisode, addBalanceHalf)
            )
        }
    }

}
