/*
 * Asks UserUtil whether the user is in the withdraw guide test group, then passes the answer and
 * the given statistics to a new RewardResultCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.UserInfo2

class RewardCheckCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (UserInfo2.UserStatistics) -> Unit {
    override fun invoke(userStatistics: UserInfo2.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup { showGuide ->
            RewardResultCallback(userStatistics, activity, episode).invoke(showGuide)
        }
    }
}
