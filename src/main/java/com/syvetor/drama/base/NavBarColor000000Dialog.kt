/*
 * Base dialog that paints its window's navigation bar with the color_000000 resource during init.
 */
package com.syvetor.drama.base

import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

abstract class NavBarColor000000Dialog(context: Context, resId: Int) : AnimationDialog(context, resId) {

    /** 不播退出动画直接关闭 */
    fun dismissNoAnimation() = callDismiss()

    override fun init() {
        // Skipped when the dialog has no window yet.
        window?.run {
            BarUtils.setNavBarColor(
                this,
                ContextCompat.getColor(this.context, R.color.color_000000)
            )
        }
    }
}
