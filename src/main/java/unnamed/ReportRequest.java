/*
 * Sends reports to an endpoint whose URL is built from the app version name and two function
 * names. postRecord sends an error code and message, and postStatus sends an open flag. Both build
 * their requests through the inherited requestBuilder with one retry and caching, and postRecord
 * also forwards each outcome to EventReporter3. postCommonParams gathers device-environment values
 * and sends them through a JsonVolleyRequest with the caller's own listeners. These values are
 * user agent, a cached id, install time, and the ADB, developer-mode and VPN states, plus SIM
 * readiness and a selected URL when certain checks fail.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportRequest extends BaseApi2 {
    public ReportRequest(Context context) {
        super(context);
    }

    /**
     * The returned constant becomes the second argument that getUrl passes to
     * DeviceInfoHelper.buildNonce.
     */
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // prints only past an elapsed-time threshold that is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870968L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * The funName parameter is the endpoint-specific part, while getFunName() supplies this
     * class's fixed part. buildNonce combines version name, class name and endpoint name, in that
     * order, into the URL.
     */
    @Override
    public String getUrl(String funName) {
        long currentTimeMillis = System.currentTimeMillis();
        String data = DeviceInfoHelper.getVersionName();
        String url = DeviceInfoHelper.buildNonce(data, getFunName(), funName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870968L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * code and msg are captured by both listeners, so whichever outcome arrives logs and reports
     * the same pair.
     */
    public void postRecord(final int code, final String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            // The request chain sets one retry and caching. Exceptions from JSON puts or the
            // builder go to the catch below, and then neither listener runs.
            requestBuilder().setUrl(url)
                    .setParams(jsonObject)
                    .setSuccessListener(response -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The fourth argument to reportError distinguishes success here (true)
                        // from the error path below (false); the third is false in both.
                        EventReporter3.reportError(code, msg, false, true);
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1716171870968L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        // On failure the server error message is only logged, while the report
                        // carries the original code and message with the failure flag.
                        EventReporter3.reportError(code, msg, false, false);
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1716171870968L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }).setRetryCount(1)
                    .setShouldCache()
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870968L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the int open as the only field. Unlike postRecord, neither outcome is forwarded to
     * EventReporter3; both are only logged.
     */
    public void postStatus(final int open) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), open);
            requestBuilder().setUrl(url)
                    .setParams(jsonObject)
                    .setSuccessListener(response -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1716171870968L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1716171870968L) {
                            System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setRetryCount(1)
                    .setShouldCache()
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870968L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The caller's listeners receive the server response or error. If building the payload throws,
     * the exception is printed and neither listener is called.
     */
    public void postCommonParams(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            String userAgent = DeviceInfo.getUserAgent();
            String serailno = DeviceInfo.getCachedId();
            // An empty or null user agent or cached id is left out rather than sent blank. Values
            // are URL-encoded with the single-argument URLEncoder.encode, which uses the platform
            // default charset.
            if (!TextUtils.isEmpty(userAgent)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }

            if (!TextUtils.isEmpty(serailno)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(serailno));
            }

            // Install time and the ADB, developer-mode and VPN flags are always included, whatever
            // their values.
            long installTime = DeviceInfo.getInstallTime(mContext);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isDeveloperModeEnabled(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.isVpnActive());
            // SIM readiness is added only when checkEnvRange returns false.
            if (!ValidationUtil.TimingCheck.checkEnvRange()) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            }

            // The selected URL is sent as a one-element JSON array, and only when checkEnvAllowed
            // returns false and the URL is non-empty.
            if (!ValidationUtil.TimingCheck.checkEnvAllowed()) {
                String random = ContentManager2.getInstance().getSelectedUrl();
                if (!TextUtils.isEmpty(random)) {
                    JSONArray array = new JSONArray();
                    array.put(random);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
                }
            }
            // The complete payload is logged just before the request is built.
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            // This request is built with JsonVolleyRequest directly instead of requestBuilder().
            // It sets no caching and is dispatched by the explicit send() call.
            JsonVolleyRequest request = JsonVolleyRequest.newBuilder(mContext)
                    .setUrl(url)
                    .setParams(jsonObject)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setRetryCount(1).build();

            request.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870968L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
