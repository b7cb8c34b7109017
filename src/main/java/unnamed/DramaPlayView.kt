package unnamed

/**
 * 快手短剧播放页的视图（播放由内容 SDK 的页面完成，无需回调）
 */
interface DramaPlayView
