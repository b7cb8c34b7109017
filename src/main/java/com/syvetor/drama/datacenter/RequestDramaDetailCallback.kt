/*
 * Reduces a detail response to its first drama item and posts it to the success callback via
 * DelayedTaskRunner; a null or empty list delivers null instead.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedTaskRunner
import unnamed.DramaItem

internal class RequestDramaDetailCallback(
    private val successCallback: (DramaItem?) -> Unit
) : (List<DramaItem>?) -> Unit {
    override fun invoke(dramaItems: List<DramaItem>?) {
        DelayedTaskRunner.post {
            if (dramaItems.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(dramaItems[0])
            }
        }
    }
}
