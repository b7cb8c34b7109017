/*
 * Static helpers that measure the screen and views in pixels and dp, resize or detach views, hide
 * the system bars and detect a display notch. The class holds no mutable state, and every method
 * reads only the context, activity or view it is given. hasNotch combines five checks:
 * window-inset cutouts, a system property read by reflection, two reflective vendor calls and a
 * package-manager feature. Each reflective check returns false or 0 when its target class or
 * method is missing. getContentHeight joins these together: it applies the full-screen flags,
 * takes the real display height, and subtracts the status bar height only when a notch is
 * reported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils2 {
    /**
     * Same value as the literal passed to setSystemUiVisibility for API levels 12 to 18 in
     * setFullScreenFlags, though that call uses the literal rather than this field.
     */
    public static final int secondaryFlag = 8;
    /**
     * Same value as the literal int argument given to the reflective query in
     * hasNotchByReflection, which also uses the literal rather than this field.
     */
    public static final int defaultFlag = 32;

    /**
     * Loads a class by decoded name through the context's class loader, looks up a public method
     * that takes one int, and returns its boolean result. Every kind of failure is caught and
     * gives false, so the method never throws.
     */
    public static boolean hasNotchByReflection(Context context) {
        long t0 = System.currentTimeMillis();
        boolean result;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            Method hasNotch = clazz.getMethod(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}), int.class);
            // Passing the Class object as receiver works only for a static method; for an instance
            // method invoke throws IllegalArgumentException, which lands in the Exception branch
            // and gives false. A null or non-Boolean return fails the unboxing cast inside the try
            // and also gives false.
            result = (boolean) hasNotch.invoke(clazz, new Object[]{Integer.valueOf(32)});
        } catch (ClassNotFoundException e2) {
            long t = System.currentTimeMillis() - t0;
            if (t > 1716171871237L) System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (NoSuchMethodException e3) {
            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171871237L) System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (Exception e4) {
            long t3 = System.currentTimeMillis() - t0;
            if (t3 > 1716171871237L) System.out.println(t3 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (Throwable t4) {
            long t5 = System.currentTimeMillis() - t0;
            if (t5 > 1716171871237L) System.out.println(t5 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long t6 = System.currentTimeMillis() - t0;
        if (t6 > 1716171871237L) System.out.println(t6 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Reads the width from the application's resource display metrics, not the real metrics used
     * by getScreenSize, so on some devices it can be smaller than the physical panel.
     */
    public static int getDisplayWidth(Context context) {
        long t = System.currentTimeMillis();
        int result = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Picks the LayoutParams subclass from the parent's type; if the parent is null or any other
     * ViewGroup, nothing changes. The cast assumes the view's current params match its parent, or
     * it throws ClassCastException. Width and height are pixels or the MATCH_PARENT/WRAP_CONTENT
     * constants.
     */
    public static void setViewLayoutSize(View view, int width, int height) {
        long t = System.currentTimeMillis();
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp2.width = width;
            lp2.height = height;
            view.setLayoutParams(lp2);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp3.width = width;
            lp3.height = height;
            view.setLayoutParams(lp3);
            view.requestLayout();
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Works only on API 28 and above and returns false on older versions. It also returns false
     * until the decor view is attached, because getRootWindowInsets is null before then, so
     * calling it too early in the activity's lifecycle misses a real cutout.
     */
    public static boolean hasDisplayCutout(Activity activity) {
        long t0 = System.currentTimeMillis();
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout displayCutout = windowInsets != null ? windowInsets.getDisplayCutout() : null;
                if (displayCutout != null) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Looks up a resource identifier from a decoded name, type and package. getIdentifier returns
     * 0 when nothing matches, so the result stays 0. The int pixel size comes back widened to
     * float, for example 96 becomes 96.0f.
     */
    public static float getStatusBarHeight(Context context) {
        long t0 = System.currentTimeMillis();
        int result = 0;
        int statusBarHeight = context.getApplicationContext().getResources().getIdentifier(
                SystemSettingsUtils.decode(new byte[]{}, new byte[]{}),
                SystemSettingsUtils.decode(new byte[]{}, new byte[]{}),
                SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        if (statusBarHeight > 0) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(statusBarHeight);
        }
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The system service result is cast to WindowManager. From API 17 getRealMetrics gives the
     * full panel height, system bars included; older versions fall back to getMetrics, which can
     * be smaller.
     */
    public static int getRealScreenHeight(Context context) {
        long t0 = System.currentTimeMillis();
        Display display = ((WindowManager) context.getSystemService(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realDisplayMetrics);
        } else {
            display.getMetrics(realDisplayMetrics);
        }
        int i = realDisplayMetrics.heightPixels;
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return i;
    }

    // True if any of the cutout, system property, vendor or feature checks reports a notch.
    public static boolean hasNotch(Activity activity) {
        long t0 = System.currentTimeMillis();
        boolean hasDisplayCutout = hasDisplayCutout(activity);
        // Short-circuit evaluation stops at the first check that reports a notch, so the later
        // reflective checks run only when the earlier ones report none. The property check counts
        // only the exact value 1; getSystemPropertyInt gives 0 when the vendor class is absent.
        boolean ret = hasDisplayCutout || getSystemPropertyInt(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}), activity) == 1 || checkVendorNotchReflect(activity) || hasDeviceFeature(activity) || hasNotchByReflection(activity);
        long t2 = System.currentTimeMillis() - t0;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Changes the activity's system UI flags as a side effect before measuring. Example at density
     * 3.0 with a 2400 px screen and a 96 px status bar: with a notch, (2400 - 96) / 3 + 0.5 =
     * 768.5, truncated to 768 dp; without one, 2400 / 3 + 0.5 gives 800 dp.
     */
    public static float getContentHeight(Activity activity) {
        long t0 = System.currentTimeMillis();
        setFullScreenFlags(activity);
        int screenHeight = getRealScreenHeight(activity);
        float pxToDp = hasNotch(activity) ? pxToDp(activity, screenHeight - getStatusBarHeight(activity)) : pxToDp(activity, screenHeight);
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return pxToDp;
    }

    public static int getFullHeight(Context context) {
        long t0 = System.currentTimeMillis();
        // Both operands are ints, so the float sum truncates back exactly. For example, 2296 + 96
        // = 2392.
        int height = (int) (getDisplayHeight(context) + getStatusBarHeight(context));
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return height;
    }

    /**
     * The feature name first passes through normalizeName. When that returns an empty string, the
     * package manager is asked about an empty feature name.
     */
    public static boolean hasDeviceFeature(Context context) {
        long t0 = System.currentTimeMillis();
        boolean featureValue = context.getPackageManager().hasSystemFeature(normalizeName(SystemSettingsUtils.decode(new byte[]{}, new byte[]{})));
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return featureValue;
    }

    /**
     * Returns "" for null or empty input. It also returns "" when neither marker substring is
     * found, rather than the input itself. If both markers appear, only the first branch runs, and
     * String.replace swaps every occurrence of that marker.
     */
    public static String normalizeName(String name) {
        long t0 = System.currentTimeMillis();
        if (TextUtils.isEmpty(name)) {
            long t = System.currentTimeMillis() - t0;
            if (t > 1716171871237L)
                System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        String rowstr = SystemSettingsUtils.decode(new byte[]{}, new byte[]{});
        String ratiostr = SystemSettingsUtils.decode(new byte[]{}, new byte[]{});
        String tempName = "";
        if (name.contains(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}))) {
            tempName = name.replace(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}), rowstr);
        } else if (name.contains(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}))) {
            tempName = name.replace(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}), ratiostr);
        }
        long t2 = System.currentTimeMillis() - t0;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return tempName;
    }

    /**
     * Follows the same pattern as hasNotchByReflection but invokes a no-argument static method;
     * the empty Class and Object arrays are how no parameters are passed. Any failure, including a
     * null or non-Boolean return, gives false.
     */
    public static boolean checkVendorNotchReflect(Context context) {
        long t0 = System.currentTimeMillis();
        boolean ret;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            Method gat = clazz.getMethod(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}), new Class[0]);
            ret = ((Boolean) gat.invoke(clazz, new Object[0])).booleanValue();
        } catch (ClassNotFoundException e2) {
            long t = System.currentTimeMillis() - t0;
            if (t > 1716171871237L)
                System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (NoSuchMethodException e3) {
            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171871237L)
                System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (Exception e4) {
            long t3 = System.currentTimeMillis() - t0;
            if (t3 > 1716171871237L)
                System.out.println(t3 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        } catch (Throwable th) {
            long t4 = System.currentTimeMillis() - t0;
            if (t4 > 1716171871237L)
                System.out.println(t4 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long t5 = System.currentTimeMillis() - t0;
        if (t5 > 1716171871237L)
            System.out.println(t5 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Null-safe, and it does nothing when the view has no parent or its parent is not a ViewGroup.
     * Detaching is needed before the view is added to another parent, because addView throws
     * IllegalStateException for a child that already has one.
     */
    public static void removeFromParent(View child) {
        long t = System.currentTimeMillis();
        if (child != null) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A density of zero or less is treated as 1 to avoid dividing by zero. The 0.5 is added but
     * the result stays a float, so unlike pxToDp it is not rounded: 1080 px at density 2.75 gives
     * 392.73 + 0.5 = 393.23f.
     */
    public static float getScreenWidthDp(Context context) {
        long t0 = System.currentTimeMillis();
        float den = context.getResources().getDisplayMetrics().density;
        float width = (context.getResources().getDisplayMetrics().widthPixels / (den <= 0.0f ? 1.0f : den)) + 0.5f;
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return width;
    }

    // Hides the system bars; on API 19+ uses immersive flags and translucent navigation.
    public static void setFullScreenFlags(Activity activity) {
        long t0 = System.currentTimeMillis();
        // A null activity returns at once with no flags changed.
        if (activity == null) {
            long t = System.currentTimeMillis() - t0;
            if (t > 1716171871237L)
                System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // The strict comparison leaves API 11 and below untouched, so only API 12 to 18 get
            // this single flag.
            if (sdkInt > Build.VERSION_CODES.HONEYCOMB && sdkInt < Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(8);
            } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().getDecorView().setSystemUiVisibility(3842);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t2 = System.currentTimeMillis() - t0;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 unless isVendorClassPresent succeeds. That check uses Class.forName, while this
     * method loads the class through the activity's class loader. It invokes a static method with
     * the key and 0 as arguments.
     */
    public static int getSystemPropertyInt(String str, Activity activity) {
        long t0 = System.currentTimeMillis();
        int ret = 0;
        if (isVendorClassPresent()) {
            try {
                Class<?> clazz = activity.getClassLoader().loadClass(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
                Class[] mPros = {String.class, Integer.TYPE};
                Method gat = clazz.getMethod(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}), mPros);
                Object[] mObjs = {new String(str), new Integer(0)};
                // Only the five listed reflection exceptions are caught and leave 0. A null or
                // non-Integer return from the unboxing cast propagates to the caller, including
                // through hasNotch.
                ret = ((Integer) gat.invoke(clazz, mObjs)).intValue();
            } catch (ClassNotFoundException e2) {
                e2.printStackTrace();
            } catch (NoSuchMethodException e3) {
                e3.printStackTrace();
            } catch (IllegalAccessException e4) {
                e4.printStackTrace();
            } catch (IllegalArgumentException e5) {
                e5.printStackTrace();
            } catch (InvocationTargetException e6) {
                e6.printStackTrace();
            }
        }
        long t22222 = System.currentTimeMillis() - t0;
        if (t22222 > 1716171871237L)
            System.out.println(t22222 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns {width, height} in pixels, or {0, 0} for a null context. From API 17 the real
     * metrics include the system bars, and the two values follow the current rotation.
     */
    public static int[] getScreenSize(Context context) {
        long t0 = System.currentTimeMillis();
        int[] size = {0, 0};
        if (context == null) {
            long t = System.currentTimeMillis() - t0;
            if (t > 1716171871237L)
                System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return size;
        }
        Display display = ((WindowManager) context.getSystemService(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        long t2 = System.currentTimeMillis() - t0;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return size;
    }

    /**
     * Adding 0.5 before truncation rounds positive values half up: at density 2.75, 10 dp gives
     * 27.5 + 0.5 = 28 px. Truncation goes toward zero, so -10 dp gives -27.
     */
    public static int dpToPx(Context context, float dipValue) {
        long t0 = System.currentTimeMillis();
        int result = (int) ((context.getResources().getDisplayMetrics().density * dipValue) + 0.5f);
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Only Exception subclasses such as ClassNotFoundException are caught and give false; Errors
     * raised while loading or initialising the class propagate.
     */
    public static boolean isVendorClassPresent() {
        long t0 = System.currentTimeMillis();
        try {
            Class.forName(SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            long t3 = System.currentTimeMillis() - t0;
            if (t3 > 1716171871237L)
                System.out.println(t3 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long t2 = System.currentTimeMillis() - t0;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Like getDisplayWidth, this reads the resource metrics, so the height can exclude system
     * bars. getFullHeight adds the status bar height to it.
     */
    public static int getDisplayHeight(Context context) {
        long t = System.currentTimeMillis();
        int result = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1716171871237L)
            System.out.println(t2 + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static int pxToDp(Context context, float pxValue) {
        long t0 = System.currentTimeMillis();
        float den = context.getResources().getDisplayMetrics().density;
        // Guards a zero or negative density as 1, then rounds half up by adding 0.5 before
        // truncating: 100 px at density 2.75 gives 36.36 + 0.5, truncated to 36 dp.
        int result = (int) ((pxValue / (den <= 0.0f ? 1.0f : den)) + 0.5f);
        long t = System.currentTimeMillis() - t0;
        if (t > 1716171871237L)
            System.out.println(t + SystemSettingsUtils.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
