/*
 * As a BooleanIntCallback taking a string and a flag, logs one popup price event through
 * DramaEventTracker2 per call, using the activity's context, one decoded string and the given
 * string.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.BooleanIntCallback
import unnamed.StringDecoder

class RadarRedpackPopupPrice15(
    private val activity: DramaPlayActivity
) : BooleanIntCallback<String, Boolean, Unit> {
    /**
     * p1 goes to the tracker last, after the decoded string, and p2 selects the branch.
     */
    override fun invoke(
        p1: String, p2: Boolean
    ) {
        // With p2 true, for example invoke("5", true), the price event's final argument is "5".
        if (p2) with(activity) {
            DramaEventTracker2.trackPopupPrice(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                p1
            )
        }
        else with(activity) {
            // With p2 false, a price event is still recorded, ending with p1.
            DramaEventTracker2.trackPopupPrice(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                p1
            )
        }
    }
}
