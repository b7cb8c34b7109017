/*
 * Tracks a floating red-packet event. When invoked with a non-null string, it sends the activity's
 * drama, module and search context, a decoded constant and that string to the tracker.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

internal class FloatingRedpacketTrackCallback(
    private val activity: DramaPlayActivity,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1 != null) {
            DramaEventTracker2.trackFloatingRedpacket(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                p1
            )
        }
    }
}
