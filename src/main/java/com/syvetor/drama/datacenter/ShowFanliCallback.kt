/*
 * Builds display text for the fanli value and hands it to dealShowFanli. When convertFanli is
 * non-empty, the text comes from center.resolveDramaName with the balance info; otherwise a
 * decoded fallback string is used.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo2

class ShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val center: DataCenter
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo) {
        val name = if (!TextUtils.isEmpty(convertFanli)) {
            center.resolveDramaName(
                balanceInfo, convertFanli
            )
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dealShowFanli.invoke(name)
    }
}
