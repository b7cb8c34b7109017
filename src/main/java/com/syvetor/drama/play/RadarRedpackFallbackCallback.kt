/*
 * Starts a fallback ad-slot request behind an animated loading indicator.
 * RadarRedpackAdReadyCallback later hides or replaces the indicator and hands the result to the
 * given function.
 */
package com.syvetor.drama.play


class RadarRedpackFallbackCallback(private val owner: DramaPlayActivity) :
    Function1<Function1<unnamed.AdManager?, Unit>, Unit> {

    override fun invoke(function: Function1<unnamed.AdManager?, Unit>) {
        owner.showLoadingWithAni()
        owner.presenter.withFallbackAdSlot(
            RadarRedpackAdReadyCallback(
                owner,
                function
            )
        )
    }
}
