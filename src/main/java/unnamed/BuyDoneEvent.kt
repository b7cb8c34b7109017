package unnamed

/**
 * 内购页购买完成事件（播放页收到后刷新解锁状态）
 */
class BuyDoneEvent
