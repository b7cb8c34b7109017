/*
 * Resolves files inside one named subfolder of the app cache, using external cache storage when it
 * exists and internal cache otherwise. Both overrides clear part or all of that folder, recreate
 * it and return a file named from a fixed prefix plus the key's name.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class CacheFileProvider extends DiskCacheBase {

    private File getCacheDir() {
        Context appCtx = AppHelper.getApplication();
        File extCache = appCtx.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, so internal
        // cache is the fallback.
        File parent = extCache != null ? extCache : appCtx.getCacheDir();
        File cacheDir = new File(parent, StringDecoder.decode(new byte[] {}, new byte[] {}));
        return cacheDir;
    }

    @Override
    public File getDataFile(CacheKey key) {
        File cacheDir = getCacheDir();
        File cacheDirAbs = getCacheDir();
        // Deletes every entry whose name does not end with the key's name, so only that key's file
        // survives.
        FileUtils.deleteFilesInDirWithFilter(cacheDirAbs, file -> !file.getName().endsWith(key.getName()));
        cacheDir.mkdirs();
        File cacheFile = new File(cacheDir,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + key.getName());
        return cacheFile;
    }

    @Override
    public File getTempFile(CacheKey key) {
        File cacheDir = getCacheDir();
        File cacheDirAbs = getCacheDir();
        // Removes the whole folder, including any data file; mkdirs below recreates it empty.
        FileUtils.delete(cacheDirAbs.getAbsolutePath());
        cacheDir.mkdirs();
        File tempFile = new File(cacheDir,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + key.getName());
        return tempFile;
    }

}
