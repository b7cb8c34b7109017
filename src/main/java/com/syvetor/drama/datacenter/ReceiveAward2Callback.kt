/*
 * Sets the bean's result first, then posts the optional success callback with that bean through
 * DelayedTaskRunner; when the callback is null nothing is delivered.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedTaskRunner
import unnamed.ReceiveAwardBean

internal class ReceiveAward2Callback(
        private val receiveAwardBean: ReceiveAwardBean,
        private val successCallback: ((ReceiveAwardBean) -> Unit)?) : (String) -> Unit {
    override fun invoke(result: String) {
        receiveAwardBean.result = result
        DelayedTaskRunner.post {
            successCallback?.invoke(receiveAwardBean)
        }
    }
}
