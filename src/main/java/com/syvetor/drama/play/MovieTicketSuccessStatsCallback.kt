/*
 * Sets up and shows the movie-ticket success dialog from the user's statistics, the
 * withdrawGuideTest code and the incoming flag. Two decisions are made first: whether to show a
 * withdraw guide and whether the red-pocket entrance applies. Both callbacks and the post-show
 * branch read these results. It then attaches the hide and show callbacks, posts PlayStateEvent(0)
 * and tracks the popup. Last, it shows the dialog, plays the matching reward and tracking, and
 * asks the presenter to check the unlock-success ad.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.BooleanIntCallback
import unnamed.DramaAnimationDialog
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserInfo2

internal class MovieTicketSuccessStatsCallback(
    private val userStatistics: UserInfo2.UserStatistics,
    private val withdrawGuideTest: Int,
    private val movieTicketBalance: MovieTicketBalanceBean,
    private val keyword: String,
    private val successDialog: DramaAnimationDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successRunnable: BooleanIntCallback<IntArray?, IntArray?, Unit>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
            // The guide is shown only when totalAddTicketTimes is at most 1, p1 is true and
            // UserUtil.isCode3 accepts withdrawGuideTest. For example, 2 prior additions means no
            // guide. The flag is also written onto the bean so later readers of movieTicketBalance
            // see it.
            var showWithdrawGuide = false
            if (userStatistics.totalAddTicketTimes <= 1 && p1 && UserUtil.isCode3(
                    withdrawGuideTest
                )
            ) {
                showWithdrawGuide = true
                movieTicketBalance.showWithdrawGuide = true
            }
            // Only one of three branches runs: the lottery-version keyword is checked first, then
            // a plain keyword match, then the default. Each branch tests the red-pocket amount
            // against its own UserUtil codes, and each also needs rewardType to equal a decoded
            // constant.
            val lotteryEntrance = DataCenter.instance.containsLotteryVersion(keyword)
            val redPocketEntrance =  if (lotteryEntrance) {
                val redPocketAmount =  DataCenter.instance.getRedPocketAmount()
                val needWithdrawBalance = UserUtil.isCode5(redPocketAmount)
                        || UserUtil.isCode7(redPocketAmount)
                        || UserUtil.isCode9(redPocketAmount)
                        || UserUtil.isCode11(redPocketAmount)
                        || UserUtil.isCode12(redPocketAmount)
                needWithdrawBalance && movieTicketBalance.rewardType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (DataCenter.instance.containsKeyword(keyword)) {
                val redPocketAmount = DataCenter.instance.getRedPocketAmount()
                val needWithdrawBalance = UserUtil.isCode2001(redPocketAmount)
                         && movieTicketBalance.rewardType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                needWithdrawBalance
            } else {
                val redPocketAmount =  DataCenter.instance.getRedPocketAmount()
                val needWithdrawBalance = UserUtil.isCode1102(redPocketAmount) ||
                        UserUtil.isCode1104(redPocketAmount)
                needWithdrawBalance && movieTicketBalance.rewardType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            // The balance bean is set as the dialog's animation before the callbacks are attached
            // and before show() is called.
            successDialog.animation = (movieTicketBalance)

        val userGroupTestMange = UserGroupTestManager.getInstance()
        // The token picks which popup name is tracked and is passed to both dialog callbacks.
        val token = userGroupTestMange.isTokenDMatched()
        // Each callback gets its own BooleanRef, filled with the same showWithdrawGuide value. A
        // change made through one ref is therefore not seen by the other callback.
        successDialog.hideCallback = (
            MovieTicketSuccessCallback(
                activity,
                token,
                Ref.BooleanRef().apply { element = showWithdrawGuide },
                episode,
                movieTicketBalance,
                successRunnable
            )
        )
        successDialog.showCallback = (
            MovieTicketGuideSuccessCallback(
                Ref.BooleanRef().apply { element = showWithdrawGuide },
                activity,
                token,
                episode,
                movieTicketBalance,
                successRunnable
            )
        )
        // State 0 is posted here, before the dialog shows. The withdraw-guide callbacks post
        // PlayStateEvent(1) later, and only when dramaSourceType is 1.
        EventBus.getDefault().post(PlayStateEvent(0))
        val dramaItem = activity.dramaItem
        DramaEventTracker2.trackPopupName(
            dramaItem, activity.moduleName,
            activity.moduleOrder, activity.searchKeywords,
            if (token) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successDialog.show()
        // The withdraw guide takes precedence. When both flags are true, only the guide reward and
        // its tracking run.
        if (showWithdrawGuide) {
            activity.dramaBalanceView.showReward(activity.flAni, null, null, movieTicketBalance)
            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        } else {
            // In the red-pocket path, the reward animation needs the rewardType match again, while
            // the popup tracking fires either way.
            if (redPocketEntrance) {
                if (movieTicketBalance.rewardType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activity.dramaBalanceView.showReward(activity.flAni, null, null, movieTicketBalance)
                }
                DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            } else {
                DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            }
        }
        // The unlock-success ad check runs after the dialog is shown, on every path.
        val presenter = activity.presenter
        presenter.checkShowUnlockSuccessAd()
    }

}
