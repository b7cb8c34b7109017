/*
 * Implements the function type so it can be passed wherever a list consumer is expected, and
 * forwards each list, maxCount and the handler to DramaWebInterface.heatTypeCallback.
 */
package unnamed

import com.syvetor.drama.web.DramaWebInterface
import wendu.dsbridge.CompletionHandler

/**
 * H5 要的按热度分组的剧：每组截前 [maxCount] 部回给 H5
 */
class HeatTypeCallback(
    private val maxCount: Int,
    private val handler: CompletionHandler<Any?>
) : (List<DramaTypeGroup>) -> Unit {

    override fun invoke(groups: List<DramaTypeGroup>) {
        DramaWebInterface.heatTypeCallback(maxCount, handler, groups)
    }
}
