/*
 * Wraps ImageLoaderConfiguration so that callers build it through this class's Builder. The
 * Builder forwards each choice to the library builder and wraps the result, and ImageLoader.init
 * unwraps it again.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * How the image loader works: its disk cache and the downloader it fetches pictures with. Holds the
 * universal image loader's own configuration built from these choices.
 */
public class ImageLoaderConfig {

    private final ImageLoaderConfiguration configuration;

    /**
     * The constructor is private, so a config comes only from Builder.build.
     */
    private ImageLoaderConfig(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public ImageLoaderConfiguration getConfiguration() {
        return configuration;
    }

    public static class Builder {

        private final ImageLoaderConfiguration.Builder builder;

        /**
         * The context goes straight to the library builder, and any choice not set here keeps the
         * library's default.
         */
        public Builder(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public Builder diskCache(DiskCache diskCache) {
            builder.diskCache(diskCache);
            return this;
        }

        public Builder imageDownloader(ImageDownloader imageDownloader) {
            builder.imageDownloader(imageDownloader);
            return this;
        }

        /**
         * Every call builds from the same library builder, so each result carries all the settings
         * made so far.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(builder.build());
        }
    }
}
