/*
 * Each no-argument call records one popup name event through DramaEventTracker2, with one decoded
 * string as the last argument.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class ProgressRedpackPopupName7(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        // Values are read from the activity at invocation time, not at construction.
        with(activity) {
            DramaEventTracker2.trackPopupName(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }
}
