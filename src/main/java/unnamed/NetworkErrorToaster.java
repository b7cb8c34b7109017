/*
 * Turns an exception into a short toast shown on the main thread. showNetworkErrorToast picks the
 * text by Volley error subtype, then falls back to the caller's message and finally to a generic
 * network-error string. The two other methods forward to it with no message. Its boolean result
 * says whether the error was a VolleyError, not whether a toast appeared. A null context shows
 * nothing and returns false.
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
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

/**
 * 网络错误的显示方式，toast
 */
public class NetworkErrorToaster {
    public static boolean showNetworkErrorToast(final Context context, Exception error, String message) {
        if (context == null) {
            return false;
        }
        //处理错误信息
        boolean handled = false;
        // Non-Volley errors keep the caller's message and leave handled false.
        if (error != null && error instanceof VolleyError) {
            // instanceof order decides which branch a subtype reaches, so YGServerError is tested
            // first and its own message wins over the fixed strings.
            if (error instanceof YGServerError) {
                // This message may be null or blank; the check below then swaps in the generic
                // text.
                message = error.getMessage();
            } else if (error instanceof TimeoutError) {
                message = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                message = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                message = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                message = context.getString(R.string.yg_sdk_net_work_error);
            }
            handled = true;
        }
        // Example: an IOException with a null message reaches here and shows the generic
        // network-error text.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.yg_sdk_net_work_error);
        }
        // On the main looper the toast is shown directly. On any other thread the message is
        // copied to a final local and posted to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String finalMessage = message;
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils2.makeToast(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // True only for VolleyError input; other errors still toast but return false.
        return handled;
    }

    public static boolean showErrorToastFromObject(Context context, Object object) {
        Exception e = null;
        // Non-Exception objects become null, so only the generic fallback text is shown.
        if (object != null && object instanceof Exception) {
            e = (Exception) object;
        }
        return showNetworkErrorToast(context, e, null);
    }

    public static boolean showErrorToast(Context context, Exception error) {
        return showNetworkErrorToast(context, error, null);
    }
}
