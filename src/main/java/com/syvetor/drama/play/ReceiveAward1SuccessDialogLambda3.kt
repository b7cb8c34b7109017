/*
 * Shows the movie-ticket balance reward for the same button value and flags the click handlers
 * use. Value 5 or isWithdrawGuideTest2 logs a popup show and then plays the reward on flAni.
 * isWithdrawGuideTest4 plays the reward and then logs. Otherwise only isWithdrawGuideTest123 leads
 * to a log, with no reward shown. The flags are shared Ref.BooleanRef values read when the handler
 * is invoked.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import unnamed.DramaEventTracker
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class ReceiveAward1SuccessDialogLambda3(
    private val dramaPlayActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    ) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {

        if (p1 == 5) {
            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaPlayActivity.dramaItem)
            dramaPlayActivity.dramaBalanceView.showReward(
                dramaPlayActivity.flAni, null, null, movieTicketBalanceBean
            )
        } else {
            if (isWithdrawGuideTest2.element) {
                DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaPlayActivity.dramaItem)
                dramaPlayActivity.dramaBalanceView.showReward(
                    dramaPlayActivity.flAni, null, null, movieTicketBalanceBean
                )
            } else {
                if (isWithdrawGuideTest4.element) {
                    // Here the reward is shown before the show event is logged, the reverse of the
                    // two branches above.
                    dramaPlayActivity.dramaBalanceView.showReward(
                        dramaPlayActivity.flAni, null, null, movieTicketBalanceBean
                    )
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaPlayActivity.dramaItem)
                } else {
                    // When p1 is not 5 and no flag is set, nothing is shown or logged.
                    if (isWithdrawGuideTest123.element) {
                        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaPlayActivity.dramaItem)
                    }
                }
            }
        }

    }
}
