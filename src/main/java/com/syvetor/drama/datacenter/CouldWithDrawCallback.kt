/*
 * Reports false to couldWithDrawFun when the withdraw amount is greater than the shown balance,
 * and true otherwise, including when they are equal.
 */
package com.syvetor.drama.datacenter

import unnamed.DecimalMath
import unnamed.UserInfo2

class CouldWithDrawCallback(
    private val withdrawInfo: UserInfo2.WithdrawInfo,
    private val couldWithDrawFun: (Boolean) -> Unit
) :
    (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(balance: UserInfo2.BalanceInfo) {
        if (DecimalMath.isGreaterThan(
                withdrawInfo.amount,
                balance.showBalance
            )
        ) {
            couldWithDrawFun.invoke(false)
        } else {
            couldWithDrawFun.invoke(true)
        }
    }
}
