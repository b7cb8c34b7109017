/*
 * Runs all statistics-database work on one Handler thread: the public methods only post messages,
 * and handleMessage processes them one at a time. Stats are inserted through the DAO. A flush
 * message counts stored rows, and once the count reaches the threshold it runs call() inside a
 * database transaction to load unsent stats and mark them pending, then passes them to
 * batchSender.upload. A locked database makes a message be re-posted with an Envelope that carries
 * its retry state, while full-disk and I/O errors are printed and the message is dropped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class EventQueue implements Handler.Callback, Callable {
    private final Handler handler;
    private final StatBatchSender batchSender;
    private final ReportListener listener;
    /**
     * Volatile, and set to true only after the tracker's runnable has been replaced, so any failed
     * attempt is repeated on the next handled message.
     */
    private volatile boolean hookInstalled = false;

    /**
     * processMessage switches on these codes, and a message with any other code does nothing.
     */
    private static final int MSG_INIT = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_INSERT = 104;

    public EventQueue(JsonDispatcher dispatcher, ReportListener listener) {
        this.batchSender = new StatBatchSender(dispatcher);
        this.listener = listener;
        // The handler's callback is this object, so every posted message reaches handleMessage on
        // the handler's thread, one after another.
        handler = StatUtils.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        long __t = System.currentTimeMillis();
        // A null message returns false without installing the hook or touching the database.
        if (message == null) {
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1716171870516L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The hook is installed lazily on the handler thread before each message is processed, and
        // is tried again until it succeeds.
        this.installInvalidationHook();
        try {
            this.processMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain copies the message because the Looper recycles the original once
            // dispatch returns, and an in-use message cannot be sent again.
            this.handleLockedException(Message.obtain(message), e);
        } catch (SQLiteFullException e) {
            // Full-disk and I/O failures are only printed, so that message's work is lost and
            // never retried.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870516L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false from a Handler.Callback also lets the Handler's own handleMessage run.
        return false;
    }

    private void processMessage(Message message) {
        long __t = System.currentTimeMillis();
        Object data = message.obj;
        switch (message.what) {
            case MSG_INIT:
                // Init deletes expired rows and then removes stale ones, both synchronously on the
                // handler thread.
                StatRepository.getStatDao().deleteExpired();
                StatRepository.getStatDao().removeStale();
                StatUtils.logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD:
                // After a locked-database retry the payload arrives wrapped in an Envelope, so it
                // is unwrapped first. A null or empty parsed list inserts nothing.
                List stats = StatUtils.parseStringList(data instanceof Envelope ? (JSONObject) ((Envelope) data).payload : (JSONObject) data);
                if (stats != null && !stats.isEmpty()) {
                    StatRepository.getStatDao().insertAll(stats);
                    StatUtils.logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                }
                break;
            case MSG_FLUSH:
                StatUtils.logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // checkFlush boxes the threshold as an Integer in obj, which is why it is unboxed
                // here.
                int threshold = data instanceof Envelope ? (Integer) ((Envelope) data).payload : (Integer) data;
                int count = 0;
                try {
                    // If counting fails, count stays 0, which skips both the listener call and the
                    // upload.
                    count = StatRepository.getStatDao().countStats();
                } catch (Exception e) {
                    AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The listener is scheduled whenever any rows exist, even when the count is below
                // the threshold.
                if (this.listener != null && count != 0) {
                    this.listener.schedule(2);
                }
                // Example: flush() posts threshold 0, so a single stored row triggers an upload.
                // With threshold 50 and 30 rows, only the listener is scheduled.
                if (count != 0 && count >= threshold) {
                    if (ServiceRegistry.get(AppConfig2.class).isUploadDisabled()) {
                        StatUtils.logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        try {
                            // runInTransaction calls call(), so reading the unsent rows and
                            // marking them pending happen in one transaction. A locked-database
                            // exception from here propagates to handleMessage's retry path.
                            List<Stat> pending = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                            this.batchSender.upload(pending);
                            StatUtils.logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
                        } catch (SQLiteFullException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                break;
            case MSG_INSERT:
                // The inserted Stat was built on the caller's thread by enqueueStat, and it may
                // also arrive wrapped in an Envelope.
                Stat stat = data instanceof Envelope ? (Stat) ((Envelope) data).payload : (Stat) data;
                try {
                    StatRepository.getStatDao().insertStat(stat);
                } catch (SQLiteFullException e3) {
                    e3.printStackTrace();
                }
                StatUtils.logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
        }
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870517L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // A locked database gets the message re-sent later: first wrapped and delayed, then retried after ending the transaction.
    private void handleLockedException(Message message, SQLiteDatabaseLockedException e) {
        long __t = System.currentTimeMillis();
        Object payload = message.obj;
        // An Envelope payload means this message has already failed once with a lock. A plain
        // payload is its first failure.
        if (payload instanceof Envelope) {
            // An envelope whose retryCount is not 1 rethrows the lock exception out of
            // handleMessage.
            if (((Envelope) payload).retryCount != 1) {
                long __e = System.currentTimeMillis() - __t;
                if (__e > 1716171870517L) {
                    System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // The current transaction is ended before a 5 s resend. The envelope keeps retryCount
            // 1, so every later lock on this message takes this branch again.
            StatRepository.getDatabase().endTransaction();
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handler.sendMessageDelayed(message, 5000L);
        } else {
            // First failure: the payload is wrapped with retryCount 1 and resent after 3 s.
            // processMessage unwraps it in each case.
            Envelope envelope = new Envelope();
            envelope.retryCount = 1;
            envelope.payload = payload;
            message.obj = envelope;
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handler.sendMessageDelayed(message, 3000L);
        }
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870517L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Wraps the invalidation tracker's runnable via reflection so its exceptions are logged instead of propagating.
    private void installInvalidationHook() {
        long __t = System.currentTimeMillis();
        // Once installed, the hook costs only this check per message.
        if (this.hookInstalled) {
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1716171870517L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The tracker field to replace is found by a name given as a decoded string, and
            // setAccessible is needed because the field is not public.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable originalRunnable = (Runnable) field.get(tracker);
            // A null runnable returns without setting hookInstalled, so installation is attempted
            // again on the next message.
            if (originalRunnable == null) {
                long __e = System.currentTimeMillis() - __t;
                if (__e > 1716171870517L) {
                    System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper catches only Exception, so Errors thrown by the original runnable still
            // propagate.
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long __t2 = System.currentTimeMillis();
                    try {
                        originalRunnable.run();
                    } catch (Exception e) {
                        AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long __e2 = System.currentTimeMillis() - __t2;
                    if (__e2 > 1716171870516L) {
                        System.out.println(__e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Marked installed only after field.set succeeds.
            this.hookInstalled = true;
        } catch (Exception e) {
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870517L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object call() throws Exception {
        long __t = System.currentTimeMillis();
        List<Stat> result = loadStats();
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870517L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void requestInit() {
        long __t = System.currentTimeMillis();
        // Processing happens later on the handler thread, not during this call.
        Message message = this.handler.obtainMessage(MSG_INIT);
        this.handler.sendMessage(message);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870516L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueueUpload(JSONObject data) {
        long __t = System.currentTimeMillis();
        // Device info is attached on the caller's thread, before the message is posted.
        JSONObject enriched = DeviceInfoHelper.attachDeviceInfo(data, AppHelper.getApplication());
        Message message = this.handler.obtainMessage(MSG_UPLOAD, enriched);
        this.handler.sendMessage(message);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870516L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueueStat(String eventType, JSONObject payload) {
        long __t = System.currentTimeMillis();
        // The Stat is built on the caller's thread, and only the insert runs on the handler
        // thread.
        Stat stat = StatUtils.createStat(eventType, payload);
        Message message = this.handler.obtainMessage(MSG_INSERT, stat);
        this.handler.sendMessage(message);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870516L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void checkFlush(int threshold) {
        long __t = System.currentTimeMillis();
        // The int is autoboxed into obj and read back as an Integer in the MSG_FLUSH case.
        Message message = this.handler.obtainMessage(MSG_FLUSH, threshold);
        this.handler.sendMessage(message);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870516L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flush() {
        long __t = System.currentTimeMillis();
        // A threshold of 0 means any nonzero row count gets uploaded.
        checkFlush(0);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870516L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<Stat> loadStats() throws Exception {
        long __t = System.currentTimeMillis();
        // Stale rows are removed before unsent stats are read, so they are never returned or
        // marked.
        StatRepository.getStatDao().removeStale();
        List<Stat> stats;
        try {
            stats = StatRepository.getStatDao().getUnsentStats();
        } catch (Exception e) {
            // A failed query yields an empty list, which is returned without marking any rows.
            stats = new ArrayList<>();
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<>();
        if (stats.isEmpty()) {
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1716171870517L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }
        for (Stat stat : stats) {
            // Rows are marked pending by their sessionId values, collected from every loaded stat.
            ids.add(stat.sessionId);
        }
        StatRepository.getStatDao().markPending(ids);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1716171870517L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * Wraps a message payload once a locked-database retry is scheduled. The constructor is
     * private, but EventQueue can still create instances because it is the enclosing class.
     */
    public static class Envelope {
        public int retryCount;
        public Object payload;

        private Envelope() {
        }
    }
}
