package unnamed;

public class DelayedCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private Runnable completion;
    private final Runnable task;

    public DelayedCallback(ResultCallback<T> delegate, int delay, T object) {
        this.delegate = delegate;
        task = () -> deliver(object);
        ThreadUtils2.postMainDelayed(task, delay);
    }

    private void deliver(Object object) {
    long startTime = System.currentTimeMillis();
    onResult((T) object);
        if (completion != null) completion.run();
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870925L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    public void setCompletion(Runnable runnable) {
    long startTime = System.currentTimeMillis();
    this.completion = runnable;
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870925L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onResult(T object) {
    long startTime = System.currentTimeMillis();
    ThreadUtils2.removeMainCallbacks(task);
        if (delegate != null) delegate.onResult(object);
        long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870925L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
