/*
 * Maps cache keys to files under a per-instance subdirectory of the app cache, preferring external
 * cache storage. Data and temp names are the key with a different prefix each, and both sit in the
 * same directory. Every lookup makes sure the directory exists and schedules a background sweep.
 * The sweep deletes each plain file in that directory whose name differs from the one just
 * requested.
 */
package unnamed;

import java.io.File;

public class DirectoryFileLocator extends DiskCacheBase {
    private final String baseDir;

    public DirectoryFileLocator(String baseDir) {
        this.baseDir = baseDir;
    }

    @Override
    public File getDataFile(CacheKey cacheKey) {
        String realKey = toDirectoryName(cacheKey.getKey());
        File dir = clearStaleFiles(realKey);
        // mkdirs returns false when the directory already exists; that result is ignored.
        dir.mkdirs();

        return new File(dir, realKey);
    }

    @Override
    public File getTempFile(CacheKey cacheKey) {
        String realKey = toFileName(cacheKey.getKey());
        File dir = clearStaleFiles(realKey);
        dir.mkdirs();

        return new File(dir, realKey);
    }

    // Deletes, in the background, every plain file in the cache directory except the expected one.
    private File clearStaleFiles(String expectedFileName) {
        File rootDir = cacheRootDir(baseDir);
        // The sweep runs on the shared executor, so the returned file may be used before other
        // files are removed. Subdirectories are never touched.
        ExecutorManager.getInstance().execute(() -> {
            File[] files = rootDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!f.isDirectory() && !f.getName().equals(expectedFileName)) {
                        f.delete();
                    }
                }
            }
        });
        return rootDir;
    }

    public static String toDirectoryName(String key) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
    }

    public static File cacheRootDir(String baseDir) {
        File cacheDir = AppHelper.getApplication().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so internal cache
        // is used instead.
        if (cacheDir == null) cacheDir = AppHelper.getApplication().getCacheDir();

        File root = new File(cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new File(root, baseDir);
    }

    public static String toFileName(String key) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
    }
}
