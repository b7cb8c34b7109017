/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * a key=value report file. On a crash, handleException gathers package, build, storage, memory and
 * display details and the caller's custom params into crashInfo, adds the stack trace of the
 * throwable and its causes, and writeCrashFile writes everything through writeProperties into a
 * timestamped file under a directory on external storage. crashInfo and the two marker flags are
 * instance state shared across these steps, and crashInfo is never cleared, so entries from one
 * report stay for the next. init must run first, because it supplies the context every step reads
 * and records the earlier handler. After reporting, SILENT mode hands the crash to that earlier
 * handler, while other modes restart the process through ProcessPhoenix.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 报告采集器。负责收集应用某一次报错的详情
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * the report uri
     */
    private static Uri reportUri;
    /**
     * 暂时没用到
     */
    private static final int MAX_ATTEMPTS = 5;
    /**
     * Created lazily by getInstance and returned for every later call.
     */
    private static CrashReporter instance;
    /**
     * Each string constant below is produced once at class load by StringCipher.decrypt; the KEY_
     * constants name entries in crashInfo and so lines in the report file.
     */
    private static final String TAG = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_VERSION_NAME = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_VERSION_CODE = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_APP_LABEL = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_PACKAGE_NAME = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_FILES_DIR = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_RELEASE = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_BOARD = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_BRAND = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICE = StringCipher.decrypt(new byte[]{}, new byte[]{});

    private static final String KEY_DISPLAY = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_FINGERPRINT = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_HOST = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_ID = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL_INFO = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_PRODUCT = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_TAGS = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_TIME = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_TYPE = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_USER = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_TOTAL_STORAGE = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_AVAILABLE_STORAGE = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_CUSTOM_PARAMS = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_STACK_TRACE = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Substrings searched for in the stack trace by writeCrashFile; a match suppresses the
     * onCrashUi call in handleException.
     */
    private static final String MARKER_FIRST = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String MARKER_SECOND = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String MARKER_THIRD = StringCipher.decrypt(new byte[]{}, new byte[]{});

    private static final String KEY_EXTERNAL_INFO = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_DENSITY = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_MAX_MEMORY = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY_EXTRA_SEPARATOR = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Set in crashInfo by reportSilently; while present, writeCrashFile puts FILE_PREFIX at the
     * start of the file name, which allFilesMatchPrefix tests for.
     */
    public static final String KEY_SILENT_FLAG = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String FILE_PREFIX = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String FILE_SUFFIX = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String DEFAULT_LABEL = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Captured only by init; restoreDefaultHandler puts it back and uncaughtException delegates to
     * it in SILENT mode.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private Context context;
    /**
     * One Properties object reused by every report; because nothing removes entries, a value from
     * an earlier report, the silent flag included, stays in later files.
     */
    private Properties crashInfo = new Properties();
    /**
     * A HashMap, so the order of the lines built by formatCustomParams is not defined and can
     * differ between reports.
     */
    public Map<String, String> customParams = new HashMap<>();
    private ReportingInteractionMode reportMode = ReportingInteractionMode.SILENT;
    private Bundle extras = new Bundle();
    /**
     * Built once by getLogDir and reused for every later file.
     */
    private String logDir = null;
    /**
     * Both flags are cleared by handleException before each write and may be set by writeCrashFile
     * while it scans the trace.
     */
    private boolean markerFirstFound = false;
    private boolean markerThirdFound = false;


    /**
     * Synchronized so that two threads calling at the same time still create only one instance.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * Builds the name from the log directory, the optional FILE_PREFIX, a fixed part, the current
     * time in milliseconds and FILE_SUFFIX; a timestamp of 12345 gives a name with 12345 just
     * before FILE_SUFFIX. Returns the full path, or null when any step throws.
     */
    private String writeCrashFile() {
        try {
            LogHelper.debug(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            long timestamp = System.currentTimeMillis();
            String silent = crashInfo.getProperty(KEY_SILENT_FLAG);
            String logDir = getLogDir();
            final String filename = logDir + (silent != null ? FILE_PREFIX : "") + StringCipher.decrypt(new byte[]{}, new byte[]{}) + timestamp + FILE_SUFFIX;
            final File reportFile = new File(filename);

            // Opened in append mode, so a second report in the same millisecond adds to the
            // existing file instead of replacing it.
            FileOutputStream reportFileOutputStream = new FileOutputStream(reportFile, true);
            LogHelper.info(TAG, filename, this);
            // handleException always stores the trace before calling here; if it were missing,
            // contains would throw and the method would return null.
            String stackTrace = crashInfo.getProperty(KEY_STACK_TRACE);
            // The first flag needs both MARKER_FIRST and MARKER_SECOND; the else-if means
            // MARKER_THIRD is only tested when that pair does not match.
            if (stackTrace.contains(MARKER_FIRST) && stackTrace.contains(MARKER_SECOND)) {
                markerFirstFound = true;
            } else if (stackTrace.contains(MARKER_THIRD)) {
                markerThirdFound = true;
            }
            String line = StringCipher.decrypt(new byte[]{}, new byte[]{});
            // replaceAll reads the search string as a regular expression; the rewritten trace is
            // stored back, so crashInfo holds the changed text after this call.
            stackTrace = stackTrace.replaceAll(line, "\n");
            crashInfo.setProperty(KEY_STACK_TRACE, stackTrace);
            writeProperties(reportFileOutputStream, crashInfo);

            // The stream is flushed and closed only on this success path.
            reportFileOutputStream.flush();
            reportFileOutputStream.close();
            return filename;
        } catch (Exception e) {
            LogHelper.error(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    /**
     * Reached from ReportSender.run through uploadWithContext.
     */
    private void uploadCrashFile(Context context, String filePath) {
        FileUtils3.readFile(filePath);
        FileUtils3.getFileName(filePath);
    }

    /**
     * Size of the data partition in bytes as block count times block size; 1000 blocks of 4096
     * bytes gives 4096000. The counts are held in long variables before multiplying, so the
     * product does not overflow int.
     */
    public static long getTotalStorageSize() {
        // 计算总内存
        long totalInternalStorage;
        {  //总内存
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            totalInternalStorage = totalBlocks * blockSize;
        }
        return totalInternalStorage;
    }

    /**
     * Static accessors like this one let the inner ReportSender set and read the outer context.
     */
    public static Context setContext(CrashReporter crashReporter, Context context) {
        crashReporter.context = context;
        return context;
    }

    /**
     * Adds three fixed entries to the report, then sends it to reportUri through ReportUploader;
     * setReportUri must have been called first, since a null reportUri makes toString throw.
     */
    private static void uploadReport(Context context, Properties report) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        report.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        report.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
        report.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));

        URL url = new URL(reportUri.toString());
        LogHelper.debug(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + url.toString());
        ReportUploader.upload(report, url);
    }

    /**
     * Bytes free to the app on the data partition as available blocks times block size; 500 free
     * blocks of 4096 bytes gives 2048000.
     */
    public static long getAvailableStorageSize() {
        //计算可用内存
        File pathNew = Environment.getDataDirectory();
        long availableInternalStorage;
        {
            StatFs statNew = new StatFs(pathNew.getPath());
            long blockSizeNew = statNew.getBlockSize();
            long availableBlocksNew = statNew.getAvailableBlocks();
            availableInternalStorage = availableBlocksNew * blockSizeNew;
        }
        return availableInternalStorage;
    }

    /**
     * Every entry goes into the shared crashInfo. Properties is a Hashtable and rejects null
     * values, so a null field throws; the catch then stops collection, keeps the entries already
     * added and only logs the error.
     */
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            if (pi != null) {
                String versionName = pi.versionName;
                // A null versionName is replaced by a fixed fallback because put would throw on
                // null.
                crashInfo.put(KEY_VERSION_NAME, versionName == null ? StringCipher.decrypt(new byte[]{}, new byte[]{}) : versionName);
                crashInfo.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                crashInfo.put(KEY_PACKAGE_NAME, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            // Written in both branches above, so the package name is always present.
            crashInfo.put(KEY_PACKAGE_NAME, ctx.getPackageName());

            crashInfo.put(KEY_MODEL, Build.MODEL);
            crashInfo.put(KEY_RELEASE, Build.VERSION.RELEASE);
            crashInfo.put(KEY_BOARD, Build.BOARD);
            crashInfo.put(KEY_BRAND, Build.BRAND);
            crashInfo.put(KEY_DEVICE, Build.DEVICE);
            crashInfo.put(KEY_DISPLAY, Build.DISPLAY);
            crashInfo.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            crashInfo.put(KEY_HOST, Build.HOST);
            crashInfo.put(KEY_ID, Build.ID);
            crashInfo.put(KEY_MODEL_INFO, Build.MODEL);

            // The version code returned here is appended to the product entry below.
            int epPluginVerCode = AndroidUtils.getVersionCode(ctx, ctx.getPackageName());

            crashInfo.put(KEY_PRODUCT, Build.PRODUCT + StringCipher.decrypt(new byte[]{}, new byte[]{}) + StringCipher.decrypt(new byte[]{}, new byte[]{}) + epPluginVerCode);

            crashInfo.put(KEY_TAGS, Build.TAGS);
            crashInfo.put(KEY_TIME, "" + Build.TIME);
            crashInfo.put(KEY_TYPE, Build.TYPE);
            crashInfo.put(KEY_USER, Build.USER);

            crashInfo.put(KEY_TOTAL_STORAGE, "" + getTotalStorageSize());
            crashInfo.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorageSize());
            crashInfo.put(KEY_FILES_DIR, ctx.getFilesDir().getAbsolutePath());
            // Uses this.context rather than ctx; handleException passes this.context, so both are
            // the same object there.
            MemoryReporter memoryReporter = new MemoryReporter(this.context);
            String memoryInfo = memoryReporter.describeMemory();
            if (!(memoryInfo == null)) {
                crashInfo.put(KEY_EXTERNAL_INFO, memoryInfo);
            } else {
                crashInfo.put(KEY_EXTERNAL_INFO, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            float density = ctx.getResources().getDisplayMetrics().density;
            String densityInfo = String.valueOf(density);
            crashInfo.put(KEY_DENSITY, densityInfo);

            // Bytes to MiB by two integer divisions by 1024, truncating; 268435456 bytes gives
            // 256.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
            crashInfo.put(KEY_MAX_MEMORY, Integer.toString(maxMemory) + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            LogHelper.error(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * On first use, joins the external storage root, a fixed segment, the package name from
     * ApplicationHolder's config and two more fixed segments. The result of mkdirs is not checked,
     * so a failure only shows when writeCrashFile opens the file.
     */
    private String getLogDir() {
        if (logDir == null) {
            String path = Environment.getExternalStorageDirectory() + StringCipher.decrypt(new byte[]{}, new byte[]{});
            logDir = path;
            String packageName = ApplicationHolder.getInstance().getConfig().getPackageName();
            logDir += packageName + StringCipher.decrypt(new byte[]{}, new byte[]{});
            logDir += StringCipher.decrypt(new byte[]{}, new byte[]{});
            final File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return logDir;
    }

    /**
     * Static bridge used by ReportSender to call the private uploadCrashFile.
     */
    public static void uploadWithContext(CrashReporter crashReporter, Context context, String filePath) {
        crashReporter.uploadCrashFile(context, filePath);
    }

    /**
     * Appends one line per entry: key, a fixed separator, value and "\n". An empty map yields the
     * empty string.
     */
    private String formatCustomParams() {
        String customParamsString = "";
        for (Iterator iterator = this.customParams.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            customParamsString = customParamsString + ((String) entry.getKey()
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + (String) entry.getValue()) + "\n";
        }
        return customParamsString;
    }

    public static Context getContext(CrashReporter crashReporter) {
        return crashReporter.context;
    }

    /**
     * Deletes each name from getLogFiles relative to the app's files directory; a null list does
     * nothing, and the result of each delete is ignored.
     */
    public void deleteLogFiles() {
        String[] files = getLogFiles();
        if (files == null) {
            return;
        }
        for (String name : files) {
            File file = new File(this.context.getFilesDir(), name);
            file.delete();
        }
    }

    /**
     * Writes a header with the current Date, then one key=value line per entry. Unlike
     * Properties.store, nothing is escaped, so a multi-line value such as a stack trace spans
     * several lines. The writer is flushed but the stream is left open for the caller to close;
     * null props writes nothing.
     */
    public synchronized void writeProperties(OutputStream os, Properties props) throws IOException {
        if (props == null) {
            return;
        }
        // Line separator from a system property, falling back to "\n" when it is not set.
        String lineSeparator = System.getProperty(StringCipher.decrypt(new byte[]{}, new byte[]{}));

        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        StringBuilder help = new StringBuilder(200);
        // The charset name comes from a decrypted constant; a name the platform does not support
        // makes this constructor throw UnsupportedEncodingException.
        OutputStreamWriter outWriter = new OutputStreamWriter(os, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        outWriter.write(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        outWriter.write(new Date().toString());
        outWriter.write(lineSeparator);
        // The builder is refilled and reset for each entry, so each write holds exactly one line.
        Iterator iterator = props.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry property = (Map.Entry) iterator.next();
            help.append((String) property.getKey());
            help.append('=');
            help.append((String) property.getValue());
            help.append(lineSeparator);
            outWriter.write(help.toString());
            help.setLength(0);
        }
        outWriter.flush();
    }

    /**
     * reportUri is static, so this setting is shared by every instance.
     */
    public synchronized void setReportUri(Uri uri) {
        reportUri = uri;
    }

    /**
     * A null mode falls back to reportMode, and a null throwable is replaced by a new Exception,
     * so the report always has a trace.
     */
    public void handleException(Throwable exception, ReportingInteractionMode reportingInteractionMode) {
        if (reportingInteractionMode == null) {
            reportingInteractionMode = this.reportMode;
        }
        Throwable e = exception;
        if (e == null) {
            e = new Exception(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        final Throwable finalException = e;

        collectDeviceInfo(this.context);
        this.crashInfo.put(KEY_CUSTOM_PARAMS, formatCustomParams());
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // When the message is null, PrintWriter.append writes the text "null" before the trace.
        printWriter.append(finalException.getMessage());
        finalException.printStackTrace(printWriter);
        LogHelper.getStackTrace(finalException);

        // Walks getCause until null, appending each cause's full trace in turn after the top-level
        // one.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String stackTrace = result.toString();
        this.crashInfo.put(KEY_STACK_TRACE, stackTrace);
        printWriter.close();
        // Reset before writing so flags from an earlier report do not carry over; if writing fails
        // early they stay false and the UI callback runs.
        this.markerFirstFound = false;
        this.markerThirdFound = false;
        String filePath = writeCrashFile();
        LogHelper.info(TAG, filePath, this);
        boolean isFlagSet = (this.markerFirstFound || this.markerThirdFound);  //堆栈中含有标记时不回调界面

        if (!isFlagSet) {
            // TOAST and SILENT both call onCrashUi with a null path; every other mode skips the
            // callback.
            switch (reportingInteractionMode) {
                case TOAST:
                case SILENT:
                    this.onCrashUi(this.context, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing when init was never called or found no handler.
     */
    public void restoreDefaultHandler() {
        if (this.previousHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(this.previousHandler);
        }
    }

    public void setReportMode(ReportingInteractionMode reportingMode) {
        this.reportMode = reportingMode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * A new thread each call; its path is never set here, so run passes a null filePath on.
     */
    public void startReportThread() {
        final ReportSender reportThread = new ReportSender();
        reportThread.start();
    }

    /**
     * Returns null without a context or files directory, and File.list also returns null on an I/O
     * error; otherwise the names in the files directory that end in a fixed suffix.
     */
    public String[] getLogFiles() {
        if (this.context == null) {
            return null;
        }

        File filesDir = this.context.getFilesDir();

        if (filesDir == null) {
            return null;
        }

        return filesDir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                if (name != null) {
                    return name.endsWith(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        });
    }

    /**
     * Empty in this class; handleException calls it after writing a report unless a marker was
     * found.
     */
    public void onCrashUi(Context context, String filePath) {

    }

    /**
     * A later value for the same key replaces the earlier one; the map is read when the next
     * report is built.
     */
    public void putCustomParam(String key, String value) {
        this.customParams.put(key, value);
    }

    public void reportException(Throwable exception) {
        handleException(exception, this.reportMode);
    }

    /**
     * The silent flag stays in crashInfo after this call, so every later report file also gets
     * FILE_PREFIX.
     */
    public void reportSilently(Throwable exception) {
        this.crashInfo.put(KEY_SILENT_FLAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        handleException(exception, ReportingInteractionMode.SILENT);
    }

    /**
     * Returns true for an empty array, and throws on a null one.
     */
    public boolean allFilesMatchPrefix(String[] files) {
        for (String file : files) {
            if (!file.startsWith(FILE_PREFIX)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The current handler is captured before this one replaces it; calling init a second time
     * would capture this instance itself as the earlier handler.
     */
    public void init(Context ctx) {
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = ctx;
    }

    /*
    * (non-Javadoc)
    * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
    * 错误入口
    * */
    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // The earlier handler is restored first, so a crash during reporting reaches it; any
        // exception from reporting is swallowed so that the steps below still run.
        try {
            restoreDefaultHandler();
            reportException(e);
        } catch (Exception ex) {
        }

        // In TOAST mode the crashing thread waits 4000 ms before the process is handed off or
        // restarted.
        if (this.reportMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException ex) {
                LogHelper.error(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}), ex);
            }
        }

        // SILENT passes the crash on to the earlier handler. Other modes look up the app label
        // only for the log line, and the restart sits in finally, so it happens even when that
        // lookup throws.
        if (this.reportMode == ReportingInteractionMode.SILENT) {
            this.previousHandler.uncaughtException(t, e);
        } else {
            CharSequence errorLabel = StringCipher.decrypt(new byte[]{}, new byte[]{});
            try {
                PackageManager pm = this.context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(this.context.getPackageName(), 0);
                errorLabel = appInfo.loadLabel(this.context.getPackageManager());
                LogHelper.error(TAG, errorLabel + StringCipher.decrypt(new byte[]{}, new byte[]{}) + e.getMessage(), e);
            } catch (PackageManager.NameNotFoundException nnfExc) {
                LogHelper.error(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}), nnfExc);
            } finally {
                LogHelper.info(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
                ProcessPhoenix.triggerRebirth(this.context);
            }
        }
    }


    /**
     * 上报处理线程
     */
    public final class ReportSender extends Thread {
        /**
         * Set by setFilePath and handed to the upload in run; stays null unless set.
         */
        private String fileName = null;
        private String filePath = null;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Sets the outer context only while it is still null, so a context given to init is kept.
         */
        public void initContext(Context context) {
            if (getContext(CrashReporter.this) == null) {
                setContext(CrashReporter.this, context);
            }
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Any exception from the upload is caught and logged as a warning, so the thread ends
         * without throwing.
         */
        @Override
        public void run() {
            try {
                uploadWithContext(CrashReporter.this, getContext(CrashReporter.this), filePath);
            } catch (Exception e) {
                LogHelper.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), "", this);
            }
        }
    }

}
