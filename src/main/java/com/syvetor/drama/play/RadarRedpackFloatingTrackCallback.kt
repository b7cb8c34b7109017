/*
 * Reports a floating red-packet event with the activity's drama context, a decoded label and the
 * received string.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class RadarRedpackFloatingTrackCallback(private val owner: DramaPlayActivity) :
    Function1<String?, Unit> {

    override fun invoke(s: String?) {
        // A null string skips tracking entirely.
        if (s != null) {
            DramaEventTracker2.trackFloatingRedpacket(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
                s
            )
        }
    }
}
