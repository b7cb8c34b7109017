/*
 * Handles the button choice on the success popup. Either choice is tracked as a popup button
 * click. Confirm (true) sets the activity's withdraw-page flag, and any other choice posts
 * PlayStateEvent(1).
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.PlayStateEvent
import unnamed.StringDecoder

internal class SuccessRunnableResultCallback(
    private val activity: DramaPlayActivity,
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            DramaEventTracker2.trackPopupButtonClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Only a flag is set here. No page is opened by this callback.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
            DramaEventTracker2.trackPopupButtonClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Only the decline path posts a play state event. The confirm path posts none.
            EventBus.getDefault().post(PlayStateEvent(1))
        }
    }
}
