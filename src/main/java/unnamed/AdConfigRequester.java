/*
 * Sends the ad SDK's server requests: event logs, ad position config, device info, init and
 * operation-count posts. Each request method picks one of two endpoint names by the app config's
 * alternate-API flag and turns it into a URL through getNewUrl. It then builds a JSON or protobuf
 * body from shared state (network type, PersistentCounter2's counter, AdCache's recorded stg ids,
 * AdVersionRegistry's version code) and sends it with the caller's listeners attached. Only
 * requestAdConfig converts the reply, into a PositionConfigBean; the JSON posts pass the raw
 * JSONObject through.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class AdConfigRequester extends BaseApi2 {
    /**
     * Decoded once, when the class is initialised, and kept for the class's lifetime.
     */
    private static final String decodedLabel = StringDecoder.decode(
            new byte[] {},
            new byte[] {});

    public AdConfigRequester(Context context) {
        super(context);
    }

    /**
     * Returns a fixed decoded name that getNewUrl puts into every URL built here, so changing it
     * changes the address of every request this class sends.
     */
    @Override
    public String getFunName() {
        long __startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(
                new byte[] {},
                new byte[] {});
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870604L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Builds the URL from three parts in this order: the channel from DeviceInfoHelper, this
     * class's getFunName value, then the caller's endpoint name; every request method passes the
     * result straight to setUrl.
     */
    @Override
    public String getNewUrl(String funName) {
        long __startTime = System.currentTimeMillis();
        String result = DeviceInfoHelper.buildNonce(DeviceInfoHelper.getChannel(), getFunName(), funName);
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870604L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Posts one event log as JSON: log type and data, current network name and the persistent
     * counter, plus optional fields below. Anything thrown while building or sending, such as a
     * JSONException from put, is wrapped in a VolleyError and given to errorListener, so
     * errorListener must not be null here.
     */
    public void postEventLog(String logType, String logData, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long __startTime = System.currentTimeMillis();
        final String funName;

        // The flag only decides which endpoint name goes to getNewUrl; channel and function name
        // in the URL are the same on both paths.
        boolean nf = AppBootstrap2.getAppConfig().isAlternateApiEnabled();
        if (nf) {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        } else {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }

        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), logType);
            jsonRequest.put(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), logData);
            jsonRequest.put(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), NetworkTypeHelper.getNetworkName(AppBootstrap2.getApp()));
            jsonRequest.put(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), PersistentCounter2.getInstance().getCounter());
            // Looked up by logType: with no recorded entry the stg id field is left out of the
            // body and only a debug line naming the type is written.
            if (AdCache.isKeyRecorded(logType)) {
                jsonRequest.put(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}), AdCache.getStgId(logType));
            } else {
                AppLogger.debugChunked(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}) + logType, StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}) + logType + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
            }
            // report bid support when the version code is at least 220
            AdVersionRegistry.AdVersionInfo preInfo =
                    AdVersionRegistry.loadVersionInfo(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
            // A null record or a code of 219 leaves the flag out; a code of 220 or higher, e.g.
            // 231, adds it as true.
            if (preInfo != null && preInfo.code >= 220) {
                jsonRequest.put(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}), true);
            }

            // Transport settings match the other JSON posts: POST with RequestRetryPolicy(15000,
            // 3, 1.0f); listeners are passed unwrapped, so the caller gets the server's JSONObject
            // as is.
            JsonVolleyRequest jsonObjectRequest = JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                    .setUrl(funName)
                    .setBody(jsonRequest)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .retryPolicy(new RequestRetryPolicy(15000, 3, 1.0f))
                    .build();
            jsonObjectRequest.send();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870604L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Requests one ad position's config as a protobuf POST. The config label names the position
     * and is also the key for the AdCache and AdManagerImpl lookups; name becomes the session id
     * and count the real-time bid type. There is no try/catch here, so an exception while building
     * reaches the caller.
     */
    public void requestAdConfig(SettingsConfig config,
            Callbacks.SuccessListener<PositionConfigBean> successListener,
            Callbacks.ErrorListener errorListener) {

        long __startTime = System.currentTimeMillis();
        final String funName;
        boolean nf = AppBootstrap2.getAppConfig().isAlternateApiEnabled();
        if (nf) {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        } else {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        // Generated protobuf string setters throw NullPointerException on null, hence nullToEmpty
        // on each string field; the counter is narrowed to int by the cast.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(NullSafeStrings.nullToEmpty(config.getLabel()))
                .setSessionId(NullSafeStrings.nullToEmpty(config.getName()))
                .setRealtimeBid(true)
                .setNetworkType(NullSafeStrings.nullToEmpty(NetworkTypeHelper.getNetworkName(AppBootstrap2.getApp())))
                .setOperationCount((int) PersistentCounter2.getInstance().getCounter())
                .setRealTimeBidType(config.getCount());

        // With a recorded label the previous stg id is sent, as an empty string if AdCache returns
        // null; otherwise the field keeps its proto default and a debug line is logged.
        if (AdCache.isKeyRecorded(config.getLabel())) {
            String prevSn = NullSafeStrings.nullToEmpty(AdCache.getStgId(config.getLabel()));
            builder.setPreStgId(prevSn);
        } else {
            AppLogger.debugChunked(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}) + config.getLabel(), StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}) + config.getLabel() + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }

        // report bid support when the version code is at least 220
        AdVersionRegistry.AdVersionInfo preInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(
                new byte[] {},
                new byte[] {}));
        if (preInfo != null && preInfo.code >= 220) {
            builder.setBidSupport(true);
        }

        // Optional fields are set only when present: an index of 0 or less leaves stg type unset,
        // and a null score or weights map leaves cache price or the max-bid ecpm map unset.
        if (config.getIndex() > 0) {
            builder.setStgType(config.getIndex());
        }
        if (config.getScore() != null) {
            builder.setCachePrice(config.getScore());
        }
        if (config.getWeights() != null) {
            builder.putAllMaxBidEcpmMap(config.getWeights());
        }

        // Only positions that AdManagerImpl allows get a policy of their own, with zero retries
        // and the stored source config's presetStrategyTimeout, or 5000 ms when none is stored;
        // for other positions null is handed to the builder.
        RetryPolicyWithLog retryPolicy = null;
        if (AdManagerImpl.getInstance().isAdAllowed(config.getLabel())) {
            AdConfig6 config6 = AdCache.loadSourceConfig();
            int timeout = 5000;
            if (config6 != null) {
                timeout = config6.presetStrategyTimeout;
            }
            retryPolicy = new RetryPolicyWithLog(timeout, 0, 1.0f);
        }

        // AdConfigResp's default instance is the prototype for parsing the reply. The success
        // lambda converts it with GlobalConfigConverter only when successListener is non-null, so
        // with a null listener the result is dropped; errorListener is passed through unchanged.
        ProtoRequest<AdConfigProto.AdConfigResp> protoRequest = (ProtoRequest<AdConfigProto.AdConfigResp>) ProtoRequest.newBuilder(AppBootstrap2.getApp(),
                        AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setUrl(funName)
                .setMethod(Request.Method.POST)
                .retryPolicy(retryPolicy)
                .setSuccessListener(resp -> {
                    long __callbackStart = System.currentTimeMillis();
                    if (successListener != null) {
                        successListener.onSuccess(GlobalConfigConverter.convertPositionConfig((AdConfigProto.AdConfigResp) resp));
                    }
                    long __time = System.currentTimeMillis() - __callbackStart;
                    if (__time > 1716171870604L) {
                        System.out.println(__time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                })
                .setErrorListener(errorListener)
                .build();
        protoRequest.send();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870604L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Posts an empty JSON object to a flag-chosen endpoint and gives the raw reply to the
     * listeners. Without a try/catch, an exception while building or sending reaches the caller,
     * not errorListener.
     */
    public void postDeviceInfo(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long __startTime = System.currentTimeMillis();
        final String funName;

        boolean nf = AppBootstrap2.getAppConfig().isAlternateApiEnabled();
        if (nf) {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        } else {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }

        JSONObject jsonRequest = new JSONObject();

        JsonVolleyRequest jsonObjectRequest = JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                .setUrl(funName)
                .setBody(jsonRequest)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .retryPolicy(new RequestRetryPolicy(15000, 3, 1.0f)) // 设置超时重传
                .build();
        jsonObjectRequest.send();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870604L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same shape as postDeviceInfo: empty body, 15000/3/1.0 retry policy and no exception
     * wrapping; only the endpoint names differ.
     */
    public void postInitRequest(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long __startTime = System.currentTimeMillis();
        final String funName;

        boolean nf = AppBootstrap2.getAppConfig().isAlternateApiEnabled();
        if (nf) {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        } else {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }

        JSONObject jsonRequest = new JSONObject();

        JsonVolleyRequest jsonObjectRequest = JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                .setUrl(funName)
                .setBody(jsonRequest)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .retryPolicy(new RequestRetryPolicy(15000, 3, 1.0f)) // 设置超时重传
                .build();
        jsonObjectRequest.send();
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870604L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Post operation count to the server side
     */
    public void postOperationCount(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long __startTime = System.currentTimeMillis();
        final String funName;

        boolean nf = AppBootstrap2.getAppConfig().isAlternateApiEnabled();
        if (nf) {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        } else {
            funName = getNewUrl(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }

        // The body holds only the persistent counter; a failure while building or sending is
        // wrapped in a VolleyError for errorListener, which must therefore be non-null.
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}), PersistentCounter2.getInstance().getCounter());
            JsonVolleyRequest jsonObjectRequest = JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                    .setUrl(funName)
                    .setBody(jsonRequest)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .retryPolicy(new RequestRetryPolicy(15000, 3, 1.0f)) // 设置超时重传
                    .build();
            jsonObjectRequest.send();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1716171870604L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
