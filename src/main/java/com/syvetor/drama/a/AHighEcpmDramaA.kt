/*
 * Wraps one ad position in a cached ad loader. The init block builds an AdManager whose listener
 * passes this instance to the constructor callback on each successful load. On each failure, the
 * listener posts another load() to the main-thread handler after retryDelayMillis. show() displays
 * the cached ad and at once starts a new load, so the cache is refilled after every display.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdInfo2
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AppHelper

/**
 * 高广告类型ecpm组件 - 缓存广告 - 实例
 */
class AHighEcpmDramaA(var position: String, var onAdLoadedCallback: (AHighEcpmDramaA) -> Unit) {

    /**
     * 主线程looper
     */
    private val checkEcpmHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 广告加载器
     */
    private var adLoader: AdManager

    /**
     * 广告
     */
    private var ad: AdListener2? = null

    /**
     * 获取广告的信息数据
     *
     * @return 广告信息
     */
    fun getAdInfo(): AdInfo2? {
        return adLoader.adInfo
    }

    /**
     * Only starts the request; the result arrives later through the listener set in init, as
     * either the loaded callback or a delayed retry.
     */
    fun load() {
        adLoader.loadAd()
    }

    /**
     * 展示广告，同时预加载新的广告
     *
     * @param activity 容器Activity
     */
    fun show(activity: Activity) {
        adLoader.showAdInActivity(activity)
        adLoader.loadAd() // show后再加载一个新的缓存
    }

    init {
        adLoader = AdManager(AdRequest().apply {
            setContext(AppHelper.getApplication())
            setPosition(position)
            setTimeoutEnabled(true)
            setAdListener(object : AdListener2() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Passes the outer instance rather than the listener, so the receiver can tell
                    // which position loaded.
                    onAdLoadedCallback(this@AHighEcpmDramaA)
                }

                // There is no retry limit: each failure posts one more delayed load, so a position
                // that keeps failing retries every minute.
                override fun onAdFailed(err: String?) {
                    super.onAdFailed(err)
                    // 加载失败1分钟后重试加载
                    checkEcpmHandler.postDelayed({ load() }, retryDelayMillis)
                }
            })

        })
    }

    companion object {
        /**
         * 错误后重新加载的时间间隔
         */
        private const val retryDelayMillis = 60000L
    }
}
