/*
 * All conversions read one shared DisplayMetrics field. Calling init once with any context
 * switches every later result to that context's metrics; a null context keeps the current ones.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp / px conversions and the screen size, from the application's display metrics once {@link #init} has
 * run (the system's until then).
 */
public final class DensityUtils3 {
    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    private DensityUtils3() {
    }

    public static void init(Context context) {
        if (context != null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        // The same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which
        // truncates to 10 dp.
        return (int) (px / displayMetrics.density + 0.5f);
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }
}
