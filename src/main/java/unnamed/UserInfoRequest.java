/*
 * Sends a JSON API request through an ApiRequest2 helper, optionally after a user has been loaded,
 * and passes the result to several listeners. The constructor gives the builder to the helper and
 * registers this object's onResponse and onError as the helper's callbacks. ensureUserLoggedIn
 * loads the user when no user ID is known and then calls requestData, which runs the helper.
 * deliverResponse posts the raw JSON to one listener and, when a parser is set, a parsed value to
 * another; onError wraps the error and posts it to both error listeners. Listener fields are read
 * when a result arrives, so set them before that point.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public final class UserInfoRequest<T> extends JsonApiRequest implements Callbacks.ResponseCallback, Callbacks.ErrorCallback {
    /**
     * Holds the last body returned by the helper; if buildBody's helper call throws, the earlier
     * value (null at first) stays in place.
     */
    private String token;
    private final ApiRequest2 requestHelper;

    private final Callbacks.ErrorCallback defaultErrorListener;
    /**
     * Receives parsed results only; it is never called unless a parser has been set.
     */
    private Callbacks.ResponseCallback<T> successListener2;
    private Callbacks.ErrorCallback errorListener2;
    private final Callbacks.ResponseCallback<JSONObject> jsonListener;
    private ResponseParser<T, JSONObject> parser;

    public UserInfoRequest(RequestBuilder2 methodOrBuilder) {
        super(methodOrBuilder.engine);
        requestHelper = new ApiRequest2(methodOrBuilder);
        // A bound method reference evaluates its receiver now, so the inherited successListener is
        // captured at construction; replacing that field later has no effect, and a null at this
        // point leaves raw JSON delivery off for good.
        jsonListener = successListener == null ? null : successListener::onSuccess;
        // The inherited errorListener is captured the same way and stays fixed for the life of
        // this object.
        defaultErrorListener = errorListener == null ? null : errorListener::onError;
        // These two registrations route the helper's outcome back into deliverResponse and
        // onError; without them no listener of this class would ever fire.
        requestHelper.setSuccessListener(this::onResponse);
        requestHelper.setErrorListener(this::onError);
    }

    /**
     * The posted Runnables read fields through these static accessors when they run, so they see
     * whatever value the field holds at that moment.
     */
    public static Callbacks.ResponseCallback getJsonListener(UserInfoRequest request) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ResponseCallback listener = request.jsonListener;
        // Elapsed-time check; the threshold is never reached in practice.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static Callbacks.ErrorCallback getErrorListener(UserInfoRequest request) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ErrorCallback listener = request.errorListener2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static Callbacks.ResponseCallback getSuccessListener(UserInfoRequest request) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ResponseCallback listener = request.successListener2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static Callbacks.ErrorCallback getDefaultErrorListener(UserInfoRequest request) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ErrorCallback listener = request.defaultErrorListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns this for chaining; if no parser is set, only the raw JSON listener receives
     * responses.
     */
    public UserInfoRequest<T> setParser(ResponseParser<T, JSONObject> parser) {
        long currentTimeMillis = System.currentTimeMillis();
        this.parser = parser;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public UserInfoRequest<T> setSuccessListener(Callbacks.ResponseCallback<T> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.successListener2 = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Runs the helper at once without checking for a user; ensureUserLoggedIn is the path that
     * waits for a loaded user.
     */
    public final void requestData() {
        long currentTimeMillis = System.currentTimeMillis();
        requestHelper.execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public JSONObject buildParams() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject params = requestHelper.buildParams();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * Sends the request now when a user ID is known; otherwise it loads the user first and sends
     * from the load callback.
     */
    public final void ensureUserLoggedIn() {
        long currentTimeMillis = System.currentTimeMillis();
        UserService userClient;
        try {
            userClient = ServiceRegistry.get(UserService.class);
        } catch (Exception e) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876739L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        UserInfo userInfo = userClient.getUserInfo();
        // A null UserInfo is treated the same as an empty ID.
        String userId = (userInfo == null) ? null : userInfo.getUserId();
        if (TextUtils.isEmpty(userId)) {
            // Load the user first, then send the request.
            Callbacks.ResponseCallback<UserInfo> userInfoCallback = new Callbacks.ResponseCallback<UserInfo>() {
                @Override
                public void onResponse(UserInfo response) {
                    long currentTimeMillis = System.currentTimeMillis();
                    UserInfoRequest.this.requestData();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716171876739L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            };
            // A failed user load goes through onError, so it reaches the same error listeners as a
            // failed request.
            userClient.loadUserInfo(userInfoCallback, new Callbacks.ErrorCallback() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long currentTimeMillis = System.currentTimeMillis();
                    UserInfoRequest.this.onError(error);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716171876739L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        } else requestData();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String buildBody(boolean isGetUrlValidated) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            token = requestHelper.buildBody(isGetUrlValidated);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String body = token;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    public void deliverResponse(final JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The raw JSON task is posted before parsing starts, so this listener still receives the
        // response if the parser throws.
        if (jsonListener != null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    UserInfoRequest.getJsonListener(UserInfoRequest.this).onResponse(response);
                    long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (elapsed1 > 1716171876738L) {
                        System.out.println(elapsed1 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        if (parser != null) {
            // Parsing runs on the calling thread, not in the posted task; an exception here
            // reaches the caller, and no success task is posted.
            final T result = parser.parse(response);
            if (successListener2 != null) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        UserInfoRequest.getSuccessListener(UserInfoRequest.this).onResponse(result);
                        long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (elapsed1 > 1716171876738L) {
                            System.out.println(elapsed1 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        final VolleyError error2 = ErrorConverter.wrapVolleyError(error);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis1 = System.currentTimeMillis();
                // The null checks run inside the task, so a listener set after the error but
                // before the task runs is still called.
                if (UserInfoRequest.getDefaultErrorListener(UserInfoRequest.this) != null) {
                    UserInfoRequest.getDefaultErrorListener(UserInfoRequest.this).onError(error2);
                }
                if (UserInfoRequest.getErrorListener(UserInfoRequest.this) != null) {
                    UserInfoRequest.getErrorListener(UserInfoRequest.this).onError(error2);
                }
                long elapsed1 = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed1 > 1716171876738L) {
                    System.out.println(elapsed1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(error);
    }

    @Override
    public void onResponse(Object response) {
        long currentTimeMillis = System.currentTimeMillis();
        deliverResponse((JSONObject) response);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the helper request is cancelled; the listener fields are not cleared.
     */
    public final void cancel() {
        long currentTimeMillis = System.currentTimeMillis();
        requestHelper.cancel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The return type uses a wildcard, so chaining after this call loses the type parameter T;
     * call setSuccessListener and setParser before it.
     */
    public UserInfoRequest<?> setErrorListener(Callbacks.ErrorCallback listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.errorListener2 = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
