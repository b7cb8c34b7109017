/*
 * Builds an ACompareLoadCenter.CompareRequest from the fast ad config, starts it, and drives the
 * tip view from the ad callbacks. The choice of withdrawGuideTest code sets the values: for codes
 * 1002 and 1107 the map gets a fixed 1.0 entry plus segment 1 of rewardVideoEcpmDiscount, for code
 * 1004 it gets the same pair with segment 0, and for any other code the map stays empty. Close,
 * complete, error and fail each reset the view's click guard. Complete, error and fail then go on
 * to goToWatch, while close passes the request to launchTarget and then removes it from the load
 * center.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdListener2
import unnamed.UserInfo2
import unnamed.NumberParser
import unnamed.StatusInfo
import unnamed.StringDecoder

class ShowDramaAdCallback(
    private val tipView: NewUserTipView,
    private val withdrawGuideTest: Int
) : Function1<UserInfo2.FastAdConfig?, Unit> {
    override fun invoke(fastAdConfig: UserInfo2.FastAdConfig?) {
        val compareRequest = ACompareLoadCenter.CompareRequest()
        // LinkedHashMap keeps the two entries in the order they are inserted.
        val values: MutableMap<String, ACompareLoadCenter.CompareRequest.CompareValue> = LinkedHashMap()
        if (UserUtil.isCode1002(withdrawGuideTest) || UserUtil.isCode1107(withdrawGuideTest)) {
            values[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                ACompareLoadCenter.CompareRequest.CompareValue().apply { this.value = 1.0 }
            values[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.CompareRequest.CompareValue().apply {
                // Only this second entry depends on the config; the first is always 1.0.
                this.value = NumberParser.parseSegment(fastAdConfig?.rewardVideoEcpmDiscount, 1)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${NumberParser.parseSegment(
                fastAdConfig?.rewardVideoEcpmDiscount,
                1
            )}"
        } else if (UserUtil.isCode1004(withdrawGuideTest)) {
            values[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                ACompareLoadCenter.CompareRequest.CompareValue().apply { this.value = 1.0 }
            values[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.CompareRequest.CompareValue().apply {
                this.value = NumberParser.parseSegment(fastAdConfig?.rewardVideoEcpmDiscount, 0)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${NumberParser.parseSegment(
                fastAdConfig?.rewardVideoEcpmDiscount, 0
            )}"
        }
        compareRequest.values = values
        compareRequest.activity = tipView.getActivityOf()
        compareRequest.listener = object : AdListener2() {
            override fun onAdClose() {
                super.onAdClose()
                tipView.resetClickGuard()
                // The request is passed to launchTarget before removeRequest drops it from the
                // load center.
                ACompareLoadCenter.instance.launchTarget(compareRequest)
                ACompareLoadCenter.instance.removeRequest(compareRequest)
            }

            override fun onAdComplete() {
                super.onAdComplete()
                tipView.resetClickGuard()
                // Complete, error and fail all end in goToWatch, so a failed ad does not keep the
                // view from continuing.
                tipView.goToWatch()
            }

            override fun onAdError(status: String?) {
                super.onAdError(status)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status
                tipView.resetClickGuard()
                tipView.goToWatch()
            }

            override fun onAdShow() {
                super.onAdShow()
                // Showing the ad only runs the toast check; the click guard stays set until a
                // close, completion, error or failure.
                tipView.checkShowToast()
            }

            override fun onAdFail(statusInfo: StatusInfo?) {
                super.onAdFail(statusInfo)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${statusInfo?.message}"
                tipView.resetClickGuard()
                tipView.goToWatch()
            }
        }
        // Loading starts only after values, activity and listener are set on the request.
        ACompareLoadCenter.instance.startLoading(compareRequest)
    }
}
