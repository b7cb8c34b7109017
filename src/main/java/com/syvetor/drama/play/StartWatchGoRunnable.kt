/*
 * Works like the close path, but it also passes the award to the radar view's awardCallback when
 * one is set.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 看完视频领到红包后点“收下”：结束本次雷达红包，交出领到的金额并播放到账动画
 */
class StartWatchGoRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val award: String
) : (IntArray?) -> Unit {
    override fun invoke(position: IntArray?) {
        showRadarRedPacketsDialogCloseFun.invoke()
        // Order: the dialog closes, the award is handed out, then the animation plays; a null
        // awardCallback is skipped.
        radarView.awardCallback?.invoke(award)
        radarView.onDoubleItDoneFromView(position, award)
    }
}
