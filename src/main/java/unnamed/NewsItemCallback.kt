/*
 * A function object that forwards each built content fragment, together with its refresh action,
 * to the channel fragment in a single call.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.syvetor.drama.review.TabBaiduNewsItemFragment

/**
 * 一个资讯频道的内容页建好后交给频道页显示，同时交来刷新它的动作
 */
class NewsItemCallback(private val fragment: TabBaiduNewsItemFragment) : (Fragment, Runnable) -> Unit {

    override fun invoke(contentFragment: Fragment, refreshRunnable: Runnable) {
        fragment.showDpFragmentWithRefresh(contentFragment, refreshRunnable)
    }
}
