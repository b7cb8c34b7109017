/*
 * Maps a cache key to two files, the finished download and the partial file, and subclasses choose
 * where both live.
 */
package unnamed;

import java.io.File;

/**
 * Says where a download is kept on disk: the finished file, and the file it is written to until it is complete.
 */
public abstract class DiskCacheBase {

    public abstract File getDataFile(CacheKey key);

    public abstract File getTempFile(CacheKey key);
}
