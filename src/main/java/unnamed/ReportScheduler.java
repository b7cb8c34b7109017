/*
 * Schedules a repeating usage report: after a five-minute delay and then every 25 minutes it
 * initializes ad sources, sends a JSON event and logs a timestamped line. start chooses a
 * java.util.Timer when both the target SDK and the device are at level 31 or above, otherwise an
 * AlarmScheduler, and cancels any earlier schedule first so repeated calls do not stack. Handles
 * live in static fields, so there is one schedule per process.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 上报用的定时器
 */
public class ReportScheduler {
        /**
         * Kept so a later start can cancel the previous timer.
         */
        private static Timer timer;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 300000 ms = 5 minutes before the first report.
     */
    private static final int DELAY_MS = 300000;
        /**
         * 1500000 ms = 25 minutes between reports.
         */
        private static final int PERIOD_MS = 1500000;

        private static AlarmScheduler workTask;

        /**
         * 启动定时器
         */
        public static void start() {
                log(getFormattedTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                ApplicationInfo info = AppBootstrap2.getApp().getApplicationInfo();
                // Android 12 及以上使用 Timer，其余使用闹钟调度
                if (info.targetSdkVersion >= 31 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // A cancelled Timer cannot be reused, and an uncancelled one would keep
                        // firing beside the new one.
                        if (timer != null) {
                                timer.cancel();
                                timer = null;
                        }
                        // Timer runs its tasks on its own background thread, so reportUsage runs
                        // off the main thread here.
                        timer = new Timer();

                        timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                        reportUsage();
                                }
                        }, DELAY_MS, PERIOD_MS);

                } else {
                        if (workTask != null) {
                                // Request code 4 identifies this alarm; clearing it first avoids a
                                // second repeating alarm with the same code.
                                workTask.cancelAlarm(4);
                        } else {
                                // Created only on the first call and reused afterwards.
                                workTask = ProviderCache.getInstance(AppBootstrap2.getApp()).getOrCreate(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        workTask.scheduleRepeating(4, DELAY_MS, PERIOD_MS, true, new AlarmScheduler.AlarmCallback() {
                                @Override
                                public void onAlarm(int requestCode) {
                                        reportUsage();
                                }
                        });
                }

        }

        public static String getFormattedTime() {
                Date date = new Date();
                // A fresh formatter per call, since SimpleDateFormat is not thread-safe and this
                // runs from timer threads.
                SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return dateFormat.format(date);
        }

        public static void reportUsage() {
                Application application = AppBootstrap2.getApp();
                // Without an application nothing is sent, but the log line below is still written.
                if (application != null) {
                        AdSourceManager.getInstance().initAll();

                        JSONObject params = new JSONObject();
                        EventReporter2.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

                        flushPending(application);
                }
                log(getFormattedTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Writes to logcat in debug mode and also to AppLogger when the config enables logging;
         * either, both or neither may apply.
         */
        private static void log(String msg) {
                if (AppBootstrap2.isDebugMode()) {
                        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                }
                if (AppBootstrap2.getAppConfig() != null && AppBootstrap2.getAppConfig().isLogEnabled()) {
                        AppLogger.createLogger(TAG).log(msg);
                }

        }

        private static void flushPending(Context context) {

        }
}
