/*
 * Handles a tap on a reward-success popup button by logging the tap and then choosing one
 * follow-up by priority. A button value of 5 leads to withdrawal. Otherwise the first set flag
 * among the three guide flags picks the route, and the supplied two-array callback is the final
 * fallback. The flags are Ref.BooleanRef objects shared with the code that builds this handler, so
 * their values are read at tap time, not at construction. Several routes end by posting
 * PlayStateEvent(1) on the default EventBus.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BooleanIntCallback
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class ReceiveAward1SuccessDialogLambda1(
    private val dramaPlayActivity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: BooleanIntCallback<IntArray, IntArray, Unit>,
    private val ivMoveTickectLocation: IntArray,
    private val ivRedPocketLocation: IntArray,
    ) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        // The generic popup click is logged before any branch runs, so every tap records it once,
        // even when a later branch logs again.
        DramaEventTracker2.trackPopupButtonClick(
            dramaPlayActivity.dramaItem,
            dramaPlayActivity.moduleName,
            dramaPlayActivity.moduleOrder,
            dramaPlayActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // Value 5 wins over all flags: p1 = 5 with isWithdrawGuideTest2 set still goes to
        // withdrawal and never reaches the flag branches.
        if (p1 == 5) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaPlayActivity.dramaItem
            )
            val activity = ActivityUtils.getActivityByContext(dramaPlayActivity)
            // When no Activity can be resolved from the context, the withdrawal jump is skipped,
            // but the play-state event below is still posted.
            if (activity != null) {
                DramaRouterPath.jumpToWithdraw(activity)
            }
            EventBus.getDefault().post(PlayStateEvent(1))
        } else {
            if (isWithdrawGuideTest2.element) {
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    dramaPlayActivity.dramaItem
                )
                EventBus.getDefault().post(PlayStateEvent(1))
            } else {
                // Flags are tested in the fixed order 2, 4, then 123, so only the first set flag
                // acts.
                if (isWithdrawGuideTest4.element) {
                    DramaEventTracker.trackPopupButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        dramaPlayActivity.dramaItem
                    )
                    val code = DataCenter.getInstance().getRedPocketAmount()
                    // Any one of the four code checks on the red pocket amount opens the web page;
                    // if none holds, the play-state event is posted instead.
                    if (UserUtil.isCode12(code) || UserUtil
                            .isCode13(code) || UserUtil.isCode14(code)
                        || UserUtil.isCode15(code)
                    ) {
                        DramaCommonWebView.getInstance().jumpToPage(dramaPlayActivity)
                    } else {
                        EventBus.getDefault().post(PlayStateEvent(1))
                    }
                } else {
                    // This flag only adds a log entry; the callback below runs whether or not it
                    // is set.
                    if (isWithdrawGuideTest123.element) {
                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaPlayActivity.dramaItem
                        )
                    }

                    successMovieTicketDramaDialogRunnable.invoke(
                        ivMoveTickectLocation, ivRedPocketLocation
                    )
                }

            }
        }

    }
}
