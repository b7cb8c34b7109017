package wendu.dsbridge;

/**
 * Stand-in for DSBridge's CompletionHandler (DSBridge is not served from Maven Central): how a native method
 * called from a page's JavaScript answers it, once ({@link #complete}) or in steps ({@link #setProgressData}).
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
