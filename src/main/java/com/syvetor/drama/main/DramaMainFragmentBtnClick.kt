/*
 * Result-code callback that calls the presenter's receiveAward with true, only when
 * UserUtil.isCode1004 accepts the code, and otherwise does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class DramaMainFragmentBtnClick(
    private val fragment: DramaMainFragment
) : Function1<Int,Unit>{
    override fun invoke(code: Int) {
        if (UserUtil.isCode1004(code)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fragment.presenter.receiveAward(true)
        }
    }
}
