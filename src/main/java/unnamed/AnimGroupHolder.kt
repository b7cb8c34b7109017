/*
 * Finds where a highlighted view sits inside a container by subtracting the two views' window
 * positions, then widens that box by a padding on each side.
 */
package unnamed

import android.graphics.Rect
import android.view.View

/**
 * 引导高亮的目标：目标控件与四周留白（左、上、右、下，px）
 */
class AnimGroupHolder(val target: View, val paddings: IntArray) {

    /** 目标在 [container] 坐标系里加上留白后的区域 */
    fun boundsIn(container: View): Rect {
        // Window coordinates for both views, so the difference is the target's offset in the
        // container whatever views lie between them. Example: target at (100, 300), container at
        // (0, 200), size 50 by 40 and padding 8 on every side gives Rect(92, 92, 158, 148).
        val targetLocation = IntArray(2)
        val containerLocation = IntArray(2)
        target.getLocationInWindow(targetLocation)
        container.getLocationInWindow(containerLocation)
        val left = targetLocation[0] - containerLocation[0]
        val top = targetLocation[1] - containerLocation[1]
        // getOrElse counts any side missing from a short or empty paddings array as zero.
        return Rect(
            left - paddings.getOrElse(0) { 0 },
            top - paddings.getOrElse(1) { 0 },
            left + target.width + paddings.getOrElse(2) { 0 },
            top + target.height + paddings.getOrElse(3) { 0 }
        )
    }
}
