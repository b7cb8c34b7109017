package unnamed

/**
 * 带标题栏的页面的标题栏设置：页面返回 null 时不显示标题栏
 */
class TitleBarOptions(var title: CharSequence? = null)
