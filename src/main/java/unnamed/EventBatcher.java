/*
 * Collects events in an EventQueue and gets them flushed either through the queue's size checks or
 * by a run posted to an Android Handler 15 seconds after scheduling. The constructor builds the
 * queue with the submitter and this object as its listener, requests initialization, runs
 * checkFlush(1) and schedules a first delayed run. track enqueues a stat, checks it against
 * MAX_BATCH and schedules. run clears the scheduled flag and flushes. cancel removes a pending run
 * and drops the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcher implements EventSink, Runnable, ReportListener {

    /**
     * Wait between posting in schedule and the flush in run: 15 seconds, which is 15000 ms.
     */
    private static final long SCHEDULE_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private static final int MAX_BATCH = 20;

    private final EventQueue queue;
    /**
     * Set when a run is posted and cleared at the start of run, so schedule posts again only after
     * the pending callback has fired.
     */
    private volatile boolean scheduled;
    private Handler handler;

    public EventBatcher(JsonDispatcher submitter) {
        queue = new EventQueue(submitter, this);
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{},new byte[]{}));
        queue.requestInit();
        queue.checkFlush(1);
        // The int passed to schedule is used only in its log messages; 1 tags this call, 3 tags
        // calls from track.
        schedule(1);
    }

    @Override
    public void flush() {
        final long startTime1 = System.currentTimeMillis();
        // Flushes at once without touching the scheduled flag, so an already posted run still
        // fires later.
        queue.flush();
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        // The elapsed time is printed only when it exceeds this constant threshold.
        if(executionTime1 > 1716171870515L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void schedule(int type) {
        final long startTime1 = System.currentTimeMillis();
        StatUtils.logElapsed(StringDecoder.decode(new byte[]{},new byte[]{})+type);
        // While a run is pending, later calls only log and post nothing more.
        if(!scheduled) {
            scheduled = true;
            StatUtils.logElapsed(StringDecoder.decode(new byte[]{},new byte[]{})+type);
            handler.postDelayed(this, SCHEDULE_DELAY_MS);
        }
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870515L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void enqueue(JSONObject data) {
        final long startTime1 = System.currentTimeMillis();
        queue.enqueueUpload(data);
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870515L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void cancel() {
        final long startTime1 = System.currentTimeMillis();
        // Nothing is removed unless a run was posted; afterwards the handler reference is dropped.
        if(scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870515L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void track(String apiKey, JSONObject data) {
        final long startTime1 = System.currentTimeMillis();
        queue.enqueueStat(apiKey, data);
        // The size check happens after every stat, and schedule(3) still arranges a timed flush
        // when the threshold is not reached.
        queue.checkFlush(MAX_BATCH);
        schedule(3);
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870515L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void run() {
        final long startTime1 = System.currentTimeMillis();
        // Cleared before flushing, so a schedule call made during or after this flush can post a
        // new run.
        scheduled = false;
        queue.flush();
        final long endTime1 = System.currentTimeMillis();
        final long executionTime1 = (endTime1 - startTime1);
        if(executionTime1 > 1716171870515L){
            System.out.println(executionTime1+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
