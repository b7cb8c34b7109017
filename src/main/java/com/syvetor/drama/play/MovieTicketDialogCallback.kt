/*
 * Turns a movie-ticket step's result and the `withdrawGuideTest` code into three flags (withdraw,
 * fail, guide enabled), updates the balance bean's guide fields to match, then sets up and shows
 * the success dialog. The same flags and one shared SuccessDialogRunnable go into both the hide
 * and show callbacks. Those callbacks are attached before show() is called. Before showing, it
 * posts PlayStateEvent(0) and tracks the popup. After showing, it asks OperateModeUtil for the
 * operate mode, passing a callback that carries the same flags.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaAnimationDialog
import unnamed.DramaEventTracker2
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder

internal class MovieTicketDialogCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: DramaAnimationDialog,
    private val activity: DramaPlayActivity,
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {

        // This is only the starting value, true when UserUtil.guideResult is 2. Either branch
        // below can later force it to false.
        movieTicketBalanceBean.withdrawGuideEnabled = UserUtil.guideResult == 2
        var isFail = false
        var isWithdraw = false
        var guideEnable = false
        if (result) {
            // guideEnable becomes true only when result is true and the code matches 1, 2 or 3.
            // For example, result false with code 1 leaves it false.
            if (UserUtil.isCode1(withdrawGuideTest) || UserUtil.isCode2(withdrawGuideTest) ||
                UserUtil.isCode3(withdrawGuideTest)
            ) {
                guideEnable = true
            }

            // With result true and code 2, the guide counts as already shown and is disabled.
            if (UserUtil.isCode2(withdrawGuideTest)) {
                isWithdraw = true
                movieTicketBalanceBean.withdrawGuideEnabled = false
                movieTicketBalanceBean.withdrawGuideShown = true
            }
        }
        // This check runs whatever result is. A matching code marks the step failed and disables
        // the guide, even when result was false.
        if (UserUtil.isCode4(withdrawGuideTest) || UserUtil.isCode9(withdrawGuideTest) ||
            UserUtil.isCode13(withdrawGuideTest) || UserUtil.isCode11(withdrawGuideTest) ||
            UserUtil.isCode12(withdrawGuideTest) || UserUtil.isCode10(withdrawGuideTest) ||
            UserUtil.isCode14(withdrawGuideTest) || UserUtil.isCode15(withdrawGuideTest)
        ) {
            isFail = true
            movieTicketBalanceBean.withdrawGuideEnabled = false
            movieTicketBalanceBean.withdrawGuideShown = true
        }

        successMovieTicketDramaDialog.animation = (movieTicketBalanceBean)
        // A single runnable instance is shared by the close and show callbacks below.
        val successRunnable = SuccessDialogRunnable(
            activity,
            movieTicketBalanceBean
        )
        successMovieTicketDramaDialog.hideCallback = (
            DialogCloseCallback(
                activity,
                isWithdraw,
                isFail,
                guideEnable,
                successRunnable
            )
        )

        successMovieTicketDramaDialog.showCallback = (
            DialogResultCallback(
                activity,
                isWithdraw,
                isFail,
                guideEnable,
                successRunnable
            )
        )
        EventBus.getDefault().post(PlayStateEvent(0))
        DramaEventTracker2.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()

        OperateModeUtil.getInstance().getOperateMode(
            OperateModeCallback(
                activity, movieTicketBalanceBean, isWithdraw,
                isFail, guideEnable
            )
        )
    }
}
