/*
 * Go action for the big red-packet dialog. It runs the animation listener, then starts the big
 * rewarded video, passing the cache, the active flag and the close function so the radar view can
 * close the dialog later.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 雷达大红包弹窗“去领取”：收起飞入动画，看激励视频领红包
 */
class StartGoRunnable(
    private val startAniListener: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(position: IntArray?) {
        startAniListener.invoke()
        radarView.startWatchBigVideoFromView(validCache, active, showRadarRedPacketsDialogCloseFun)
    }
}
