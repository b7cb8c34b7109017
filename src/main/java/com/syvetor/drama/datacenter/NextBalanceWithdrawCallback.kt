/*
 * Finds the first cached lottery item with withdrawStatus 0 and type 3 whose first withdraw
 * condition has type 4 and a target above the given balance. It then posts that item, or null, to
 * withdrawInfoFun.
 */
package com.syvetor.drama.datacenter

import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.UserInfo2

internal class NextBalanceWithdrawCallback(
        private val center: DataCenter,
        private val withdrawInfoFun: (UserInfo2.WithdrawInfo?) -> Unit
) : BooleanIntCallback<Long, Int, Unit> {
    override fun invoke(value: Long, balance: Int) {
        var result: UserInfo2.WithdrawInfo? = null
        val list = center.cachedLotteryItems
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                if (item.withdrawStatus == 0 && item.type == 3) {
                    if (item.withdrawConditions?.isNotEmpty() == true) {
                        val condition = item.withdrawConditions[0]
                        // The comparison is strict: with a balance of 50, a target of 50 is
                        // skipped and a target of 60 matches.
                        if (condition.conditionType == 4 && condition.targetNum > balance) {
                            result = item
                            break
                        }
                    }
                }
            }
        }
        // The result is delivered later through DelayedTaskRunner, not inside invoke.
        DelayedTaskRunner.post {
            withdrawInfoFun(result)
        }
    }
}
