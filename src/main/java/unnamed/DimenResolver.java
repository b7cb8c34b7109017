/*
 * Every int method is an alias of resolve, and every float method of getDimension; all read the
 * application's resources through Utils.getApp, which must be set up before any call.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

/**
 * Reads dimension resources of the application.
 */
public final class DimenResolver {
    private DimenResolver() {
    }

    /** size in whole pixels */
    public static int resolve(int resId) {
        // Rounds to whole pixels and keeps any non-zero size at least 1 px: 10 dp at density 2.75
        // gives 28.
        return Utils.getApp().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return resolve(resId);
    }

    public static int toPx(int resId) {
        return resolve(resId);
    }

    public static int getPixelSize(int resId) {
        return resolve(resId);
    }

    public static int getDimenPx(int resId) {
        return resolve(resId);
    }

    public static int resolveInt(int resId) {
        return resolve(resId);
    }

    public static int getDimen(int resId) {
        return resolve(resId);
    }

    /** exact size in pixels */
    public static float getDimension(int resId) {
        // No rounding: the same 10 dp at density 2.75 stays 27.5.
        return Utils.getApp().getResources().getDimension(resId);
    }

    public static float resolveFloat(int resId) {
        return getDimension(resId);
    }
}
