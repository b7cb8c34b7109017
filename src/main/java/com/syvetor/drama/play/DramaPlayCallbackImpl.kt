/*
 * Turns player callbacks into changes on DramaPlayActivity: the lock icon's visibility, the
 * onVideoStatus flag, the red packet scan, and PlayStateEvent posts on EventBus. Progress updates
 * set onVideoStatus to 0, while page, duration, status and seek updates hide the lock icon, and
 * all but seek set it to 1. onPlayPause then reads that flag to decide which event to post.
 * Episode selection, locking, unlocking requests and volume changes go to DataCenter with a
 * callback object that carries the activity, so the real work happens when DataCenter answers.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder

/**
 * Implementation of DramaPlayCallback bridging the video player events
 * back to DramaPlayActivity / presenter actions.
 */
class DramaPlayCallbackImpl(private val activity: DramaPlayActivity) : DramaPlayActivity.DramaPlayCallback {

    override fun onEpisodeSelected(dramaItem: DramaItem) {
        // The selected item and activity go to OnDramaOverCallback, which receives the
        // getUserMode2 result.
        DataCenter.instance.getUserMode2(OnDramaOverCallback(dramaItem, activity))
    }

    override fun onPlayStart() {
        activity.resumeScanRedPacked()
    }

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onEpisodeUnlocked(dramaItem: DramaItem) {
        activity.dramaItem = dramaItem
    }

    override fun onProgressChanged(progress: Int) {
        // Status 0 is what makes a later onPlayPause post PlayStateEvent(1) without asking the
        // presenter for anything.
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onPageChanged(pageData: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1

        EventBus.getDefault().post(PlayStateEvent(1))

        // Track the drama item only while the cached statistics show no viewed episode yet
        val dramaIndex = DataCenter.instance.getDramaIndexByCache()
        // With the safe calls, a missing cache or missing statistics yields null, and null == 0 is
        // false, so nothing is tracked; a totalViewEpisode of 0 tracks, while 3 does not.
        val isFirstEpisodeNotWatched = dramaIndex?.userStatisticalData?.totalViewEpisode == 0

        if (isFirstEpisodeNotWatched) {
            DramaEventTracker.trackDramaEvent(activity.dramaItem)
        }
    }

    override fun onVideoEnd() {
        activity.pauseScanRedPacked()
    }

    override fun onUnlockRequested(episode: DramaItem.Episode) {
        // The episode is held by ShowAdIfNeededCallback until refreshAll completes.
        DataCenter.instance.refreshAll(ShowAdIfNeededCallback(activity, episode))
    }

    override fun onDurationChanged(duration: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onEpisodeLocked(episode: DramaItem.Episode) {
        // A locked episode goes through the same refreshAll but is handled by
        // CheckUseMovieTicketCallback.
        DataCenter.instance.refreshAll(CheckUseMovieTicketCallback(activity, episode))
    }

    override fun onPlayPause() {
        // Status 0 posts PlayStateEvent(1), status 1 posts PlayStateEvent(0) and calls
        // showAOnPause, and any other value does nothing; this method never changes onVideoStatus
        // itself.
        when (activity.onVideoStatus) {
            0 -> {
                EventBus.getDefault().post(PlayStateEvent(1))
            }

            1 -> {
                EventBus.getDefault().post(PlayStateEvent(0))
                activity.presenter.showAOnPause(activity)
            }
        }
    }

    override fun onSeek(seekValue: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onVideoPrepared() {
        activity.resumeScanRedPacked()
    }

    override fun onStatusChanged(status: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onVolumeChanged(volume: Int) {
        // The volume argument is handed to EpisodeUnlockCheckCallback as its episodeIndex.
        DataCenter.instance.checkLotteryAndLevelWithdrawVersion(EpisodeUnlockCheckCallback(activity, volume))
    }

    companion object {
        /**
         * Show the drama-over dialog with callbacks.
         */
        fun showDramaOverDialog(activity: DramaPlayActivity) {
            setupDramaOverDialog(activity)
        }

        /**
         * Route to the next screen and finish the current activity.
         */
        private fun routeToNextAndFinish(activity: DramaPlayActivity) {
            // Navigates with one string extra, then finishes the activity so it does not stay
            // under the new screen.
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .navigation()
            activity.finish()
        }

        /**
         * Set up the drama-over dialog listeners and show it.
         */
        private fun setupDramaOverDialog(activity: DramaPlayActivity) {
            // PlayStateEvent(0) goes out before the dialog shows. Closing it posts
            // PlayStateEvent(1), and opening routes away and finishes. Both runnables are set
            // before show() so either action is handled.
            EventBus.getDefault().post(PlayStateEvent(0))
            activity.dramaOverDramaDialog.setCloseRunnable(Runnable { postDialogClosed() })
            activity.dramaOverDramaDialog.setOpenRunnable(Runnable { routeToNextAndFinish(activity) })
            activity.dramaOverDramaDialog.show()
        }

        /**
         * Post play-state event when dialog closes.
         */
        private fun postDialogClosed() {
            EventBus.getDefault().post(PlayStateEvent(1))
        }
    }
}
