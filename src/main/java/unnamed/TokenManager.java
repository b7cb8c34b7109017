/*
 * Keeps a user token and the time of its last refresh in a key-value store, and reports request
 * outcomes to a ResultCallback. fetchWithParams posts a request and on success hands off to
 * saveTokenAndNotify, which asks a service to verify the token, stores it and signals success.
 * refreshToken posts a request and on success records the boot-relative time of the refresh.
 * remainingSeconds turns that stamp into seconds left of a 60-second lifetime, while getToken and
 * hasToken read the stored token. Both failure lambdas end in deliverError, and one shared
 * instance is reached through getInstance.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 用户 token 生命周期管理
 */
public class TokenManager {

    /**
     * Key under which saveTokenAndNotify writes the token and getToken reads it.
     */
    private static final String TOKEN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key holding the SystemClock.elapsedRealtime() stamp of the last successful refresh;
     * remainingSeconds measures token age against it.
     */
    private static final String LAST_TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 注册回调并持久化缓存 token，然后通知调用方
     */
    private void saveTokenAndNotify(String token, AdCallbacks.ResultCallback callback, JSONObject data) {
        long t = System.currentTimeMillis();

        // The verification callbacks do nothing beyond measuring their own duration, so the token
        // is stored and the caller notified the same way whatever the verification outcome.
        AppBootstrap2.getInnerBuyService().verifySignature(
                token,
                new Callback3() {
                    public void handleResult(String result) {
                        long t = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - t;
                        if (l > 1716171871058L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long t = System.currentTimeMillis();
                        handleResult((String) o);
                        long l = System.currentTimeMillis() - t;
                        if (l > 1716171871058L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onError(ErrorResult error) {
                        long t = System.currentTimeMillis();
                        long l = System.currentTimeMillis() - t;
                        if (l > 1716171871058L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );

        // The token is persisted before the callback fires.
        MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(TOKEN_KEY, token);
        // A null callback is allowed; the token is still saved.
        if (callback != null) {
            callback.onResult(
                    true,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    data
            );
        }
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算 token 剩余秒数
     */
    private long remainingSeconds(long ttl) {
        long t = System.currentTimeMillis();

        // A ttl of 0 or below falls back to 60 seconds.
        long lifetime = ttl > 0 ? ttl : 60L;
        long last = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(LAST_TIME_KEY, 0);
        // The default 0 means no refresh stamp has been recorded, which is reported as 0 seconds
        // left.
        if (last == 0) {
            long l = System.currentTimeMillis() - t;
            if (l > 1716171871059L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Both values come from SystemClock.elapsedRealtime(), which counts from device boot, so
        // the difference is token age in milliseconds; a stamp from before a reboot can exceed the
        // current value, and any non-positive age is reported as 0.
        long diff = SystemClock.elapsedRealtime() - last;
        if (diff <= 0) {
            long l = System.currentTimeMillis() - t;
            if (l > 1716171871059L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Partial seconds round up: lifetime 60 with age 12,500 ms gives (60000 − 12500) / 1000 =
        // 47.5, so 48; age 75,000 ms gives −15, which the next check clamps to 0.
        long remain = (long) Math.ceil((lifetime * 1000.0 - diff) / 1000.0);
        if (remain < 0) {
            remain = 0;
        }
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remain;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is built when InstanceHolder is first initialized,
     * and JVM class initialization runs that only once.
     */
    public static final class InstanceHolder {
        private static final TokenManager INSTANCE = new TokenManager();

        private InstanceHolder() {
        }

        public static TokenManager getInstance() {
            long t = System.currentTimeMillis();

            TokenManager instance = INSTANCE;
            long l = System.currentTimeMillis() - t;
            if (l > 1716171871058L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Goes through the holder, so the manager is created on the first call rather than when
     * TokenManager itself loads.
     */
    public static TokenManager getInstance() {
        long t = System.currentTimeMillis();

        TokenManager instance = InstanceHolder.getInstance();
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 透传错误
     */
    private void notifyFailure(AdCallbacks.ResultCallback callback, VolleyError e) {
        // Handles fetchWithParams failures; it behaves identically to reportError, since both
        // forward straight to deliverError.
        long t = System.currentTimeMillis();

        deliverError(e, callback);
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 续期错误上报
     */
    private void reportError(AdCallbacks.ResultCallback callback, VolleyError e) {
        // Handles refreshToken failures; a failed refresh leaves the stored stamp unchanged, so
        // remainingSeconds keeps counting from the previous success.
        long t = System.currentTimeMillis();

        deliverError(e, callback);
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void deliverError(VolleyError e, AdCallbacks.ResultCallback callback) {
        long t = System.currentTimeMillis();

        // These defaults are sent for any VolleyError that is not a YGServerError, a null error
        // included.
        String code = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (e instanceof YGServerError) {
            YGServerError error = (YGServerError) e;
            // A server error supplies its numeric code as a string together with its message.
            code = String.valueOf(error.getErrorCode());
            msg = error.getMessage();
        }
        if (callback != null) {
            // Failures here carry an empty JSONObject rather than null, so a callback can read the
            // data argument without a null check.
            callback.onResult(false, code, msg, new JSONObject());
        }
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so instances come only from the holder.
     */
    private TokenManager() {
    }

    /**
     * Posts requestBody to url; a success goes to saveTokenAndNotify with the response data, a
     * failure to notifyFailure.
     */
    public void fetchWithParams(String url, String requestBody, final AdCallbacks.ResultCallback callback) {
        long t = System.currentTimeMillis();

        ApiClient3 client = new ApiClient3(AppBootstrap2.getApp());
        client.postWithParams(url, requestBody,
                data -> saveTokenAndNotify(url, callback, data),
                e -> notifyFailure(callback, e));
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新本地 Token 时间戳
     */
    public void refreshToken(String url, final AdCallbacks.ResultCallback callback) {
        long t = System.currentTimeMillis();

        // A new ApiClient3 is built on each call.
        ApiClient3 client = new ApiClient3(AppBootstrap2.getApp());
        client.postJsonParam(url,
                data -> {
                    long t2 = System.currentTimeMillis();

                    // The refresh time is recorded only on success and before the caller is
                    // notified; this is the stamp remainingSeconds later measures from.
                    MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(LAST_TIME_KEY, SystemClock.elapsedRealtime());
                    if (callback != null) {
                        callback.onResult(
                                true,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                data
                        );
                    }
                    long elapsed = System.currentTimeMillis() - t2;
                    if (elapsed > 1716171871059L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                e -> reportError(callback, e));
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回剩余秒数
     */
    public long getRemainingSeconds() {
        long t = System.currentTimeMillis();

        // With a fixed 60-second lifetime and an age above 0 ms, the result always falls between 0
        // and 60; an age of 1 ms gives 59.999, rounded up to 60.
        long remainingSeconds = remainingSeconds(60L);
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainingSeconds;
    }

    public String getToken() {
        long t = System.currentTimeMillis();

        // A missing token reads as the empty string.
        String token = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeString(TOKEN_KEY, "");
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public boolean hasToken() {
        long t = System.currentTimeMillis();

        // TextUtils.isEmpty is true for both null and empty, so either one counts as no token.
        boolean b = !TextUtils.isEmpty(getToken());
        long l = System.currentTimeMillis() - t;
        if (l > 1716171871059L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
