/*
 * Request parameters for claiming or using a movie ticket. The itemId, itemType, status, tagName,
 * tagValue and count getters only re-read the core fields, so they always follow them.
 */
package unnamed

/**
 * 领取 / 使用观影券请求的参数：剧、集、来源与券的类型；
 * item* / status / tag* / count 是请求体里对应这些值的字段
 */
class MovieTicketParams {
    var dramaCode: String = ""
    var dramaSourceType: Int = 1
    var episodeNo: Int = 0
    var episodeCount: Int = 0
    var source: String? = null
    var tag: String? = null
    var ticketType: Int = 0
    var note: String? = null

    /** 解锁的集序号，同 [episodeNo] */
    var unlockIndex: Int
        get() = episodeNo
        set(value) {
            // Writing unlockIndex writes episodeNo, so status changes with it.
            episodeNo = value
        }

    val itemId: String get() = dramaCode
    val itemType: Int get() = dramaSourceType
    val status: Int get() = episodeNo
    /**
     * tagName reads source, while tagValue reads tag.
     */
    val tagName: String? get() = source
    val tagValue: String? get() = tag
    val count: Int get() = episodeCount
}
