/*
 * When the interstitial closes, schedules the activity's upgrade-dialog runnable to run 800 ms
 * later.
 */
package com.syvetor.drama.play

import unnamed.AdListener2
import unnamed.DelayedTaskRunner

/**
 * 领券后的插屏页关闭：稍后弹出升级弹窗
 */
internal class MovieTicketStatusCallback(private val activity: DramaPlayActivity) : AdListener2() {
    override fun onClosed() {
        super.onClosed()
        // Removing the runnable first keeps repeated closes from queuing the dialog twice.
        DelayedTaskRunner.remove(activity.upLevelDramaDialogRunnable)
        DelayedTaskRunner.postDelayed(activity.upLevelDramaDialogRunnable, 800)
    }
}
