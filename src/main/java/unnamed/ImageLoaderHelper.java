/*
 * Sets up the global image loader with a file-based disk cache and a downloader that returns null
 * instead of throwing on I/O errors. It also exposes one shared display-options object that
 * enables both memory and disk caching. initImageLoader must run, with a Context, before
 * ImageLoader.getInstance() is used to load images. The cache directory and the
 * StorageUtils.createNoMediaFile call both use the same dataDir value.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once when the class loads, so getConfig returns this same instance to every caller.
     */
    private static final ImageOptions config = new ImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Both permission checks must equal 0, the value of PackageManager.PERMISSION_GRANTED. Because
     * && short-circuits, the second permission is not queried if the first is denied.
     */
    private static boolean hasPermissions() {
        long startTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(ApplicationHolder2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && ContextCompat.checkSelfPermission(ApplicationHolder2.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

    /**
     * Everything built here is handed to ImageLoader.getInstance().init, so the file-name rule and
     * the download behaviour below apply to all later loads through that loader.
     */
    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        // Disk cache in the shared data directory; a failed download yields a null stream.
        ImageLoader.getInstance().init(new ImageLoaderConfig.Builder(context).diskCache(new FileDiskCache(new File(((StorageConstants.AppStorage) null).dataDir), null, new FileNameGenerator() {
            @Override
            public String generate(String str) {
                long startTime = System.currentTimeMillis();
                // A null or empty key gets one fixed decoded name, so all such keys map to the
                // same cache file.
                if (str == null || TextUtils.isEmpty(str)) {
                    String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871328L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return name;
                }
                String lastPathSegment = Uri.parse(str).getLastPathSegment();
                if (lastPathSegment != null) {
                    String extensionOrOriginal = StorageUtils.getExtensionOrOriginal(lastPathSegment);
                    // The segment is kept in the name only when the helper returns a non-null
                    // value that differs from the segment itself. Otherwise the name is built
                    // without the segment.
                    if (extensionOrOriginal != null && !extensionOrOriginal.equals(lastPathSegment)) {
                        String name = super.generate(str) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871328L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return name;
                    }
                }
                String name = super.generate(str) + StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871328L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
        })).imageDownloader(new BaseImageDownloader(context) {
            @Override
            public InputStream getStream(String str, Object obj) throws IOException {
                long startTime = System.currentTimeMillis();
                try {
                    // On success the parent's stream is returned unchanged. The caller owns it and
                    // must close it.
                    InputStream stream = super.getStream(str, obj);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871328L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return stream;
                } catch (IOException e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871328L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
        }).build());
        // Runs after init, on the same directory that was given to FileDiskCache.
        StorageUtils.createNoMediaFile(((StorageConstants.AppStorage) null).dataDir);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No copying is done: callers share the one static options object.
     */
    public static ImageOptions getConfig() {
        long startTime = System.currentTimeMillis();
        ImageOptions imageOptions = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871328L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageOptions;
    }
}
