/*
 * Forwards the eCPM of a ValidCache to tracking, tagged with the activity's drama item, module
 * name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.DramaEventTracker2

class RadarRedpackEcpmCallback(private val owner: DramaPlayActivity) :
    Function1<ValidCache, Unit> {

    override fun invoke(cache: ValidCache) {
        DramaEventTracker2.trackAdEcpm(
            owner.dramaItem,
            owner.moduleName,
            owner.moduleOrder,
            owner.searchKeywords,
            cache.ecpm
        )
    }
}
