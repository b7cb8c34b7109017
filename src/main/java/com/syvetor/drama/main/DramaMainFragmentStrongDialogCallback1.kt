/*
 * Dialog result callback for the captured drama: when the result is true, it records a popup
 * button click through DramaEventTracker, and when it is false, it does nothing.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

class DramaMainFragmentStrongDialogCallback1(
    private val firstDrama: DramaItem
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama
            )
        }
    }
}
