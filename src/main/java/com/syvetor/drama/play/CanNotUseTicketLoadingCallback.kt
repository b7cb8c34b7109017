/*
 * Ends the ad-unlock loading state: success hides the indicator, and failure shows a decoded
 * message that hides itself.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

class CanNotUseTicketLoadingCallback(private val owner: DramaPlayActivity) :
    Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (it) {
            owner.hideLoading()
        } else {
            owner.showLoadingAutoHide(StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()))
        }
    }
}
