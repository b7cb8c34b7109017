/*
 * Contract every home tab page implements: a pair of calls for the loading display, and where the
 * drama content area begins.
 */
package unnamed

/**
 * 首页各 tab 页共有的 view：加载中的显示，以及剧集内容区顶部的位置（新手提示据此对齐）
 */
interface BaseView {
    fun showLoading()

    fun hideLoading()

    /** 剧集内容区顶部在屏幕上的 y 坐标，未布局时为 0 */
    fun getDramaDataTop(): Int
}
