/*
 * Handles the boolean result of a balance-path unlock request. Success resets the launch count and
 * hides loading. Failure shows an auto-hiding message after 300 ms.
 */
package com.syvetor.drama.play

import unnamed.AppPrefs2
import unnamed.DelayedTaskRunner
import unnamed.StringDecoder

class WatchVideoUnlock1102Lambda(private val activity: DramaPlayActivity) : Function1<Boolean, Unit> {

    override fun invoke(jsonResult: Boolean) {
        if (jsonResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // This clears the count that UnlockDramaGuideAdListener increments on each ad close or
            // error.
            AppPrefs2.resetLaunchCount()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The message is posted 300 ms later rather than shown immediately, as the plain
            // variant does.
            DelayedTaskRunner.runDelayed({
                activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }, 300L)
        }
    }

}
