package unnamed

/**
 * 进度红包：与 [ProgressRedPackBean] 同一个类（播放页回调里的写法）
 */
typealias ProgressRedpackBean = ProgressRedPackBean
