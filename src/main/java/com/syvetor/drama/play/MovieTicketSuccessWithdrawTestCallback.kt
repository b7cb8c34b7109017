/*
 * Receives the asynchronous withdraw-guide answer. It builds a MovieTicketSuccessStatsCallback
 * from that answer plus the captured user statistics, balance, keyword, dialog, activity, episode
 * and success action, then invokes it with needShow.
 */
package com.syvetor.drama.play

import unnamed.BooleanIntCallback
import unnamed.DramaAnimationDialog
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.UserInfo2

/**
 * 领券成功：按新人红包的分组展示成功弹窗（交给 [MovieTicketSuccessStatsCallback]）
 */
internal class MovieTicketSuccessWithdrawTestCallback(
    private val userStatistics: UserInfo2.UserStatistics,
    private val movieTicketBalance: MovieTicketBalanceBean,
    private val keyword: String,
    private val successDialog: DramaAnimationDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successRunnable: BooleanIntCallback<IntArray?, IntArray?, Unit>
) : BooleanIntCallback<Boolean, Int, Unit> {
    override fun invoke(needShow: Boolean, withdrawGuideTest: Int) {
        // A new stats callback is built for each answer, so the test group always comes from the
        // latest result and is never stored here.
        MovieTicketSuccessStatsCallback(
            userStatistics, withdrawGuideTest, movieTicketBalance, keyword,
            successDialog, activity, episode, successRunnable
        ).invoke(needShow)
    }
}
