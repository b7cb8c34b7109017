/*
 * Follows the same flow as RewardCheckCallback: the withdraw guide test answer and the statistics
 * go to a new RewardResultCallback. Both callbacks therefore end in the same tracking and
 * dramaRewardArrivedFail call.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.UserInfo2

class UserStatisticsCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (UserInfo2.UserStatistics) -> Unit {
    override fun invoke(statistics: UserInfo2.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup { isWithdrawGuideTest ->
            RewardResultCallback(
                statistics,
                activity,
                episode
            ).invoke(isWithdrawGuideTest)
        }
    }
}
