/*
 * Builds the withdraw balance text and hands it to callback. When convertBalance is non-empty, the
 * text comes from center.formatPrice with the balance info; otherwise a decoded fallback string is
 * used.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo2

class ShowWithdrawBalanceCallback(
    private val convertBalance: String,
    private val callback: (String) -> Unit,
    private val center: DataCenter
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo) {
        val name = if (!TextUtils.isEmpty(convertBalance)) {
            center.formatPrice(
                balanceInfo, convertBalance
            )
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        callback.invoke(name)
    }
}
