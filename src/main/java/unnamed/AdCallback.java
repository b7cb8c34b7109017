/*
 * One-method contract that hands a single asynchronous result of type T back to its caller.
 */
package unnamed;

/**
 * 异步结果回调：在主线程（或调用方指定的线程）收到一次结果。
 *
 * @param <T> 结果类型
 */
public interface AdCallback<T> {

    void onResult(T result);
}
