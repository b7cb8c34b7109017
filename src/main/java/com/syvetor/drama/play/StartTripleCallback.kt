/*
 * Once the animation reports a location, prepares the big-view dialog. It receives the amount and
 * go and close actions that carry the same amount, cache, active flag and close function. The
 * dialog is then positioned at that location. Success is reported with the cache value as a
 * string, then the radar pauses and the dialog shows.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.TripleCallback

class StartTripleCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : TripleCallback<IntArray, () -> Unit, () -> Unit, Unit> {

    override fun invoke(locationReference: IntArray, picClickAction: () -> Unit, startAniListener: () -> Unit) {
        radarView.peekBigViewDialog().setAddBalance(addBalance)
        radarView.peekBigViewDialog().setGoRunnable(
            StartGoRunnable(
                startAniListener,
                radarView,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                addBalance
            )
        )
        radarView.peekBigViewDialog().setCloseRunnable(
            StartCloseRunnable(
                picClickAction,
                radarView,
                showRadarRedPacketsDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        )
        radarView.peekBigViewDialog().xy(locationReference)
        radarView.successListener?.invoke(addBalance, validCache.value.toString(), active)
        // Pausing before show() keeps the radar still while the dialog is open.
        radarView.pauseRadarFromView()
        radarView.peekBigViewDialog().show()
    }
}
