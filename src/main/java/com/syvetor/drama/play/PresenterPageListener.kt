/*
 * Chains two page steps: when this listener succeeds, it shows a CPOnSPage with the status text
 * and forwards that page's outcome to the wrapped listener. Each error, and closing the shown
 * page, schedules preloadUnlockShowKpa on the IO runner.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DelayedTaskRunner
import unnamed.UserStatusTexts

class PresenterPageListener(private val activity: Activity,private val listener: CPOnSPage.DramaPageListener, private val presenter: DramaPlayPresenter) :
    CPOnSPage.DramaPageListener() {
    override fun onSuccess() {
        super.onSuccess()
        CPOnSPage.show(
                activity,
            UserStatusTexts.getStatusText(),
                object : CPOnSPage.DramaPageListener() {
                    override fun onSuccess() {
                        super.onSuccess()
                        // Copies the shown page's drama onto the wrapped listener before each
                        // forwarded call, so it sees the current value.
                        listener.drama = drama
                        listener.onSuccess()
                    }

                    override fun onReady() {
                        super.onReady()
                        listener.drama = drama
                        listener.onReady()
                    }

                    override fun onAdError(error: String?) {
                        super.onAdError(error)
                        listener.drama = drama
                        listener.onAdError(error)
                        DelayedTaskRunner.postIO {
                            presenter.preloadUnlockShowKpa(activity)
                        }
                    }

                    // Close is not forwarded to the wrapped listener; it only schedules the next
                    // preload.
                    override fun onAdClose() {
                        super.onAdClose()
                        DelayedTaskRunner.postIO {
                            presenter.preloadUnlockShowKpa(activity)
                        }
                    }
                }
        )
    }

    override fun onAdError(error: String?) {
        super.onAdError(error)
        // A failure before the page is shown takes the same route as one from the shown page.
        listener.drama = drama
        listener.onAdError(error)
        DelayedTaskRunner.postIO {
            presenter.preloadUnlockShowKpa(activity)
        }
    }
}
