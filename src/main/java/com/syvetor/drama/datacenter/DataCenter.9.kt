package com.syvetor.drama.datacenter

import com.android.volley.VolleyError
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter {
    companion object {
        const val MAX_LONG = 0x7fffffffffffffff
        const val minLongValue = Long.MIN_VALUE
    }

    private var cacheInfo: UserInfo2.ConfigInfo? = null
    private var authKey: String? = null


    private fun postCallback(function: (Any?) -> Unit, e: VolleyError) {
        DelayedTaskRunner.post { invokeWithNull(function) }
    }

    private fun resolveDramaName(info: UserInfo2.BalanceInfo, s: String): String {
        var s1 = s
        val key = this.authKey
        if (key != null) {
            if (key.contains(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                || key.contains(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            ) {
                info.userWithdrawInfo?.let { withdrawInfo ->
                    withdrawInfo.type?.let { withdrawType ->
                        val typeStr = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + withdrawType
                        val ecpmStr =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + s1
                        info.withdrawBalanceRatioConfigs?.forEach { balanceRatio ->
                            if (balanceRatio != null && balanceRatio.level == withdrawType) {
                                val withdrawRatioStr =
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ) + balanceRatio
                                val featureMap = if (info.userWithdrawInfo!!.rate != Double.MIN_VALUE) {
                                    BigDecimal(info.userWithdrawInfo!!.rate).multiply(
                                        BigDecimal(
                                            0.01
                                        )
                                    )
                                } else {
                                    BigDecimal(balanceRatio.ratio).multiply(
                                        BigDecimal(
                                            0.01
                                        )
                                    )
                                }
                                val lotteryInfo = BigDecimal(balanceRatio.multiplier).multiply(
                                    BigDecimal(0.01)
                                )
                                val featureMapStr = StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + featureMap
                                val lotteryStr =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lotteryInfo
                                // Raise the ecpm to the configured minimum when it does not exceed it
                                cacheInfo?.let { cache ->
                                    val minEcpm = DecimalMath.divideWithDefaultScale(
                                        cache.minEcpm,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    if (!DecimalMath.isGreaterThan(s, minEcpm)) {
                                        s1 = minEcpm
                                    }
                                }
                                val ecpmStr2 =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s1
                                var balanceAward =
                                    BigDecimal(s1).multiply(featureMap).setScale(
                                        4,
                                        RoundingMode.HALF_UP
                                    ).toString()
                                val balanceAwardStr =
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ) + balanceAward
                                // Cap the award at the configured maximum
                                cacheInfo?.let { cache ->
                                    if (DecimalMath.isGreaterThan(balanceAward, cache.maxBalanceAward)) {
                                        balanceAward = cache.maxBalanceAward
                                    }
                                }
                                val balanceAwardStr2 =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceAward
                                val lotteryAward = BigDecimal(balanceAward).divide(
                                    lotteryInfo,
                                    4,
                                    RoundingMode.HALF_UP
                                ).toString()
                                val lotteryAwardStr =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lotteryAward
                                return DecimalMath.formatString(lotteryAward)
                            }
                        }
                    }
                }
            } else if (containsLotteryVersion(authKey)) {
                val authKeyStr =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + authKey
                val ecpmStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                val lotteryInfo = BigDecimal(info.cashbackRate).multiply(BigDecimal(0.01))
                val lotteryStr =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lotteryInfo
                var featureMap = BigDecimal(s).multiply(lotteryInfo).setScale(
                    4,
                    RoundingMode.HALF_UP
                ).toString()
                val featureMapStr =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + featureMap
                // The first entry whose threshold is reached applies its rate
                info.adTimesRedpackRateReverses?.forEach { adTimes ->
                    if ((info.adTimes + 1) >= adTimes.threshold) {
                        val adTimesRate = BigDecimal(adTimes.rate)
                        val adTimesRateStr =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adTimesRate
                        val adCashbackRate =
                            BigDecimal(featureMap).multiply(adTimesRate).setScale(
                                4,
                                RoundingMode.HALF_UP
                            ).toString()
                        val adCashbackRateStr =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adCashbackRate
                        val adCashbackValue = DecimalMath.multiplyWithUnknownScale(
                            adCashbackRate,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).toString()
                        val value =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adCashbackValue
                        val cashbackValue = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adCashbackValue
                        return DecimalMath.formatString(adCashbackValue)
                    }
                }
                return DecimalMath.formatString(featureMap)
            }
        }
        return DecimalMath.formatString(s)
    }
}
