/*
 * Records named checkpoints as SystemClock.elapsedRealtime readings and reports spans between
 * pairs of them. Each mark method overwrites one field with the current reading, so calling it
 * again replaces the earlier value, and each span getter subtracts one field from another and
 * clamps the result at zero. Fields stay 0 until marked, so the checkpoint that is subtracted must
 * be marked first. The bias is only stored and returned. Each method also times its own body and
 * prints only past a fixed threshold, without changing its result.
 */
package unnamed;

import android.os.SystemClock;

public class CheckpointTimer {
    /**
     * All marks are milliseconds since boot from SystemClock.elapsedRealtime, which keeps counting
     * through deep sleep and ignores wall-clock changes, so spans stay valid across both.
     */
    private long beginMark;
    private long createMark;
    private long finishMark;
    private long startMark;
    private long stopMark;
    private long primaryMark;
    private long fallbackMark;
    private long prepareMark;
    private long loadMark;
    private long readMark;
    private long cacheMark;
    private long commitMark;
    private long saveMark;
    private long resumeMark;
    private long pauseMark;
    private long pollMark;
    private long drawMark;
    private long idleMark;
    /**
     * Kept apart from the marks: setBias and getBias are its only users here, and no span adds it.
     */
    private long bias;


    /**
     * The create mark is the base that getPrimaryCreateSpan subtracts, and getCreateMark returns
     * it raw.
     */
    public void markCreate() {
        long startTime = System.currentTimeMillis();
        this.createMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Begin is the later end of getBeginSaveSpan, so it should follow markSave.
     */
    public void markBegin() {
        long startTime = System.currentTimeMillis();
        this.beginMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Stop minus start, clamped at zero: start 2000 and stop 2750 give 750, while a stop never
     * marked (0) gives 0.
     */
    public long getStartStopSpan() {
        long startTime = System.currentTimeMillis();
        long span = Math.max(0L, this.stopMark - this.startMark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    /**
     * Start is subtracted in getStartStopSpan, so it should precede markStop.
     */
    public void markStart() {
        long startTime = System.currentTimeMillis();
        this.startMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Load is the later end of getLoadReadSpan, so it should follow markRead.
     */
    public void markLoad() {
        long startTime = System.currentTimeMillis();
        this.loadMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Save is subtracted in getBeginSaveSpan, so it should precede markBegin.
     */
    public void markSave() {
        long startTime = System.currentTimeMillis();
        this.saveMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Poll is subtracted in getPreparePollSpan, so it should precede markPrepare.
     */
    public void markPoll() {
        long startTime = System.currentTimeMillis();
        this.pollMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Finish is the later end of getFinishCacheSpan, so it should follow markCache.
     */
    public void markFinish() {
        long startTime = System.currentTimeMillis();
        this.finishMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Begin minus save: save at 1000 and begin at 1500 give 500, while the reverse order gives
     * -500, clamped to 0.
     */
    public long getBeginSaveSpan() {
        long startTime = System.currentTimeMillis();
        long span = Math.max(0L, this.beginMark - this.saveMark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    /**
     * Finish minus cache, clamped at zero; if cache was never marked it is 0, so the result is the
     * raw finish reading, time since boot, not an interval.
     */
    public long getFinishCacheSpan() {
        long startTime = System.currentTimeMillis();
        long span = Math.max(0L, this.finishMark - this.cacheMark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    /**
     * Stop is the later end of getStartStopSpan.
     */
    public void markStop() {
        long startTime = System.currentTimeMillis();
        this.stopMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Prepare is the later end of getPreparePollSpan, so it should follow markPoll.
     */
    public void markPrepare() {
        long startTime = System.currentTimeMillis();
        this.prepareMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Stores the value unchanged; nothing here checks its sign or range.
     */
    public void setBias(long bias) {
        long startTime = System.currentTimeMillis();
        this.bias = bias;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Commit is the later end of getCommitDrawSpan, so it should follow markDraw.
     */
    public void markCommit() {
        long startTime = System.currentTimeMillis();
        this.commitMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the raw reading, or 0 if markCreate has not run, so callers can compare it with
     * their own elapsedRealtime values.
     */
    public long getCreateMark() {
        long startTime = System.currentTimeMillis();
        long mark = this.createMark;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mark;
    }

    /**
     * Pause minus resume: resume at 3000 and pause at 3400 give 400, so markResume must come first
     * for a nonzero result.
     */
    public long getPauseResumeSpan() {
        long startTime = System.currentTimeMillis();
        long span = Math.max(0L, this.pauseMark - this.resumeMark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    /**
     * The fallback mark takes the primary mark's place in getPrimaryCreateSpan and
     * getPrimaryOrFallback.
     */
    public void markFallback() {
        long startTime = System.currentTimeMillis();
        this.fallbackMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Commit minus draw, clamped at zero; a draw marked after the commit gives 0.
     */
    public long getCommitDrawSpan() {
        long startTime = System.currentTimeMillis();
        long span = Math.max(0L, this.commitMark - this.drawMark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    /**
     * Read is subtracted in getLoadReadSpan, so it should precede markLoad.
     */
    public void markRead() {
        long startTime = System.currentTimeMillis();
        this.readMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The primary mark wins over the fallback in getPrimaryOrFallback whenever it is nonzero, but
     * in getPrimaryCreateSpan only when it lies after the create mark.
     */
    public void markPrimary() {
        long startTime = System.currentTimeMillis();
        this.primaryMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Resume is subtracted in getPauseResumeSpan, so it should precede markPause.
     */
    public void markResume() {
        long startTime = System.currentTimeMillis();
        this.resumeMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Prepare minus poll, clamped at zero; poll must be marked first for a nonzero result.
     */
    public long getPreparePollSpan() {
        long startTime = System.currentTimeMillis();
        long span = Math.max(0L, this.prepareMark - this.pollMark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    /**
     * Draw is subtracted in getCommitDrawSpan, so it should precede markCommit.
     */
    public void markDraw() {
        long startTime = System.currentTimeMillis();
        this.drawMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Example: create at 100 and primary unset (0) give -100, so the fallback at 400 is used and
     * the span is 300; if the fallback also lies before create, the final clamp returns 0.
     */
    public long getPrimaryCreateSpan() {
        long startTime = System.currentTimeMillis();
        long span = this.primaryMark - this.createMark;
        // Fall back to the fallback mark when the primary mark is not after the create mark
        if (span <= 0L) {
            span = this.fallbackMark - this.createMark;
        }

        // The clamp is needed because the fallback difference is used without any check of its
        // own.
        span = Math.max(0L, span);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    public long getBias() {
        long startTime = System.currentTimeMillis();
        long value = this.bias;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Only 0 counts as unset, so a primary mark is returned even if it comes before the create
     * mark; with neither mark set the result is 0.
     */
    public long getPrimaryOrFallback() {
        long startTime = System.currentTimeMillis();
        long mark = this.primaryMark;
        long elapsed;
        if (mark != 0L) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871328L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return mark;
        } else {
            mark = this.fallbackMark;
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871328L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return mark;
        }
    }

    /**
     * Cache is subtracted in getFinishCacheSpan, so it should precede markFinish.
     */
    public void markCache() {
        long startTime = System.currentTimeMillis();
        this.cacheMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Load minus read, clamped at zero: read at 500 and load at 800 give 300.
     */
    public long getLoadReadSpan() {
        long startTime = System.currentTimeMillis();
        long span = Math.max(0L, this.loadMark - this.readMark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return span;
    }

    /**
     * Pause is the later end of getPauseResumeSpan, so it should follow markResume.
     */
    public void markPause() {
        long startTime = System.currentTimeMillis();
        this.pauseMark = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out
                    .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
