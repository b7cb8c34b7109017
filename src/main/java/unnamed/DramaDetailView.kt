/*
 * A single callback for a drama detail request that hands over the drama item.
 */
package unnamed

/**
 * 剧集详情请求的结果：请求失败时为 null
 */
interface DramaDetailView {
    fun requestDramaDetailResult(dramaItem: DramaItem?)
}
