/*
 * Receives the user's statistics and passes them, together with the activity, the member flag and
 * the episode to unlock, into the withdraw-guide test-group check handled by
 * CanNotUserMovieTicketStatsLambda.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.UserInfo2

class CanNotUserMovieTicketLambda(private val activity: DramaPlayActivity, private val isMemberUser: Boolean, private val unLockEpisode: DramaItem.Episode) : (UserInfo2.UserStatistics) -> Unit {
    override fun invoke(userStatisticalData: UserInfo2.UserStatistics) {
        UserUtil
            .isWithdrawGuideTestGroup(CanNotUserMovieTicketStatsLambda(userStatisticalData, activity, isMemberUser, unLockEpisode))
    }
}
