/*
 * Returns a view's window position and size as [x, y, width, height], or null when either
 * dimension is zero.
 */
package unnamed

import android.view.View

object ViewLocator {
    fun getLocationBounds(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }
}
