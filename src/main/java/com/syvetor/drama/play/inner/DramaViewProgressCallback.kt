/*
 * Schedules one pending play-info request for the moment playback reaches a given fraction of the
 * current video. Both the remaining time and the runnable are kept on the fragment, so each new
 * progress value cancels the earlier task before posting its own.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DelayedTaskRunner
import unnamed.DramaItem

/**记录当前看的剧集进度**/
class DramaViewProgressCallback(
    private val fragment: InnerDramaPlayFragment,
    private val view: InnerDramaPlayView,
    private val dramaItem: DramaItem
): (Double) -> Unit {
    override fun invoke(progress: Double) {
        // Time from the current position to the target point: a progress of 0.5 on a duration of
        // 600000 at position 100000 gives 200000.
        fragment.currentViewFinishEpisode = (progress * view.duration).toLong() - view.currentPosition
        fragment.currentViewFinishEpisode?.let {
            // Integer division, so 200000 becomes 200; that value is what ViewDurationCallback
            // receives.
            val duration = it / 1000
            if (fragment.viewDramaFinishRunnable != null) {
                DelayedTaskRunner.cancel(fragment.viewDramaFinishRunnable)
            }
            fragment.viewDramaFinishRunnable = Runnable {
                // gzZpDrama is read when the task runs, and nothing is requested if it is null by
                // then.
                dramaItem.gzZpDrama?.let { gzZpDrama ->
                    DataCenter.instance.requestPlayInfo(
                        dramaItem,
                        gzZpDrama.dramaId,
                        gzZpDrama.currentEpisode,
                        2,
                        gzZpDrama.code,
                        gzZpDrama.playToken,
                        3,
                        ViewDurationCallback(dramaItem, gzZpDrama, fragment, duration),
                        NoopStringCallback
                    )
                }
            }
            // The delay is the full remaining value, not the divided one.
            DelayedTaskRunner.postDelayed(fragment.viewDramaFinishRunnable, it)
        }
    }
}
