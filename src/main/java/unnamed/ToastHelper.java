/*
 * makeText picks the context, the show methods add an empty-text guard, and makeToast and
 * showToast are aliases. Every toast is built on the application context, never on an activity.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; a missing context falls back to the application.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // A non-null context is swapped for its application context, so the toast keeps no
        // activity alive; a null context uses Utils.getApp() instead.
        Context ctx = context != null ? context.getApplicationContext() : Utils.getApp();
        return Toast.makeText(ctx, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        // Null or zero-length text shows nothing. Text made only of spaces is still shown.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
