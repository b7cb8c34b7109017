/*
 * Builds JSON POST bodies for a commerce host URL and sends them through the inherited
 * requestBuilder, each with RetryPolicy(15000, 1, 1.0F) and maxRetries(1). postWithCallback wraps
 * a function name and CryptoUtils-encrypted params, falling back to the raw params if building the
 * body throws. postPayload sends a boolean beside the payload, and postWrapped only nests the
 * payload. Keys and URL paths are produced by StringDecoder on each call. The caller receives
 * results only through the success and failure listeners, and every debug log uses the shared
 * cacheKey tag.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceRequest extends BaseApi2 {

    /**
     * Log tag shared by all three post methods, so their request logs appear under one tag.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceRequest(Context context) {
        super(context);
    }

    /**
     * Returns the decoded name; the timing around it prints only if the elapsed milliseconds
     * exceed the fixed constant and never changes the result.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long timeSubtract1 = endTime - startTime;
        if (timeSubtract1 > 1716171871054L) {
            System.out.println(timeSubtract1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Sends a function call: the function name always goes into the body, and params, when
     * present, go in encrypted along with a boolean flag.
     */
    public void postWithCallback(String functionName,
            JSONObject params,
            ApiResponse.SuccessListener<JSONObject> success,
            ApiResponse.ErrorListener failure
    ) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            // The name is put before encryption runs, so it stays in the body even if encryption
            // fails.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), functionName);
            // With null params the body carries only the function name, with no encrypted field
            // and no flag.
            if (params != null) {
                String encryptedParams = CryptoUtils.encrypt(params.toString());
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedParams);
                // This boolean is added only after the encrypted string is stored, because an
                // exception in encrypt skips both puts.
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            // Fallback: the raw params object goes in unencrypted, so the request still carries
            // the data after a failure.
            e.printStackTrace();
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Plaintext params are logged only in debug mode and only when present, in a separate
        // object so the body that is sent stays unchanged; logging errors are swallowed.
        if (AppBootstrap2.isDebugMode()) {
            if (params != null) {
                try {
                    JSONObject safeObj = new JSONObject();
                    safeObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), functionName);
                    safeObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
                    AppLogger.debugChunked(cacheKey, JsonUtils2.formatJson(safeObj.toString()));
                } catch (Exception ignore) {}
            }
        }
        RetryPolicy retryPolicy = new RetryPolicy(
                15000,
                1,
                1.0F
        );
        // Returns nothing, so the response reaches the caller only through success or failure.
        requestBuilder()
                .url(url)
                .body(body)
                .retryPolicy(retryPolicy)
                .onSuccess(success)
                .onError(failure)
                .maxRetries(1)
                .build()
                .execute();
        long endTime = System.currentTimeMillis();
        long timeSubtract2 = endTime - startTime;
        if (timeSubtract2 > 1716171871054L) {
            System.out.println(timeSubtract2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a body made of a boolean flag and the payload, logging the whole body without the
     * isDebugMode check that postWithCallback uses.
     */
    public void postPayload(
            JSONObject payload,
            ApiResponse.SuccessListener<JSONObject> success,
            ApiResponse.ErrorListener failure
    ) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            // If this put throws, the payload put is skipped too, and the body goes out with
            // whatever was added before the failure.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLogger.debugChunked(cacheKey, JsonUtils2.formatJson(body.toString()));

        RetryPolicy retryPolicy = new RetryPolicy(
                15000,
                1,
                1.0F
        );
        requestBuilder()
                .url(url)
                .body(body)
                .retryPolicy(retryPolicy)
                .onSuccess(success)
                .onError(failure)
                .maxRetries(1)
                .build()
                .execute();
        long endTime = System.currentTimeMillis();
        long timeSubtract3 = endTime - startTime;
        if (timeSubtract3 > 1716171871054L) {
            System.out.println(timeSubtract3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like postPayload but without the boolean, so the body holds only the payload under one key;
     * the body is logged before sending.
     */
    public void postWrapped(
            JSONObject payload,
            ApiResponse.SuccessListener<JSONObject> success,
            ApiResponse.ErrorListener failure
    ) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLogger.debugChunked(cacheKey, JsonUtils2.formatJson(body.toString()));

        RetryPolicy retryPolicy = new RetryPolicy(
                15000,
                1,
                1.0F
        );
        requestBuilder()
                .url(url)
                .body(body)
                .retryPolicy(retryPolicy)
                .onSuccess(success)
                .onError(failure)
                .maxRetries(1)
                .build()
                .execute();
        long endTime = System.currentTimeMillis();
        long timeSubtract4 = endTime - startTime;
        if (timeSubtract4 > 1716171871054L) {
            System.out.println(timeSubtract4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
