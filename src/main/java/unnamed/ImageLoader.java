/*
 * Extends the universal image loader so the app can pass its own ImageOptions and
 * ImageLoaderConfig. Each method unwraps these into the library's types and calls the inherited
 * overload. The instance is created lazily and shared.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's image loader: the universal image loader, taking the app's {@link ImageOptions}.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    /**
     * The field is volatile and getInstance checks it twice, so threads see a fully built instance
     * and only one instance is ever created.
     */
    private static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is protected, so new instances come only from getInstance or a subclass.
     */
    protected ImageLoader() {
    }

    /** Sets the loader up; to be called once before pictures are shown. */
    public void init(ImageLoaderConfig config) {
        init(config.getConfiguration());
    }

    /** Shows the picture at the address in the image view. */
    public void displayImage(String uri, ImageView imageView, ImageOptions options) {
        displayImage(uri, imageView, options.getDisplayOptions());
    }

    /** Loads the picture at the address and hands it to the listener. */
    public void loadImage(String uri, ImageOptions options, ImageLoadingListener listener) {
        loadImage(uri, options.getDisplayOptions(), listener);
    }
}
