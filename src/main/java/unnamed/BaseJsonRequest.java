/*
 * JSON request type. The JSONObject body is turned into a string for BaseRequest, and the reply
 * bytes are decoded as a JSONObject. Delivery runs deliverResponse, then handleResponse, then
 * BaseRequest.deliverResponse, then the success listener, so a handleResponse override that skips
 * super keeps the listener from hearing the reply.
 */
package unnamed;

import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request that posts a JSON object (GET when there is none) and parses the reply as a JSON object.
 * Every reply passes {@link #handleResponse(JSONObject)} before it reaches the listener, so
 * subclasses can check it there.
 */
public class BaseJsonRequest extends BaseRequest<JSONObject> {

    /**
     * Shared by all instances and threads. getAndIncrement gives each request a distinct id, e.g.
     * the first three requests get 1, 2 and 3; the counter wraps to negative past
     * Integer.MAX_VALUE.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int requestId = NEXT_ID.getAndIncrement();

    public BaseJsonRequest(int method, String url, JSONObject body, Callbacks.SuccessListener<JSONObject> listener,
                           Callbacks.ErrorListener errorListener) {
        // A null body stays null, so BaseRequest sends no body and keeps Volley's default content
        // type.
        super(method, url, body == null ? null : body.toString(), listener, errorListener);
    }

    public BaseJsonRequest(String url, JSONObject body, Callbacks.SuccessListener<JSONObject> listener,
                           Callbacks.ErrorListener errorListener) {
        // The method follows from the body: a null body gives GET, anything else gives POST.
        this(body == null ? Method.GET : Method.POST, url, body, listener, errorListener);
    }

    /** The url as given, before any prefix a subclass puts in front of it. */
    public String getPath() {
        return getOriginUrl();
    }

    public int getRequestId() {
        return requestId;
    }

    /** Hands the reply to the listener. */
    public void handleResponse(JSONObject response) {
        // Calls super.deliverResponse rather than deliverResponse, so it does not loop back into
        // handleResponse.
        super.deliverResponse(response);
    }

    @Override
    public void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    @Override
    public Callbacks<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, and UTF-8 is used when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Cache headers are parsed so Volley can keep the reply in its cache.
            return Callbacks.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unknown charset and malformed JSON both become a ParseError, which Volley passes
            // to the error listener, never the success listener.
            return Callbacks.error(new ParseError(e));
        }
    }
}
