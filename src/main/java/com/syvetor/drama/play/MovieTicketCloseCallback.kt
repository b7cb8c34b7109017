/*
 * When the upgrade dialog closes, posts PlayStateEvent(1) to resume playback and asks the
 * presenter again whether a ticket can unlock the episode. gotoWithdrawPage is ignored on this
 * path.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent

/**
 * 升级弹窗关闭：接着播放并看能否用观影券解锁
 */
internal class MovieTicketCloseCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(gotoWithdrawPage: Boolean) {
        EventBus.getDefault().post(PlayStateEvent(1))
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
