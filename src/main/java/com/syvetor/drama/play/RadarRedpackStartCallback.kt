/*
 * Hides the activity's loading indicator when the presenter calls it.
 */
package com.syvetor.drama.play

class RadarRedpackStartCallback(private val owner: DramaPlayActivity) :
    Function0<Unit> {

    override fun invoke() {
        owner.hideLoading()
    }
}
