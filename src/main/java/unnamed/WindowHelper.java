/*
 * Static helpers for full-screen activities. One lets the window extend into the display cutout,
 * and the other reports the status bar height. The private constructor means the class is never
 * instantiated.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

/**
 * Window settings of full-screen pages.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    /**
     * Lets the page draw into the display cutout (notch) area, so a full-screen page has no black band
     * on notched phones.
     */
    public static void applyAllFixes(Activity activity) {
        // A null activity returns without any change instead of failing.
        if (activity == null) {
            return;
        }
        // layoutInDisplayCutoutMode exists only from Android P (API 28), so older versions keep
        // their default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The attributes are set back on the window because a change to the copied params
            // alone does not update the window.
            activity.getWindow().setAttributes(params);
        }
    }

    /** Height of the status bar in pixels. */
    public static int getStatusBarHeight(Activity activity) {
        // The height is in pixels; for example, a 24dp bar on a density-3 screen gives 72.
        return BarUtils.getStatusBarHeight();
    }
}
