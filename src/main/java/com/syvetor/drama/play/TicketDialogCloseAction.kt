/*
 * Close action that only resumes playback. It ignores both positions and the captured activity and
 * bean, so no reward animation runs.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.BooleanIntCallback
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent

/**
 * 看完整剧领券弹窗关闭：接着播放
 */
class TicketDialogCloseAction(
    private val dramaActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : BooleanIntCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(start: IntArray?, end: IntArray?) {
        EventBus.getDefault().post(PlayStateEvent(1))
    }
}
