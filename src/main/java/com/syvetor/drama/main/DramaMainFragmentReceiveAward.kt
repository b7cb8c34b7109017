/*
 * Routes the result code of an award receipt to the matching success UI on the fragment. Codes
 * accepted by the 1001, 1002, 1107, 1105, 1003 and 1005 checks show the double-it success dialog.
 * The 5, 6 and 8 checks show the strong-network success dialog with true, and the 1101 to 1104
 * checks show the weak-network success view. In each of these branches, a false success flag shows
 * the new-user tip instead. Any other code changes the page for the float window, then shows the
 * strong-network dialog with false.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder

/**
 * The success flag and the bean are fixed at construction, so every branch sees the same values.
 * The bean may be null and is passed on to the fragment without a check.
 */
class DramaMainFragmentReceiveAward(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: ReceiveAwardBean?
) : Function1<Int,Unit>{
    override fun invoke(code: Int) {
        // The checks run from top to bottom and the first match wins, so if two UserUtil checks
        // accepted the same code, the earlier branch would decide.
        when {
            UserUtil.isCode1001(code) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(
                        receiveAwardBean
                    )
                } else {
                    // A failed receipt here does not show any error view; it shows the new-user
                    // tip with true, as every matched branch does.
                    fragment.showNewUserTip(true)
                }
            }
            UserUtil.isCode1002(code) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            UserUtil.isCode1107(code) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            UserUtil.isCode1105(code) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            UserUtil.isCode1003(code) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            UserUtil.isCode1005(code) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // 强网弹窗领取
            UserUtil.isCode5(code) -> {
                if (success) {
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                        receiveAwardBean, true
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // 强网弹窗领取
            UserUtil.isCode6(code) -> {
                if (success) {
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                        receiveAwardBean, true
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // 强网弹窗领取
            UserUtil.isCode8(code) -> {
                if (success) {
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                        receiveAwardBean, true
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            // 弱网弹窗领取
            UserUtil.isCode1101(code) -> {
                if (success) {
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // 弱网弹窗领取
            UserUtil.isCode1102(code) -> {
                if (success) {
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // 弱网弹窗领取
            UserUtil.isCode1103(code) -> {
                if (success) {
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // 弱网弹窗领取
            UserUtil.isCode1104(code) -> {
                if (success) {
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(
                        receiveAwardBean
                    )
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            else -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                fragment.pageChangeForFloatWindow()
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                    receiveAwardBean, false
                )
            }
        }
    }
}
