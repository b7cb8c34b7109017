/*
 * Receives the user statistics and forwards them, together with the dialog and flow state, to
 * UserUtil.needShowNewUserRedPocket. It wraps them in a MovieTicketSuccessWithdrawTestCallback,
 * which is what continues the success flow.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.BooleanIntCallback
import unnamed.DramaAnimationDialog
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.UserInfo2

internal class MovieTicketSuccessUserStatsHandler(
    private val movieTicketBalance: MovieTicketBalanceBean,
    private val keyword: String,
    private val successDialog: DramaAnimationDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successRunnable: BooleanIntCallback<IntArray?, IntArray?, Unit>
) : (UserInfo2.UserStatistics) -> Unit {
    override fun invoke(p1: UserInfo2.UserStatistics) {
        // No decision is made here, and the statistics object p1 is forwarded unchanged.
        UserUtil.needShowNewUserRedPocket(
            MovieTicketSuccessWithdrawTestCallback(
                p1, movieTicketBalance, keyword,
                successDialog, activity, episode, successRunnable
            )
        )
    }
}
