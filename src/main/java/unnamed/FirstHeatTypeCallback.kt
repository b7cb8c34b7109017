/*
 * A function object that is called with the heat-type groups. It passes them, the cap and the
 * bridge handler on to DramaWebInterface.firstHeatTypeCallback.
 */
package unnamed

import com.syvetor.drama.web.DramaWebInterface
import wendu.dsbridge.CompletionHandler

/**
 * H5 要的第一热度类型的剧：截前 [maxCount] 部回给 H5
 */
class FirstHeatTypeCallback(
    private val maxCount: Int,
    private val handler: CompletionHandler<Any?>
) : (List<DramaTypeGroup>) -> Unit {

    override fun invoke(groups: List<DramaTypeGroup>) {
        DramaWebInterface.firstHeatTypeCallback(maxCount, handler, groups)
    }
}
