/*
 * Picks how to offer unlocking when the user has no tickets, keyed on the operate mode. Mode five
 * waits for an asynchronous withdraw-guide code, and every other mode shows the unlock dialog at
 * once.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem

/**
 * 没有观影券时：运营模式五按提现引导分组走解锁引导，其它模式弹解锁弹窗
 */
class CanNotUserMovieTicketOperateModeLambda(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        if (mode == OperateModeUtil.MODE_FIVE) {
            DataCenter.getInstance().getWithdrawGuideTest { code ->
                if (UserUtil.isCode1102(code) || UserUtil.isCode1104(code)) {
                    CanNotUserMovieTicketStatsLambda.unLockDramaGuideTest6(activity, unLockEpisode)
                } else {
                    CanNotUserMovieTicketStatsLambda.unLockDramaGuideTest5(activity, unLockEpisode)
                }
            }
        } else {
            val unlockDisplayType =
                if (activity.ksDramaPlayFragment != null || UserGroupTestManager.getInstance().isTokenDMatched()) 2 else 1
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, unlockDisplayType)
        }
    }
}
