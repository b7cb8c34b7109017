/*
 * A function object that forwards the fetched drama list and its Boolean callback to the
 * notification's remote views.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationRemoteViews

/**
 * 通知栏没有当前剧时取到的剧列表，交给通知视图绑定第一部
 */
class DramaListHandler(
    private val remoteViews: DramaNotificationRemoteViews,
    private val callback: Callback2<Boolean>
) : (List<DramaItem>) -> Unit {

    override fun invoke(dramaItems: List<DramaItem>) {
        remoteViews.handleDramaList(callback, dramaItems)
    }
}
