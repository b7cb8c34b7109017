/*
 * Handles the result of a red-envelope ad watch request. A null result shows loading briefly. A
 * string result hides loading, starts the video with it and tracks it as a floating red-packet
 * event.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.PlayStateEvent
import unnamed.StringDecoder

internal class ProgressRedpackWatchResultCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunction: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1 == null) {
            //无结果时显示加载，1秒后隐藏
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing the handler first means repeated null results restart the one-second timer
            // instead of stacking hide calls.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({ activity.hideLoading() }, 1000L)
        } else {
            activity.hideLoading()
            startWatchVideoFunction(p1)

            DramaEventTracker2.trackFloatingRedpacket(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                p1
            )
        }
        // Posted on both branches, after the loading state has been set.
        EventBus.getDefault().post(PlayStateEvent(0))

    }
}
