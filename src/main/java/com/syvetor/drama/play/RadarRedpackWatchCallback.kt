/*
 * Starts a red-envelope ad for the bean's redpackId and the given integer behind an animated
 * loading indicator. It wires the start and result callbacks back to the activity.
 */
package com.syvetor.drama.play

import unnamed.RadarRedpackBean

class RadarRedpackWatchCallback(
    private val owner: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpackBean
) :
    unnamed.BooleanIntCallback<Int, Function1<String, Unit>, Unit> {

    override fun invoke(i: Int, function: Function1<String, Unit>) {
        owner.showLoadingWithAni()
        owner.presenter.watchRedEnvelopeAd(
            radarRedpackBean.redpackId,
            i,
            RadarRedpackStartCallback(owner),
            RadarRedpackStartWatchCallback(
                owner, function
            )
        )
    }
}
