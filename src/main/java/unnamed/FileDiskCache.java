/*
 * Adds nothing to Universal Image Loader's UnlimitedDiskCache, which never evicts files for size.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * The image loader's disk cache: files without a size limit in a folder (or, when it can't be written,
 * in the reserve folder), named by the given generator.
 */
public class FileDiskCache extends UnlimitedDiskCache {

    /**
     * The generator is this package's hash-code namer, so each file is named after the hash of its
     * image address.
     */
    public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
