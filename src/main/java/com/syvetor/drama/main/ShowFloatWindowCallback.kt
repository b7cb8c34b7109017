/*
 * Callback that decides whether the main view shows its float window. Only a successful result
 * with index 2 skips it, and a null mainView makes the show call do nothing.
 */
package com.syvetor.drama.main

import unnamed.BooleanIntCallback
import unnamed.StringDecoder

class ShowFloatWindowCallback (private val presenter: DramaMainPresenter) : BooleanIntCallback<Boolean, Int, Unit> {
    override fun invoke(success: Boolean, index: Int) {
        if (success && index == 2){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            presenter.mainView?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
