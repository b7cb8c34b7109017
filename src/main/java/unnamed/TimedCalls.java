/*
 * Static wrappers around StatusBarUtils2 helpers for window flags, status bar tint, transparency,
 * light mode, colour and height. Each one times its single delegated call with
 * System.currentTimeMillis and prints the elapsed time only when it exceeds a fixed threshold. The
 * two height getters return the helper's result unchanged. No state is kept between calls, so they
 * can be made in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class TimedCalls {
    public static void configureWindow(Window window) {
        // The start time is taken right before the delegated call, so the span measures only that
        // helper.
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setTranslucentFlags(window);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Printing happens only above the threshold, with the duration followed by a fixed suffix.
        if (duration > 1716171870943L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setActivityFlag(Activity activity, boolean flag) {
        long startTime = System.currentTimeMillis();
        // The boolean is passed through untouched, and its meaning is decided entirely by
        // setStatusBarTint.
        StatusBarUtils2.setStatusBarTint(activity, flag);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870942L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setupActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.makeStatusBarTransparent(activity);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870942L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void initActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setLightStatusBar(activity);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870943L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void bindView(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // The view is handed over as is, and StatusBarUtils2.setViewHeightToStatusBar decides how
        // to size it from the context.
        StatusBarUtils2.setViewHeightToStatusBar(context, view);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870943L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyStyle(@NonNull Activity activity, boolean z, int statusBarColor, int alpha) {
        long startTime = System.currentTimeMillis();
        // The flag, colour and alpha are forwarded in the same order, with no range check here.
        StatusBarUtils2.setStatusBarColor(activity, z, statusBarColor, alpha);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870943L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the height through getStatusBarHeight, while getResourceSize below uses
     * readStatusBarHeight, so the two may differ.
     */
    public static int getResourceOffset(Resources resources) {
        long startTime = System.currentTimeMillis();
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(resources);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870942L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    public static int getResourceSize(Resources resources) {
        long startTime = System.currentTimeMillis();
        // The height comes from readStatusBarHeight, a different helper from the one
        // getResourceOffset uses.
        int statusBarHeight = StatusBarUtils2.readStatusBarHeight(resources);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716171870942L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }
}
