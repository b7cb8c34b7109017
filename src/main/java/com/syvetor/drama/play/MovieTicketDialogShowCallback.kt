/*
 * When the dialog appears, asks UserUtil whether the new-user red pocket is needed.
 * NewUserRedPocketCallback receives the bean, this dialog and the activity to act on the answer.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaAnimationDialog
import unnamed.MovieTicketBalanceBean

internal class MovieTicketDialogShowCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity,
) : (DramaAnimationDialog) -> Unit {

    override fun invoke(dialog: DramaAnimationDialog) {
        UserUtil.needShowNewUserRedPocket(
            NewUserRedPocketCallback(
                movieTicketBalanceBean, dialog, activity
            )
        )
    }
}
