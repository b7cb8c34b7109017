/*
 * A one-method callback that receives each new value of type T as it arrives.
 */
package unnamed;

/**
 * 值的监听者：有新值时收到通知。
 *
 * @param <T> 值的类型
 */
public interface ValueListener<T> {

    void onEvent(T value);
}
