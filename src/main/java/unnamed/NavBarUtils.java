/*
 * Reads the navigation bar height from the platform's dimension resource, looked up by name.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * The navigation bar's size as the system resources give it.
 */
public final class NavBarUtils {
    private NavBarUtils() {
    }

    /** The inset the navigation bar takes at a screen edge, in pixels (0 when the system gives none). */
    public static int getEdgeInset(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so in that case the method
        // returns 0 rather than throwing.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
