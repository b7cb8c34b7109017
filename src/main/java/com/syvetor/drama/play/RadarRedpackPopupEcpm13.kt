/*
 * Receives three values as a TripleCallback and records one popup ecpm event through
 * DramaEventTracker2 per call, passing the second value along with the activity's drama and module
 * context.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder
import unnamed.TripleCallback

class RadarRedpackPopupEcpm13(
    private val activity: DramaPlayActivity
) : TripleCallback<String?, String, Boolean, Unit> {
    /**
     * p2 is handed to the tracker as its final argument, after two decoded strings, and p3 selects
     * the branch that runs.
     */
    override fun invoke(
        p1: String?, p2: String, p3: Boolean
    ) {
        // With p3 true, a call such as invoke(null, "1.5", true) sends an event whose last
        // argument is "1.5".
        if (p3) with(activity) {
            DramaEventTracker2.trackPopupEcpm(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                p2
            )
        }
        else with(activity) {
            // With p3 false, the event is still sent, with p2 again as the last argument.
            DramaEventTracker2.trackPopupEcpm(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ),
                p2
            )
        }
    }
}
