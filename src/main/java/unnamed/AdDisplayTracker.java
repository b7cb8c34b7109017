/*
 * Measures how long a session has run since an activity resume and keeps a per-day count for the
 * target activity, named by its canonical class name, in a preference store. It hands both values
 * to a ReportTask run through TaskExecutor. Activity callbacks drive it. onActivityResumed creates
 * the repeating scheduler on the target's first resume and starts the session clock when none is
 * running. onActivityStarted refreshes the elapsed time and, for show type 0, forces a tick.
 * onShowCounted raises the day's count. Each ResetTask run reports first, then posts resetTask to
 * the main thread, where onTimerTick restarts or clears sessionStartMs.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * Tracks the elapsed session time since the target activity was left and how often
 * the target activity was counted per day. A repeating timer reports both values.
 */
public class AdDisplayTracker {
    /**
     * Passed to the scheduler as the first delay and the repeat interval: 60000 ms is one minute
     * and 180000 ms is three minutes.
     */
    private static final int initialDelayMs = 60000;
    private static final int maxDelayMs = 180000;
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String showKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Substrings matched against activity simple names; a match stops that activity from starting
     * the session clock or forcing a tick, and an empty array matches nothing.
     */
    public static final String[] skipActivityNames = new String[]{};

    /** App preferences storage for counters. */
    private PreferenceStore2 prefs;
    /** Number of times the target activity was counted today. */
    private int dailyShowCount;
    /** The last day of year when counters were updated. */
    private int lastDayOfYear;
    /** Timestamp when session started (milliseconds, 0 = not running). */
    private long sessionStartMs;
    /** Cumulative elapsed time within the session (milliseconds). */
    private long sessionElapsedMs;
    /** Whether the next timer tick should clear the session start instead of restarting it. */
    private boolean skipNextStart;
    /**
     * Compared exactly with each activity's canonical class name to decide whether it is the
     * target.
     */
    private final String activityName;
    /**
     * Stays null until the target activity first resumes; isTimerRunning reports its non-null
     * state, which gates onActivityStarted.
     */
    private RepeatingTaskScheduler timer;
    /**
     * Built once, so every post to the main thread runs the same onTimerTick runnable.
     */
    private final Runnable resetTask;


    public AdDisplayTracker(String activityName) {
        this.activityName = activityName;
        this.resetTask = () -> onTimerTick();

        sessionStartMs = 0;
        sessionElapsedMs = 0;
        skipNextStart = false;
        // Loading here applies any day rollover before a callback reads dailyShowCount.
        loadCounters();
    }

