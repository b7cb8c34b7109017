/*
 * Subclasses choose a callback for each cache key and activity. The public factory field is a
 * plain mutable slot, and anyone reading it must check for null.
 */
package unnamed;

import android.app.Activity;

/**
 * Listens to a download: gives the callback for one file, and holds what the download task hands it for
 * after the download (the step to run once the file is there).
 */
public abstract class DownloadNotifierBase {

    /** Makes the step run after the download; set by the download task, null when there is none. */
    public InstallCreator factory;

    public abstract DownloadCallback createHandler(CacheKey key, Activity activity);
}
