/*
 * Relays ad load results to callback: the held adManager on load, null on error, and after an
 * error schedules preloadLastUnlockAd on the IO runner.
 */
package com.syvetor.drama.play

import unnamed.AdListener2
import unnamed.AdManager
import unnamed.DelayedTaskRunner

class PresenterAdListener(val callback: (AdManager?) -> Unit,val presenter: DramaPlayPresenter,val adManager: AdManager?) : AdListener2() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.invoke(adManager)
    }

    override fun onAdError(s: String?) {
        super.onAdError(s)
        callback.invoke(null)
        DelayedTaskRunner.postIO {
            presenter.preloadLastUnlockAd()
        }
    }
}
