/*
 * Static helpers that color the activity's status bar, clear it or make it transparent, depending
 * on API level. They also toggle the light-icon flag and move views down by the status bar height.
 * That height is measured once into a static cache, and getStatusBarHeight fills the cache lazily,
 * so every padding, margin and height helper uses the same value. On API 19–20 the color goes
 * through StatusBarTintHelper; from API 21 the window's own status bar color is set. Most methods
 * return quietly when the activity is null.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarHelper {
    /**
     * Pixel height shared by all callers; 0 means not measured yet. It stays 0 if measuring fails
     * or the activity is null, so the next call tries again.
     */
    private static int cachedStatusBarHeight;

    /**
     * Replaces the top padding with the status bar height rather than adding to it, and keeps the
     * other three paddings. Any exception, such as a null view, is printed and swallowed.
     */
    public static void setViewPaddingTop(Activity activity, View targetView) {
        if (activity != null) {
            try {
                targetView.setPadding(targetView.getPaddingLeft(), getStatusBarHeight(activity), targetView.getPaddingRight(), targetView.getPaddingBottom());
                targetView.requestLayout();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * colorV23 is used on API 23 and up, and colorV19 on both API 21–22 and API 19–20. The light
     * flag is honored only on API 23 and up: on API 22 with isLightStatusBar true, the bar gets
     * colorV19 and keeps light text.
     */
    public static void setStatusBarColorCompat(Activity activity, boolean isLightStatusBar, int colorV23, int colorV19) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
            // lets setStatusBarColor take effect. The layout flags let content draw under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(colorV23);
                if (isLightStatusBar) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(colorV19);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat cannot color the bar itself, so it is made translucent and a tint view is
            // placed behind it. Failures are ignored, which leaves just the translucent bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity);
                tintHelper.setStatusBarEnabled(true);
                tintHelper.setBackgroundColor(colorV19);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Sets only the color and changes no layout flags. On API 19–20 the value goes to
     * setBackgroundResource, so there it must be a resource id rather than a color. Below API 19
     * nothing happens.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(color);
                return;
            }
            try {
                StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity);
                tintHelper.setStatusBarEnabled(true);
                tintHelper.setBackgroundResource(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes setContentMarginTop. It subtracts only when the margin is at least the bar height, so
     * the margin never goes negative: 80 with a height of 60 becomes 20, and 40 is left alone. The
     * first child of the content view must use FrameLayout params, because the cast is not
     * guarded.
     */
    public static void removeStatusBarMargin(Activity activity) {
        if (activity != null) {
            int statusBarHeight = getStatusBarHeight(activity);
            View content = activity.findViewById(16908290);
            if (content instanceof ViewGroup) {
                View rootView = ((ViewGroup) content).getChildAt(0);
                if (rootView != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    if (layoutParams != null && layoutParams.topMargin >= statusBarHeight) {
                        layoutParams.topMargin -= statusBarHeight;
                        rootView.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    public static void adjustViewHeight(Activity activity, View targetView) {
        adjustViewHeightWithOffset(activity, targetView, 0);
    }

    /**
     * Sets the light-status-bar bit with OR, so the other visibility flags survive. Below API 23
     * it does nothing.
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Sets topMargin to the bar height, overwriting it. It only mutates the existing params object
     * and does not call setLayoutParams or requestLayout.
     */
    public static <T extends ViewGroup.MarginLayoutParams> void addMarginTop(Activity activity, View targetView) {
        if (activity != null) {
            try {
                ((ViewGroup.MarginLayoutParams) targetView.getLayoutParams()).topMargin = getStatusBarHeight(activity);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                // AND NOT clears only the light-status-bar bit.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * On API 21 and up the color 0 makes the bar fully transparent, with content laid out beneath
     * it. On API 19–20 the tint helper is disabled instead, and below API 19 nothing changes.
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
                return;
            }
            try {
                new StatusBarTintHelper(activity).setStatusBarEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initStatusBarHeight(Activity activity) {
        // Measures only while the cache is not positive, so a good value is kept for the life of
        // the process.
        if (activity != null && cachedStatusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is the space the status bar takes. It can be 0
            // before the decor view is laid out, which is why the resource fallback follows.
            cachedStatusBarHeight = frame.top;
            if (cachedStatusBarHeight <= 0) {
                Resources resources = activity.getResources();
                cachedStatusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    /**
     * The height becomes the status bar height plus offset2, for example 60 + 10 = 70 px. offset2
     * may be negative.
     */
    public static void adjustViewHeightWithOffset(Activity activity, View targetView, int offset2) {
        if (activity != null) {
            try {
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = getStatusBarHeight(activity) + offset2;
                targetView.setLayoutParams(layoutParams);
                targetView.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        boolean isLight = false;
        if (activity == null) {
            return false;
        }
        // The light flag does not exist before API 23, so the answer is false there whatever the
        // flags hold.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if ((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
            isLight = true;
        }
        return isLight;
    }

    /**
     * Overwrites the first content child's top margin with the bar height, so calling it twice
     * does not double the margin. The same FrameLayout params cast applies as in
     * removeStatusBarMargin.
     */
    public static void setContentMarginTop(Activity activity) {
        if (activity != null) {
            int statusBarHeight = getStatusBarHeight(activity);
            View content = activity.findViewById(16908290);
            if (content instanceof ViewGroup) {
                View rootView = ((ViewGroup) content).getChildAt(0);
                if (rootView != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    layoutParams.topMargin = statusBarHeight;
                    rootView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Returns 0 if the cache is empty and the activity is null, or if both measurements fail.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (cachedStatusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }
}
