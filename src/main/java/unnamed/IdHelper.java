/*
 * Builds a text description of the screen from the display metrics and configuration of the
 * Resources it is given. One shared instance serves every caller and keeps no state between calls.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Names the screen the app runs on from its resources: size in pixels, density and size class, e.g. "1080x2340@440/normal".
 */
public final class IdHelper {
    private static final IdHelper INSTANCE = new IdHelper();

    private IdHelper() {
    }

    public static IdHelper getInstance() {
        return INSTANCE;
    }

    public String resolveId(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The mask keeps only the size bits of screenLayout, because the other layout flags in
        // that field would keep every case of the switch from matching.
        int size = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String sizeClass;
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                sizeClass = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                sizeClass = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                sizeClass = "xlarge";
                break;
            // SCREENLAYOUT_SIZE_NORMAL and SCREENLAYOUT_SIZE_UNDEFINED both land here, so an
            // unknown size still reads "normal".
            default:
                sizeClass = "normal";
                break;
        }
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi + "/" + sizeClass;
    }
}
