/*
 * Keeps items whose title contains dramaName as a case-sensitive substring, then posts the
 * collected list to the callback.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedTaskRunner
import unnamed.DramaItem

internal class SearchDramaResultCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaItem>,
    private val callback: (List<DramaItem>) -> Unit,
) : (List<DramaItem>) -> Unit {
    override fun invoke(p1: List<DramaItem>) {
        for (item in p1) {
            if (item.title.contains(dramaName)) {
                // Appends to the list passed in, so matches from earlier calls stay in it.
                dramaItemResult.add(item)
            }
        }
        DelayedTaskRunner.post { callback(dramaItemResult) }
    }
}
