/*
 * Logs a generic popup button click for the current drama, then posts PlayStateEvent(1) on the
 * default EventBus, and does the same whatever Boolean it receives.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class ReceiveAward1SuccessRunnableLambda(
    private val dramaPlayActivity: DramaPlayActivity
) : Function1<Boolean,Unit> {
    override fun invoke(p1: Boolean) {
        // The module name, order and search keywords are read from the activity at call time, not
        // at construction.
        DramaEventTracker2.trackPopupButtonClick(
            dramaPlayActivity.dramaItem,
            dramaPlayActivity.moduleName,
            dramaPlayActivity.moduleOrder,
            dramaPlayActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        EventBus.getDefault().post(PlayStateEvent(1))
    }
}
