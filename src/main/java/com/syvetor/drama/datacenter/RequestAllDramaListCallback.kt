/*
 * Turns fetched drama items into a list of type groups for the callback. Grouping runs on the
 * ExecutorManager pool, built from the DataCenter's cached drama-type configs, and the finished
 * list is posted back through DelayedTaskRunner. Elapsed time since startElapsedRealtime is
 * measured on receipt and again just before delivery.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DelayedTaskRunner
import unnamed.DramaItem
import unnamed.DramaTypeGroup
import unnamed.ExecutorManager
import unnamed.StringDecoder

internal class RequestAllDramaListCallback(
    private val startElapsedRealtime: Long,
    private val center: DataCenter,
    private val cacheTime: Long,
    private val callback: (List<DramaTypeGroup>) -> Unit
) :
    (List<DramaItem>) -> Unit {
    override fun invoke(dramaItems: List<DramaItem>) {
        // Timing text is built but not logged
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            (SystemClock.elapsedRealtime() - startElapsedRealtime)

        ExecutorManager.getInstance()
            .execute {
                val allData: MutableList<DramaTypeGroup> = ArrayList()
                val configInfo = center.cacheInfo
                // A null cache, a null config list or an empty config list leaves allData empty,
                // and the callback still receives that empty list.
                configInfo?.dramaTypeConfigs?.apply {
                    if (isNotEmpty()) {
                        // Only the first config becomes a group, so at most one group is returned.
                        this[0].apply {
                            val newGroup = DramaTypeGroup()
                            newGroup.typeId = type
                            newGroup.typeName = typeName
                            // The group's items come from the DataCenter, given cacheTime, the
                            // config's exclusion ids, type, name, special index configs and the
                            // fetched items.
                            newGroup.items = center.getDramaItemList(cacheTime, excludeIds,
                                type, typeName, specialIdxConfigs, dramaItems)
                            allData.add(newGroup)
                        }
                    }
                }
                DelayedTaskRunner.post {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val callbackElapsedText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (SystemClock.elapsedRealtime() - startElapsedRealtime)

                    callback(allData)
                }
            }
    }

}
