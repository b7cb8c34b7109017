/*
 * Starts the radar red-packet animation for an added amount, passing the inverted active flag, a
 * success callback that carries the amount, cache and close function onward, and a retry callback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartAddBalanceCallback(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.launchRadarRedPacketAni(
            !active,
            StartTripleCallback(radarView, addBalance, validCache, active, showRadarRedPacketsDialogCloseFun),
            StartRetryCallback(radarView)
        )
    }
}
