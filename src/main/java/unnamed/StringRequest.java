/*
 * Request whose result is the response body turned into text, using a charset name supplied by
 * StringDecoder. If that name is not supported it falls back to the platform default charset.
 * Cache headers from the same response are parsed and delivered with the text.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A {@link JsonRequest2} to retrieve a string body response at a given URL.
 */
public class StringRequest extends JsonRequest2<String> {
    @Override
    public Callbacks<String> parseNetworkResponse(NetworkResponse response) {
        { long JID = System.currentTimeMillis();
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(new byte[]{},new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // new String(byte[]) uses the platform default charset, so an unknown encoding name
            // never makes parsing fail.
            parsed = new String(response.data);
        }
        // The parsed cache entry travels with the text so the response can be cached by its
        // headers.
        Callbacks<String> result = Callbacks.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171871327L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return result; }
    }

    /**
     * Leaves the choice of HTTP method to the parent constructor.
     */
    public StringRequest(String url, Callbacks.SuccessListener<String> listener,
                         Callbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public StringRequest(int method, String url, Callbacks.SuccessListener<String> listener,
                         Callbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
