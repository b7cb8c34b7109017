/*
 * Checks that cropping an ImageView's picture does not recycle the bitmap the view is still
 * showing.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    @Test
    public void croppingAnImageViewKeepsTheBitmapItShows() {
        Bitmap shown = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(shown);
        // Laying the view out gives it 20 × 20 bounds; without this it has zero size and there is
        // nothing to crop.
        view.layout(0, 0, 20, 20);

        BitmapUtils.cropViewBitmap(view, 2, 2, 2, 2);

        // A recycled bitmap would crash the view the next time it draws.
        assertFalse(shown.isRecycled());
    }
}
