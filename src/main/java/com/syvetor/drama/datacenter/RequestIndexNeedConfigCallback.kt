package com.syvetor.drama.datacenter

import unnamed.ConfigCallback
import unnamed.DelayedTaskRunner
import unnamed.UserInfo3

internal class RequestIndexNeedConfigCallback(
    private val timestamp: Long,
    private val center: DataCenter,
    private val callback: (Boolean) -> Unit,
) : ConfigCallback {
    override fun onSuccess(result: UserInfo3?) {
        if (center.isCacheStale(timestamp)) {
            DelayedTaskRunner.post { notifyCachedSuccess(callback) }
            return
        }
        if (!center.requestInFlight.compareAndSet(false, true)) {
            // Another request is already running; queue this callback once it settles.
            DelayedTaskRunner.schedule({
                queueConfigCallback(center, callback)
            }, true)
            return
        }
        center.listeners.add(callback)
        center.checkStatus(true, RequestIndexNeedConfigSuccess(center))
    }

    override fun onFailure(result: String?) {
        // Failures are ignored.
    }

    companion object {
        private fun notifyLoadedSuccess(callback: (Boolean) -> Unit) {
            callback.invoke(true)
        }

        private fun notifyCachedSuccess(callback: (Boolean) -> Unit) {
            callback.invoke(true)
        }

        private fun queueConfigCallback(center: DataCenter, callback: (Boolean) -> Unit) {
            if (!center.requestInFlight.get() && center.isCacheStale(Long.MAX_VALUE)) {
                DelayedTaskRunner.post { notifyLoadedSuccess(callback) }
                return
            }
            center.listeners.add(callback)
        }
    }
}
