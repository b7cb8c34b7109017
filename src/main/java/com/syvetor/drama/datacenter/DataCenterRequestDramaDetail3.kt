/*
 * Builds episode lists for the requested dramas on a background executor and hands them to
 * successCallback on the main thread. Each id, in order, is looked up in the list given to invoke,
 * and only items that are found and have gzdpDrama are processed and returned. Each item gets
 * episodes 1..total created with flag true. The entries named by unlockEpisodes and unlockIndex
 * are then swapped in with flag false, and the entries named by finishEpisodes are marked
 * finished. Each updated item is passed to notifyDramaUpdate before it is collected.
 */
package com.syvetor.drama.datacenter

import java.util.TreeSet
import unnamed.DramaItem
import unnamed.ExecutorManager
import unnamed.SortedSets
import unnamed.ThreadUtils2

public class DataCenterRequestDramaDetail3(
        private val dramaId: List<String>, // 传参
        private val center: DataCenter, // 传参
        private val successCallback: (List<DramaItem>) -> Unit, // 传参
): (List<DramaItem>) -> Unit {

    override fun invoke(localList: List<DramaItem>): Unit {
        ExecutorManager.getInstance().execute {
            val list = ArrayList<DramaItem>()
            for (id in dramaId) {
                val res = center.findItemByKey(id.toString(), localList)
                res?.let { item ->
                    item.gzdpDrama?.run {
                        val total: Int = this.total
                        val episodes: TreeSet<DramaItem.Episode> = SortedSets.treeSetOf()
                        for (i in 1..total) {
                            episodes.add(DramaItem.Episode.create(i, true))
                        }
                        val unlock: TreeSet<DramaItem.Episode> = SortedSets.treeSetOf()
                        // 每项是单个集数或一个起止区间，无法解析的项跳过
                        item.unlockEpisodes?.forEach { episodeStr ->
                            val episodeSplit = episodeStr.split(Regex("\\D+"))
                            if (episodeSplit.isNotEmpty()) {
                                try {
                                    if (episodeSplit.size > 1) {
                                        val start = episodeSplit[0].toInt()
                                        val end = episodeSplit[1].toInt()
                                        // A reversed range such as 7-3 adds nothing.
                                        if (start <= end) {
                                            for (i in start..end) {
                                                unlock.add(DramaItem.Episode.create(i, false))
                                            }
                                        }
                                    } else {
                                        unlock.add(DramaItem.Episode.create(episodeSplit[0].toInt(), false))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // Episodes 1 through unlockIndex are also unlocked; zero or less adds
                        // none.
                        for (i in 1..item.unlockIndex) {
                            unlock.add(DramaItem.Episode.create(i, false))
                        }
                        // Equal entries are removed first because a TreeSet's add keeps an
                        // existing equal element rather than replacing it, so this lets the
                        // flag-false entries take their place.
                        episodes.removeAll(unlock)
                        episodes.addAll(unlock)
                        item.episodes = ArrayList<DramaItem.Episode?>()
                        item.episodes.addAll(episodes)
                        item.finishEpisodes?.forEach { episodeStr ->
                            val episodeSplit = episodeStr.split(Regex("\\D+"))
                            if (episodeSplit.isNotEmpty()) {
                                try {
                                    if (episodeSplit.size > 1) {
                                        val start = episodeSplit[0].toInt()
                                        val end = episodeSplit[1].toInt()
                                        if (start <= end) {
                                            for (i in start..end) {
                                                // Position i - 1 is taken as episode i; a number
                                                // past the end of the list throws and is swallowed,
                                                // so episodes earlier in that range stay marked.
                                                item.episodes[i - 1].finished = true
                                            }
                                        }
                                    } else {
                                        item.episodes[episodeSplit[0].toInt() - 1].finished = true
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        center.notifyDramaUpdate(item)
                        list.add(item)
                    }
                }
            }
            // Dramas that are not found or lack gzdpDrama are left out, so the list may be empty.
            ThreadUtils2.postToMainThread(Runnable { successCallback(list) })
        }
    }

}
