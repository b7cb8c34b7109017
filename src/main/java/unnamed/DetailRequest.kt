/*
 * A plain holder: the listener is fixed at construction, and the other settings are mutable
 * properties that start at their -1 or null defaults for the caller to overwrite.
 */
package unnamed

import android.view.View

/**
 * What a drama player is built with: the listener that locks and unlocks episodes and hears the player,
 * the layout offsets (-1: the player's own), the back button's action (null: no back button)
 * and where to start in the first episode (ms, -1: from the start).
 */
class DetailRequest(val lockedDrama: DramaListener) {
    var bottomOffset: Int = -1
    var scriptTipsTopMargin: Int = -1
    var onBackClick: View.OnClickListener? = null
    var currentDuration: Int = -1
}
