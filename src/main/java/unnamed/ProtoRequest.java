/*
 * Builds Volley requests that send a protobuf message as the body and turn the reply bytes back
 * into a typed protobuf message. A caller gets a Builder from newBuilder, which fixes the request
 * queue and the response prototype, then sets the request message and optionally binary mode
 * before building a ProtoRequest. createRequest wraps that ProtoRequest in a ProtobufRequest and
 * attaches a retry policy and listeners that route results through deliverResponse or
 * deliverError. On the wire, getBody serializes the message and parseNetworkResponse keeps the raw
 * bytes. At delivery, parseResponse either merges the bytes straight into the prototype or first
 * unwraps a NetProtobuf.Response envelope, whose code decides between success and a YGServerError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtoRequest<T extends Message> extends ApiRequest<ProtoRequest<T>, T> {
    /**
     * When true, the reply body is the payload itself; when false, it is a NetProtobuf.Response
     * envelope. It is copied from the builder and stays false unless useBinaryMode was called.
     */
    private boolean binaryMode;
    /**
     * Serialized as the HTTP body. It may be null, in which case no body is sent and the logs
     * print an empty string in its place.
     */
    private final Message requestMessage;
    /**
     * Prototype instance whose builder parses every reply; its class is what T stands for.
     */
    private final T responseType;

    /**
     * Reads the builder through its static accessors and sets the inherited timeout to 0;
     * createRequest takes its timing from retryPolicy rather than from this field.
     */
    public ProtoRequest(Builder<T> b) {
        super(b);
        this.requestMessage = Builder.getRequestMessage(b);
        // The cast is unchecked under erasure, so a prototype of the wrong class is not caught
        // here.
        this.responseType = (T) Builder.getResponseType(b);
        this.binaryMode = Builder.isBinaryMode(b);
        this.timeout = 0;
    }

    /**
     * Makes a fresh ProtobufRequest for one call but does not enqueue it. The paramArray argument
     * is not read; the logging below uses the field this.paramArray instead. Both listeners
     * capture requestId, so each reply or error is logged under the id of the call that made it.
     */
    @Override
    public Request<?> createRequest(final String requestId, JSONObject paramArray) {
        long startTime = System.currentTimeMillis();
        Callbacks.SuccessListener<T> listener = response -> deliverResponse(requestId, response);
        Callbacks.ErrorListener errorListener = error -> deliverError(requestId, error);
        ProtobufRequest<T> protobufRequest = new ProtobufRequest<>(this.method, this.url, requestId, this.requestMessage, this.responseType, this.binaryMode, listener, errorListener);
        // Reads the field once so the null check and the set use the same reference; without a
        // caller policy, a default built from 10000, 1 and 1.0F is applied.
        RetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy != null) {
            protobufRequest.setRetryPolicy(retryPolicy);
        } else {
            protobufRequest.setRetryPolicy(new RetryPolicy(10000, 1, 1.0F));
        }
        // The whole block is skipped when logging is off, so JsonFormat never prints messages in
        // that case.
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // Logs the JSON parameters when present; otherwise it prints the request message as
            // JSON via JsonFormat, or an empty string if there is no message.
            if (this.paramArray != null) {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.paramArray.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Message message = this.requestMessage;
                sb.append(message != null ? JsonFormat.printToString(message) : "");
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            }
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871331L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return protobufRequest;
    }

    /**
     * Logs the call, then hands the parsed reply to successListener. A null listener means the
     * reply is dropped without notice.
     */
    private void deliverResponse(String requestId, Message response) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Message message = this.requestMessage;
            sb.append(message != null ? JsonFormat.printToString(message) : "");
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            // Prints the reply as JSON unless it is null or its class's simple name equals either
            // of two decoded names; in those cases a fixed line is logged instead.
            if (response != null
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            } else {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Copies the field to a local so the null check and the call see the same listener.
        Callbacks.SuccessListener<T> listener = this.successListener;
        if (listener != null) {
            ((Callbacks.SuccessListener) listener).onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871331L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors deliverResponse for failures. It logs the error's message, or an empty string for a
     * null error, then forwards the error to errorListener if one is set.
     */
    private void deliverError(String requestId, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Message message = this.requestMessage;
            sb.append(message != null ? JsonFormat.printToString(message) : "");
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Callbacks.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871331L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request that posts a protobuf message and parses the protobuf reply.
     */
    public static class ProtobufRequest<T extends Message> extends BaseRequest<byte[]> {
        /**
         * Same value as Volley's Request.Method.GET.
         */
        public static final int METHOD_GET = 0;
        private final boolean binaryMode;
        /**
         * Serialized by getBody on each call; null means no body.
         */
        private final MessageLite body;
        private final Callbacks.SuccessListener<T> listener;
        /**
         * Monitor held by deliverParsed while it reads listener.
         */
        private final Object lock;
        private final T responsePrototype;
        /**
         * Request id passed in from createRequest and sent as a header by getHeaders when it is
         * non-empty.
         */
        private final String tag;

        /**
         * The error listener goes to the base request. The success listener is kept here because
         * success is reported through parseResponse, not through the base class.
         */
        public ProtobufRequest(int method, String url, String tag, MessageLite requestMessage, T responsePrototype, boolean binaryMode, Callbacks.SuccessListener<T> listener, @Nullable Callbacks.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.lock = new Object();
            this.tag = tag;
            this.body = requestMessage;
            this.listener = listener;
            this.responsePrototype = responsePrototype;
            this.binaryMode = binaryMode;
        }

        /**
         * Serializes the message again on every call. It returns null when there is no message.
         */
        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            MessageLite messageLite = this.body;
            if (messageLite != null) {
                byte[] bytes = messageLite.toByteArray();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871331L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bytes;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Called from deliverResponse with the raw bytes kept by parseNetworkResponse. Any
         * InvalidProtocolBufferException, from the envelope or from the payload merge in
         * deliverParsed, ends in a ParseError.
         */
        public void parseResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            try {
                if (this.binaryMode) {
                    // Binary mode copies the whole body into a ByteString and merges it into the
                    // prototype, with no status code to check.
                    deliverParsed(ByteString.copyFrom(response));
                } else {
                    // Wrapped response: code, message and protobuf payload
                    NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);
                    if (AppLogger.isLoggingEnabled()) {
                        // Payload size in whole thousands of bytes, by integer division. A
                        // 7999-byte payload gives 7 and is logged in full as JSON; an 8000-byte
                        // payload gives 8 and only the size figure is logged.
                        int dataLength = resp.getData().size() / 1000;
                        if (dataLength <= 7) {
                            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                        } else {
                            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dataLength + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Code 0 means success and the data field is parsed as the reply. Any other
                    // code becomes a YGServerError carrying the code and msg, and the data is
                    // ignored.
                    if (resp.getCode() == 0) {
                        deliverParsed(resp.getData());
                    } else {
                        YGServerError error = new YGServerError();
                        error.setErrorCode(resp.getCode());
                        error.setMessage(resp.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (AppLogger.isLoggingEnabled()) {
                    e.printStackTrace();
                }
                // The stack trace is copied from the protobuf exception so the error points at the
                // parse site rather than at this line.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds a new message from the prototype's builder each time, so the prototype itself is
         * never changed. With a null listener the bytes are never parsed, so a malformed payload
         * raises no error in that case.
         */
        private void deliverParsed(ByteString response) throws InvalidProtocolBufferException {
            long startTime = System.currentTimeMillis();
            if (this.listener != null) {
                // Only the listener is read under the lock; the callback runs outside it
                Callbacks.SuccessListener current;
                synchronized (this.lock) {
                    current = this.listener;
                }
                current.onResponse(this.responsePrototype.newBuilderForType().mergeFrom(response).build());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns one fixed content-type string, the same for every request.
         */
        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String string = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }

        /**
         * Protobuf decoding runs here at delivery time, not in parseNetworkResponse, so it happens
         * on whatever thread Volley delivers responses on.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            parseResponse(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Passes the response bytes through unchanged, together with cache headers from
         * HttpHeaderParser. Any exception becomes a ParseError result instead of propagating.
         */
        @Override
        public Callbacks<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                Callbacks<byte[]> success = Callbacks.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871331L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return success;
            } catch (Exception e) {
                Callbacks<byte[]> failure = Callbacks.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871331L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return failure;
                }
                return failure;
            }
        }

        /**
         * With a null or empty tag, the base headers are returned. Otherwise a new map holding
         * only the tag header is returned, so the base headers are not sent.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(this.tag)) {
                Map<String, String> headers = super.getHeaders();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871331L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            Map<String, String> headers2 = new HashMap<>();
            headers2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers2;
        }
    }

    /**
     * Every builder made here uses the limited queue from NetworkQueues for the given context. The
     * responseType argument fixes T for the request that is built.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T responseType) {
        long startTime = System.currentTimeMillis();
        Builder<T> builder = new Builder<>(context, NetworkQueues.getLimitedQueue(context));
        Builder<T> result = Builder.forMessage(builder, responseType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871331L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holds the proto-specific settings on top of ApiRequest.Builder. binaryMode starts false,
     * requestMessage starts null, and responseType is set through forMessage.
     */
    public static class Builder<T extends Message> extends ApiRequest.Builder {
        private boolean binaryMode;
        private T responseType;
        private Message requestMessage;

        /**
         * Static accessor read by the ProtoRequest constructor; it returns null if no request
         * message was set.
         */
        public static Message getRequestMessage(Builder builder) {
            long startTime = System.currentTimeMillis();
            Message message = builder.requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        /**
         * Static accessor read by the ProtoRequest constructor; it returns the prototype set by
         * forMessage.
         */
        public static Message getResponseType(Builder builder) {
            long startTime = System.currentTimeMillis();
            Message message = builder.responseType;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        /**
         * Static accessor read by the ProtoRequest constructor; it is true only after
         * useBinaryMode.
         */
        public static boolean isBinaryMode(Builder builder) {
            long startTime = System.currentTimeMillis();
            boolean z = builder.binaryMode;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }

        /**
         * Static wrapper around the private setResponseType so newBuilder can set the prototype.
         * It uses raw types, so the message class is not checked against T.
         */
        public static Builder forMessage(Builder builder, Message responseMessage) {
            long startTime = System.currentTimeMillis();
            Builder result = builder.setResponseType(responseMessage);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Private, so builders are created only inside ProtoRequest, through newBuilder.
         */
        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
            this.binaryMode = false;
        }

        /**
         * Delegates to buildRequest but returns the raw ApiRequest type; callers that need the
         * typed request can call buildRequest directly.
         */
        @Override
        public ApiRequest build() {
            long startTime = System.currentTimeMillis();
            ProtoRequest<T> protoRequest = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protoRequest;
        }

        private Builder<T> setResponseType(T responseType) {
            long startTime = System.currentTimeMillis();
            this.responseType = responseType;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Has no way to be turned off: once called, the built request treats reply bodies as bare
         * payloads.
         */
        public Builder<T> useBinaryMode() {
            long startTime = System.currentTimeMillis();
            this.binaryMode = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Defaults params to an empty JSONObject and rejects a null url with
         * IllegalArgumentException before any request is built. responseType is not checked here,
         * so the builder must carry a non-null prototype for replies to be parsed.
         */
        public ProtoRequest<T> buildRequest() {
            long startTime = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871330L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw illegalArgumentException;
            }
            ProtoRequest<T> protoRequest = new ProtoRequest<>(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protoRequest;
        }

        /**
         * Accepts any message type M, independent of the reply type T. Passing null leaves the
         * request without a body.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long startTime = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871330L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
