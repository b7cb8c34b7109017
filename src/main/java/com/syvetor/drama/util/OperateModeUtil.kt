/*
 * Resolves and caches two user operate modes: a working mode derived from DataCenter.getUserMode2,
 * which falls back to membership status when that response is empty, and a real mode derived from
 * DataCenter.getUserMode. Both caches live in companion-object fields shared by every instance.
 * They start at MODE_NONE and are filled the first time their fetch callback runs, and later calls
 * reuse the cached value. The callback-based predicates all go through getOperateMode, and results
 * are handed back through DelayedTaskRunner.schedule even on a cache hit. The synchronous checks
 * read the caches directly and return false until a fetch has filled them.
 */
package com.syvetor.drama.util

import androidx.annotation.IntDef
import com.syvetor.drama.datacenter.DataCenter
import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.StringDecoder

class OperateModeUtil {

    companion object {
        /**
         * 保底
         */
        const val MODE_ONE = 1
        /**
         * 小额积分等值
         */
        const val MODE_TWO = 2
        /**
         * 大豆模式
         */
        const val MODE_THREE = 3
        /**
         * 大额弱网
         */
        const val MODE_FOUR = 4
        /**
         * 大额保底
         */
        const val MODE_FIVE = 5

        /**
         * 立即提现
         */
        const val MODE_SIX = 6

        /**
         * 大额保底微信群
         */
        const val MODE_SEVEN = 7

        /**
         * MODE_NONE is not part of the OperateMode IntDef, so it only ever appears as the unset
         * state of the two caches below.
         */
        private const val MODE_NONE = 0
        /**
         * 不固定：具体参考getOperateMode
         */
        private var operateMode: @OperateMode Int = MODE_NONE
        /**
         * 真实的模式，不需要修改
         */
        private var realOperateMode: @OperateMode Int = MODE_NONE

        /**
         * Returns the Holder singleton, but the constructor is still public; because the caches
         * sit in the companion, any instance sees the same state.
         */
        fun getInstance(): OperateModeUtil {
            return Holder.instance
        }
    }

