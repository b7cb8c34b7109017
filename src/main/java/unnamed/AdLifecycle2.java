package unnamed;

/**
 * 一层瀑布流（{@link AdWaterfall}）的加载策略：何时开始加载、超时或停止时怎么办、加载结束后交出结果。
 * 由 {@link AdLoadDispatcher} 按是否自动策略、是否竞价选出：{@link AdRequestController}（先请求服务端策略）、
 * {@link AdLoadController}（竞价）、{@link FallbackStrategy}（普通瀑布流）。
 */
public interface AdLifecycle2 {

    /** 本层加载结束后是否可以接着走下一层；返回 false 时已自行重新加载 */
    boolean canRetry();

    /** 超时或被上层停下时调用 */
    void markStopped();

    /** 开始加载本层的任务 */
    Runnable getStartTask();

    /** 清空已加载结果后重新加载 */
    void refreshState();

    /** 加载结束（选出结果或全部失败）时调用 */
    void onLoadFinished();

    /** 加载本层广告 */
    void loadAds();
}
