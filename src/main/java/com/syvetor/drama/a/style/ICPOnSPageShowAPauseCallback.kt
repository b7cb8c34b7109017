/*
 * Callback contract for the pause page: dialog shown or hidden, and showing succeeded or failed
 * with a code.
 */
package com.syvetor.drama.a.style

/**
 * 暂停插屏页的展示回调
 */
interface ICPOnSPageShowAPauseCallback {
    fun onStatusShowDialog(success: Boolean, msg: String?)

    fun onShowSuccess()

    fun onStatusHideDialog()

    fun onShowFailure(code: Int, msg: String?)
}
