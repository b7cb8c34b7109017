/*
 * Reacts to the animation dialog being handed in by asking DataCenter for the user's statistics.
 * It passes the dialog and every constructor value along to a MovieTicketSuccessUserStatsHandler,
 * so the success flow carries on in that handler's callback rather than here.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BooleanIntCallback
import unnamed.DramaAnimationDialog
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

internal class MovieTicketSuccessDialogHandler(
    private val movieTicketBalance: MovieTicketBalanceBean,
    private val keyword: String,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successRunnable: BooleanIntCallback<IntArray?, IntArray?, Unit>
) : (DramaAnimationDialog) -> Unit {
    override fun invoke(p1: DramaAnimationDialog) {
        DataCenter.instance.requestUserStatistics(
            MovieTicketSuccessUserStatsHandler(
                movieTicketBalance, keyword, p1,
                activity, episode, successRunnable
            )
        )
    }

}
