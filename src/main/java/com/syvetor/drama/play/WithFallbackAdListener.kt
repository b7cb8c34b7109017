/*
 * Turns ad load events into one nullable result: the held AdManager on success and null on
 * failure, so callers need only one callback.
 */
package com.syvetor.drama.play

import unnamed.AdListener2
import unnamed.AdManager

/**
 * 兜底广告位：加载成功交出广告位，失败交出 null
 */
class WithFallbackAdListener(private val callback: (AdManager?) -> Unit, private val adManager: AdManager) : AdListener2() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.invoke(adManager)
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        callback.invoke(null)
    }
}
