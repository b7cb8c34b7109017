/*
 * Passes the list through unchanged, null included, so the fragment decides how to handle a
 * missing list.
 */
package unnamed

import com.syvetor.drama.review.TabBaiduNewsFragment

/**
 * 资讯频道列表取到后交给资讯页建 Tab
 */
class TabListCallback(private val fragment: TabBaiduNewsFragment) : (List<String>?) -> Unit {

    override fun invoke(tabs: List<String>?) {
        fragment.onTabsLoaded(tabs)
    }
}
