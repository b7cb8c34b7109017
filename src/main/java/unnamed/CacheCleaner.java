/*
 * Lazily builds one shared DiskCache2 under the app cache's video-cache folder. For a given url it
 * deletes both the finished file and the partial download that the cache maps to it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The played videos' disk cache: builds it once (under the app's cache directory) and drops one video's
 * cached files, so an episode that failed to play is downloaded again.
 */
public class CacheCleaner {

    private static final String CACHE_DIR = "video-cache";

    private static DiskCache2 cache;

    /**
     * Synchronized on the class, so concurrent first calls build only one cache; later calls
     * return that same instance whatever context they pass.
     */
    public static synchronized DiskCache2 createCache(Context context) {
        if (cache == null) {
            // Uses the application context's cache directory, so the path does not depend on which
            // caller made the first call.
            cache = new DiskCache2(new File(context.getApplicationContext().getCacheDir(), CACHE_DIR));
        }
        return cache;
    }

    public static void clearCache(Context context, String url) {
        DiskCache2 diskCache = createCache(context);
        File completeFile = diskCache.getCompleteFile(url);
        // The null checks cover DiskCache2 returning no file for the url; a file that does not
        // exist is skipped.
        if (completeFile != null && completeFile.exists()) {
            completeFile.delete();
        }
        // The partial file is removed as well, so no copy of any kind is left for the url.
        File tempFile = diskCache.getTempFile(url);
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }
}
