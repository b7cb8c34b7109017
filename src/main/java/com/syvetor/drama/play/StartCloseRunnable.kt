/*
 * Close action for the big radar red-packet dialog. It runs the supplied picture-click action
 * first and then resumes the radar view.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 雷达大红包弹窗关闭：收起飞入动画，雷达继续转
 */
class StartCloseRunnable(
    private val picClickAction: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {
    override fun invoke(position: IntArray?) {
        picClickAction.invoke()
        radarView.resumeRadarFromView()
    }
}
