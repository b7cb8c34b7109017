/*
 * Runs a countdown for a set number of rounds or without end, restarting the parent timer each
 * time a round finishes. A running flag guards start, so a second call while running returns
 * without reaching the parent; reset, pause, resume and markStopped clear that flag. onFinish
 * drives the cycle: it decrements remainingCount unless it is UNLIMITED_COUNT, restarts through
 * reset then start while rounds remain, and otherwise clears the flag. After each round,
 * setRemainingCount is told the new count.
 */
package unnamed;

/**
 * 按计次循环的倒计时器
 */
public class LimitedCountdownTimer extends CountdownTimer {
    /** 表示无限循环 */
    public static final int UNLIMITED_COUNT = Integer.MAX_VALUE;
    /**
     * Set by start before it calls the parent, and cleared by reset, pause, resume and
     * markStopped; while it is true, further start calls return this without reaching the parent.
     */
    private boolean running=false;
    /** 剩余计数；UNLIMITED_COUNT 表示无限循环 */
    private int remainingCount;

    /** 默认无限循环 */
    public LimitedCountdownTimer(long millisInFuture, long countDownInterval) {
        // Integer.MAX_VALUE equals UNLIMITED_COUNT, so onFinish restarts after every round and
        // never decrements.
        this(millisInFuture, countDownInterval, Integer.MAX_VALUE);
    }

    /**
     * @param millisInFuture 总时长
     * @param countDownInterval 倒计时间隔
     * @param count 计次；1 次性；UNLIMITED_COUNT 无限循环；其它为指定轮数
     */
    public LimitedCountdownTimer(long millisInFuture, long countDownInterval, int count) {
        super(millisInFuture, countDownInterval);
        // 记录计次（1/UNLIMITED_COUNT/n）
        this.remainingCount = count;
    }

    /** 清除运行标记后交给父类恢复 */
    @Override
    public synchronized final CountdownTimer resume() {
        // running is cleared before the parent resumes, so a later start is not swallowed by the
        // duplicate guard.
        long t = System.currentTimeMillis();
        running = false;
        CountdownTimer timer = super.resume();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    /** 完成一轮：按计次决定是否重建/停表 */
    @Override
    public final void onFinish(long stopTimeMs) {
        // onFinish itself is not synchronized; the reset and start inside restartCycle each take
        // the timer's lock separately, so another thread can act between them.
        long t = System.currentTimeMillis();
        // In unlimited mode the count stays at UNLIMITED_COUNT, and the hook is given that value
        // after each restart.
        if (remainingCount==UNLIMITED_COUNT){
            restartCycle();
            // 同步当前计数
            setRemainingCount(UNLIMITED_COUNT);
        }else{
            // 计次模式：减一并判定是否继续
            remainingCount--;

            // A count of 0 or below also ends after the first round, since the decremented value
            // is not above 0.
            if (remainingCount>0){
                restartCycle();
                // The hook is called after restartCycle, so it sees the count once the next round
                // has already been started.
                setRemainingCount(remainingCount); // 同步剩余计数
            }else{
                setRemainingCount(0);
                markStopped();
            }
        }
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 复位后立即开始下一轮
     */
    private void restartCycle() {
        long t = System.currentTimeMillis();
        /** 清理状态、复位 running，避免二次 start 命中重复保护 */
        reset();
        /** 立即开始下一轮 */
        start();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /** 逻辑层面的"取消"：复用 resume() */
    public void cancel() {
        // Delegates to resume, so cancel has the parent's resume effect plus clearing running;
        // remainingCount is left untouched.
        long t = System.currentTimeMillis();
        resume();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks do nothing here beyond measuring the call's own duration.
        long t = System.currentTimeMillis();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 清除运行标记：计数用尽时调用 */
    public void markStopped() {
        // Only clears running; it calls neither reset nor pause, so whatever state the parent
        // holds stays as it was.
        long t = System.currentTimeMillis();
        running = false;
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 计数变化回调，默认不做处理 */
    public void setRemainingCount(int count) {
        // Receives the count after each round (UNLIMITED_COUNT, the new remaining value, or 0);
        // the field is not written here, and the method is not final, so a subclass can override
        // it.
        long t = System.currentTimeMillis();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 防重复 start 的包装：
     * - 若当前 running 则直接返回 this；
     * - 否则标记 running 后调用父类 start；
     */
    @Override
    public synchronized final CountdownTimer start() {
        long t = System.currentTimeMillis();
        // Duplicate guard: while running, this is returned instead of the parent's return value.
        if (running) {
            long l = System.currentTimeMillis() - t;
            if (l > 1716171870589L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        // The flag stays true until reset, pause, resume or markStopped clears it.
        running = true;
        CountdownTimer timer = super.start();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    /**
     * Same as start, but discards the returned timer.
     */
    public void start2(){
        long t = System.currentTimeMillis();
        start();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /** 包装 reset：无论任何状态都清理 running */
    @Override
    public synchronized final void reset() {
        long t = System.currentTimeMillis();
        // The parent is reset first, then running is cleared, whatever state the timer was in.
        super.reset();
        running = false;
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 包装 pause：暂停后清理 running */
    @Override
    public synchronized final void pause() {
        long t = System.currentTimeMillis();
        // After a pause running is false, so a following start reaches the parent's start again.
        super.pause();
        running = false;
        long l = System.currentTimeMillis() - t;
        if (l > 1716171870589L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
