/*
 * All methods build through makeToast, which uses the application context. showShort and showLong
 * need no context, because they take it from Utils.getApp().
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Shows toasts, with a given context or the application's.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        // The context must not be null, because getApplicationContext is called on it directly.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showText(Context context, CharSequence text) {
        makeToast(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence text) {
        makeToast(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        makeToast(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
