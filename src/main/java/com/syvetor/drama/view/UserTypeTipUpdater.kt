/*
 * Adjusts the tip view's icon, countdown suffix and free-get label for the given sourceType. Codes
 * 1101 to 1104 switch the icon to drama_video_icon2 and set the suffix. The label is set on both
 * branches, one for 1004 and 1101 to 1104 and the other for all remaining codes.
 */
package com.syvetor.drama.view

import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class UserTypeTipUpdater(
    private val tipView: NewUserTipView
) : Function1<Int, Unit> {
    override fun invoke(sourceType: Int) {
        if (UserUtil.isCode1101(sourceType) || UserUtil.isCode1102(sourceType) || UserUtil.isCode1103(sourceType) || UserUtil.isCode1104(
                sourceType
            )
        ) {
            // Any other code leaves the icon and the suffix as they were.
            tipView.videoIcon?.setImageResource(R.drawable.drama_video_icon2)
            tipView.countdownSuffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (UserUtil.isCode1004(sourceType) || UserUtil.isCode1101(sourceType) || UserUtil.isCode1102(sourceType) || UserUtil.isCode1103(
                sourceType
            ) || UserUtil.isCode1104(sourceType)
        ) {
            tipView.freeGetText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            tipView.freeGetText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
