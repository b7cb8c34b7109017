/*
 * Handles a failed award claim by telling the presenter's view it failed, unless quiet is set; msg
 * goes no further.
 */
package com.syvetor.drama.main

import unnamed.IIi1Ill

class ReceiveAwardFailureCallback(val quiet: Boolean, val presenter: DramaMainPresenter): Function1<String, Unit> {
    override fun invoke(msg: String) {
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            presenter.mainView?.receiveAward(false, null)
        }
    }
}
