/*
 * A function object that forwards the loaded tab list, which may be null, to the fragment.
 */
package unnamed

import com.syvetor.drama.review.TabBaiduNewsFragment4

/**
 * 资讯频道列表取到后交给资讯页（样式 4）建 Tab
 */
class NewsTabCallback(private val fragment: TabBaiduNewsFragment4) : (List<String>?) -> Unit {

    override fun invoke(tabs: List<String>?) {
        fragment.onTabsLoaded(tabs)
    }
}
