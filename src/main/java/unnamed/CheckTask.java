/*
 * Fetches one file and then checks it. run takes a cache key and asks the file provider for the
 * data file. It downloads the key's URL through a temporary file when that file is missing or
 * empty, or when the checker asks for a fresh copy. It then lets the checker check the same file.
 * The listener, once given the install creator, builds a callback that receives start, progress,
 * success and failure, all posted to the main thread. Set the provider, and any listener, creator
 * and checker, before calling run, which blocks its caller until everything has finished.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A file download and the checks on its file. Made by {@link #create()}, it downloads the key's url to the
 * place its file provider gives, unless the file is there already, runs its checker over the file and tells
 * its listener start, progress, the file or the failure; the listener is also handed the step to run after.
 * A checker is a task too: {@link #isRequired()} says whether the file must be fetched (anew) and
 * {@link #execute()} checks the file, throwing when it is not good.
 */
public class CheckTask {

    /**
     * Used for both the connect and the read timeout, so a server that stops answering fails the
     * download instead of holding run forever.
     */
    private static final int TIMEOUT_MS = 30000;

    /** The file the task works on: the download's file, once it is known. */
    protected File file;

    private CacheKey key;
    private DiskCacheBase fileProvider;
    private DownloadNotifierBase listener;
    private InstallCreator installCreator;
    private CheckTask checker;
    /**
     * Built by the listener in run and read by execute for progress, so it stays null when no
     * listener is set.
     */
    private DownloadCallback callback;

    public static CheckTask create() {
        return new CheckTask();
    }

    public void setFileProvider(DiskCacheBase fileProvider) {
        this.fileProvider = fileProvider;
    }

    public void setListener(DownloadNotifierBase listener) {
        this.listener = listener;
    }

    public void setInstallCreator(InstallCreator installCreator) {
        this.installCreator = installCreator;
    }

    public void setChecker(CheckTask checker) {
        this.checker = checker;
    }

    /** Whether the file has to be fetched: the download task fetches it when it is not there. */
    public boolean isRequired() throws Exception {
        // A zero-length file counts as missing, so an empty leftover is fetched again.
        return file == null || !file.exists() || file.length() == 0;
    }

    /** The download task fetches the key's url into its file. */
    public void execute() throws Exception {
        // The body goes to a temporary file first, so the data file is only replaced once the
        // whole body has arrived.
        File temp = fileProvider.getTempFile(key);
        HttpURLConnection connection = (HttpURLConnection) new URL(key.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            // Any status outside 2xx ends the download here, before the temporary file is opened.
            if (code < 200 || code >= 300) {
                throw new IOException("download answered " + code);
            }
            // getContentLengthLong gives -1 when the server sends no length, and that -1 reaches
            // the progress callback unchanged.
            long total = connection.getContentLengthLong();
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // A final copy is needed because the lambda runs later while current keeps
                    // growing. Each read brings at most 8192 bytes, so a 1 MB body posts at least
                    // 128 progress updates.
                    final long done = current;
                    if (callback != null) {
                        ThreadUtils2.postToMainThread(() -> callback.onDownloadProgress(done, total));
                    }
                }
            }
        } finally {
            // Runs on every path, including the status throw, so the connection is always
            // released.
            connection.disconnect();
        }
        // An existing data file is deleted first because renameTo may not overwrite it. If that
        // delete fails, the rename is skipped and the task fails.
        if (file.exists() && !file.delete() || !temp.renameTo(file)) {
            throw new IOException("download could not be kept");
        }
    }

    /** Runs the download with its key, on the calling thread. */
    public void run(CacheKey key) {
        this.key = key;
        if (listener != null) {
            listener.factory = installCreator;
            Activity activity = ActivityUtils.getTopActivity();
            try {
                // A listener that throws loses only its callback; the download still goes on.
                callback = listener.createHandler(key, activity);
            } catch (RuntimeException e) {
                AppLogger.logException(null, e);
            }
        }
        // Captured once, so every posted lambda uses the callback made for this run.
        final DownloadCallback cb = callback;
        if (cb != null) {
            ThreadUtils2.postToMainThread(cb::onStart);
        }
        try {
            file = fileProvider.getDataFile(key);
            if (checker != null) {
                // The checker works on the same data file and must have it before its isRequired
                // is asked.
                checker.file = file;
            }
            // The checker can force a fresh download even when a non-empty file is already
            // present.
            if (isRequired() || checker != null && checker.isRequired()) {
                execute();
            }
            if (checker != null) {
                // Runs after a download and after reuse alike, so a cached file is checked too. A
                // throw here lands in the catch, which deletes the file.
                checker.execute();
            }
            if (installCreator != null) {
                installCreator.setFile(file);
            }
            if (cb != null) {
                ThreadUtils2.postToMainThread(() -> cb.onSuccess(file));
            }
        } catch (Exception e) {
            if (file != null) {
                // Deleting the data file on any failure makes the next run download it again
                // instead of reusing a file that failed.
                file.delete();
            }
            if (cb != null) {
                ThreadUtils2.postToMainThread(() -> cb.onFailure(e));
            }
        }
    }
}
