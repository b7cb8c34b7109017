/*
 * Abstract base dialog with a fixed animation style; it exposes a nullable bean plus separate show
 * and hide callbacks that callers can set.
 */
package unnamed

import android.app.Activity
import com.syvetor.drama.R

abstract class DramaAnimationDialog(activity: Activity) : NavBarDialog(activity, R.style.drama_common_animation_dialog2) {
    var animation: MovieTicketBalanceBean? = null
    var showCallback: BooleanIntCallback<IntArray?, IntArray?, Unit>? = null
    var hideCallback: BooleanIntCallback<IntArray?, IntArray?, Unit>? = null
}
