/*
 * Runs when the ticket-success dialog is closed. It reports a popup click with the activity's
 * drama, module and search context, may set the deferred withdraw-page flag, and then hands both
 * screen positions to the wrapped success action.
 */
package com.syvetor.drama.play

import unnamed.BooleanIntCallback
import unnamed.DramaEventTracker2
import unnamed.StringDecoder

/**
 * 领券成功弹窗关闭：提现引导分组记下稍后去提现页，再收起弹窗（奖励飞进余额栏）
 */
internal class DialogCloseCallback(
    private val activity: DramaPlayActivity,
    private val isWithdraw: Boolean,
    private val isFail: Boolean,
    private val guideEnable: Boolean,
    private val successRunnable: BooleanIntCallback<IntArray?, IntArray?, Unit>
) : BooleanIntCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(start: IntArray?, end: IntArray?) {
        DramaEventTracker2.trackPopupButtonClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The flag is set only for a withdraw group with the guide enabled and a result that did
        // not fail. Nothing here ever clears it.
        if (isWithdraw && guideEnable && !isFail) {
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        }
        successRunnable.invoke(start, end)
    }
}
