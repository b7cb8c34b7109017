/*
 * Holds a fragment with its size, title, padding and visibility, with value equality over those
 * display fields.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentState(var fragment: Fragment) {
    var width = 0
    var height = 0
    var title: String? = null
    var paddingStart = 0
    var paddingEnd = 0

    var visible = false

    /**
     * The fragment itself is not compared, so two states for different fragments with the same
     * fields are equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }
        val that = o as FragmentState
        return if (visible != that.visible) {
            false
        } else if (if (title != null) title != that.title else that.title != null) {
            false
        } else if (height != that.height) {
            false
        } else if (paddingStart != that.paddingStart) {
            false
        } else if (width != that.width) {
            false
        } else paddingEnd == that.paddingEnd
    }

    /**
     * Combines the same six fields that equals checks, in 31-multiplier order, so equal states
     * hash alike; a null title contributes 0.
     */
    override fun hashCode(): Int {
        var result = visible.hashCode()
        result = 31 * result + if (title != null) title.hashCode() else 0
        result = 31 * result + height
        result = 31 * result + paddingStart
        result = 31 * result + width
        result = 31 * result + paddingEnd
        return result
    }
}
