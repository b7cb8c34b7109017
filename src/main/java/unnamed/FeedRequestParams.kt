package unnamed

/**
 * 资讯流页面请求参数：内容位名称与内容位 id（空时用默认内容位）
 */
class FeedRequestParams(
    val contentPosName: String,
    val contentPosId: String
)
