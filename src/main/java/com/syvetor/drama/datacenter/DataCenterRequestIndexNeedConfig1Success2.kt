/*
 * Handles the outcome of a config load: on success it stores SystemClock.elapsedRealtime as
 * lastSyncTime, then on the main thread posts the result to every queued configWaiters listener,
 * clears the queue and resets loadingFlag.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.StringDecoder
import unnamed.ThreadUtils2

public class DataCenterRequestIndexNeedConfig1Success2(
        private val center: DataCenter,
): (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) center.lastSyncTime = SystemClock.elapsedRealtime()
        ThreadUtils2.runOnMainThread(Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (listener in center.configWaiters) listener.run { ThreadUtils2.postToMainThread(Runnable{ listener(success) }) }
            // Listeners run later from their posted tasks, after this clear.
            center.configWaiters.clear()
            center.loadingFlag.set(false)
        }, true)
    }

}
