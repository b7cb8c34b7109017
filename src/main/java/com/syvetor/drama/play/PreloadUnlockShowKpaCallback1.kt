/*
 * Takes an error code and asks DramaPlayPresenter.isAnyUserGroupMatch whether it matches any user
 * group. On a match it opens CPOnSPage on the activity with the status text from UserStatusTexts.
 * On no match it does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.StringDecoder
import unnamed.UserStatusTexts

/**
 * 任一用户分组匹配时展示 CPOnSPage
 */
class PreloadUnlockShowKpaCallback1(private val presenter: DramaPlayPresenter, private val activity: Activity) :
    (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        // The group-matching rule lives in the presenter and not in UserUtil, so changing that
        // rule changes this gate as well.
        if (presenter.isAnyUserGroupMatch(errorCode)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val titleDesc = StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(UserStatusTexts.getStatusText())
                .toString()
            CPOnSPage.show(
                context = activity,
                textDesc = UserStatusTexts.getStatusText()
            )
        }
    }
}
