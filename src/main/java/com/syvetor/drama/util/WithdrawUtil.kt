/*
 * Decides whether a just-received reward has pushed the user's balance across a withdraw
 * threshold, using one DataCenter balance fetch per call. Both checks require the pre-award amount
 * to be below the threshold and the current balance to be at or above it, so only the reward that
 * crosses the threshold reports true. The threshold and the withdraw info are passed back in
 * either case.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.UserInfo2
import unnamed.StringDecoder
import unnamed.TripleCallback

/**
 * 提现工具类，统一处理提现门槛逻辑
 */
object WithdrawUtil {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 判断是否达到全额提现门槛（触发提现引导）
     * 领取奖励前的余额小于全额提现门槛，且当前余额>=全额提现门槛
     * @param beforeAwardBalance 领取奖励之前的可提现金额
     * @param callback 回调函数，参数：(是否达到全额提现门槛, 全额提现门槛金额, 提现信息)
     */
    fun isReachAllMoneyWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: TripleCallback<Boolean, Double, UserInfo2.BalanceInfo.UserWithdrawInfo?, Unit>
    ) {
        DataCenter.instance.getBalanceInfo { balanceInfo ->
            val withdrawMoney = balanceInfo.userWithdrawInfo?.withdrawMoney?.toDouble() ?: 0.0
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawMoney +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.balance
            // Example: a pre-award balance of 9.5, a threshold of 10 and a balance of 10.2 give
            // true. A later call with 10.2 as the pre-award balance gives false.
            if (beforeAwardBalance < withdrawMoney && balanceInfo.balance >= withdrawMoney){
                callback(true, withdrawMoney, balanceInfo.userWithdrawInfo)
            } else {
                callback(false, withdrawMoney, balanceInfo.userWithdrawInfo)
            }
        }
    }

    /**
     * 判断是否达到提现门槛（触发提现引导）
     * 提现门槛：领取奖励前的余额小于最小提现金额，且当前余额>=最小提现金额
     * @param beforeAwardBalance 领取奖励之前的可提现金额
     * @param callback 回调函数，参数：(是否达到提现门槛, 提现门槛金额, 提现信息)
     */
    fun isReachWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: TripleCallback<Boolean, Double, UserInfo2.BalanceInfo.UserWithdrawInfo?, Unit>
    ) {
        DataCenter.instance.getBalanceInfo { balanceInfo ->
            // 余额经 formatPrice 格式化后再与接口返回的提现门槛比较
            val withdrawMinMoneyFen = balanceInfo.withdrawMinMoney
            val withdrawMinMoneyYuanStr = DataCenter.instance.formatPrice(balanceInfo, beforeAwardBalance.toString())
            val balancePriceStr = DataCenter.instance.formatPrice(balanceInfo, balanceInfo.balance.toString())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawMinMoneyYuanStr +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawMinMoneyFen +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balancePriceStr

            if (withdrawMinMoneyYuanStr.toDouble() < withdrawMinMoneyFen && balancePriceStr.toDouble() >= withdrawMinMoneyFen) {
                callback(true, withdrawMinMoneyFen, balanceInfo.userWithdrawInfo)
            } else {
                callback(false, withdrawMinMoneyFen, balanceInfo.userWithdrawInfo)
            }
        }
    }
}
