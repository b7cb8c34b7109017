/*
 * Picks an add-balance rate for the user's current balance and hands it, with an optional divided
 * rate, to the callback as strings. The tiers in balanceStairConfig.stairConfigs are scanned in
 * order, and the first tier whose balance range contains the balance supplies the rate. If the
 * config is absent, the tier list is null or no tier matches, the callback receives (null, null).
 * On any path the callback is invoked once.
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import unnamed.BooleanIntCallback
import unnamed.StringDecoder
import unnamed.UserInfo2

class AddBalanceCallback(
    private val callback: BooleanIntCallback<String?, String?, Unit>,
    private val center: DataCenter
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo2.BalanceInfo) {
        var currentRate: String? = null
        var currentDivisorRate: String? = null
        val balanceStairConfig = balanceInfo.balanceStairConfig
        if (balanceStairConfig != null) {
            balanceStairConfig.stairConfigs?.let {
                val balance = BigDecimal(balanceInfo.balance)
                // Message texts are built but never used
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val balanceMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                it.forEach { entry ->
                    val lowerBound = BigDecimal(entry.currBalanceMin)
                    val upperBound = BigDecimal(entry.currBalanceMax)
                    // Both bounds are inclusive, so a balance of 10 matches a tier of 0..10 and
                    // also a tier of 10..20; the earlier tier in the list wins.
                    if (balance >= lowerBound && upperBound >= balance) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val boundMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                entry.currBalanceMin + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                entry.currBalanceMax
                        val adoptRateMin = BigDecimal(entry.addBalanceMin)
                        val adoptRateMax = BigDecimal(entry.addBalanceMax)
                        var rate = adoptRateMin
                        // When the range has width, a random point inside it is taken. For
                        // example, min 1, max 3 and nextDouble 0.5 give 2, which is then rounded
                        // HALF_UP to the scale that center.convertToInt derives from the minimum.
                        if (adoptRateMin.compareTo(adoptRateMax) != 0) {
                            val scale = center.convertToInt(adoptRateMin)
                            rate = BigDecimal.valueOf(Random().nextDouble())
                                .multiply(adoptRateMax.subtract(adoptRateMin))
                                .add(adoptRateMin)
                                .setScale(scale, RoundingMode.HALF_UP)
                        }
                        val coverDivisor = balanceStairConfig.noAdDivide
                        var coverRate: BigDecimal? = null
                        if (coverDivisor != null) {
                            // The quotient is first kept to 10 decimal places and then re-rounded
                            // to the scale convertToInt derives from the quotient itself. For
                            // example, rate 2 with divisor 4 gives 0.5000000000 before
                            // re-rounding.
                            coverRate = rate.divide(BigDecimal(balanceStairConfig.noAdDivide), 10, RoundingMode.HALF_UP)
                            coverRate?.apply {
                                coverRate = setScale(
                                    center.convertToInt(this),
                                    RoundingMode.HALF_UP
                                )
                            }
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val rateMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rate
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val divisorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                balanceStairConfig.noAdDivide + "" + coverRate
                        currentRate = rate.toString()
                        currentDivisorRate = coverRate?.toString()
                        callback.invoke(currentRate, currentDivisorRate)
                        // This return is non-local out of the inline forEach and exits invoke, so
                        // the fallback call below is skipped.
                        return
                    }
                }
            }
        }
        // Reached only when no tier matched or the config or tier list was null, with both values
        // still null.
        callback.invoke(currentRate, currentDivisorRate)
    }
}
