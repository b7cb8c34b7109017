package unnamed

/**
 * 一次请求交给回调的结果
 */
class ResponseData
