/*
 * Only onSuccess and onDownloadProgress must be written. The rest do nothing by default, except
 * onFailure, which forwards to onError, so overriding onError alone still receives failures.
 */
package unnamed;

import java.io.File;

/**
 * Told the steps of a file download: start, progress, the file when done, or the failure.
 */
public interface DownloadCallback {

    void onSuccess(File file);

    void onDownloadProgress(long current, long total);

    default void onStart() {
    }

    /** The notification is to be shown again. */
    default void refresh() {
    }

    default void onFailure(Throwable error) {
        onError(error);
    }

    default void onError(Throwable error) {
    }
}
