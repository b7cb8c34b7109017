/*
 * Schedules a play-info request for when the current episode's viewing should finish. The delay is
 * viewDuration × videoDuration × 1000 minus the fragment's cumulativeViewsMiss. A pending earlier
 * runnable is cancelled first, so only the latest schedule fires.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DelayedTaskRunner
import unnamed.DramaItem

/**
 * 观看时长回调
 */
class ViewDurationCallback(
  private val fragment: CSJDramaPlayFragment,
  private val videoDuration: Int,
  private val dramaItem: DramaItem,
  private val current: Int
) : (Double) -> Unit {
  override fun invoke(viewDuration: Double) {
    // For example, 0.5 × 60 × 1000 = 30000, minus a cumulativeViewsMiss of 2000, gives a 28000 ms
    // delay and seconds = 28.
    fragment.currentViewFinishEpisode =
      (viewDuration * videoDuration * 1000L).toLong() - fragment.cumulativeViewsMiss
    val seconds: Long = fragment.currentViewFinishEpisode!! / 1000L

    val oldRunnable = fragment.viewDramaFinishRunnable
    if (oldRunnable != null) {
      // 取消旧的 Runnable
      DelayedTaskRunner.cancel(oldRunnable)
    }

    // 创建新的 Runnable（使用闭包捕获参数）
    val currentViewFinishEpisode = fragment.currentViewFinishEpisode
    if (currentViewFinishEpisode != null) {
      fragment.viewDramaFinishRunnable = Runnable {
        // Runnable 执行时再读取 gzdpDrama
        val gzdpDrama = dramaItem.gzdpDrama
        if (gzdpDrama != null) {
          DataCenter
            .getInstance()
            .requestPlayInfo(
              dramaItem,
              gzdpDrama.dramaId.toString(),
              current,
              2,
              gzdpDrama.title,
              gzdpDrama.type,
              1,
              DramaPlayInfoCallback(dramaItem, current, fragment, seconds),
              EmptyStringCallback
            )
        }
      }
      DelayedTaskRunner.postDelayed(fragment.viewDramaFinishRunnable, currentViewFinishEpisode)
    }
  }
}
