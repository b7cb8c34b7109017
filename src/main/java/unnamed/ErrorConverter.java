/*
 * Turns failures into Volley error objects and picks user-facing network messages for the UI.
 * toVolleyError maps a raw exception to a YGServerError carrying a negative error code and a
 * decoded message. wrapVolleyError replaces null and connectivity errors with localized strings
 * from the content module's application context. getNetworkHint and getNetworkTip choose between
 * two decoded strings by the registered AppConfig2 network state. No state is kept between calls,
 * so the static methods can be called in any order.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * 将各类异常转换为VolleyError。
 */
public final class ErrorConverter {

    /**
     * Throwing here, not just hiding the constructor, also makes instantiation through reflection
     * fail, so the class stays a static holder.
     */
    private ErrorConverter() {
        throw new RuntimeException(ErrorConverter.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the input unchanged only when it is already a YGServerError. It returns null for a
     * CancellationException. Every other case gets a new YGServerError whose code names the
     * failure kind: -11110002 JSON, -11110003 connect, -11110004 timeout, -11110005 host, service
     * or socket, and -11110001 anything else.
     */
    @Nullable
    public static VolleyError toVolleyError(Exception exception) {
        long _abTestApp = System.currentTimeMillis();
        VolleyError error;
        // This branch comes first so that server errors that already carry a code and message pass
        // through untouched instead of being recoded.
        if (exception instanceof YGServerError) {
            error = (VolleyError) exception;
        } else if (exception instanceof JSONException) {
            String errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            YGServerError error1 = new YGServerError();
            error1.setErrorCode(-11110002);
            error1.setMessage(errorCode);
            error = error1;
        } else if (exception instanceof ConnectException) {
            String processId = StringDecoder.decode(new byte[]{}, new byte[]{});
            YGServerError error1 = new YGServerError();
            error1.setErrorCode(-11110003);
            error1.setMessage(processId);
            error = error1;
        } else if (exception instanceof SocketTimeoutException) {
            String processId = StringDecoder.decode(new byte[]{}, new byte[]{});
            YGServerError error1 = new YGServerError();
            error1.setErrorCode(-11110004);
            error1.setMessage(processId);
            error = error1;
        } else if (exception instanceof CancellationException) {
            // Null signals to callers that a cancelled request has nothing to report.
            error = null;
        } else {
            if (exception instanceof UnknownHostException || exception instanceof UnknownServiceException
                    || exception instanceof SocketException) {
                String processId = StringDecoder.decode(new byte[]{}, new byte[]{});
                YGServerError error1 = new YGServerError();
                error1.setErrorCode(-11110005);
                error1.setMessage(processId);
                error = error1;
            } else {
                // A null argument fails every instanceof test and lands here. For example,
                // toVolleyError(null) yields code -11110001.
                String processId = StringDecoder.decode(new byte[]{}, new byte[]{});
                YGServerError error1 = new YGServerError();
                error1.setErrorCode(-11110001);
                error1.setMessage(processId);
                error = error1;
            }
        }
        long _abTestC = System.currentTimeMillis() - _abTestApp;
        if (_abTestC > 1716171876740L) {
            System.out.println(_abTestC + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return error;
    }

    /**
     * Returns the first decoded string when getNetworkState() is 0 and the second for any other
     * state. Every call asks ServiceRegistry again, so a state change is seen immediately.
     */
    public static String getNetworkHint() {
        long processId = System.currentTimeMillis();
        if (ServiceRegistry.get(AppConfig2.class).getNetworkState() == 0) {
            String connectionError = StringDecoder.decode(new byte[]{}, new byte[]{});
            long durationMs = System.currentTimeMillis() - processId;
            if (durationMs > 1716171876740L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return connectionError;
        } else {
            String networkUnavailable = StringDecoder.decode(new byte[]{}, new byte[]{});
            long durationMs = System.currentTimeMillis() - processId;
            if (durationMs > 1716171876740L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return networkUnavailable;
        }
    }

    /**
     * Same selection as getNetworkHint on the same network state, with its own pair of decoded
     * strings.
     */
    public static String getNetworkTip() {
        long processId = System.currentTimeMillis();
        if (ServiceRegistry.get(AppConfig2.class).getNetworkState() == 0) {
            String connectionError = StringDecoder.decode(new byte[]{}, new byte[]{});
            long durationMs = System.currentTimeMillis() - processId;
            if (durationMs > 1716171876740L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return connectionError;
        } else {
            String networkUnavailable = StringDecoder.decode(new byte[]{}, new byte[]{});
            long durationMs = System.currentTimeMillis() - processId;
            if (durationMs > 1716171876740L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return networkUnavailable;
        }
    }

    /**
     * Never returns null. A null input gets the generic message, and Volley's NoConnectionError
     * and NetworkError get their own messages. These replacements are new VolleyErrors built from
     * a message alone. Any other error is returned as the same instance.
     */
    @NonNull
    public static VolleyError wrapVolleyError(VolleyError exception) {
        long networkError = System.currentTimeMillis();
        Context noNetwork = SceneModuleRegistry.getModule(ContentManager.class).getApplicationContent();
        if (exception == null) {
            exception = new VolleyError(noNetwork.getString(R.string.content_sdk_error_message));
        } else if (exception instanceof NoConnectionError) {
            exception = new VolleyError(noNetwork.getString(R.string.content_sdk_error_message_no_network));
        } else if (exception instanceof NetworkError) {
            // 网络异常
            exception = new VolleyError(noNetwork.getString(R.string.content_sdk_error_message_network_error));
        }
        long elapsedMs = System.currentTimeMillis() - networkError;
        if (elapsedMs > 1716171876740L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exception;
    }
}
