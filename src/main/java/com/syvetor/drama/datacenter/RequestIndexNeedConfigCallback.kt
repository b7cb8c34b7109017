/*
 * Reports a config result: if the DataCenter cache is fresh, the callback gets true right away.
 * Otherwise either one caller starts a config request guarded by loadingFlag, or the callback
 * joins configWaiters while a request is running.
 */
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
        // With a fresh cache the callback still gets true on a posted task, not inside onSuccess.
        if (center.isCacheFresh(timestamp)) {
            DelayedTaskRunner.post { notifyCachedSuccess(callback) }
            return
        }
        // compareAndSet lets only one caller flip loadingFlag from false to true and issue the
        // request.
        if (!center.loadingFlag.compareAndSet(false, true)) {
            // Another request is already running; queue this callback once it settles.
            DelayedTaskRunner.schedule({
                queueConfigCallback(center, callback)
            }, true)
            return
        }
        center.configWaiters.add(callback)
        center.requestConfig(true, DataCenterRequestIndexNeedConfig1Success2(center))
    }

    override fun onError(result: String?) {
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
            // Rechecks later: if loading has ended and the cache is fresh, report true; otherwise
            // join the waiters.
            if (!center.loadingFlag.get() && center.isCacheFresh(Long.MAX_VALUE)) {
                DelayedTaskRunner.post { notifyLoadedSuccess(callback) }
                return
            }
            center.configWaiters.add(callback)
        }
    }
}
