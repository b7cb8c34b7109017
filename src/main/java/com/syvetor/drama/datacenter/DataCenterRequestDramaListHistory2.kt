/*
 * On a background executor, matches the center's cached view records, in order, against the given
 * list and copies each record's viewing state onto the found item in place. It then posts at most
 * eight of those items to callback on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.ExecutorManager
import unnamed.ThreadUtils2

public class DataCenterRequestDramaListHistory2(
        private val center: DataCenter, // 传参
        private val callback: (List<DramaItem>) -> Unit, // 传参
): (List<DramaItem>) -> Unit {

    override fun invoke(allList: List<DramaItem>): Unit {
        ExecutorManager.getInstance().execute {
            val localList = ArrayList<DramaItem>()
            // A null cachedItems acts as empty and gives an empty result.
            for (viewDrama in center.cachedItems ?: emptyList()) {
                val dramaId = viewDrama.dramaId
                val localItem: DramaItem? = center.findItemByKey(dramaId, allList)
                localItem?.run {
                    // currentEpisode is set from lastViewNo as well.
                    currentEpisode = viewDrama.lastViewNo
                    lastViewNo = viewDrama.lastViewNo
                    lastViewTime = viewDrama.lastViewTime
                    unlockEpisodes = viewDrama.unLockEpisodes
                    finishEpisodes = viewDrama.finishEpisodes
                    viewOrder = viewDrama.viewOrder
                    localList.add(localItem)
                }
                // Records whose drama is not found don't count toward the cap of eight.
                if (localList.size >= 8) break
            }
            ThreadUtils2.postToMainThread(Runnable { callback(localList) })
        }
    }

}
