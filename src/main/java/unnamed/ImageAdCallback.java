/*
 * Binds a native ad to one ImageView by loading the first of the ad's image URLs into it through
 * the shared ImageLoader, using ImageLoaderHelper's display options.
 */
package unnamed;

import android.widget.ImageView;

import java.util.List;

public class ImageAdCallback  extends AbstractAspectRatio {

    private ImageView imageView;

    public ImageAdCallback(ImageView imageView){
        this.imageView = imageView;
    }

    @Override
    public void bindData(NativeAdController<?> info) {
        long startTime = System.currentTimeMillis();
        if (imageView != null) {
            // Display picture
            List<String> images = info.getImageUrls();
            // A null or empty URL list leaves the view untouched, and only index 0 is shown, so
            // any further images in the list are ignored.
            if (images != null && !images.isEmpty()){
                ImageLoader.getInstance().displayImage(images.get(0), imageView, ImageLoaderHelper.getConfig());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871021L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
