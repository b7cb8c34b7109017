/*
 * Appends log lines to one text file under the public Downloads folder, on a single background
 * thread. log checks DebugConfig and passes the run tag, level and message to writeLogAsync. On
 * Android Q and later that method writes through a MediaStore Uri and the ContentResolver; on
 * older versions it writes a File directly. Builder.start sets the shared runTag and creates the
 * shared executor, and flush blocks until the queued writes have run. The file name is fixed once,
 * from the current time, when the class loads, so each process writes its own file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogWriter {

    /**
     * Size cap in bytes (512 MiB). On Q and later a file at or over it is truncated instead of
     * carried over; on older versions a larger file is deleted before the append.
     */
    public static final long MAX_FILE_SIZE = 512 * 1024 * 1024;
    /**
     * 输入输出流的缓冲区大小
     */
    private static final int BUFFER_SIZE = 512 * 1024;
    /**
     * Built once when the class loads, with System.currentTimeMillis between two decoded parts, so
     * every line of one process lands in the same file.
     */
    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()+StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Relative location under the public Downloads directory, passed to MediaStore on Q and later.
     */
    private static final String logDirPath = Environment.DIRECTORY_DOWNLOADS + File.separator + SettingsConstants.folderName
        + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by writeLogAsync, Builder.start and flush; with one thread, writes run one at a time
     * in submission order.
     */
    private static ExecutorService executor;

    /**
     * Queues one line and returns at once; errors inside the task are printed or swallowed and
     * never reach the caller.
     */
    private static void writeLogAsync(String tag, String level, String extra) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null Uri means the entry could not be found or created, and the line is
                // dropped.
                Uri uri = MediaStoreUtils.getOrCreateDownload(fileName, fileName, logDirPath,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (uri != null) {
                    ContentResolver resolver = AppHelper.getApplication().getContentResolver();
                    InputStreamReader ins = null;
                    OutputStreamWriter writer = null;
                    try {
                        InputStream is = resolver.openInputStream(uri);
                        // The old text is read back only when the stream opens and reports fewer
                        // than MAX_FILE_SIZE bytes available; otherwise ins stays null and the
                        // file is truncated.
                        if (is != null && is.available() < MAX_FILE_SIZE) {
                            ins = new InputStreamReader(is, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // "rw" keeps the earlier lines that are copied back below; "w" starts the file afresh
                        writer = new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(uri, ins != null ? "rw" : "w")), StandardCharsets.UTF_8);
                    } catch (Exception ignored) {
                    }
                    if (writer != null) {
                        // The format receives the timestamp, tag, level and message in that order.
                        String newLine = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatTimestamp(), tag, level, extra);
                        try {
                            // The old text is streamed through a 512K-char buffer ahead of the new
                            // line, so the file ends with its earlier content followed by newLine.
                            char[] buffer = new char[BUFFER_SIZE];
                            if (ins != null) {
                                int count = 0;
                                while ((count = ins.read(buffer)) != -1) {
                                    writer.write(buffer, 0, count);
                                }
                            }
                            writer.write(newLine);
                        } catch (IOException ignored) {
                            //ignored
                        } finally {
                            try {
                                // Closing the writer flushes the BufferedOutputStream; a line
                                // written without this close could stay in the buffer.
                                writer.close();
                            } catch (IOException ignored) {
                            }
                            if (ins != null) {
                                try {
                                    ins.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } else {
                // The pre-Q path uses the same folder and fileName as the MediaStore path, but
                // under external storage.
                File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS
                    + File.separator + SettingsConstants.folderName + File.separator + fileName);
                if (logFile.exists()) {
                    long length = getFileLength(logFile);
                    // getFileLength returns -1 for a path that is not a regular file, which never
                    // passes this check.
                    if (length > MAX_FILE_SIZE) {
                        FileUtils.delete(logFile);
                    }
                }

                // The true flag appends to the file and does not overwrite it.
                FileIOUtils.writeFileFromString(logFile, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatTimestamp(), tag, level, extra), true);
            }
        });
    }

    private static String formatTimestamp() {
        long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp);
        // A value with fewer than 13 digits is treated as seconds, so 1,700,000,000 becomes
        // 1,700,000,000,000 ms before formatting.
        if (timestampStr.length() < 13) {
            timestamp = timestamp * 1000;
        }
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(timestamp));
    }

    /**
     * Returns the length in bytes.
     *
     * @param file The file.
     * @return the length in bytes
     */
    private static long getFileLength(final File file) {
        if (!FileUtils.isFile(file)) {
            return -1;
        }
        return file.length();
    }

    public static void log(String level, String extra) {
        if (DebugConfig.isLogEnabled()) {
            // The line uses whatever runTag holds at the moment of this call.
            writeLogAsync(runTag, level, extra);
        }
    }

    /** The tag the run's log lines carry; {@link Builder#start()} sets it. */
    private static String runTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Sets up the run's log writer: the tag its lines carry; {@link #start()} makes the writer ready. */
    public static class Builder {
        /**
         * Starts from the current runTag, so start() without setTag keeps the tag unchanged.
         */
        private String tag = runTag;

        public Builder(Context context) {
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void start() {
            runTag = tag;
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
    }

    /** Waits until the lines already handed to the writer are written. */
    public static void flush() {
        if (executor == null) {
            return;
        }
        try {
            // An empty task on the one-thread executor finishes only after every task queued
            // before it; interrupts and failures are ignored.
            executor.submit(() -> { }).get();
        } catch (Exception ignored) {
        }
    }
}
