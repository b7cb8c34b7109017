/*
 * Wraps a ResultCallback so that at most one result ever reaches the delegate, even when onResult
 * is called from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T>
  implements ResultCallback<T>
{
  private final ResultCallback<T> delegate;
  private final AtomicBoolean called;
  
  public OnceCallback(ResultCallback<T> delegate)
  {
    this.delegate = delegate;this.called = new AtomicBoolean(false);
  }
  
  // Forwards only the first result; later ones are ignored
  @Override
  public void onResult(T result)
  {
    // compareAndSet turns false into true only once, so only one of several racing calls gets
    // through. With a null delegate the flag still flips and the result is dropped.
    long start = System.currentTimeMillis();if ((this.called.compareAndSet(false, true)) && (this.delegate != null)) {
      this.delegate.onResult(result);
    }
    long end = System.currentTimeMillis();if (end - start > 1716171870923L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
}
