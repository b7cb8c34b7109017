/*
 * Handles a button result from the withdraw-guide popup by tracking the click and then taking one
 * of two paths. Either it locks the balance bean to the episode and shows its reward, or it
 * resumes playback and asks the presenter to use the movie ticket. The p1 flag is ignored, so both
 * results take the same path.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder

internal class MovieTicketWithdrawGuideCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalance: MovieTicketBalanceBean,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val dramaItem = activity.dramaItem
        DramaEventTracker2.trackPopupButtonClick(
            dramaItem, activity.moduleName,
            activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // On the guide path the bean is marked locked, tied to this episode and remembered on the
        // activity as the last locked bean, and no ticket request is made.
        if (activity.withdrawGuideTest8ShowGuide()) {
            movieTicketBalance.locked = true
            movieTicketBalance.episode = episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalance
            activity.dramaBalanceView.showReward(null, null, null, movieTicketBalance)
        } else {
            // Playback state 1 is posted only when dramaSourceType is 1. The ticket request is
            // sent for every source type.
            if (activity.dramaSourceType == 1) {
                EventBus.getDefault().post(PlayStateEvent(1))
            }
            val presenter = activity.presenter
            presenter.requestUserMovieTicket(episode, movieTicketBalance)
        }
    }
}
