/*
 * Handles the red-envelope ad result: null shows a message that is hidden after one second, and
 * any other string goes to the watch function.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class RadarRedpackStartWatchCallback(
    private val owner: DramaPlayActivity,
    private val startWatchVideoFunctionIt: Function1<String, Unit>
) : Function1<String?, Unit> {

    override fun invoke(s: String?) {
        if (s == null) {
            owner.showLoading(StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()))
            // Pending callbacks are dropped first, so repeated null results keep a single
            // one-second hide timer.
            owner.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            owner.loadingV2DialogNoADHandler.postDelayed({
                owner.hideLoading()
            }, 1000)
        } else {
            owner.hideLoading()
            startWatchVideoFunctionIt.invoke(s)
        }
        // A PlayStateEvent(0) is posted on both paths.
        EventBus.getDefault().post(unnamed.PlayStateEvent(0))
    }
}
