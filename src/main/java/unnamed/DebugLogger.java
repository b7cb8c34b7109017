/*
 * Writes debug and crash text to a new timestamped file and hooks crash reporting. uploadLog
 * passes device and app details to CrashReportHelper along with a callback. When DebugConfig is
 * enabled, that callback writes the report locally: through MediaStore into Downloads on Android Q
 * and later, or directly under external storage below that. Each write names its file from the
 * current milliseconds. Every error is swallowed, so logging never throws into the caller. One
 * instance is shared through a holder class.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

/**
 * 收集DEBUG日志
 *
 */
public class DebugLogger {

    private static final int MAX_LOG_BYTES = 512 * 1024;

    /**
     * The holder idiom creates INSTANCE when LoggerHolder is first initialized, on the first call
     * here, and JVM class initialization runs that only once.
     */
    public static DebugLogger getInstance() {
        return LoggerHolder.getInstance();
    }

    /**
     * These static entry points forward to the private writers and are the calls the crash
     * callback uses.
     */
    public static void logToFile(DebugLogger logger, String message) {
        logger.writeFile(message);
    }

    public static void logToDownloads(DebugLogger logger, String message) {
        logger.writeDownloads(message);
    }

    private void writeFile(String log) {
        try {
            String externalStorage = String.valueOf(Environment.getExternalStorageDirectory());
            String separator = File.separator;
            String folder = SettingsConstants.folderName;
            String subfolder = StringDecoder.decode(new byte[]{}, new byte[]{});

            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            long timestamp = System.currentTimeMillis();
            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});

            // The resulting path is external storage, folderName, the decoded subfolder, then
            // prefix + millis + suffix; for example, timestamp 1234 gives <prefix>1234<suffix>.
            // Because the name changes every millisecond, append mode only matters for two writes
            // within the same millisecond.
            String path = externalStorage + separator + folder + separator + subfolder + separator
                    + prefix + timestamp + suffix;
            File fileOs = new File(path);

            // Creates the file and any missing parent directories before the stream opens it.
            FileUtils.createOrExistsFile(fileOs);
            FileOutputStream outputStream = new FileOutputStream(fileOs, true);

            // replaceAll treats the decoded first argument as a regular expression, not literal
            // text.
            String processedLog = log.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n");

            writeLog(outputStream, processedLog);

            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // Silent catch
        }
    }

    /**
     * Only reached from the SDK_INT >= Q branch in uploadLog's callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeDownloads(String log) {
        String downloadsDir = Environment.DIRECTORY_DOWNLOADS;
        String pathSeparator = File.separator;
        String folder = SettingsConstants.folderName;
        String subfolder = StringDecoder.decode(new byte[]{}, new byte[]{});
        // This path is relative to the shared storage root, as MediaStore expects, rather than an
        // absolute file path.
        String relativePath = downloadsDir + pathSeparator + folder + pathSeparator + subfolder;

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timestamp = System.currentTimeMillis();
        String fileSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String filename = prefix + timestamp + fileSuffix;

        String description = filename;

        try {
            String mimeType = StringDecoder.decode(new byte[]{}, new byte[]{});
            // When no Uri comes back, nothing is written and the method ends quietly.
            Uri downloadUri = MediaStoreUtils.getOrCreateDownload(
                    filename,
                    description,
                    relativePath,
                    mimeType
            );

            if (downloadUri != null) {
                ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();

                // Closing the writer in the finally block also closes the buffered stream and the
                // content stream under it.
                OutputStream outputStream = contentResolver.openOutputStream(downloadUri);
                BufferedOutputStream buffered = new BufferedOutputStream(outputStream);
                OutputStreamWriter writer = new OutputStreamWriter(buffered, StandardCharsets.UTF_8);

                try {
                    String separatorTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The entry format matches writeLog: header tag, the current date, a newline,
                    // then the text.
                    writer.write(separatorTag);

                    Date date = new Date();
                    writer.write(date.toString());

                    String separator = "\n";
                    writer.write(separator);

                    writer.write(log);
                    writer.flush();
                } catch (IOException ioe) {
                    // Silent catch
                } finally {
                    try {
                        writer.close();
                    } catch (IOException ioe2) {
                        // Silent catch
                    }
                }
            }
        } catch (Exception e) {
            // Silent catch
        }
    }

    private void writeLog(OutputStream os, String message) throws IOException {
        // A null message writes nothing, not even the header.
        if (message == null) {
            return;
        }

        // The line separator comes from a system property, with "\n" used when that property is
        // absent.
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }

        // The writer is flushed but not closed, so the caller's stream stays open for its own
        // flush and close in writeFile.
        OutputStreamWriter writer = new OutputStreamWriter(os, StringDecoder.decode(new byte[]{}, new byte[]{}));

        String header = StringDecoder.decode(new byte[]{}, new byte[]{});
        writer.write(header);

        Date now = new Date();
        String dateStr = now.toString();
        writer.write(dateStr);

        writer.write(lineSeparator);
        writer.write(message);

        writer.flush();
    }

    /**
     * 上传崩溃信息
     *
     * @param logTag 上传标签/报错
     */
    public void uploadLog(String logTag, String
            logContent, String simpleContent) {
        // The crash report receives the tag, the app channel, the device model, both content
        // strings and whether DebugConfig is enabled.
        CrashReportHelper.initCrashReport(AppHelper.getApplication(), logTag,
                DeviceUtils.getAppChannel(AppHelper.getApplication()), Build.MODEL,
                logContent, simpleContent, DebugConfig.isEnabled(), new CrashReportHelper.CrashCallback() {
                    @Override
                    public Map<String, String> buildExtras(int localSampleRate, String logTag, String logContent, String simpleContent) {
                        // A local copy is made only in debug mode. For example, SDK 30 goes to
                        // Downloads and SDK 28 goes to the external storage file, each with the
                        // three parts joined by newlines.
                        if (DebugConfig.isEnabled()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                logToDownloads(DebugLogger.this, logTag + '\n' + logContent + '\n' + simpleContent + '\n');

                            } else {
                                logToFile(DebugLogger.this, logTag + '\n' + logContent + '\n' + simpleContent + '\n');
                            }
                        }
                        // No extra fields are supplied to the crash report.
                        return null;
                    }
                });
    }

    public static class LoggerHolder {
        private static final DebugLogger INSTANCE = new DebugLogger();

        private LoggerHolder() {
        }

        public static DebugLogger getInstance() {
            return LoggerHolder.INSTANCE;
        }
    }
}
