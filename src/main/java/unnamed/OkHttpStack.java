/*
 * Adapts Volley's HTTP stack to OkHttp. executeRequest derives a per-call client with all three
 * timeouts set to the request's own timeout, then copies the request's headers followed by the
 * extra headers. It maps the method and body through setMethodAndBody and runs the call
 * synchronously on the calling thread. Finally it turns OkHttp's status, headers and body stream
 * into Volley's HttpResponse. bodyOf and bodyOrEmpty differ only in whether a missing body becomes
 * null or zero bytes.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs Volley's requests over OkHttp: method, headers and body go over as they are, with the request's timeout.
 */
public class OkHttpStack extends BaseHttpStack {
    /**
     * The base client; each request derives its own client from it with newBuilder, which keeps
     * the same connection pool and dispatcher.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // One value covers connect, read and write: a 2500 ms request gets 2500 ms for each phase,
        // not for the whole call.
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers go first and additionalHeaders after them; addHeader appends rather than
        // replaces, so a name present in both maps is sent twice.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Can throw IllegalStateException for an unknown method before any network work starts.
        setMethodAndBody(builder, request);

        Call call = callClient.newCall(builder.build());
        // Blocks the calling thread; network failures reach Volley as IOException.
        Response response = call.execute();
        List<Header> headers = new ArrayList<>();
        Headers responseHeaders = response.headers();
        // Copying by index keeps repeated headers, such as several Set-Cookie lines, in their
        // order.
        for (int i = 0; i < responseHeaders.size(); i++) {
            headers.add(new Header(responseHeaders.name(i), responseHeaders.value(i)));
        }
        ResponseBody body = response.body();
        if (body == null) {
            return new HttpResponse(response.code(), headers);
        }
        // contentLength is -1 when the length is unknown, and that value is passed on as is;
        // Volley reads the body from the open stream.
        return new HttpResponse(response.code(), headers, (int) body.contentLength(), body.byteStream());
    }

    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // Legacy mode sends a POST only when getBody returns bytes; otherwise the builder's
            // default GET stays in place.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // bodyOf returns null when there is no body, which gives a DELETE without a body.
                builder.delete(bodyOf(request));
                break;
            case Request.Method.POST:
                // POST, PUT and PATCH always get a body, zero bytes when the request has none,
                // because OkHttp rejects these methods without one.
                builder.post(bodyOrEmpty(request));
                break;
            case Request.Method.PUT:
                builder.put(bodyOrEmpty(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(bodyOrEmpty(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody bodyOf(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // MediaType.parse returns null for a content type it cannot parse, and the body is then
        // sent without a media type.
        return body == null ? null : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    private static RequestBody bodyOrEmpty(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body);
    }
}
