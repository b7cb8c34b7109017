/*
 * Success action for the ticket dialog. The two screen positions, either of which may be null, go
 * with the bean to the balance view's reward animation on the flAni layer. Playback then resumes
 * through PlayStateEvent(1).
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.BooleanIntCallback
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent

/**
 * 领券成功弹窗收起：观影券/红包从弹窗位置飞进余额栏，接着播放
 */
internal class SuccessDialogRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : BooleanIntCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(ivMoveTicketLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        activity.dramaBalanceView.showReward(activity.flAni, ivMoveTicketLocation, ivRedPocketLocation, movieTicketBalanceBean)
        EventBus.getDefault().post(PlayStateEvent(1))
    }
}
