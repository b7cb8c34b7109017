/*
 * Swaps the internal handler of a Toast for a ToastTnHandler built around the original, using
 * reflection. Field handles are resolved once in the static initializer; replaceHandler then reads
 * the toast's inner object and replaces its handler field.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHandlerHook extends Toast {
    private static Field tnHandlerField;
    private static Field toastTnField;

    static {
        // The second lookup uses the type of the first field, so it depends on the first
        // succeeding; failures are ignored and leave the fields null.
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTnField.setAccessible(true);
            tnHandlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnHandlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastHandlerHook(Context context) {
        super(context);
    }

    // Wraps the toast's internal handler so it can be intercepted.
    public static void replaceHandler(Toast toast) {
        try {
            // If the static lookup failed, the null field makes this throw, which the catch logs;
            // the toast is then left unchanged.
            Object obj = toastTnField.get(toast);
            Handler handler = (Handler) tnHandlerField.get(obj);
            tnHandlerField.set(obj, new ToastTnHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
