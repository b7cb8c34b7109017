/*
 * Sends a popup-button-click tracking event on each call. The event is built from the activity's
 * drama item, module name and order, search keywords and two decoded string constants.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder

internal class ProgressRedpackPopupShowCallback(
    private val activity: DramaPlayActivity,
) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(p1: ProgressRedpackBean?) {
        DramaEventTracker2.trackPopupButtonClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
