/*
 * Builds the balance text for display and passes it to dealShowBalance. When convertBalance is
 * non-empty, the text comes from center.formatPrice2 applied to the balance info; otherwise a
 * decoded fallback string is used.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo2

class ShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val center: DataCenter
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo) {
        val name = if (!TextUtils.isEmpty(convertBalance)) {
            center.formatPrice2(
                balanceInfo, convertBalance
            )
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dealShowBalance.invoke(name)

    }
}
