package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedTaskRunner
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.UserStatusTexts

internal class MovieTicketWithdrawInfoCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val ivMoveTicketLocation: IntArray,
    private val ivRedPocketLocation: IntArray
) : (UserInfo2.WithdrawInfo?) -> Unit {
    override fun invoke(p1: UserInfo2.WithdrawInfo?) {
        // Null means no withdraw info was found; the non-null branch below uses the upgrade dialog
        // instead.
        if (p1 == null) {
            if (movieTicketBalanceBean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                activity.isWithdrawGuideTest3CurrentEpisode = episode
                activity.presenter.showOverlayAdDefault(activity,
                    MovieTicketOverlayCallback(activity, episode, movieTicketBalanceBean))
            } else {
                // When the guide is shown, the bean is only locked and animated; this branch sends
                // no ticket request and no play-state event.
                if (activity.withdrawGuideTest8ShowGuide()) {
                    //此处锁定
                    movieTicketBalanceBean.apply {
                        // Inside apply, a bare episode would resolve to the bean's own property,
                        // so the outer class's episode is named explicitly.
                        locked = true
                        this.episode = this@MovieTicketWithdrawInfoCallback.episode
                    }
                    // Kept on the activity, replacing any bean locked earlier.
                    activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                    activity.dramaBalanceView.showReward(
                        activity.flAni,
                        ivMoveTicketLocation,
                        ivRedPocketLocation,
                        movieTicketBalanceBean
                    )
                } else {
                    activity.dramaBalanceView.showReward(
                        activity.flAni,
                        ivMoveTicketLocation,
                        ivRedPocketLocation,
                        movieTicketBalanceBean
                    )
                    if (activity.dramaSourceType == 1) {
                        EventBus.getDefault().post(PlayStateEvent(1))
                    }
                    activity.presenter.requestUserMovieTicket(
                        episode, movieTicketBalanceBean
                    )
                }
            }
        } else {
            // Both runnables are set before refreshWithdrawInfo, so the dialog already holds them
            // when it is refreshed with the new info.
            activity.upLevelDramaDialog.setCloseRunnable(
                MovieTicketCloseCallback(
                    activity, movieTicketBalanceBean, episode
                )
            )
            activity.upLevelDramaDialog.setISeeRunnable(
                MovieTicketISeeCallback(
                    activity,
                    episode, movieTicketBalanceBean
                )
            )
            activity.upLevelDramaDialog.refreshWithdrawInfo(p1)
            // Cancels any pending delayed show of the dialog before either branch below runs.
            DelayedTaskRunner.remove(activity.upLevelDramaDialogRunnable)
            if (movieTicketBalanceBean.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                CPOnSPage.launch(
                    activity,
                    UserStatusTexts.getStatusText(),
                    MovieTicketStatusCallback(activity)
                )
            } else {
                activity.dramaBalanceView.showReward(
                    activity.flAni,
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    movieTicketBalanceBean
                )
                // Removing before posting keeps repeated calls from queuing the runnable twice; it
                // then runs after a delay of 800.
                DelayedTaskRunner.remove(activity.upLevelDramaDialogRunnable)
                DelayedTaskRunner.postDelayed(
                    activity.upLevelDramaDialogRunnable,
                    800
                )
            }
        }
    }
}
