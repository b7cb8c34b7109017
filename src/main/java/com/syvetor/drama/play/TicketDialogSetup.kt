/*
 * Configures a DramaAnimationDialog and then shows it. The ticket balance becomes its animation,
 * TicketDialogCloseAction runs on hide, and TicketAnimationEndAction runs on show.
 */
package com.syvetor.drama.play

import unnamed.DramaAnimationDialog
import unnamed.MovieTicketBalanceBean

class TicketDialogSetup(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val dramaActivity: DramaPlayActivity
) : Function1<DramaAnimationDialog, Unit> {
    override fun invoke(settingDialog: DramaAnimationDialog) {
        settingDialog.animation = (movieTicketBalanceBean)
        settingDialog.hideCallback = (TicketDialogCloseAction(dramaActivity,movieTicketBalanceBean))
        settingDialog.showCallback = (TicketAnimationEndAction(dramaActivity,movieTicketBalanceBean))
        // show() comes last, so both callbacks are already set when the dialog appears.
        settingDialog.show()
    }
}
