/*
 * View contract for the search page, with callbacks for results, input suggestions, the search
 * record list and two recommendation lists.
 */
package unnamed

/**
 * 搜索页：搜索结果、输入联想、搜索记录，以及“大家都在看”“猜你喜欢”两组推荐
 */
interface SearchDramaView {
    fun searchDramaResultCallback(list: List<DramaItem>)

    fun searchDramaTipCallback(list: List<DramaItem>)

    fun searchRecordListCallback(list: MutableList<String>)

    fun allSeeDramaListCallback(list: List<DramaItem>)

    fun guestYouLikeDramaListCallback(list: List<DramaItem>)
}
