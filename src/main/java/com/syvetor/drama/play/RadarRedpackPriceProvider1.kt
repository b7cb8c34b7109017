package com.syvetor.drama.play

// Hands the presenter's unlock price text to the given callback.
class RadarRedpackPriceProvider1(
    private val activity: DramaPlayActivity
) : ((String) -> Unit) -> Unit {
    override fun invoke(callback: (String) -> Unit) {
        callback(
            activity.presenter.getUnlockPriceText() ?: ""
        )
    }
}
