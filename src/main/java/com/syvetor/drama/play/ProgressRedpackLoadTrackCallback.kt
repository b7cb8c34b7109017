/*
 * Tracks the progress red-packet popup being loaded. For a non-null bean it sends a drama-load
 * event, then a popup-name event tagged with a decoded constant, both with the activity's context.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder

internal class ProgressRedpackLoadTrackCallback(
    private val activity: DramaPlayActivity,
) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(p1: ProgressRedpackBean?) {
        // A null bean sends neither event.
        if (p1 != null) {
            DramaEventTracker2.trackDramaLoad(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )

            DramaEventTracker2.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
