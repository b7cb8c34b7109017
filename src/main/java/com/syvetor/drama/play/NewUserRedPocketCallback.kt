/*
 * Forwards the withdraw-guide answer by building a MovieTicketDialogCallback from the bean, dialog
 * and activity and invoking it with needShow. This class makes no decision of its own.
 */
package com.syvetor.drama.play

import unnamed.BooleanIntCallback
import unnamed.DramaAnimationDialog
import unnamed.MovieTicketBalanceBean

/**
 * 领券成功弹窗：按新人红包的分组展示（交给 [MovieTicketDialogCallback]）
 */
internal class NewUserRedPocketCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val dialog: DramaAnimationDialog,
    private val activity: DramaPlayActivity
) : BooleanIntCallback<Boolean, Int, Unit> {
    override fun invoke(needShow: Boolean, withdrawGuideTest: Int) {
        MovieTicketDialogCallback(movieTicketBalanceBean, withdrawGuideTest, dialog, activity).invoke(needShow)
    }
}
