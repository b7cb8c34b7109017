/*
 * Ignores the incoming flag and passes the DataCenter's currentPage2 and retryCount to the
 * callback on a posted task.
 */
package com.syvetor.drama.datacenter

import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner

internal class RequestUserMovieTicketCallback(
    private val callback: BooleanIntCallback<Int, Int, Unit>,
    private val center: DataCenter,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        DelayedTaskRunner.post { callback.invoke(center.currentPage2, center.retryCount) }
    }
}
