package com.syvetor.drama.play

import kotlin.jvm.functions.Function1
import unnamed.StringDecoder

class RadarRedpackAdReadyCallback(
    private val owner: DramaPlayActivity,
    private val radarRedReadyShowAdFunCallBack: Function1<unnamed.AdManager?, Unit>
) :
    kotlin.jvm.internal.Lambda<Unit>(1),
    kotlin.jvm.functions.Function1<unnamed.AdManager?, Unit> {

    override fun invoke(il: unnamed.AdManager?) {
        if (il == null) {
            owner.showLoadingAutoHide(StringDecoder.decodeMoreInfo(byteArrayOf(), byteArrayOf()))
            radarRedReadyShowAdFunCallBack.invoke(null)
        } else {
            owner.hideLoading()
            radarRedReadyShowAdFunCallBack.invoke(il)
        }
    }
}
