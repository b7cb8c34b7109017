/*
 * Hides loading on both outcomes; the success flag changes nothing.
 */
package com.syvetor.drama.play

/**
 * 开屏解锁领券结束：收起加载框
 */
class WatchKpUnlockResultCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.hideLoading()
    }
}
