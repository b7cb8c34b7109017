/*
 * Wraps DisplayImageOptions so callers choose caching through this class's Builder or take
 * defaultOptions. ImageLoader unwraps the result with getDisplayOptions on every display or load.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How the image loader shows a picture: whether it keeps it in the memory cache and on the disk cache.
 * Holds the universal image loader's own display options built from these choices.
 */
public class ImageOptions {

    private final DisplayImageOptions displayOptions;

    /**
     * The constructor is private, so instances come only from defaultOptions or Builder.build.
     */
    private ImageOptions(DisplayImageOptions displayOptions) {
        this.displayOptions = displayOptions;
    }

    /** The loader's plain options (no caching). */
    public static ImageOptions defaultOptions() {
        return new ImageOptions(DisplayImageOptions.createSimple());
    }

    public DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    public static class Builder {

        /**
         * There is one library builder per Builder, and each setter returns this so calls can
         * chain. A cache left unset keeps the library default, which is false.
         */
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public Builder cacheInMemory(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(builder.build());
        }
    }
}
