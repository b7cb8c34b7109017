/*
 * Runs a Runnable repeatedly on a Handler. The first delay is initialDelay until the schedule has
 * once been marked started, and that flag persists in PreferenceStore2 across instances. schedule
 * stores the task, the initial delay and the period. postNext then sends message 1 when not yet
 * started or message 2 otherwise, but only while rescheduleNeeded is set. TaskHandler turns these
 * into tick messages that run the task and re-post themselves every period. cancel clears all
 * pending messages and sets rescheduleNeeded, and runTask cancels, runs the task once and marks it
 * started.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class RepeatingTaskScheduler {
    /**
     * The handler switches on the literals 0 to 3, not these names. Message 1 queues the first
     * tick after initialDelay, 2 queues a tick one period away, 3 is a tick, and 0 replaces
     * pending ticks with one a period away.
     */
    private static final int MSG_CANCEL = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESTART = 2;
    private static final int MSG_TICK = 3;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the instance must be
     * created on a thread that has one.
     */
    private Handler handler = new TaskHandler();
    private Runnable task;
    private long initialDelay;
    private long period;
    private boolean started;
    private PreferenceStore2 settings;
    /**
     * Guards postNext so that repeated calls queue only one chain of ticks until cancel sets it
     * again.
     */
    private boolean rescheduleNeeded = true;

    public RepeatingTaskScheduler() {
        this.settings = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restored from preferences, so after the flag is once stored a new instance starts with
        // the period instead of initialDelay.
        this.started = this.settings.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.rescheduleNeeded = true;
    }

    /**
     * Static accessors let the inner handler read the live fields, so a later schedule call
     * changes the delay used by ticks already running.
     */
    public static long getInitialDelay(RepeatingTaskScheduler repeatingTaskScheduler) {
        long l2 = System.currentTimeMillis();
        long l3 = repeatingTaskScheduler.initialDelay;
        long l4 = System.currentTimeMillis();
        if (l4 - l2 > 1716171870576L) {
            System.out.println("" + (l4 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l3;
    }

    public static void startTimed(RepeatingTaskScheduler repeatingTaskScheduler) {
        long l2 = System.currentTimeMillis();
        repeatingTaskScheduler.markStarted();
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870576L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markStarted() {
        long l2 = System.currentTimeMillis();
        // Set true here and in preferences. Nothing in this class sets it back to false.
        this.started = true;
        this.settings.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870576L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Runnable getTask(RepeatingTaskScheduler repeatingTaskScheduler) {
        long l2 = System.currentTimeMillis();
        Runnable runnable = repeatingTaskScheduler.task;
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870576L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    public static long getPeriod(RepeatingTaskScheduler repeatingTaskScheduler) {
        long l2 = System.currentTimeMillis();
        long l3 = repeatingTaskScheduler.period;
        long l4 = System.currentTimeMillis();
        if (l4 - l2 > 1716171870576L) {
            System.out.println("" + (l4 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l3;
    }

    public void runTask() {
        long l2 = System.currentTimeMillis();
        // Cancelling first stops pending ticks and leaves nothing queued, so postNext must run
        // again to resume repetition. schedule must have set task first.
        this.cancel();
        this.task.run();
        if (!started) {
            markStarted();
        }
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870576L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel() {
        long l2 = System.currentTimeMillis();
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.rescheduleNeeded = true;
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870576L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void schedule(Runnable runnable, long initialDelay, long period) {
        long l4 = System.currentTimeMillis();
        // Fields are replaced even when ticks are already queued. If rescheduleNeeded is false,
        // postNext queues nothing new and the running chain picks up the new values.
        this.task = runnable;
        this.initialDelay = initialDelay;
        this.period = period;
        this.postNext();
        long l5 = System.currentTimeMillis();
        if (l5 - l4 > 1716171870576L) {
            System.out.println("" + (l5 - l4) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postNext() {
        long l2 = System.currentTimeMillis();
        if (this.rescheduleNeeded) {
            if (!started) {
                this.handler.sendEmptyMessage(1);
            }
            else {
                this.handler.sendEmptyMessage(2);
            }
        }
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cleared on every call, so calling postNext twice without a cancel does not start a
        // second chain.
        this.rescheduleNeeded = false;
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870576L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public class TaskHandler extends Handler {
        private TaskHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            long l2 = System.currentTimeMillis();
            switch (message.what) {
                default: {
                    break;
                }
                case 3: {
                    RepeatingTaskScheduler.getTask(RepeatingTaskScheduler.this).run();
                    // the first tick after the initial delay carries that delay in arg1
                    if (message.arg1 == RepeatingTaskScheduler.getInitialDelay(RepeatingTaskScheduler.this)) {
                        RepeatingTaskScheduler.startTimed(RepeatingTaskScheduler.this);
                    }
                    // Each tick re-posts itself, so repetition continues until cancel removes the
                    // messages.
                    this.sendEmptyMessageDelayed(3, RepeatingTaskScheduler.getPeriod(RepeatingTaskScheduler.this));
                    break;
                }
                case 2: {
                    this.sendEmptyMessageDelayed(3, RepeatingTaskScheduler.getPeriod(RepeatingTaskScheduler.this));
                    break;
                }
                case 1: {
                    Message message1 = Message.obtain();
                    message1.what = 3;
                    // Cast to int, so an initialDelay above Integer.MAX_VALUE wraps and the tick
                    // never matches in case 3.
                    message1.arg1 = (int) RepeatingTaskScheduler.getInitialDelay(RepeatingTaskScheduler.this);
                    this.sendMessageDelayed(message1, RepeatingTaskScheduler.getInitialDelay(RepeatingTaskScheduler.this));
                    break;
                }
                case 0: {
                    // Drops queued ticks before posting one, so only one chain remains.
                    this.removeMessages(3);
                    this.sendEmptyMessageDelayed(3, RepeatingTaskScheduler.getPeriod(RepeatingTaskScheduler.this));
                    break;
                }
            }
            long l3 = System.currentTimeMillis();
            if (l3 - l2 > 1716171870576L) {
                System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
