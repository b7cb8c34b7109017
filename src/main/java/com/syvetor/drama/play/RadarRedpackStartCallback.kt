package com.syvetor.drama.play

class RadarRedpackStartCallback(private val owner: DramaPlayActivity) :
    kotlin.jvm.internal.Lambda<Unit>(0),
    kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        owner.hideLoading()
    }
}
