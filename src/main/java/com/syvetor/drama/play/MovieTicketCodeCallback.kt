/*
 * Handles an integer result code after a movie-ticket reward. Codes 4 and 5 ask DataCenter for the
 * current maximum withdraw info, and the lookup reports back to MovieTicketWithdrawInfoCallback
 * with the same bean, episode and icon positions. Any other code reads the red-pocket amount. If
 * UserUtil classes that amount as 1102 or 1104 and the bean type matches a decoded constant, the
 * code shows loading and an overlay ad. Otherwise it animates the reward, posts a play-state event
 * for source type 1 and requests the user's movie ticket from the presenter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder

internal class MovieTicketCodeCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val ivMoveTicketLocation: IntArray,
    private val ivRedPocketLocation: IntArray
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Only 4 and 5 take the withdraw-info route; every other value, including zero or negative
        // codes, falls through to the else branch.
        if (p1 == 4 || p1 == 5) {
            val dataCenter = DataCenter.getInstance()
            dataCenter.findCurrentMaxWithdrawInfo(
                movieTicketBalanceBean,
                MovieTicketWithdrawInfoCallback(
                    movieTicketBalanceBean, activity, episode, ivMoveTicketLocation, ivRedPocketLocation
                )
            )
        } else {
            val msg = DataCenter.getInstance().getRedPocketAmount()
            val localCloud = UserUtil
            // Both checks get the amount read just above. If neither matches, the same reward path
            // as the inner else runs without any type check.
            if (localCloud.isCode1102(msg) || localCloud.isCode1104(msg)) {
                if (movieTicketBalanceBean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Stored on the activity before the ad is requested, so it is already set
                    // whenever the overlay callback runs.
                    activity.isWithdrawGuideTest3CurrentEpisode = episode
                    activity.presenter.showOverlayAdDefault(
                        activity,
                        MovieTicketOverlayCallback(activity, episode, movieTicketBalanceBean)
                    )
                } else {
                    // Both location arrays are passed through unchanged from the constructor to
                    // the reward animation inside flAni.
                    activity.dramaBalanceView.showReward(
                        activity.flAni,
                        ivMoveTicketLocation,
                        ivRedPocketLocation,
                        movieTicketBalanceBean
                    )
                    // Posted only when the source type is 1; other source types go straight to the
                    // ticket request.
                    if (activity.dramaSourceType == 1) {
                        EventBus.getDefault().post(PlayStateEvent(1))
                    }
                    activity.presenter.requestUserMovieTicket(
                        episode, movieTicketBalanceBean
                    )
                }
            } else {
                activity.dramaBalanceView.showReward(
                    activity.flAni,
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    movieTicketBalanceBean
                )
                if (activity.dramaSourceType == 1) {
                    EventBus.getDefault().post(PlayStateEvent(1))
                }
                activity.presenter.requestUserMovieTicket(
                    episode, movieTicketBalanceBean
                )
            }
        }
    }
}
