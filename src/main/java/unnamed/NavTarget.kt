package unnamed

/**
 * 要打开的页面：站内路由 [path] 或网页地址 [url]
 */
class NavTarget(
    var path: String? = null,
    var url: String? = null
)
