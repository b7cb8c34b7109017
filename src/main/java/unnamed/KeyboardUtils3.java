/*
 * Measures soft keyboard height from how far the window's visible display frame falls short of a
 * cached screen height, and reports changes through a global layout listener on the content view.
 * The first nonzero measurement fixes screenHeight in a static field shared by all windows. A gap
 * no larger than the status and navigation bar heights is stored in keyboardHeight as a baseline
 * and reported as 0, and larger gaps are reported minus that baseline. The listener wrapper is
 * kept as a tag on the content view so that removeSoftInputListener can detach it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class KeyboardUtils3 {

    private static int keyboardHeight;
    private static int screenHeight;

    /**
     * Tag key under which the layout listener wrapper is stored on the content view.
     */
    private static final int LAYOUT_LISTENER_TAG = -8;

    private KeyboardUtils3() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void addSoftInputListener(@NonNull final Activity activity,
                                            @NonNull final SoftInputListener listener) {
        addSoftInputListener(activity.getWindow(), listener);
    }


    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        return resources.getDimensionPixelSize(
                resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns 0 when no identifier is found, and getKeyboardHeight's threshold then rests on the
     * status bar height alone.
     */
    private static int getNavBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void addSoftInputListener(@NonNull final Window window,
                                            @NonNull final SoftInputListener listener) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout contentView = window.findViewById(android.R.id.content);
        // Seeded with the current height so that registering does not itself fire a callback; the
        // one-element array lets the anonymous listener update the value.
        final int[] lastHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener listenerWrapper = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                if (lastHeight[0] != height) {
                    listener.onSoftInputChanged(height);
                    lastHeight[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listenerWrapper);
        // A second registration overwrites this tag, so removal afterwards detaches only the
        // latest wrapper.
        contentView.setTag(LAYOUT_LISTENER_TAG, listenerWrapper);
    }

    public static int getKeyboardHeight(@NonNull final Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        if (screenHeight == 0) {
            screenHeight = Math.max(decorView.getBottom(), rect.bottom);
        }
        // Example: with screenHeight 2000, rect.bottom 1900 and bars totalling 160, diff is 100,
        // which is stored as the baseline and 0 is returned; with the keyboard open at rect.bottom
        // 1100, diff is 900 and 800 is reported.
        int diff = screenHeight - rect.bottom;
        if (diff <= getNavBarHeight() + getStatusBarHeight()) {
            keyboardHeight = diff;
            return 0;
        } else {
            return diff - keyboardHeight;
        }
    }

    public static boolean isSoftInputVisible(@NonNull final Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    public static void removeSoftInputListener(@NonNull final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object tag = contentView.getTag(LAYOUT_LISTENER_TAG);
        // removeOnGlobalLayoutListener exists only from API 16, hence the version check; a tag
        // that is not a listener is ignored.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) tag));
        }
    }

    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }

}
