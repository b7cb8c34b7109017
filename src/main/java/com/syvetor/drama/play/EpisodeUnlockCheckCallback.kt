package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.BooleanIntCallback
import unnamed.DurationLoader

/**
 * Callback for checking episode unlock state.
 * When locked, depending on the returned code it either requests the user statistics,
 * waits for the duration loader, or adds a movie ticket through the presenter.
 */
class EpisodeUnlockCheckCallback(private val activity: DramaPlayActivity, private val episodeIndex: Int) :
    BooleanIntCallback<Boolean, Int, Unit>
{
    override fun invoke(isLocked: Boolean, specialRemarkType: Int) {
        if (isLocked) {
            val utils = UserUtil

            if (utils.isCode1106(specialRemarkType)) {
                DataCenter.instance.requestUserStatistics(EpisodeFinishDetailCallback(episodeIndex, activity))
            } else {
                val currentDramaItem = activity.dramaItem
                if (currentDramaItem != null) {
                    val isAllowed = DurationLoader.getInstance().isFeatureAllowed(specialRemarkType)
                    when {
                        isAllowed && utils.isCode15(specialRemarkType) -> {
                            // If is code 15
                            DataCenter.instance.requestUserStatistics(
                                UnlockDramaCallback(episodeIndex, activity, currentDramaItem)
                            )
                        }

                        isAllowed -> {
                            // If is code is not 15
                            DurationLoader.getInstance().onDurationReady(
                                DurationReadyCallback(activity, currentDramaItem, episodeIndex)
                            )
                        }

                        else -> {
                            utils.newUserRedPocket = false
                            activity.presenter.receiveAward(
                                currentDramaItem,
                                episodeIndex
                            )
                        }
                    }
                }
            }
        }
    }
}
