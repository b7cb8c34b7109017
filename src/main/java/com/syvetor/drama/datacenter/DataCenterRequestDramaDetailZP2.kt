/*
 * Adapts a list callback to a single-item one, passing the first item, or null when the list is
 * empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem

public class DataCenterRequestDramaDetailZP2(
        private val successCallback: (DramaItem?) -> Unit, // 传参
): (List<DramaItem>) -> Unit {

    override fun invoke(list: List<DramaItem>): Unit {
        if (list.isEmpty()) successCallback(null)
        else successCallback(list[0])
    }

}
