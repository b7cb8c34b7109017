package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.FragmentState
import unnamed.StringDecoder

/**
 * 抽奖/等级提现版本取到后放入首页 Tab（排在最前）：开启该版本的用 B 版首页，否则用普通首页
 */
class RequestTabInnerLambda(private val tabs: MutableList<FragmentState>) : (Int) -> Unit {

    override fun invoke(lotteryAndLevelWithdrawVersion: Int) {
        val home = if (lotteryAndLevelWithdrawVersion != 0) DramaHomeFragmentB() else DramaHomeFragment()
        val homeTab = FragmentState(home).apply {
            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            visible = true
            height = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            paddingStart = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            paddingEnd = R.drawable.drama_main_tab_icon_home_selected
            width = R.drawable.drama_main_tab_icon_home_unselected
        }
        tabs.add(0, homeTab)
    }
}
