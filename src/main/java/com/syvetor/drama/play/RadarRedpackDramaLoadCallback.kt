/*
 * Reports a drama-load event and a popup-name event, both tagged with the activity's drama item,
 * module name, module order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class RadarRedpackDramaLoadCallback(private val owner: DramaPlayActivity) :
    Function1<String?, Unit> {

    override fun invoke(s: String?) {
        // Nothing is tracked when the string is null, and its content is otherwise unused.
        if (s != null) {
            DramaEventTracker2.trackDramaLoad(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords)
            DramaEventTracker2.trackPopupName(
                owner.dramaItem,
                owner.moduleName,
                owner.moduleOrder,
                owner.searchKeywords,
                StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