    /**
     * 是否是保底策略
     */
    fun isOneMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_ONE
    }

    /**
     * 是否是大额保底策略
     */
    fun isFiveMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_FIVE
    }

    /**
     * 是否是弱网策略
     */
    fun isFourMode(mode: @OperateMode Int): Boolean {
        return mode == MODE_FOUR
    }

    /**
     * 是否是大额保底策略
     */
    fun isOperateModeFive(): Boolean {
        // Reads the cache directly, so it returns false until a getOperateMode fetch has
        // completed.
        return operateMode == MODE_FIVE
    }

    /**
     * 真实模式是否是立即提现
     */
    fun isRealModeSix(): Boolean {
        // Reads the real-mode cache directly, so it returns false until fetchRealOperateMode has
        // stored a result.
        return realOperateMode == MODE_SIX
    }

    /**
     * 是否是大额保底微信群的
     */
    fun isRealModeSeven(): Boolean {
        return realOperateMode == MODE_SEVEN
    }

    /**
     * 是否是弱网策略
     */
    fun isOperateModeWeakNet(): Boolean {
        // Both conditions must hold: the cached mode is MODE_FOUR and DataCenter reports itself
        // loaded.
        return operateMode == MODE_FOUR && DataCenter.getInstance().isLoaded()
    }

    /**
     * With SOURCE retention this is only a lint check at compile time; nothing limits the stored
     * ints at runtime.
     */
    @IntDef(MODE_ONE, MODE_TWO, MODE_THREE, MODE_FOUR, MODE_FIVE, MODE_SIX, MODE_SEVEN)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class OperateMode

    object Holder {
        val instance = OperateModeUtil()
    }

    /**
     * 是否为小额猜
     */
    fun isOperateModeLotteryAndLevelWithdraw(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            var show = false
            // Modes 1 and 4 yield true; for example, a resolved mode of 2 (the member fallback)
            // yields false.
            if (mode == MODE_ONE || mode == MODE_FOUR) {
                show = true
            }
            function.invoke(show)
        }
    }

    /**
     * 是否为弱网人群
     */
    fun isOperateModeWeakNetEarn(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            val flag = mode == MODE_FOUR
            function.invoke(flag)
        }
    }

    /**
     * 是否为大额回弹人群
     */
    fun isOperateModeBigCashBack(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            val flag = mode == MODE_FIVE
            function.invoke(flag)
        }
    }

    /**
     * 是否为大额回弹人群尝鲜模式
     */
    fun isBigCashbackTryOutMode(function: (Boolean) -> Unit) {
        // This applies the same MODE_FIVE test as isOperateModeBigCashBack, so both return the
        // same answer for the same cached mode.
        getOperateMode { mode ->
            val flag = mode == MODE_FIVE
            function.invoke(flag)
        }
    }

    /**
     * 是否为VIP会员人群
     */
    fun isOperateModeVIP(function: (Boolean) -> Unit) {
        getOperateMode { mode ->
            function.invoke(mode == MODE_TWO)
        }
    }

    /**
     * 获取模式
     */
    fun getOperateMode(function: (Int) -> Unit) {
        // On a cache hit the value is still passed through the scheduler rather than invoked
        // inline, and no new fetch or real-mode request is made.
        if (operateMode != MODE_NONE) {
            DelayedTaskRunner.schedule({
                function.invoke(operateMode)
            }, false)
            return
        }

        DataCenter.getInstance()
            .getUserMode2 {
                DelayedTaskRunner.schedule({
                    // An empty or null response falls back to the membership check: members get
                    // MODE_TWO and everyone else gets MODE_ONE. That result is cached too, so
                    // membership is not queried again.
                    if (it.isNullOrEmpty()) {
                        //获取不到数据，那么就去取当前的会员
                        DataCenter.getInstance().isMemberUser { isMemberUser ->
                            if (isMemberUser) {
                                operateMode = MODE_TWO
                                function.invoke(MODE_TWO)
                            } else {
                                operateMode = MODE_ONE
                                //保底
                                function.invoke(MODE_ONE)
                            }
                        }
                        return@schedule
                    }
                    // The marker checks run in order and the first match wins. A response matching
                    // both the first and third markers resolves to MODE_THREE, not MODE_FIVE, and
                    // a response matching none resolves to MODE_ONE.
                    if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        //大额还是大豆逻辑
                        operateMode = MODE_THREE
                        function.invoke(MODE_THREE)
                    } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        operateMode = MODE_FOUR
                        function.invoke(MODE_FOUR)
                    } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        // 大额保底
                        operateMode = MODE_FIVE
                        function.invoke(MODE_FIVE)
                    } else {
                        operateMode = MODE_ONE
                        function.invoke(MODE_ONE)
                    }
                }, false)


            }

        // On a cache miss this starts the real-mode fetch with no callback, alongside the
        // getUserMode2 request, so the real cache is filled as a side effect.
        fetchRealOperateMode()

    }

    /**
     * Ignores the cached mode; the answer comes from DataCenter's version check and is then passed
     * through the scheduler.
     */
    fun isOperateModeLotteryAndLevelWithdraw1(function: (Boolean) -> Unit) {
        DataCenter.getInstance().checkLotteryAndLevelWithdrawVersion {
            DelayedTaskRunner.schedule({
                function (it)
            }, false)
        }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(function: (Boolean) -> Unit) {
        DataCenter.getInstance().checkLotteryAndLevelWithdrawVersion {
            DelayedTaskRunner.schedule({
                function (it)
            }, false)
        }
    }

    /**
     * 获取真实模式
     */
    fun fetchRealOperateMode(function: ((Int) -> Unit)? = null) {
        if (realOperateMode != MODE_NONE) {
            DelayedTaskRunner.schedule({
                function?.invoke(realOperateMode)
            }, false)
            return
        }

        DataCenter.getInstance()
            .getUserMode {
                DelayedTaskRunner.schedule({

                    // Here an empty response maps straight to MODE_THREE, unlike getOperateMode,
                    // which falls back to membership.
                    if (it.isNullOrEmpty()) {
                        realOperateMode = MODE_THREE
                        function?.invoke(MODE_THREE)
                        return@schedule
                    }

                    // The checks run in the order SIX, SEVEN, THREE, FOUR, FIVE and the first
                    // match wins. Only this method can produce MODE_SIX or MODE_SEVEN.
                    if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realOperateMode = MODE_SIX
                        function?.invoke(MODE_SIX)
                    } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realOperateMode = MODE_SEVEN
                        function?.invoke(MODE_SEVEN)
                    } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        //大额还是大豆逻辑
                        realOperateMode = MODE_THREE
                        function?.invoke(MODE_THREE)
                    } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        realOperateMode = MODE_FOUR
                        function?.invoke(MODE_FOUR)
                    } else if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        // 大额保底
                        realOperateMode = MODE_FIVE
                        function?.invoke(MODE_FIVE)
                    } else {
                        realOperateMode = MODE_ONE
                        function?.invoke(MODE_ONE)
                    }

                }, false)

            }
    }

    /**
     * The fetches are nested, so the real mode is requested only after the working mode is
     * delivered, and the callback receives both as (operateMode, realOperateMode). With a null
     * callback both fetches still run and fill the caches.
     */
    fun getAllOperateMode(callback: BooleanIntCallback<@OperateMode Int, @OperateMode Int, Unit>? = null) {
        getOperateMode { operateMode ->
            fetchRealOperateMode { realOperateMode ->
                callback?.invoke(operateMode, realOperateMode)
            }
        }
    }

}
