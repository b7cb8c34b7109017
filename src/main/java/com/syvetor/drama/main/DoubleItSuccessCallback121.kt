/*
 * When an ad-priced doubling succeeds, shows the envelope view and animates the gained balance
 * against the pack price. After one second it shows the new-user tip, and after three seconds it
 * hides the view.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.AdInfo2
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.ProgressRedPackBean

class DoubleItSuccessCallback121(
    private val fragment: DramaMainFragment,
    private val redPackBean: ProgressRedPackBean,
    private val ivRedPocketPosition: IntArray
) : Function1<AdInfo2.AdPriceInfo,Unit>{
    override fun invoke(amount: AdInfo2.AdPriceInfo) {
        // If the fragment has no envelope view, every step on it is skipped through the safe
        // calls.
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        fragment.doubleItRedEnvelopeView?.playAddBalanceAnimation(
            DecimalMath.subtractBigDecimal(
                amount.price,
                redPackBean.price.toString()
            ).toString(),
            redPackBean.price.toString(),
            ivRedPocketPosition, 1f
        )

        // The tip appears while the envelope is still visible, since the hide is scheduled two
        // seconds later.
        DelayedTaskRunner.runDelayed({
            fragment.showNewUserTip(true)
        }, 1000L)

        // Hides with INVISIBLE rather than GONE, so the view keeps its space in the layout.
        DelayedTaskRunner.runDelayed({
            fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
        }, 3000L)
    }
}
