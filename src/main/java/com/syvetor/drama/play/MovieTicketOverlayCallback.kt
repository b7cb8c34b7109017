/*
 * Listens to the interstitial page shown after a ticket is earned. Close and error both go through
 * next, so the unlock flow continues either way.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent

/**
 * 领券后的插屏页结束（关闭或出错）：收起加载框，接着看能否用观影券解锁
 */
internal class MovieTicketOverlayCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : CPOnSPage.DramaPageListener() {
    override fun onAdClose() {
        super.onAdClose()
        next()
    }

    override fun onAdError(error: String?) {
        super.onAdError(error)
        next()
    }

    /**
     * Clears the loading indicator and the withdraw-guide episode marker, resumes playback, and
     * then asks the presenter whether a ticket can unlock the episode.
     */
    private fun next() {
        activity.hideLoading()
        activity.isWithdrawGuideTest3CurrentEpisode = null
        EventBus.getDefault().post(PlayStateEvent(1))
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
