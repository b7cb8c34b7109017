/*
 * Nests one of two balance views inside the container, chosen by the lottery-and-level withdraw
 * flag.
 */
package com.syvetor.drama.play

import android.content.Context

/**
 * 余额栏：转盘/等级提现版本用提现样式的余额栏，其余用观影券余额栏
 */
class LotteryWithdrawCheck(
    private val balanceView: DramaBalanceView,
    private val context: Context
) : (Boolean, Int) -> Unit {
    override fun invoke(isLotteryAndLevelWithdraw: Boolean, config: Int) {
        val view = if (isLotteryAndLevelWithdraw) DramaBalanceView2(context) else DramaBalanceView1(context)
        // The listener is wired before addView, so the child is never attached without it.
        DramaBalanceView.setListener(balanceView, view)
        balanceView.addView(view)
    }
}
