/*
 * Finds the first cached entry with withdrawStatus 0, type 3 and a first condition of type 4 whose
 * targetNum is at least p2. The search runs only when the cache is non-empty and
 * movieTicketBalanceBean.limit is below p2. The result, or null, is passed directly to
 * withdrawInfo.
 */
package com.syvetor.drama.datacenter

import unnamed.BooleanIntCallback
import unnamed.MovieTicketBalanceBean
import unnamed.UserInfo2

class FindCurrentMaxWithdrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfo: (UserInfo2.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) :
    BooleanIntCallback<Long, Int, Unit> {
    override fun invoke(p1: Long, p2: Int) {
        var currentWithdrawInfo: UserInfo2.WithdrawInfo? = null
        val withdrawInfoList = center.cachedLotteryItems
        // The comparison is strict: limit 10 with p2 10 skips the search and reports null.
        if (!withdrawInfoList.isNullOrEmpty() && movieTicketBalanceBean.limit < p2) {
            // Stops at the first matching entry
            run loop@{
                withdrawInfoList.forEach {
                    // For example, p2 7 matches targetNum 7 or 9 but not 6, the reverse of the
                    // reached-target check used elsewhere.
                    if (it.withdrawStatus == 0 && it.type == 3 && it.withdrawConditions?.isNotEmpty() == true &&
                        it.withdrawConditions[0].conditionType == 4 && it.withdrawConditions[0].targetNum >= p2
                    ) {
                        currentWithdrawInfo = it
                        return@loop
                    }
                }
            }
        }
        withdrawInfo.invoke(currentWithdrawInfo)
    }
}
