/*
 * Opens the withdraw page from a user mode string. DataCenter decides whether that mode contains
 * the lottery version, which sets the guide argument; the last argument is always false.
 */
package com.syvetor.drama.home

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter

/**
 * 首页提现按钮：按用户模式进提现页，抽奖版本用户带提现引导
 */
class UserModeCallbackForInitView(private val fragment: DramaHomeFragment) : (String?) -> Unit {
    override fun invoke(userMode: String?) {
        DramaRouterPath.jumpToWithDrawShowGuide(fragment.activity, DataCenter.getInstance().containsLotteryVersion(userMode), false)
    }
}
