/*
 * When an amount arrives, binds the double-it dialog's amount and its close and watch-video
 * actions to it, notifies the award listener, pauses the radar and shows the dialog.
 */
package com.syvetor.drama.play

class ClickFanliAddBalanceCallback(
    private val radarView: RadarRedPacketsView
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.peekDoubleItDialog().addBalance = addBalance
        radarView.peekDoubleItDialog().setCloseRunnable(ClickFanliCloseRunnable(radarView, addBalance))
        radarView.peekDoubleItDialog().setWatchVideoRunnable(ClickFanliWatchVideoRunnable(radarView, addBalance))
        radarView.awardCallback?.invoke(addBalance)
        radarView.pauseRadarFromView()
        radarView.peekDoubleItDialog().show()
    }
}
