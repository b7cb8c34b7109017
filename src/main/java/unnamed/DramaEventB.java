package unnamed;

/**
 * H5 浮窗进入提现引导状态：播放页回来后处理提现引导
 */
public class DramaEventB {
}
