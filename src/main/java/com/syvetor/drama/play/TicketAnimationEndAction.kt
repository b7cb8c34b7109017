/*
 * Runs when the ticket dialog's show callback fires. It plays the reward on the balance view
 * inside flAni, moving from the start array to the end array. After 1000 ms it navigates to a
 * route and finishes the activity.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class TicketAnimationEndAction(
    private val dramaActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : BooleanIntCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(start: IntArray?, end: IntArray?) {
        dramaActivity.dramaBalanceView.showReward(
            dramaActivity.flAni,
            start, end, movieTicketBalanceBean
        )
        // The reward stays visible for one second before the route opens and the play screen
        // closes.
        DelayedTaskRunner.postDelayed(Runnable {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .navigation()
            dramaActivity.finish()
        }, 1000L)
    }
}
