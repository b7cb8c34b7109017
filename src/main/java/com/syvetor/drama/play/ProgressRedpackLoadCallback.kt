/*
 * Starts a progress red-packet ad. It shows a loading animation, then asks the presenter to play
 * the ad for this bean's redpack id with -2. It hands the given function to the watch-result
 * callback.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean

internal class ProgressRedpackLoadCallback(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpackBean
) : ((String?) -> Unit) -> Unit {
    override fun invoke(p1: (String?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.watchRedEnvelopeAd(
            progressRedpackBean.redpackId, -2,
            ProgressRedpackResultCallback(activity),
            ProgressRedpackWatchResultCallback(activity, p1)
        )
    }
}
