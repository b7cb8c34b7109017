/*
 * Stateless action that cancels whatever ToastUtils toast is currently showing.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ToastUtils

object CancelToastRunnable : () -> Unit {
    override fun invoke() {
        ToastUtils.cancel()
    }
}
