/*
 * Connects an event batcher with Volley-based JSON uploads for subclasses that supply a request
 * tag. Tracked events and flush calls go to a private EventBatcher built around this instance.
 * upload builds one request through createRequestBuilder, adds the subclass tag, the JSON body and
 * one retry, logs the outcome and sends it. Every builder from createRequestBuilder carries a
 * listener that pushes the JSON object it receives back into the same batcher through
 * getDispatcher, so tracking and requests share one queue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseJsonRequester extends BaseApi2 implements JsonDispatcher, EventSink {
    /**
     * One batcher per instance, created in the constructor and never replaced; track, flush and
     * the listener added by createRequestBuilder all use it.
     */
    private final EventBatcher dispatcher;

    /**
     * Read on every upload to tag the outgoing request; each subclass decides the value.
     */
    public abstract String getRequestTag();

    public BaseJsonRequester(Context context) {
        super(context);
        // The batcher receives this object, which is itself the JsonDispatcher and EventSink, so
        // it can hand work back to this class.
        this.dispatcher = new EventBatcher(this);
    }

    /**
     * Final, so subclasses cannot route events around the batcher; the type and data are passed on
     * unchanged.
     */
    @Override
    public final void track(String eventType, JSONObject eventData) {
        long start = System.currentTimeMillis();

        dispatcher.track(eventType, eventData);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870519L) {
            System.
                    out.
                    println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final, so the returned name always comes from StringDecoder and subclasses cannot replace
     * it.
     */
    @Override
    public final String getFunName() {
        long start = System.currentTimeMillis();
        final String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870519L) {
            System.
                    out.
                    println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public void upload(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        // The builder already carries the re-enqueue listener from createRequestBuilder; this
        // chain only adds the tag, the body, a retry count of 1 and the logging listeners.
        final JsonRequest request = createRequestBuilder().setTag(getRequestTag()).setJsonBody(jsonObject).setRetryCount(1).setSuccessListener(new Callbacks.SuccessListener() {
            public void handleResponse(JSONObject o) {
                long start = System.currentTimeMillis();
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870518L) {
                    System.
                            out.
                            println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Casts the raw result to JSONObject, so a result of any other type throws
            // ClassCastException before anything is logged.
            @Override
            public void onSuccess(Object o) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870518L) {
                    System.
                            out.
                            println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setInterceptor(new Callbacks.ErrorListener() {

            // The Volley error message is appended to the log text; if getMessage returns null,
            // string concatenation writes the word null instead of failing.
            @Override
            public void onError(VolleyError volleyError) {
                long start = System.currentTimeMillis();
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870518L) {
                    System.
                            out.
                            println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        // Sent only after build, so the request carries every setting from the chain above.
        request.sendPlain();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870519L) {
            System.
                    out.
                    println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public so subclasses can build further requests with the same re-enqueue behaviour; mContext
     * is inherited from BaseApi2.
     */
    public final JsonRequest.Builder createRequestBuilder() {
        long start = System.currentTimeMillis();
        JsonRequest.Builder builder = new JsonRequest.Builder(mContext).setErrorListener(new Callbacks.SuccessListener() {
            public void handleResponse(JSONObject jsonObject) {
                long start = System.currentTimeMillis();
                // Runs inside an anonymous class, so it reaches this requester's private batcher
                // through the static accessor and enqueues the received JSON object there.
                getDispatcher(BaseJsonRequester.this).enqueue(jsonObject);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870518L) {
                    System.
                            out.
                            println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same cast as in upload: a result that is not a JSONObject fails here instead of
            // being enqueued.
            @Override
            public void onSuccess(Object o) {
                long start = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171870518L) {
                    System.
                            out.
                            println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870519L) {
            System.
                    out.
                    println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        dispatcher.flush();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870519L) {
            System.
                    out.
                    println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static so nested listeners can reach the private batcher of a given requester; passing null
     * throws NullPointerException.
     */
    public static EventBatcher getDispatcher(BaseJsonRequester requester) {
        long start = System.currentTimeMillis();
        final EventBatcher dispatcher = requester.dispatcher;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870519L) {
            System.
                    out.
                    println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatcher;
    }
}
