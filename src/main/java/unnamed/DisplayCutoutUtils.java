/*
 * Every answer here comes from the root window insets of a view. Below Android 9, or before the
 * view is attached, getCutout returns null, so callers see no cutout and a size of {0, 0}.
 * getCutoutSize reduces the cutout's bounding rectangles to one width and one height.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

/**
 * The display cutout (notch) as the window reports it (Android 9 and later; none before).
 */
public final class DisplayCutoutUtils {
    private DisplayCutoutUtils() {
    }

    /** The activity's window has a cutout. */
    public static boolean hasDisplayCutout(Activity activity) {
        // A null activity or a null window gives false before the decor view is read.
        return activity != null && activity.getWindow() != null
                && viewHasDisplayCutout(activity.getWindow().getDecorView());
    }

    /** The window the view is attached to has a cutout. */
    public static boolean viewHasDisplayCutout(View view) {
        return getCutout(view) != null;
    }

    /** The cutout's width and height in pixels ({0, 0} when there is none or it is not known yet). */
    public static int[] getCutoutSize(Context context) {
        int[] size = new int[]{0, 0};
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            DisplayCutout cutout = getCutout(((Activity) context).getWindow().getDecorView());
            if (cutout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                List<Rect> rects = cutout.getBoundingRects();
                // Width and height are maxed separately, so rects of 100x50 and 80x60 give {100,
                // 60}, a size that no single rect has.
                for (Rect rect : rects) {
                    size[0] = Math.max(size[0], rect.width());
                    size[1] = Math.max(size[1], rect.height());
                }
            }
        }
        return size;
    }

    private static DisplayCutout getCutout(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        // This is null until the view is attached to a window, so an early call reports no cutout.
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
