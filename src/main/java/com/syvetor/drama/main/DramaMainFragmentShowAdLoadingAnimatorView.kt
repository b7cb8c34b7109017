/*
 * Ad-load callback that ignores the adLoaded flag: it always refreshes the presenter's ad first,
 * then dismisses the loading animator.
 */
package com.syvetor.drama.main

class DramaMainFragmentShowAdLoadingAnimatorView(
    private val fragment: DramaMainFragment
) : Function1<Boolean,Unit>{

    override fun invoke(adLoaded: Boolean) {
        fragment.presenter.refreshAd()
        fragment.dismissAdLoadingAnimatorView()
    }
}
