/*
 * Passes draw-widget events on to a PageHost and pairs every item shown after the first with a
 * hide of the item before it. The DrawHolder gets the position of each page change. The params of
 * the current item are kept between changes for that pairing.
 */
package unnamed

import com.bytedance.sdk.dp.IDPDrawListener

/**
 * Events of a draw (vertical video) widget passed on to its page host: the loaded data, a failed
 * request, the item shown and the one it replaced; the holder keeps the page shown for its paging.
 */
class WidgetListener(
    private val pageHost: PageHost,
    private val drawHolder: FeedLoader.DrawHolder
) : IDPDrawListener() {

    /** the params of the item on screen, told hidden when another one shows */
    private var shownParams: Map<String, Any>? = null

    override fun onDPRefreshFinish() {
        // A finished refresh is reported as loaded data with no payload of its own.
        pageHost.onDataLoaded(null)
    }

    override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
        drawHolder.page = position
        // Nothing is hidden on the first page change, because shownParams starts null.
        shownParams?.let { pageHost.onItemHide(it) }
        // A null map becomes an empty one, so the host is never handed null and the next change
        // still has params to hide.
        val params = map ?: emptyMap()
        shownParams = params
        pageHost.onItemShow(params)
    }

    override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
        pageHost.onLoadFailed(code, map)
    }
}
