/*
 * Only hides the activity's loading indicator once the ad is loaded.
 */
package com.syvetor.drama.play

/**
 * 进度红包广告已加载：收起加载框
 */
internal class ProgressRedpackResultCallback(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
