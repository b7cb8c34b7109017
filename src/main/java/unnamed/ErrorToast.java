/*
 * Turns an exception into a short toast message and reports whether that exception was a Volley
 * error. showError picks the text by testing the exception against Volley subtypes in a fixed
 * order, keeps the caller's fallback for null or non-Volley exceptions, and substitutes a default
 * when the text is blank. It then shows the toast directly on the main thread or posts it through
 * DelayedTaskRunner from any other thread. showErrorObject and showErrorException are thin entry
 * points that pass no fallback message.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.StarbabaServerError;

public class ErrorToast {

    /**
     * Returns true only when errObj is a VolleyError, whether or not a toast was shown; a null
     * context returns false and shows nothing.
     */
    public static boolean showError(final Context context, Exception errObj, String fallbackMessage) {
        if (context == null) {
            return false;
        }

        String errorMessage = fallbackMessage;
        boolean hasErrorObject = false;

        // Non-Volley exceptions keep fallbackMessage, so a plain exception from the two wrappers,
        // which pass null, ends up on the default text below.
        if (errObj != null && errObj instanceof VolleyError) {
            hasErrorObject = true;
            if (errObj instanceof StarbabaServerError) {
                StarbabaServerError serverError = (StarbabaServerError) errObj;
                // The server-supplied message is used as is; it may be null or blank, which the
                // check below handles.
                errorMessage = serverError.getMessage();
            } else if (errObj instanceof TimeoutError) {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (errObj instanceof ServerError) {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (errObj instanceof ParseError) {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (errObj instanceof NetworkError) {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (errObj instanceof AuthFailureError) {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        // A null, empty or whitespace-only message is replaced by a default text rather than shown
        // as it is.
        if (errorMessage == null || TextUtils.isEmpty(errorMessage.trim())) {
            errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Off the main thread the message is copied into a final local so the posted Runnable can
        // read it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastHelper.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            final String message = errorMessage;
            DelayedTaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastHelper.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return hasErrorObject;
    }

    public static boolean showErrorObject(Context context, Object obj) {
        Exception error = (obj != null && obj instanceof Exception) ? (Exception) obj : null;
        return showError(context, error, null);
    }

    public static boolean showErrorException(Context context, Exception exception) {
        return showError(context, exception, null);
    }
}
