/*
 * Implements the function type so it can be passed as a list consumer, and forwards each list,
 * maxCount and the handler to DramaWebInterface.dramaHistoryCallback.
 */
package unnamed

import com.syvetor.drama.web.DramaWebInterface
import wendu.dsbridge.CompletionHandler

/**
 * H5 要的短剧历史：取到后截前 [maxCount] 部回给 H5
 */
class HistoryCallback(
    private val maxCount: Int,
    private val handler: CompletionHandler<Any?>
) : (List<DramaItem>) -> Unit {

    override fun invoke(dramaItems: List<DramaItem>) {
        DramaWebInterface.dramaHistoryCallback(maxCount, handler, dramaItems)
    }
}
