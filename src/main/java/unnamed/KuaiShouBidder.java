/*
 * Sends a server-to-server bid request for an ad slot and hands the result, a
 * KuaiShouS2SBiddingBean.Resp, to a ResultCallback2. On each call, requestBid checks
 * AdConfigManager and picks one of two paths. The JSON path builds a body with one impression
 * entry and queues it on NetworkQueues' limited queue. It then maps the JSON reply field by field
 * into a KsOriginResponse with AdBids. The protobuf path builds a Req from the token and a parsed
 * position id and sends it through ProtoRequest. Callers share one instance, held in
 * InstanceHolder's static field.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseApi2, supplying its host and function name through the overrides below; mContext,
 * used by the protobuf path, is inherited from it.
 */
public class KuaiShouBidder extends BaseApi2 {

    /**
     * Passes the application object from AppBootstrap2 to BaseApi2, so the single instance is
     * bound to that app.
     */
    public KuaiShouBidder() {
        super(AppBootstrap2.getApp());
    }

    /**
     * Builds the request body, then queues it and returns. The callback is reached from the
     * response lambda, from the error lambda, or straight away from the outer catch if building or
     * queuing throws. bidFloor is stored exactly as given; requestBid passes the config text here.
     */
    private final void requestBidOnline(String adSlotId, String sdkBidToken, String bidFloor, String platformAppId, ResultCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        final long originFuncStart = System.currentTimeMillis();
        // The same trace id goes into BaseJsonRequest and is appended to the request, response and
        // error log lines, so all of them can be matched to one call.
        String requestTraceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            org.json.JSONObject requestJson = new org.json.JSONObject();
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidFloor);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platformAppId);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSlotId);
            // The impression array always holds exactly one object, set at index 0: the SDK bid
            // token and the constant 1.
            JSONArray adImpInfoArray = new JSONArray();
            org.json.JSONObject adImpInfoOne = new org.json.JSONObject();
            adImpInfoOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkBidToken);
            adImpInfoOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            adImpInfoArray.put(0, adImpInfoOne);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpInfoArray);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTraceId);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestJson.toString());
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Adds the request to the limited queue for the app. The first lambda handles a parsed
            // JSON reply and the second handles a failed request; each reports to the callback
            // independently.
            NetworkQueues.getLimitedQueue(AppBootstrap2.getApp()).add(new BaseJsonRequest(1, requestTraceId, requestJson, response -> {
                final long originFuncStart2 = System.currentTimeMillis();
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTraceId);
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // The opt accessors with defaults (-1 for numbers, "" for strings) keep
                    // missing or non-numeric fields from throwing. An empty reply still yields a
                    // Resp with result -1 and llsid -1.
                    long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksOriginResponseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    // A missing or empty array leaves the response with no AdBids. Entries that
                    // are not JSON objects are skipped, not treated as errors.
                    JSONArray adBidsArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adBidsArray != null && adBidsArray.length() > 0) {
                        for (int i = 0; i < adBidsArray.length(); i++) {
                            org.json.JSONObject adBidsInfo = adBidsArray.optJSONObject(i);
                            if (adBidsInfo == null) continue;
                            // A missing creative id becomes -1, and missing ecpm or bid ecpm
                            // becomes 0. Both notice URLs default to the empty string.
                            KuaiShouS2SBiddingBean.AdBids adBids = KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(adBidsInfo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)).setEcpm(adBidsInfo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)).setBidEcpm(adBidsInfo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)).setWinNoticeUrl(adBidsInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(adBidsInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).build();
                            ksOriginResponseBuilder.addAdBids(adBids);
                        }
                    }
                    // The request id is llsid in decimal: a reply with llsid 123 gives "123", and
                    // one without it gives "-1".
                    KuaiShouS2SBiddingBean.Resp stubResponse = KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(llsid + "").setKsOriginResponse(ksOriginResponseBuilder.build()).build();
                    callback.onSuccess(stubResponse);
                } catch (Exception err) {
                    callback.onFailure(err.getMessage());
                }
                // Each lambda times only its own body. The elapsed milliseconds are printed only
                // when they exceed the fixed constant.
                final long originFuncEnd2 = System.currentTimeMillis();
                final long originFuncUsedTime2 = originFuncEnd2 - originFuncStart2;
                if (originFuncUsedTime2 > 1716171870278L) {
                    System.out.println(originFuncUsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                final long originFuncStart2 = System.currentTimeMillis();
                // Starts from a default message so a null error still produces a failure callback
                // with some text.
                String stubErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    stubErrorMessage = error.getMessage();
                }
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTraceId);
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + stubErrorMessage);
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The failure goes to the callback only after the trace id and message are logged.
                callback.onFailure(stubErrorMessage);
                final long originFuncEnd2 = System.currentTimeMillis();
                final long originFuncUsedTime2 = originFuncEnd2 - originFuncStart2;
                if (originFuncUsedTime2 > 1716171870278L) {
                    System.out.println(originFuncUsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }));
        } catch (Exception err) {
            // Catches failures while building the JSON or queuing the request and reports them
            // through the same callback.
            callback.onFailure(err.getMessage());
        }
        // This timing covers building and queuing only; the listener lambdas measure themselves
        // separately.
        final long originFuncEnd = System.currentTimeMillis();
        final long originFuncUsedTime = originFuncEnd - originFuncStart;
        if (originFuncUsedTime > 1716171870278L) {
            System.out.println(originFuncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to InstanceHolder, whose static field is created when the JVM first initializes
     * that holder class. Every call returns that same object.
     */
    public static KuaiShouBidder getInstance() {
        final long originFuncStart = System.currentTimeMillis();
        KuaiShouBidder retInstance = KuaiShouBidder.InstanceHolder.getInstance();
        final long originFuncEnd = System.currentTimeMillis();
        final long originFuncUsedTime = originFuncEnd - originFuncStart;
        if (originFuncUsedTime > 1716171870278L) {
            System.out.println(originFuncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retInstance;
    }

    /**
     * bidParam1 becomes the SDK token, with null turned into "". bidParam2 goes through
     * Long.parseLong, so a null or non-numeric value throws NumberFormatException before anything
     * is sent. Nothing here catches it, so it reaches the caller of requestBid. The URL is built
     * by DeviceInfoHelper.buildNonce from the channel, and method 1 is set on the request.
     */
    private void requestBidViaProtobuf(String bidParam1, String bidParam2, ResultCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        final long originFuncStart = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(NullSafeStrings.nullToEmpty(bidParam1)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(bidParam2)).build()).build()).setUrl(DeviceInfoHelper.buildNonce(DeviceInfoHelper.getChannel(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1).setSuccessListener(resp -> {
                    final long originFuncStart2 = System.currentTimeMillis();
                    // The reply is converted to JSON text only when logging is enabled, so
                    // JsonFormat is skipped otherwise.
                    if (AppLogger.isLoggingEnabled()) {
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString((KuaiShouS2SBiddingBean.Resp) resp));
                    }
                    // The generic response is cast to Resp, matching the default instance given to
                    // ProtoRequest.newBuilder as the expected type.
                    callback.onSuccess((KuaiShouS2SBiddingBean.Resp) resp);
                    long originFuncEnd2 = System.currentTimeMillis();
                    long originFuncUsedTime2 = originFuncEnd2 - originFuncStart2;
                    if (originFuncUsedTime2 > 1716171870278L) {
                        System.out.println(originFuncUsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    final long originFuncStart2 = System.currentTimeMillis();
                    // Passes only the error's message to the callback; the error object itself is
                    // not forwarded.
                    callback.onFailure(error.getMessage());
                    final long originFuncEnd2 = System.currentTimeMillis();
                    final long originFuncUsedTime2 = originFuncEnd2 - originFuncStart2;
                    if (originFuncUsedTime2 > 1716171870278L) {
                        System.out.println(originFuncUsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build()).send();
        // Measures the time to build and send the request, not the time until a reply arrives.
        final long originFuncEnd = System.currentTimeMillis();
        final long originFuncUsedTime = originFuncEnd - originFuncStart;
        if (originFuncUsedTime > 1716171870278L) {
            System.out.println(originFuncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        final long originFuncStart = System.currentTimeMillis();
        // The function name reported to BaseApi2 comes from StringDecoder.decode.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long originFuncEnd = System.currentTimeMillis();
        final long originFuncUsedTime = originFuncEnd - originFuncStart;
        if (originFuncUsedTime > 1716171870278L) {
            System.out.println(originFuncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Holds the single instance; its private constructor keeps the holder itself from being
     * instantiated.
     */
    public static class InstanceHolder {
        /**
         * Created once during class initialization of InstanceHolder, using the public constructor
         * above.
         */
        private final static KuaiShouBidder instance = new KuaiShouBidder();

        private InstanceHolder() {}

        public static KuaiShouBidder getInstance() {
            final long originFuncStart = System.currentTimeMillis();
            KuaiShouBidder retInstance = instance;
            final long originFuncEnd = System.currentTimeMillis();
            final long originFuncUsedTime = originFuncEnd - originFuncStart;
            if (originFuncUsedTime > 1716171870277L) {
                System.out.println(originFuncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retInstance;
        }

    }

    @Override
    public String getHost() {
        final long originFuncStart = System.currentTimeMillis();
        // The host is the channel from DeviceInfoHelper, the same value the protobuf path passes
        // to buildNonce.
        String host = DeviceInfoHelper.getChannel();
        final long originFuncEnd = System.currentTimeMillis();
        final long originFuncUsedTime = originFuncEnd - originFuncStart;
        if (originFuncUsedTime > 1716171870278L) {
            System.out.println(originFuncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * Requests a bid through the JSON request when the config enables it, otherwise through the protobuf request.
     */
    public final void requestBid(String bidParam1, String bidParam2, String platformAppId, ResultCallback2<KuaiShouS2SBiddingBean.Resp> callback) {
        final long originFuncStart = System.currentTimeMillis();
        // The config is read on every call, so changing it affects the next bid request without
        // rebuilding the instance. The config text from the same manager becomes the JSON body's
        // bidFloor value.
        if (AdConfigManager.getInstance().isEnabled()) {
            requestBidOnline(bidParam1, bidParam2, AdConfigManager.getInstance().getConfigText(), platformAppId, callback);
        } else {
            requestBidViaProtobuf(bidParam1, bidParam2, callback);
        }
        final long originFuncEnd = System.currentTimeMillis();
        final long originFuncUsedTime = originFuncEnd - originFuncStart;
        // The timing covers only the synchronous part of whichever path was chosen.
        if (originFuncUsedTime > 1716171870278L) {
            System.out.println(originFuncUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
