/*
 * After the reward video, closes the dialog first and then has the radar view play its done
 * animation from the given position with the award. No award callback fires on this path.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 看完视频领到红包后关闭弹窗：结束本次雷达红包并播放到账动画
 */
class StartWatchCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val award: String
) : (IntArray?) -> Unit {
    override fun invoke(position: IntArray?) {
        showRadarRedPacketsDialogCloseFun.invoke()
        radarView.onDoubleItDoneFromView(position, award)
    }
}
