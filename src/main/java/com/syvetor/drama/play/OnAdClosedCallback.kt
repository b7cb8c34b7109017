/*
 * Empty receiver: the success flag is accepted and nothing happens.
 */
package com.syvetor.drama.play

/**
 * 看视频解锁领券的结果：加载框已在广告加载时收起，这里不再处理
 */
object OnAdClosedCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
