/*
 * Searches center.cachedLotteryItems for the first entry with withdrawStatus 0, type 3 and a first
 * condition of type 4 whose targetNum p2 has reached. It passes that entry, or null, to
 * withdrawInfoFun through DelayedTaskRunner.post; p1 is ignored.
 */
package com.syvetor.drama.datacenter

import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.UserInfo2

class CouldWithDrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo2.WithdrawInfo?) -> Unit
) :
    BooleanIntCallback<Long, Int, Unit> {
    override fun invoke(p1: Long, p2: Int) {
        var withdrawInfo: UserInfo2.WithdrawInfo? = null
        val withdrawInfoList = center.cachedLotteryItems
        // Stops at the first matching entry
        run loop@{
            withdrawInfoList?.forEach {
                // For example, p2 5 with targetNum 3 or 5 matches, and targetNum 6 does not; a
                // null or empty condition list never matches.
                if (it.withdrawStatus == 0 && it.type == 3 && it.withdrawConditions?.isNotEmpty() == true &&
                    it.withdrawConditions[0].conditionType == 4 && p2 >= it.withdrawConditions[0].targetNum
                ) {
                    withdrawInfo = it
                    return@loop
                }
            }
        }
        DelayedTaskRunner.post {
            withdrawInfoFun.invoke(withdrawInfo)
        }
    }
}
