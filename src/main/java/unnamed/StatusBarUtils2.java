/*
 * A second set of static status bar helpers: translucent and transparent window flags, tinting by
 * night mode, and a status bar height cached statically. readStatusBarHeight is the core: it tries
 * a reflective resource-id lookup, then a named dimension resource, then a 36 dp default, and
 * caches the first positive result. getStatusBarHeight and setViewHeightToStatusBar both read
 * through it. setStatusBarTint turns night mode into arguments for setStatusBarColor, which on API
 * 19–20 tints through SystemBarTintManager instead of the window color.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class StatusBarUtils2 {
    private static final int defaultStatusBarHeightDp = 36;
    /**
     * Separate from StatusBarHelper's cache. Once it is positive it is never recomputed.
     */
    private static int cachedStatusBarHeight;

    public static void setTranslucentFlags(Window window) {
        long t = System.currentTimeMillis();
        // Passing the same value as flag and mask turns that one flag on and leaves the others as
        // they were.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 below API 19 without touching the cache; otherwise it delegates to
     * readStatusBarHeight and its fallbacks.
     */
    public static int getStatusBarHeight(Resources resources) {
        int height = 0;
        long t = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = readStatusBarHeight(resources);
        }
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    private static int getDefaultStatusBarHeight() {
        long t = System.currentTimeMillis();
        // Converts through DensityUtils. readStatusBarHeight stores the result in the cache, but a
        // call made with null resources does not.
        int height = DensityUtils.dpToPx(36.0f);
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static void setViewHeightToStatusBar(Context context, View view) {
        long t = System.currentTimeMillis();
        // Below API 19, or when the view has no layout params yet, the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int targetHeight = readStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = targetHeight;
                view.setLayoutParams(layoutParams);
            }
        }
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int getStatusBarHeightFromResource(Resources resources) {
        // -1 is returned when getIdentifier finds nothing (it returns 0), so the caller's <= 0
        // check moves on to the default.
        int height = -1;
        long t = System.currentTimeMillis();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static void setStatusBarTint(Activity activity, boolean isNightMode) {
        long t = System.currentTimeMillis();
        if (activity == null) {
            long diff = System.currentTimeMillis() - t;
            if (diff > 1716171871301L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // When isNightMode is false, the light flag is requested and colorV19 is the fixed
        // constant. When it is true, there is no light flag and both colors are 0. Either way
        // colorV23 is 0, which is transparent. setStatusBarColor only ever adds the light flag, so
        // switching to night mode does not clear one set earlier.
        boolean blackMode = !isNightMode;
        setStatusBarColor(activity, blackMode, 0, blackMode ? 855638016 : 0);
        long diff2 = System.currentTimeMillis() - t;
        if (diff2 > 1716171871301L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int readStatusBarHeight(Resources resources) {
        long t = System.currentTimeMillis();
        // Null resources return the dp default without caching it, so a later call with real
        // resources can still measure.
        if (resources == null) {
            int defaultStatusBarHeight = getDefaultStatusBarHeight();
            long diff = System.currentTimeMillis() - t;
            if (diff > 1716171871301L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultStatusBarHeight;
        }
        if (cachedStatusBarHeight <= 0) {
            try {
                // Loads a class by name through reflection, creates it with its no-argument
                // constructor, and reads one field. The field's text is parsed as an int resource
                // id for getDimensionPixelSize. Any failure is printed and control falls through
                // to the next step.
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = clazz.newInstance();
                cachedStatusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(obj).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each later step runs only if the previous one left no positive value, so the first
        // success wins and is cached.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResource(resources);
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int i2 = cachedStatusBarHeight;
        long diff2 = System.currentTimeMillis() - t;
        if (diff2 > 1716171871301L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i2;
    }

    /**
     * On API 21 and up this matches StatusBarHelper.setStatusBarTransparent. On API 19–20 it only
     * sets the translucent flag and adds no tint view. A null activity or window is skipped.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long t = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has no null check, so the activity must be non-null.
     */
    public static void setLightStatusBar(Activity activity) {
        long t = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On API 21 and up it follows StatusBarHelper.setStatusBarColorCompat. On API 19–20 it tints
     * through SystemBarTintManager, and exceptions there are swallowed, leaving only the
     * translucent bar.
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean isLightStatusBar, int colorV23, int colorV19) {
        long t = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(colorV19);
            } catch (Exception e) {
            }
        }
        long diff = System.currentTimeMillis() - t;
        if (diff > 1716171871301L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
