/*
 * Reports a popup button click with the activity's drama context and two decoded labels. The
 * received string is ignored, so tracking happens even when it is null.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class RadarRedpackPopupClickCallback(private val owner: DramaPlayActivity) :
    Function1<String?, Unit> {

    override fun invoke(s: String?) {
        DramaEventTracker2.trackPopupButtonClick(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()),
            StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf())
        )
    }
}
