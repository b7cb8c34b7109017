/*
 * When the fly-back animation ends, builds a StartRadarAniEndAction from the show function and the
 * radar view and runs it at once.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 大红包飞回动画结束：展示雷达红包并清掉动画层
 */
class StartRadarAniListener(
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        StartRadarAniEndAction(showRadarRedPacket, radarView).invoke()
    }
}
