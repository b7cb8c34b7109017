/*
 * Choosing to double hands control to the radar view, which starts its rewarded video flow.
 */
package com.syvetor.drama.play

/**
 * 翻倍弹窗“看视频翻倍”：开始看激励视频
 */
class ClickFanliWatchVideoRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        radarView.startWatchVideoFromView()
    }
}
