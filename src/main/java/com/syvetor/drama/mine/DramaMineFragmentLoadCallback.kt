/*
 * Only a true load result notifies the parties waiting on the mine fragment; a false result does
 * nothing.
 */
package com.syvetor.drama.mine

import unnamed.Callback2

/**
 * 我的页网页的加载回调：加载完即告知等待我的页加载完成的各方
 */
class DramaMineFragmentLoadCallback : Callback2<Boolean> {

    override fun onResult(result: Boolean) {
        if (result) {
            DramaMineFragment.notifyFragmentLoaded()
        }
    }
}
