/*
 * Builds the image row of the news ad layout. After the parent constructor has run, this
 * constructor replaces the row's children with imageCount equally wide, centre-cropped images.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talratra.guang.R;

/**
 * Native ad style 21/22: the news layout with a row of the ad's pictures, as many places in the row as given.
 */
public class NativeStyle21View extends NewsNativeAdView {

    private static final int IMAGE_HEIGHT_DP = 72;

    public NativeStyle21View(Context context, ViewGroup container, int imageCount) {
        super(context, container);
        LinearLayout imageRow = bannerContainer.findViewById(R.id.multiple_img_container);
        // If the layout has no such row, the constructor adds no images.
        if (imageRow != null) {
            imageRow.removeAllViews();
            // Converts 72 dp to pixels and truncates the result; at density 3.0 the height is 216
            // px.
            int height = (int) (IMAGE_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
            // With imageCount 0 or less the loop adds nothing, which leaves the row empty.
            for (int i = 0; i < imageCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Width 0 with weight 1 shares the row equally; three images each get a third of
                // its width.
                imageRow.addView(imageView, new LinearLayout.LayoutParams(0, height, 1f));
            }
        }
    }
}
