/*
 * Reacts to a Boolean outcome in the over-drama flow. When the result is true, it wires the close
 * and open actions of the activity's dramaOverDramaDialog and shows it. When the result is false,
 * it marks the balance as shown and opens the ticket success dialog configured by
 * TicketDialogSetup, unless the balance holds zero tickets.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class OverDramaSuccessAction(
    private val dramaActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            // Closing the dialog posts PlayStateEvent(1) on the default EventBus.
            dramaActivity.dramaOverDramaDialog.setCloseRunnable {
                EventBus.getDefault().post(
                    PlayStateEvent(
                        1
                    )
                )
            }
            dramaActivity.dramaOverDramaDialog.setOpenRunnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    .navigation()
                // Finishing after navigating removes the play screen, so going back does not
                // return to it.
                dramaActivity.finish()
            }
            dramaActivity.dramaOverDramaDialog.show()
        } else {
            // Only a ticketNum of exactly 0 stops here, with successShown left untouched. Any
            // other value, negative included, continues.
            if (movieTicketBalanceBean.ticketNum == 0) return
            // The balance is flagged before the dialog opens.
            movieTicketBalanceBean.successShown = true
            // The first parameter keeps its default value.
            dramaActivity.successMovieTicketDramaDialog { dialog ->
                TicketDialogSetup(movieTicketBalanceBean, dramaActivity).invoke(dialog)
            }
        }
    }

}
