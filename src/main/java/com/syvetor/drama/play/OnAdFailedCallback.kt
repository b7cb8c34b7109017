/*
 * Stateless no-op receiver; any success value passed in is discarded.
 */
package com.syvetor.drama.play

/**
 * 开屏广告出错后的兜底领券结果：结果由领券成功/失败回到页面，这里不再处理
 */
object OnAdFailedCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
