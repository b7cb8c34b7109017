/*
 * Loads the new-user ad, bounded by the configured first-ad timeout when one is set.
 */
package com.syvetor.drama.main

import unnamed.AdManager
import unnamed.UserInfo2

/**
 * 新用户插屏广告：按快速广告配置的首个广告超时（秒）加载，未配置超时则直接加载
 */
class NewUserAdFallbackCallback(private val ad: AdManager) : (UserInfo2.FastAdConfig?) -> Unit {
    override fun invoke(config: UserInfo2.FastAdConfig?) {
        val timeoutSec = config?.firstAdTimeoutSec ?: 0.0
        if (timeoutSec > 0) {
            // Example: 1.5 seconds becomes 1500 ms. A null config or field gives 0.0, which falls
            // through to loadAd.
            ad.loadAdWithTimeout((timeoutSec * 1000).toLong())
        } else {
            ad.loadAd()
        }
    }
}
