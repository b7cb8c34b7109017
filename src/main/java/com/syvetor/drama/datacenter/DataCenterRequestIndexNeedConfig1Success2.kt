package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.StringDecoder
import unnamed.ThreadUtils2

public class DataCenterRequestIndexNeedConfig1Success2(
        private val center: DataCenter,
): (success: Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) center.lastSyncTime = SystemClock.elapsedRealtime()
        ThreadUtils2.postToUiThread(Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (listener in center.listeners) listener?.run { ThreadUtils2.runOnUiThread(Runnable{ listener(success) }) }
            center.listeners.clear()
            center.requestInFlight.set(false)
        }, true)
    }

}
