/*
 * Handles the success action of a movie-ticket popup and branches on a shared BooleanRef flag.
 * Both branches first log a popup click through DramaEventTracker2, with a label chosen by
 * unLockDramaDialogOptimizeGroup. When the flag is set, it also logs through DramaEventTracker,
 * stores the episode and balance on the activity, and opens a web page instead of continuing. When
 * the flag is clear, it hands start and end to the wrapped callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.BooleanIntCallback
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

/**
 * The flag is a Ref.BooleanRef, so its value is read when invoke runs, not when this object is
 * built.
 */
class MovieTicketGuideSuccessCallback(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val dramaActivity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: BooleanIntCallback<IntArray?, IntArray?, Unit>
): BooleanIntCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(start: IntArray?, end: IntArray?) {
        if(isWithdrawGuideTest3.element){
            DramaEventTracker2.trackPopupButtonClick(dramaActivity.dramaItem,dramaActivity.moduleName,dramaActivity.moduleOrder,dramaActivity.searchKeywords,if(unLockDramaDialogOptimizeGroup) StringDecoder.decode(
                byteArrayOf(), byteArrayOf()) else StringDecoder.decode(
                byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaActivity.dramaItem)
            // The flag-set branch never calls the wrapped callback. The episode and balance
            // therefore stay on the activity after this callback returns.
            dramaActivity.isWithdrawGuideTest3CurrentEpisode = episode
            dramaActivity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean =movieTicketBalanceBean
            DramaCommonWebView.getInstance().openPage(3,0,dramaActivity.dramaId)
        }else{
            DramaEventTracker2.trackPopupButtonClick(dramaActivity.dramaItem,dramaActivity.moduleName,dramaActivity.moduleOrder,dramaActivity.searchKeywords,if(unLockDramaDialogOptimizeGroup) StringDecoder.decode(
                byteArrayOf(), byteArrayOf()) else StringDecoder.decode(
                byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The same start and end arrays, null included, reach the wrapped callback unchanged.
            successMovieTicketDramaDialogRunnable.invoke(start, end)
        }

    }
}
