/*
 * Decides whether to show the next-withdraw hint after the success dialog. Mode five, a failed
 * result or a disabled guide each skip it; all three conditions must pass before the balance view
 * shows the hint.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.MovieTicketBalanceBean

/**
 * 领券成功弹窗已展示：提现引导分组（运营模式五除外）在余额栏提示下一档提现
 */
internal class OperateModeCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val isWithdraw: Boolean,
    private val isFail: Boolean,
    private val guideEnable: Boolean
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        if (mode != OperateModeUtil.MODE_FIVE && guideEnable && !isFail) {
            activity.dramaBalanceView.showNextWithdrawHint()
        }
    }
}
