/*
 * Handles a click on the strong dialog. If withdrawal is allowed, it opens a web page for the
 * drama code through DramaCommonWebView; otherwise, it starts DramaPlayActivity for the drama.
 * Either way, it then passes a Callback2 for the same drama to UserUtil.isWithdrawGuideTestGroup.
 */
package com.syvetor.drama.main

import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.BooleanIntCallback
import unnamed.DramaItem
import unnamed.StringDecoder

class DramaMainFragmentStrongDialogCallback3(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem,
    private val fragment: DramaMainFragment,
    private val typeName: String
) : BooleanIntCallback<IntArray?, IntArray?, Unit> {
    /**
     * Both array arguments are ignored; only the values captured at construction decide the
     * outcome.
     */
    override fun invoke(result: IntArray?, position: IntArray?) {
        if (isCanWithdraw) {
            val WebHelper = DramaCommonWebView.getInstance()
            val browseType = firstDrama.dramaCode
            WebHelper.openPage(1, 1, browseType)
        } else {
            val context = fragment.context
            // A fragment with no context skips the play screen, but the final call below still
            // runs.
            if (context != null) {
                DramaPlayActivity.start(
                    firstDrama.dramaCode, typeName + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), 1, "", context
                )
            }
        }

        UserUtil.isWithdrawGuideTestGroup(DramaMainFragmentStrongDialogCallback2(firstDrama))
    }
}
