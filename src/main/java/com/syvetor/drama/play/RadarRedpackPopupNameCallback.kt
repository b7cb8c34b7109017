/*
 * Reports a popup-name event for the current drama, tagged with module name, module order, search
 * keywords and a decoded label. invoke simply delegates to trackName.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class RadarRedpackPopupNameCallback(private val owner: DramaPlayActivity) :
    Function0<Unit> {

    override fun invoke() {
        trackName()
    }

    private fun trackName() {
        DramaEventTracker2.trackPopupName(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf())
        )
    }
}
