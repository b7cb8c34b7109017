/*
 * historyList reads and splits the stored comma-joined string again on every access and drops
 * empty pieces. A missing value gives [], and "a,,b" gives [a, b]. Changing the returned list is
 * not saved.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * 看过的快手短剧 id（最近的在前），存在本地，按 id 向服务端取剧时用
 */
object DramaHistoryManager {
    private const val SP_NAME = "drama_history"
    private const val KEY_IDS = "ks_drama_ids"

    val historyList: MutableList<String>
        get() = SPUtils.getInstance(SP_NAME).getString(KEY_IDS, "")
            .split(',')
            .filter { it.isNotEmpty() }
            .toMutableList()
}
