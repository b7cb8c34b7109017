/*
 * Reports a popup eCPM value, passed in as s, together with the activity's drama item, module
 * name, module order, search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class RadarRedpackPopupEcpmCallback(private val owner: DramaPlayActivity) :
    unnamed.BooleanIntCallback<String, Boolean, Unit> {

    override fun invoke(s: String, z: Boolean) {
        // The flag z selects a branch, and each branch passes the owner's context, two labels from
        // StringDecoder and s to trackPopupEcpm.
        if (z) {
            DramaEventTracker2.trackPopupEcpm(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
                s
            )
        } else {
            DramaEventTracker2.trackPopupEcpm(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
                s
            )
        }
    }
}
