/*
 * Decides, once an ad config arrives, whether the ad already loaded in dramaA is good enough to
 * show to a new user by comparing its ecpm with the config's first-ad minimum. The decision is
 * held back until the presenter's timeout window, counted from presenter.loadStartTime, has run
 * out, using DelayedTaskRunner; if the window has already closed it acts at once. On a pass it
 * reports true to showAdCallback and then asks dramaA to show the ad in activity; on a fail it
 * only reports false.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.AdManager
import unnamed.DelayedTaskRunner
import unnamed.IIi1Ill
import unnamed.UserInfo2

class NewUserInnerScreenAdCallback(
    val dramaA: AdManager,
    val presenter: DramaMainPresenter,
    val showAdCallback: ((Boolean) -> Unit)?,
    val activity: Activity
): Function1<UserInfo2.FastAdConfig?, Unit> {
    override fun invoke(fastAdConfig: UserInfo2.FastAdConfig?) {
        // A null config or a null minimum gives 0.0, so any ad with an ecpm of zero or more passes
        // the check below.
        val minEcpm = fastAdConfig?.firstAdMinEcpm ?: 0.0
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        // The texts below are assembled but not used any further
        val ecpmText = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaA.adInfo.ecpm +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + minEcpm

        val curTime = System.currentTimeMillis()
        val reqTime = System.currentTimeMillis() - presenter.loadStartTime
        // Time left in the window: with timeoutMillis 3000 and 1200 ms since loadStartTime,
        // intervalMillis is 1800; once the window is used up it is zero or negative and the
        // immediate branches run.
        val intervalMillis = presenter.timeoutMillis - reqTime

        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        val timingText = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) +
            TimeUtils.millis2String(presenter.loadStartTime) +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) +
            TimeUtils.millis2String(curTime) +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + intervalMillis +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        // Ties pass, so an ecpm equal to minEcpm is shown.
        if (dramaA.adInfo.ecpm >= minEcpm) {
            if (intervalMillis > 0) {
                DelayedTaskRunner.postDelayed({
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    val showText = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaA.adRequest.adPosition
                    // The callback hears true before showAdInActivity is called.
                    showAdCallback?.invoke(true)
                    dramaA.showAdInActivity(activity)
                }, intervalMillis)
            } else {
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                val showText = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaA.adRequest.adPosition
                showAdCallback?.invoke(true)
                dramaA.showAdInActivity(activity)
            }
        } else {
            if (intervalMillis > 0) {
                DelayedTaskRunner.postDelayed({
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, intervalMillis)
            } else {
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
