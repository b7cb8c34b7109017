/*
 * Restarts scanning on the shared RadarRedPacketsCenter singleton rather than through the held
 * view.
 */
package com.syvetor.drama.play

/**
 * 红包飞入动画结束：雷达重新开始扫描红包
 */
class StartRetryCallback(private val radarView: RadarRedPacketsView) : () -> Unit {
    override fun invoke() {
        RadarRedPacketsCenter.getInstance().startScan()
    }
}
