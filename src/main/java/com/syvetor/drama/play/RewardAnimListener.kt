/*
 * Pins the final balance text when the rolling animation ends, so the shown value is exact
 * whatever the last animated frame showed.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import unnamed.DecimalMath

/**
 * 余额滚动动画结束：余额停在加上奖励后的金额
 */
class RewardAnimListener(
    private val preAmount: String,
    private val addedAmount: String,
    private val tvNum: TextView,
    private val unit: String
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Both amounts stay strings and are summed by DecimalMath before the unit suffix is
        // appended.
        tvNum.text = DecimalMath.addAndFormat(preAmount, addedAmount) + unit
    }
}
