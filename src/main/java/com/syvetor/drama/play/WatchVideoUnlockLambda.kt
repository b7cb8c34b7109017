/*
 * Handles the boolean result of a plain unlock request. On success it resets the launch count and
 * hides loading, and on failure it shows an auto-hiding message at once.
 */
package com.syvetor.drama.play

import unnamed.AppPrefs2
import unnamed.StringDecoder

class WatchVideoUnlockLambda(private val activity: DramaPlayActivity) : Function1<Boolean, Unit> {

    override fun invoke(jsonResult: Boolean) {
        if (jsonResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // This restarts the count that the ad listener increments.
            AppPrefs2.resetLaunchCount()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

}
