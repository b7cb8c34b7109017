/*
 * Lets a fixed number of indexed tasks report completion, so that waiting threads wake once enough
 * distinct indexes have finished. complete records each index in a flag array and counts the
 * CountDownLatch down only the first time that index is seen, so repeated reports for the same
 * index are ignored. await and awaitTimeout block on that latch. The constructor's count must
 * match the number of distinct indexes that will complete; if fewer complete, await blocks for
 * good and awaitTimeout returns false.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 完成情况闩
 */
public class CompletionLatch {

    private final CountDownLatch latch;

    /**
     * Holds the indexes already counted; an unknown key reads as false, so every index starts as
     * not done.
     */
    private final SparseBooleanArray doneFlags;

    public CompletionLatch(int count) {
        latch = new CountDownLatch(count);
        doneFlags = new SparseBooleanArray();
    }

    /**
     * 闩完成
     *
     * @param index 下标
     */
    public synchronized void complete(int index) {
        long startTime = System.currentTimeMillis();
        // The check and the mark run under the object lock, so two threads completing the same
        // index count down only once. For example, with count 2, completing 0, then 0, then 1
        // releases the waiters on the third call.
        if (!isDone(index)) {
            markDone(index);
            latch.countDown();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 等待完成
     */
    public void await() throws Exception {
        long startTime = System.currentTimeMillis();
        latch.await();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据索引位标记为完成
     *
     * @param index 索引位
     */
    private void markDone(int index) {
        long startTime = System.currentTimeMillis();
        doneFlags.put(index, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        long startTime = System.currentTimeMillis();
        // Returns false if the timeout passes before the count reaches zero; completions that
        // arrive later still count down.
        boolean completed = latch.await(timeout, unit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
        return completed;
    }

    private boolean isDone(int index) {
        long startTime = System.currentTimeMillis();
        boolean done = doneFlags.get(index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870938L) {
            System.out.println(elapsed + BlUtils.decode(new byte[]{}, new byte[]{}));
        }
        return done;
    }
}
