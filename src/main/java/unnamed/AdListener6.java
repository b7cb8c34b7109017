package unnamed;

/**
 * 广告请求状态的监听者：请求状态 {@link AdRequestState} 记下它，日志里随请求状态一起输出。
 */
public interface AdListener6 {
}
