/*
 * Handles a watch-video result. A null amount posts a type -1 event on the default EventBus, runs
 * the close function and resumes the radar. Any other amount is set on the fanli success dialog
 * along with close and go actions; the watch-video listener then gets the cache value and active
 * flag, the radar pauses and the dialog shows.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventA
import unnamed.StringDecoder

class StartWatchBigVideoCallback(
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        // The early return keeps the success dialog from being configured or shown when no amount
        // came back.
        if (it == null) {
            EventBus.getDefault().post(DramaEventA().apply {
                type = -1
                message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            showRadarRedPacketsDialogCloseFun.invoke()
            radarView.resumeRadarFromView()
            return
        }
        radarView.peekFanliSuccessDialog().setAwardNumber(it)
        radarView.peekFanliSuccessDialog().setCloseRunnable(
            StartWatchCloseRunnable(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, it)
        )
        radarView.peekFanliSuccessDialog().setGoRunnable(
            StartWatchGoRunnable(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, it)
        )
        radarView.watchVideoCallback?.invoke(validCache.value.toString(), active)
        radarView.pauseRadarFromView()
        radarView.peekFanliSuccessDialog().show()
    }
}
