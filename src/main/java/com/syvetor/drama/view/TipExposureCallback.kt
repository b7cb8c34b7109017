/*
 * Connects an ad's lifecycle to a NewUserTipView, so that every outcome ends with the view's click
 * guard reset and the view moving on to watch. A load shows the ad in the view's activity. A show
 * records the start time and sets the shown flag, which a later close reads for its duration and a
 * later failure reads to decide whether to proceed. For four type codes, the show step also hands
 * the close-like steps to a toast callback on the view.
 */
package com.syvetor.drama.view

import android.os.SystemClock
import com.syvetor.drama.util.UserUtil
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.DramaEventTracker
import unnamed.StatusInfo
import unnamed.StringDecoder

class TipExposureCallback(
    val view: NewUserTipView,
    val adManager: AdManager,
    val type: Int
) : AdListener2() {
    /**
     * Set only in onAdShow; if a close arrives without a show, it stays 0 and the tracked duration
     * becomes the whole elapsed time since boot.
     */
    var startTime: Long = 0
    var shown: Boolean = false

    override fun onAdLoaded() {
        super.onAdLoaded()
        view.resetClickGuard()
        adManager.showAdInActivity(view.getActivityOf())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        view.resetClickGuard()
        view.goToWatch()
        val duration = (SystemClock.elapsedRealtime() - startTime)
        DramaEventTracker.trackAdCloseWithTime(
            view.dialogHelper?.getAdRequest()?.getAdId(),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), duration
        )
    }

    override fun onAdShow() {
        super.onAdShow()
        startTime = SystemClock.elapsedRealtime()
        shown = true
        // Only the four codes checked through UserUtil get the toast path; other types move on
        // through onAdClosed alone.
        if (UserUtil.isCode1101(type)
            || UserUtil.isCode1102(type)
            || UserUtil.isCode1103(type)
            || UserUtil.isCode1104(type)
        ) {
            // The callback repeats onAdClosed's steps and measures its duration from this same
            // show.
            view.checkShowToast2 {
                view.resetClickGuard()
                view.goToWatch()
                val duration = (SystemClock.elapsedRealtime() - startTime)
                DramaEventTracker.trackAdCloseWithTime(
                    view.dialogHelper?.getAdRequest()?.getAdId(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), duration
                )
            }
        }
    }

    override fun onAdError(s: String?) {
        super.onAdError(s)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val content = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
        view.resetClickGuard()
        view.goToWatch()
    }

    override fun onAdDismissed() {
        super.onAdDismissed()
        // Dismissal only closes the view's close dialog and does not move on to watch.
        view.closeDialog?.dismiss()
    }

    override fun onAdFailed(info: StatusInfo?) {
        super.onAdFailed(info)
        // Once the ad has shown, a failure no longer calls goToWatch.
        if (!shown) {
            view.resetClickGuard()
            view.goToWatch()
        }
    }
}
