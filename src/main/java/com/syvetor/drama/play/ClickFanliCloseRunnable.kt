/*
 * Dismissing the double dialog only resumes the radar view; no video is started.
 */
package com.syvetor.drama.play

/**
 * 翻倍弹窗关闭：不看视频，雷达继续转
 */
class ClickFanliCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        radarView.resumeRadarFromView()
    }
}
