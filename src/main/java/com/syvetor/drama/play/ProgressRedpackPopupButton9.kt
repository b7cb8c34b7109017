/*
 * Each call of this no-argument function records one popup button click through
 * DramaEventTracker2.
 */
package com.syvetor.drama.play

import unnamed.DramaEventTracker2
import unnamed.StringDecoder

class ProgressRedpackPopupButton9(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        // The drama item, module name, module order and search keywords come from the activity
        // when invoked, followed by two decoded strings.
        with(activity) {
            DramaEventTracker2.trackPopupButtonClick(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }
}
