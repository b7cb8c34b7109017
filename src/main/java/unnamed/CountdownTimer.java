/*
 * Counts elapsed time toward a fixed total on an Android Handler, calling onTick at interval
 * boundaries and onFinish once the total is reached. start() records a start instant from
 * SystemClock.elapsedRealtime and posts the first tick message. Each handled tick folds the time
 * since the last recorded start into elapsedTime, then either finishes or reposts itself for the
 * next boundary. pause() sets a flag and drops pending ticks. resume() folds time and reports a
 * tick but posts no message and leaves the flag as it is. The tick handler and the public methods
 * lock the same timer instance while sharing elapsedTime, startTime and paused.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    /**
     * Total duration in milliseconds; the timer finishes once elapsedTime is greater than or equal
     * to it.
     */
    private final long millisInFuture;

    /**
     * Spacing of ticks in milliseconds. It must be positive: the loop that lifts a negative delay
     * adds this value until the delay is no longer negative.
     */
    private final long countDownInterval;

    /**
     * Milliseconds accumulated so far; zero at construction and after reset.
     */
    private long elapsedTime = 0;

    /**
     * elapsedRealtime reading taken when time was last folded into elapsedTime; later folds
     * measure from here.
     */
    private long startTime;

    /**
     * Set by pause, cleared by start and reset; a tick that sees it set returns without
     * rescheduling.
     */
    private boolean paused = false;

    private static final int MSG_TICK = 1;

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * constructs the timer, so ticks and callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long begin = System.currentTimeMillis();
            synchronized (CountdownTimer.this) {
                if (isPaused(CountdownTimer.this)) {
                    long spent = System.currentTimeMillis() - begin;
                    if (spent > 1716171870587L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Folds the span since the previous start into elapsedTime and restarts the
                // measurement, e.g. startTime 1000 and now 1250 adds 250.
                long previousStart = getStartTime(CountdownTimer.this);
                CountdownTimer.this.startTime = SystemClock.elapsedRealtime();
                long elapsed = getStartTime(CountdownTimer.this) - previousStart;
                CountdownTimer.this.elapsedTime += elapsed;
                // Reaching the total calls onFinish and posts nothing further, so ticking stops
                // here.
                if (getMillisInFuture(CountdownTimer.this) <= getElapsedTime(CountdownTimer.this)) {
                    onFinish(CountdownTimer.this.elapsedTime);
                    long spent = System.currentTimeMillis() - begin;
                    if (spent > 1716171870588L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                onTick(CountdownTimer.this.elapsedTime);
                // Remaining time; when it is at most one interval, the next message is posted for
                // exactly that delay so it lands on the finish.
                long delay = getMillisInFuture(CountdownTimer.this) - getElapsedTime(CountdownTimer.this);
                if (delay > getCountDownInterval(CountdownTimer.this)) {
                    // Schedule the next tick on the next interval boundary.
                    long alignedDelay = getStartTime(CountdownTimer.this) + getCountDownInterval(CountdownTimer.this) - SystemClock.elapsedRealtime() - getElapsedTime(CountdownTimer.this) % getCountDownInterval(CountdownTimer.this);
                    // Example: interval 1000, elapsed 2300, startTime just set: delay is about
                    // 1000 - 300 = 700, so the next tick arrives near elapsed 3000.
                    delay = alignedDelay;
                }
                while (delay < 0) delay += getCountDownInterval(CountdownTimer.this);
                // When the handler ran late and the aligned delay came out negative, it has been
                // raised by whole intervals before posting.
                sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                long spent = System.currentTimeMillis() - begin;
                if (spent > 1716171870588L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    };

    /**
     * Both arguments are in milliseconds and are stored without checks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Adds delta to elapsedTime and returns the new total; unlike the instance methods it is not
     * synchronized.
     */
    public static long addElapsedTime(CountdownTimer timer, long delta) {
        long begin = System.currentTimeMillis();
        long result = timer.elapsedTime += delta;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static long getStartTime(CountdownTimer timer) {
        long begin = System.currentTimeMillis();
        long value = timer.startTime;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getMillisInFuture(CountdownTimer timer) {
        long begin = System.currentTimeMillis();
        long value = timer.millisInFuture;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getElapsedTime(CountdownTimer timer) {
        long begin = System.currentTimeMillis();
        long value = timer.elapsedTime;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long setStartTime(CountdownTimer timer, long value) {
        long begin = System.currentTimeMillis();
        timer.startTime = value;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean isPaused(CountdownTimer timer) {
        long begin = System.currentTimeMillis();
        boolean value = timer.paused;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static long getCountDownInterval(CountdownTimer timer) {
        long begin = System.currentTimeMillis();
        long value = timer.countDownInterval;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public synchronized CountdownTimer resume() {
        long begin = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);
        long previousStart = startTime;
        this.startTime = SystemClock.elapsedRealtime();
        // While paused, the span since the last fold is dropped; startTime is still reset, so
        // later folds measure from now. Example: not paused, startTime 4000, now 4600, elapsedTime
        // 1000 gives onTick(1600).
        long elapsed = paused ? 0 : startTime - previousStart;
        elapsedTime += elapsed;
        onTick(elapsedTime);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * With elapsedTime already at or past the total, onFinish runs at once and no tick is posted;
     * otherwise the first tick is sent with no delay and folds about 0 ms before calling onTick.
     */
    public synchronized CountdownTimer start() {
        long begin = System.currentTimeMillis();
        paused = false;
        if (millisInFuture <= elapsedTime) {
            onFinish(elapsedTime);
            long spent = System.currentTimeMillis() - begin;
            if (spent > 1716171870588L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        this.startTime = SystemClock.elapsedRealtime();
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Neither removes pending tick messages nor updates startTime.
     */
    public synchronized void reset() {
        long begin = System.currentTimeMillis();
        this.elapsedTime = 0;
        paused = false;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Running total without waiting for a tick, e.g. elapsedTime 2000, startTime 5000, now 5400
     * gives 2400. Being final, subclasses cannot override it.
     */
    public final synchronized long computeElapsedTime() {
        long begin = System.currentTimeMillis();
        long total = elapsedTime + SystemClock.elapsedRealtime() - startTime;
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    /**
     * elapsedTime keeps the value from the last fold; pending ticks are removed so the handler
     * stops until start is called.
     */
    public synchronized void pause() {
        long begin = System.currentTimeMillis();
        paused = true;
        handler.removeMessages(MSG_TICK);
        long spent = System.currentTimeMillis() - begin;
        if (spent > 1716171870588L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the accumulated milliseconds, which can exceed millisInFuture by how late the final
     * tick ran.
     */
    public abstract void onFinish(long totalElapsedTimeMillis);

    public abstract void onTick(long elapsedTimeMillis);
}
