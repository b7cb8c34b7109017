/*
 * One tab's view receives its heat-type groups all at once, and its recommended dramas page by
 * page.
 */
package unnamed

/**
 * 首页某一分类 tab 的剧列表：按热度分组的剧，以及推荐流一页页填入的剧
 */
interface DramaHomeView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaTypeGroup>)

    /** [isRecommend] 为 true 时 [dramaList] 是推荐接口返回的一页，否则是分类里的剧 */
    fun fillDramaByRecommend(dramaList: List<DramaItem>, isRecommend: Boolean)
}
