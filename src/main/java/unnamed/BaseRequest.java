/*
 * Base for the project's Volley requests. It keeps the url as given and the optional string body,
 * turns Volley's parse hook into the project's parse step that returns Callbacks, and delivers
 * results to a listener that cancel() clears. The lock around the listener gives delivery a
 * consistent view of that field while cancel() may clear it.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose reply is parsed by the project's own parse step and handed to a
 * {@link Callbacks.SuccessListener}; the body, when given, is sent as a UTF-8 string.
 */
public abstract class BaseRequest<T> extends Request<T> {

    protected static final String PROTOCOL_CHARSET = "utf-8";

    private final Object listenerLock = new Object();
    private Callbacks.SuccessListener<T> listener;
    private final String requestBody;
    private final String originUrl;

    public BaseRequest(int method, String url, Callbacks.ErrorListener errorListener) {
        this(method, url, null, null, errorListener);
    }

    public BaseRequest(int method, String url, String requestBody, Callbacks.SuccessListener<T> listener,
                       Callbacks.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.originUrl = url;
        this.requestBody = requestBody;
        this.listener = listener;
    }

    /** The url as given, before any prefix a subclass's {@link #getUrl()} puts in front of it. */
    public String getOriginUrl() {
        return originUrl;
    }

    /** Parses the raw reply into the request's result, or an error. */
    public abstract Callbacks<T> parseNetworkResponse(NetworkResponse response);

    @Override
    protected Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Volley passes its own NetworkResponse, which is wrapped in the project's type unless it
        // already is one, so subclasses always parse one type.
        NetworkResponse own = response instanceof NetworkResponse ? (NetworkResponse) response : new NetworkResponse(response);
        Callbacks<T> parsed = parseNetworkResponse(own);
        // A null from the subclass's parse is passed on as a null Response and is not turned into
        // an error.
        return parsed == null ? null : parsed.toResponse();
    }

    @Override
    public void deliverResponse(T response) {
        Callbacks.SuccessListener<T> current;
        // The listener is copied under the lock and called outside it, so a slow listener never
        // holds the lock, and a cancel() after the copy still lets this one delivery through.
        synchronized (listenerLock) {
            current = listener;
        }
        if (current != null) {
            current.onSuccess(response);
        }
    }

    @Override
    public void cancel() {
        // Clears the listener after Volley's cancel, so any later deliverResponse finds null and
        // discards the result.
        super.cancel();
        synchronized (listenerLock) {
            listener = null;
        }
    }

    @Override
    public String getBodyContentType() {
        // The JSON content type is used only when a body exists; without one, e.g. a
        // BaseJsonRequest GET with a null body, Volley's default applies.
        return requestBody == null ? super.getBodyContentType() : "application/json; charset=" + PROTOCOL_CHARSET;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body gives null bytes, so no body is written.
            return requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not reached in practice; if it were,
            // it would log through VolleyLog.wtf and send no body.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, PROTOCOL_CHARSET);
            return null;
        }
    }
}