    /**
     * Gives ResetTask access to the private resetTask field.
     */
    public static Runnable getResetTask(AdDisplayTracker tracker) {
        long eff1 = System.currentTimeMillis();
        Runnable ret = tracker.resetTask;
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void triggerReport(AdDisplayTracker tracker) {
        long eff1 = System.currentTimeMillis();
        tracker.reportSession();
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadCounters() {
        long eff1 = System.currentTimeMillis();
        prefs = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyShowCount = prefs.loadInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDayOfYear = prefs.loadInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A stored day other than today resets the count to 0 in memory only; storage changes on
        // the next saveCounters. DAY_OF_YEAR ignores the year, so the same day number a year later
        // counts as the same day.
        if (lastDayOfYear != currentDay) {
            dailyShowCount = 0;
            lastDayOfYear = currentDay;
        }
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870574l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCounters() {
        long eff1 = System.currentTimeMillis();
        prefs.storeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyShowCount);
        prefs.storeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDayOfYear);
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread after a ResetTask report, so the session clock is reset only after
     * the report has read it.
     */
    private void onTimerTick() {
        long eff1 = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        updateSessionStart();
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Elapsed time is read from the current sessionStartMs, then the rollover is applied and
     * saved, so ReportTask gets the values just stored.
     */
    private void reportSession() {
        long eff1 = System.currentTimeMillis();
        sessionElapsedMs = computeElapsed();
        // False never raises the count on the same day, but on a new day it still sets the count
        // to 1.
        updateDailyCount(false);
        saveCounters();
        TaskExecutor.execute(new ReportTask(sessionElapsedMs, dailyShowCount));
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Meaningful only while sessionStartMs is nonzero; onActivityResumed checks this before
     * calling.
     */
    private long computeElapsed() {
        long eff1 = System.currentTimeMillis();
        long ret = System.currentTimeMillis() - sessionStartMs;
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private boolean isTargetActivity(Activity activity) {
        long eff1 = System.currentTimeMillis();
        boolean ret = activity.getClass().getCanonicalName().equals(activityName);
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private boolean isSkippedActivity(String simpleName) {
        long eff1 = System.currentTimeMillis();
        for (String name : skipActivityNames) {
            // Substring test: a listed name Foo matches both FooActivity and MyFoo.
            if (simpleName.contains(name)) {
                long eff2 = System.currentTimeMillis();
                if (eff2 - eff1 > 1716171870575l) {
                    System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void updateSessionStart() {
        long eff1 = System.currentTimeMillis();
        // The flag set by onActivityStarted makes this tick leave the session stopped at 0 instead
        // of restarting it. Clearing the flag lets later ticks restart normally.
        if (skipNextStart) {
            skipNextStart = false;
            sessionStartMs = 0;
        } else {
            sessionStartMs = System.currentTimeMillis();
        }
        sessionElapsedMs = 0;
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTimerRunning() {
        long eff1 = System.currentTimeMillis();
        boolean ret = timer != null;
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Integer division truncates: 61999 ms gives 61.
     */
    private int getElapsedSeconds() {
        long eff1 = System.currentTimeMillis();
        int ret = (int) (sessionElapsedMs / 1000);
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Example with day 40 and count 5: a call on day 40 with true gives 6, and with false leaves
     * 5. Any call on day 41 gives count 1 and day 41, whatever the flag.
     */
    private void updateDailyCount(boolean incrementShow) {
        long eff1 = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDayOfYear == currentDay) {
            if (incrementShow) {
                dailyShowCount++;
            }
        } else {
            dailyShowCount = 1;
            lastDayOfYear = currentDay;
        }
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the first resume of the target activity creates the scheduler. Later resumes of any
     * activity only refresh or start the session clock.
     */
    public void onActivityResumed(Activity activity, int showType) {
        long eff1 = System.currentTimeMillis();
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTaskScheduler();
            timer.schedule(new ResetTask(), initialDelayMs, maxDelayMs);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (isTimerRunning()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A nonzero start means a session is running, so only its elapsed time is refreshed
            // and logged.
            if (sessionStartMs != 0) {
                sessionElapsedMs = computeElapsed();
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String name = activity.getClass().getSimpleName();
                // With no session running, resuming any unlisted activity starts one and calls
                // postNext. A listed activity only logs a warning.
                if (!isSkippedActivity(name)) {
                    sessionStartMs = System.currentTimeMillis();
                    if (timer != null) {
                        timer.postNext();
                    }
                    AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                }
            }
        }
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the target activity is counted. The rollover is applied before the increment, and the
     * result is saved at once.
     */
    public void onShowCounted(Activity activity) {
        long eff1 = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long eff2 = System.currentTimeMillis();
            if (eff2 - eff1 > 1716171870574l) {
                System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns early until the scheduler exists. Every start refreshes the elapsed time; for other
     * show types, only the elapsed seconds are logged.
     */
    public void onActivityStarted(Activity activity, int showType) {
        long eff1 = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long eff2 = System.currentTimeMillis();
            if (eff2 - eff1 > 1716171870575l) {
                System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sessionElapsedMs = computeElapsed();
        if (showType == 0) {
            String name = activity.getClass().getSimpleName();
            if (!isSkippedActivity(name)) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Set before runTask so the tick following the report clears sessionStartMs rather
                // than restarting it.
                skipNextStart = true;
                timer.runTask();
            } else {
                AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                long eff2 = System.currentTimeMillis();
                if (eff2 - eff1 > 1716171870575l) {
                    System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long eff2 = System.currentTimeMillis();
        if (eff2 - eff1 > 1716171870575l) {
            System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports on whatever thread the scheduler uses, then hands the session reset to the main
     * thread.
     */
    public class ResetTask implements Runnable {
        private ResetTask() {

        }

        @Override
        public void run() {
            long eff1 = System.currentTimeMillis();
            AdDisplayTracker.triggerReport(AdDisplayTracker.this);
            // Posting keeps session-start updates on the main thread, where the activity callbacks
            // also run.
            ThreadUtils2.postToMainThread(AdDisplayTracker.getResetTask(AdDisplayTracker.this));
            long eff2 = System.currentTimeMillis();
            if (eff2 - eff1 > 1716171870574l) {
                System.out.println(eff2 - eff1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
