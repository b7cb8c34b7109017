/*
 * Sets the status bar color and its light or dark mode on an Activity. It prefers Activity methods
 * found by reflection under decoded names, and otherwise falls back to a layout-params flags field
 * and the decor view's system UI visibility. The static initializer looks up those members once.
 * Any member not found stays null (the flag stays 0), and that choice decides which fallback the
 * public methods take. setStatusBarColor judges a color dark when getLuminance gives less than 50.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * When null, setStatusBarColor takes the luminance-based fallback instead.
     */
    private static Method statusBarColorMethod;
    /**
     * When null, applyStatusBarMode falls back to the window light-status path, but only if its
     * third argument allows it.
     */
    private static Method translucentMethod;
    /**
     * Int field read from WindowManager.LayoutParams. When null, setExtraFlags does nothing and
     * setStatusBarColor uses setStatusBarTranslucent instead.
     */
    private static Field extraFlagsField;
    /**
     * Stays 0 if the View constant cannot be read. OR or AND-NOT with 0 changes nothing, so
     * setDecorLightFlag then has no effect.
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try block, so one missing member does not stop the others from
        // being resolved.
        try {
            statusBarColorMethod = Activity.class .getMethod( StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            translucentMethod = Activity.class .getMethod( StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            extraFlagsField = WindowManager.LayoutParams.class .getField( StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarFlag = View.class .getField( StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    public static void setStatusBarTranslucent(Activity activity, boolean translucent){
        applyStatusBarMode(activity, translucent, true);
    }

    public static boolean isColorDark(int color, int threshold) {
        // Example: 0x202020 has luminance 32, which is below a threshold of 50, so it counts as
        // dark.
        return (getLuminance(color) < threshold);
    }

    /**
     * defaultSupportFull only matters when the reflected method is missing.
     * setStatusBarTranslucent always passes true, while setStatusBarColor passes isDark, so a
     * light color skips the fallback here.
     */
    private static void applyStatusBarMode(Activity activity, boolean translucent, boolean defaultSupportFull) {
        if (translucentMethod != null) {
            try {
                translucentMethod.invoke(activity, translucent);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (defaultSupportFull) {
            // The translucent flag is passed on as the "light" argument of the window fallback.
            setWindowLightStatus(activity.getWindow(), translucent);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // 50 is on the 0–255 scale that getLuminance returns.
            boolean isDark = isColorDark(color, 50);
            if (extraFlagsField != null) {
                applyStatusBarMode(activity, isDark, isDark);
                // The color's int is written unchanged as the extra flags value, and then the
                // decor light flag is set.
                applyWindowFlags(activity.getWindow(), color);
            } else {
                setStatusBarTranslucent(activity, isDark);
            }
        }
    }

    public static void setWindowLightStatus(Window window, boolean light){
        // Below API 23 it toggles, in the layout params, the bits named by a decoded field. From
        // API 23 on it changes the decor view's light flag and resets the extra flags to 0.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            changeFlagBits(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), light);
        }else {
            View decor = window.getDecorView();
            if (decor != null){
                setDecorLightFlag(decor, light);
                setExtraFlags(window, 0);
            }
        }
    }

    private static void setExtraFlags(Window window,  int color){
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = color;
        if (extraFlagsField != null) {
            try {
                int oldFlags = extraFlagsField.getInt(winParams);
                // setAttributes is called only when the stored value actually changes, so an
                // unchanged window is not updated again.
                if (oldFlags != bits) {
                    extraFlagsField.set(winParams, bits);
                    window.setAttributes(winParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyWindowFlags(Window window, int color){
        try {
            setExtraFlags(window, color);
            // LOLLIPOP_MR1 is API 22, so this runs on API 23 and later. It sets the light flag
            // whatever the color is.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setDecorLightFlag(window.getDecorView(), true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static boolean changeFlagBits(WindowManager.LayoutParams attributes, String flag, boolean on) {
        try {
            // The mask is read from the field named by flag and then ORed into, or cleared from, a
            // second decoded int field. Example: flags 0b0101 with bits 0b0010 and on=true gives
            // 0b0111 and returns true; the same call again changes nothing and returns false.
            Field field = attributes.getClass().getDeclaredField(flag);
            field.setAccessible(true);
            int bits = field.getInt(attributes);
            field = attributes.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            int flags = field.getInt(attributes);
            int newFlags = flags;
            if (on) {
                newFlags = flags | bits;
            } else {
                newFlags = flags & ~bits;
            }
            if (flags != newFlags) {
                field.setInt(attributes, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    private static void setDecorLightFlag(View decorView, boolean light){
        // Sets or clears lightStatusBarFlag and writes the visibility back only when the value
        // changed.
        int vis = decorView.getSystemUiVisibility();
        int tvis = vis;
        if (light) {
            tvis |= lightStatusBarFlag;
        } else {
            tvis &= ~lightStatusBarFlag;
        }
        if (vis != tvis) {
            decorView.setSystemUiVisibility(tvis);
        }
    }

    // Weighted approximation of the color's luminance
    public static int getLuminance(int color) {
        int R = (color & 0xFF0000) >> 16;
        int G = (color & 0xFF00) >> 8;
        int B = (color & 0xFF);
        // The weights 38, 75 and 15 add up to 128, so >>7 divides by 128 and keeps the result
        // between 0 and 255; the masks drop the alpha bits. Example: pure red 0xFF0000 gives
        // 255*38 >> 7 = 75.
        return (R * 38 + G * 75 + B * 15) >> 7;
    }
}
