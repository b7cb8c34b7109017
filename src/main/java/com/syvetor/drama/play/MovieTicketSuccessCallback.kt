/*
 * Handles the success action of a movie-ticket popup. It always logs a DramaEventTracker2 click
 * first, with a label chosen by unLockDramaDialogOptimizeGroup, and then branches on the shared
 * BooleanRef. When the flag is set, it logs a second event, posts PlayStateEvent(1) on the default
 * EventBus for dramaSourceType 1, and asks the presenter for the user's movie ticket for this
 * episode. When the flag is clear, it only forwards start and end to the wrapped callback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BooleanIntCallback
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class MovieTicketSuccessCallback(
    private val dramaActivity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: BooleanIntCallback<IntArray?, IntArray?, Unit>
): BooleanIntCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(start: IntArray?, end: IntArray?) {
        DramaEventTracker2.trackPopupButtonClick(dramaActivity.dramaItem,dramaActivity.moduleName,dramaActivity.moduleOrder,dramaActivity.searchKeywords,if(unLockDramaDialogOptimizeGroup) StringDecoder.decode(
            byteArrayOf(), byteArrayOf()) else StringDecoder.decode(
            byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The second tracker event and the presenter request happen only on this branch, and the
        // wrapped callback is skipped entirely.
        if(isWithdrawGuideTest3.element){
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaActivity.dramaItem)
            // Any other dramaSourceType, for example 0, skips the post but still reaches the
            // presenter request.
            if (dramaActivity.dramaSourceType == 1) {
                EventBus.getDefault().post(
                    PlayStateEvent(
                        1
                    )
                )
            }
            dramaActivity.presenter.requestUserMovieTicket(episode,movieTicketBalanceBean)
        }else{
            successMovieTicketDramaDialogRunnable.invoke(start, end)
        }

    }
}
