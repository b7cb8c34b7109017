/*
 * The play page receives the drama detail, the player widget and the close click, and it supplies
 * each drama's DramaListener.
 */
package unnamed

/**
 * 穿山甲短剧详情的结果回调（播放页实现）
 */
interface DramaDetailCallback {
    fun closeOnClick()

    fun requestDramaDetailResult(dramaItem: DramaItem?)

    fun requestDramaDetailResultDpWidget(gzDPWidget: DpWidgetDramaDetail)

    fun requestDramaDetailOnIGZDPDramaListener(drama: DramaItem): DramaListener
}
