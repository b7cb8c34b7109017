/*
 * Shows a tab-switch ad only in operate modes one, four and five, and throttles it with an
 * interval measured from the last successful load. getAPosition resolves two unit ids once and
 * caches them in companion fields. checkShowSwitchAd waits for the target fragment to finish
 * loading before calling loadA. loadA builds a compare request from both ids, and a successful
 * load records the time and preloads the next ad. All state lives in the companion object and is
 * shared by the single instance; the interval comes from the fast ad config when the companion
 * initializes, otherwise 60000 ms.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdListener2
import unnamed.StatusInfo
import unnamed.StringDecoder
import unnamed.UserStatusTexts

/**
 * Tab 切换广告工具类：处理广告的预加载与展示逻辑。
 */
class TabSwitchUtil private constructor() {

    /**
     * 判断是否需要展示 Tab 切换广告。
     */
    fun isNeedShowSwitchAd(callback: (Boolean) -> Unit) {
        // The answer comes through getOperateMode's callback, not as a return value, so callers
        // must act inside their own callback; any mode other than the three listed yields false.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            callback(mode == OperateModeUtil.MODE_ONE || mode == OperateModeUtil.MODE_FOUR || mode == OperateModeUtil.MODE_FIVE)
        }
    }

    /**
     * 预加载 Tab 切换广告。
     */
    fun preLoadTabSwitchAd(activity: Activity) {
        // Preloads both ids from getAPosition: the first through CPOnSPage and the second through
        // ACompareLoadCenter.
        getAPosition { cpUnitId, compareUnitId ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    UserStatusTexts.getMemberStatusText()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            CPOnSPage.preload(activity, cpUnitId)
            ACompareLoadCenter.instance.loadSingle(compareUnitId, activity)
        }
    }

    /**
     * 设置 Tab 切换广告开关。
     */
    fun setSwitchAdEnabled(enabled: Boolean) {
        // Read only in onAdClosed: true stops the relaunch after a close, and false lets
        // launchTarget run once the interval has passed.
        switchAdEnabled = enabled
    }

    /**
     * 检查并展示 Tab 切换广告，遵循频控配置。
     */
    fun checkShowSwitchAd(contextActivity: Activity, fragmentName: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fragmentName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val dramaFuliTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaFuliFragment::class.simpleName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val dramaMineFragmentTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaMineFragment::class.simpleName
        // lastLoadTime starts at 0, so the first call passes. Example: interval 60000, last load
        // at 1,000,000 and a call at 1,030,000 gives elapsed 30000, so the method returns without
        // loading.
        val elapsed = System.currentTimeMillis() - lastLoadTime
        if (elapsed < intervalMillis) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMillis +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // Only these two fragment names can trigger an ad, and any other name does nothing. If the
        // fragment has not finished loading, one deferred load is registered; nothing here resets
        // the flag, so later calls during loading add no second callback.
        if (fragmentName == DramaFuliFragment::class.simpleName) {
            if (DramaFuliFragment.getFragmentLoadFinish().get()) {
                loadA(contextActivity)
            } else if (!fuliAdRequested) {
                fuliAdRequested = true
                DramaFuliFragment.onFragmentLoaded {
                    loadA(contextActivity)
                }
            }
        } else if (fragmentName == DramaMineFragment::class.simpleName) {
            // Mirrors the branch above for the mine fragment, through whenFragmentLoaded.
            if (DramaMineFragment.getFragmentLoadFinish().get()) {
                loadA(contextActivity)
            } else if (!mineAdRequested) {
                mineAdRequested = true
                DramaMineFragment.whenFragmentLoaded {
                    loadA(contextActivity)
                }
            }
        }
    }

    /**
     * 解析 Tab 切换广告配置，并通过回调返回广告位 ID。
     */
    private fun getAPosition(callback: (String, String) -> Unit) {
        // Uses the cache only when both ids are non-empty. An empty result is never stored, so
        // modes without ads query getOperateMode again on every call.
        if (adUnitId.length > 0 && adPosition.length > 0) {
            callback(adUnitId, adPosition)
            return
        }
        // 仅运营模式 1、4、5 下提供广告位
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == OperateModeUtil.MODE_ONE) {
                // Both ids are stored before the callback so that later calls take the cached path
                // above.
                adUnitId = UserStatusTexts.getMemberStatusText()
                adPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(adUnitId, adPosition)
            } else if (mode == OperateModeUtil.MODE_FOUR) {
                adUnitId = UserStatusTexts.getMemberStatusText()
                adPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(adUnitId, adPosition)
            } else if (mode == OperateModeUtil.MODE_FIVE) {
                adUnitId = UserStatusTexts.getMemberStatusText()
                adPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(adUnitId, adPosition)
            } else {
                // No ad position exists in other modes; the empty pair goes to the caller and is
                // not cached.
                callback("", "")
            }
        }
    }

    /**
     * 按当前运营模式加载并展示对比广告。
     */
    private fun loadA(contextActivity: Activity) {
        // The LinkedHashMap keeps cpUnitId first. Both entries get value 1.0, but only the first
        // sets state to 1. If both ids are equal, the second put replaces the first entry and
        // leaves one entry without that state.
        getAPosition { cpUnitId, compareUnitId ->
            val compareRequest = ACompareLoadCenter.CompareRequest()
            compareRequest.activity = contextActivity
            val compareValueMap = LinkedHashMap<String, ACompareLoadCenter.CompareRequest.CompareValue>()
            var compareValue = ACompareLoadCenter.CompareRequest.CompareValue()
            compareValue.value = 1.0
            compareValue.state = 1
            compareValueMap[cpUnitId] = compareValue
            compareValue = ACompareLoadCenter.CompareRequest.CompareValue()
            compareValue.value = 1.0
            compareValueMap[compareUnitId] = compareValue
            compareRequest.values = compareValueMap
            compareRequest.listener = object : AdListener2() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // onAdLoaded has just reset lastLoadTime, so this check passes only if the ad
                    // stayed open longer than the interval. Example: an interval of 60000 and an
                    // ad closed after 70000 ms reaches the switchAdEnabled check.
                    val elapsed = System.currentTimeMillis() - lastLoadTime
                    if (elapsed < intervalMillis) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMillis +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else if (switchAdEnabled) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        // Runs only when the interval has passed and switchAdEnabled is false.
                        ACompareLoadCenter.instance.launchTarget(compareRequest)
                    }
                }

                override fun onAdShown() {
                    super.onAdShown()
                }

                override fun onAdError(s: String?) {
                    super.onAdError(s)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // This timestamp is the one both interval checks compare against, so a failed
                    // or errored load leaves the previous time in place. Preloading right away
                    // readies the next tab-switch ad.
                    lastLoadTime = System.currentTimeMillis()
                    preLoadTabSwitchAd(contextActivity)
                }

                override fun onAdFailed(statusInfo: StatusInfo?) {
                    super.onAdFailed(statusInfo)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + statusInfo?.getMessage()
                }
            }
            // Loading starts only after the listener is attached, so every callback reaches the
            // handlers above.
            ACompareLoadCenter.instance.startLoading(compareRequest)
        }
    }

    /**
     * 单例持有者，持有 TabSwitchUtil 实例。
     */
    object SingletonHolder {
        /**
         * Created when SingletonHolder is first accessed; the companion's instance property
         * triggers that access during its own initialization.
         */
        val instance: TabSwitchUtil = TabSwitchUtil()
    }

    /**
     * These fields are static-like and shared, so they persist across calls for the life of the
     * process.
     */
    companion object {
        private var mineAdRequested = false

        private var fuliAdRequested = false

        /**
         * 上次广告加载成功的时间戳（用于频控）。
         */
        private var lastLoadTime: Long = 0L

        /**
         * 广告拉取间隔（毫秒）。
         */
        private var intervalMillis: Long = 60000L

        /**
         * 为 true 时广告关闭后不再展示 Tab 切换广告。
         */
        private var switchAdEnabled: Boolean = true

        /**
         * Tab 切换广告的广告单元 ID（按运营模式获取）。
         */
        private var adUnitId: String = ""

        /**
         * Tab 切换广告的广告位 ID（按运营模式获取）。
         */
        private var adPosition: String = ""

        /**
         * 单例入口，返回全局唯一的 TabSwitchUtil 实例。
         */
        val instance: TabSwitchUtil = SingletonHolder.instance

        /**
         * Runs after the property initializers above, so the default of 60000 ms is already set
         * before the config callback can overwrite it.
         */
        init {
            initAdIntervalSec()
        }

        /**
         * 初始化广告拉取间隔配置。
         */
        private fun initAdIntervalSec() {
            // A null config or a non-positive interval keeps the default. The seconds value is
            // scaled and truncated: 30.5 becomes 30500 ms, while 0.0005 passes the check and
            // becomes 0 ms, which disables the throttle.
            DataCenter.getInstance().getFastAdConfig { fastAdConfig ->
                if (fastAdConfig != null) {
                    val intervalSec = fastAdConfig.interactionAdIntervalSec
                    if (intervalSec > 0.0) {
                        intervalMillis = (intervalSec * 1000).toLong()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.interactionAdIntervalSec + ""
                    }
                }
            }
        }
    }
}
