/*
 * Each invocation builds a new Runnable. When run, it tracks the popup, posts PlayStateEvent(0)
 * and shows the activity's upLevelDramaDialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class UpLevelDramaDialogRunnableProvider(
    private val activity: DramaPlayActivity,
) : () -> Runnable {

    override fun invoke(): Runnable {
        return Runnable {
            // The check happens when the Runnable runs, not when it is built. A destroyed activity
            // skips tracking, the event and the dialog.
            if (activity.isDestroyed) return@Runnable
            DramaEventTracker2.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            EventBus.getDefault().post(PlayStateEvent(0))
            activity.upLevelDramaDialog.show()
        }
    }

}
