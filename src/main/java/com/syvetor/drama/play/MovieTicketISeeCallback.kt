/*
 * Handles the upgrade dialog's acknowledge button. Unlike the close path, it honours
 * gotoWithdrawPage by setting the activity's deferred flag before resuming playback.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent

/**
 * 升级弹窗“我知道了”：要去提现页时记下，能用观影券时再跳；接着看能否用观影券解锁
 */
internal class MovieTicketISeeCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : (Boolean) -> Unit {
    override fun invoke(gotoWithdrawPage: Boolean) {
        // A false value never clears a flag that was set earlier.
        if (gotoWithdrawPage) {
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        }
        // Playback resumes before the ticket request, the same order as the close path.
        EventBus.getDefault().post(PlayStateEvent(1))
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
