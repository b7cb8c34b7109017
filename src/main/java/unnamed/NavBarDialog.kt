/*
 * Base animated dialog that sets the system navigation bar to the color_000000 resource when its
 * window is initialized.
 */
package unnamed

import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

abstract class NavBarDialog(context: Context, themeResId: Int) :
    AnimationDialog2(context, themeResId) {
    override fun initWindow() {
        // Does nothing if there is no window.
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
    }
}
