/*
 * Turns the operate mode into a yes or no for the float window and always answers through callback
 * exactly once, either directly or from the needShowNewUserGuide reply.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil

/**
 * 是否展示悬浮窗：运营模式 4 下，新用户引导结果为展示（2）时展示，其他模式不展示
 */
class FloatWindowCallback(private val callback: (Boolean) -> Unit) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        if (mode == OperateModeUtil.MODE_FOUR) {
            // Both conditions must hold. Example: show true with result 1 gives false.
            UserUtil.needShowNewUserGuide { show, guideResult -> callback.invoke(show && guideResult == 2) }
        } else {
            callback.invoke(false)
        }
    }
}
