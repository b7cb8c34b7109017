/*
 * Adjusts the loading indicator for a fallback ad-slot result, then forwards the ad manager, null
 * included, to the wrapped callback.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

class RadarRedpackAdReadyCallback(
    private val owner: DramaPlayActivity,
    private val radarRedReadyShowAdFunCallBack: Function1<unnamed.AdManager?, Unit>
) :
    Function1<unnamed.AdManager?, Unit> {

    override fun invoke(il: unnamed.AdManager?) {
        // Null means no ad was obtained, so a self-hiding message replaces the spinner.
        if (il == null) {
            owner.showLoadingAutoHide(StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()))
            radarRedReadyShowAdFunCallBack.invoke(null)
        } else {
            owner.hideLoading()
            radarRedReadyShowAdFunCallBack.invoke(il)
        }
    }
}
