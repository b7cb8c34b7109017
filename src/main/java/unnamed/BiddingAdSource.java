/*
 * Builds server-to-server bidding requests as protobuf messages and hands the outcome to a
 * ResultCallback2. request picks one of two paths from AdConfigManager's enabled flag.
 * requestBidding sends a BidRequest in binary mode and rewrites the BidResponse into the simpler
 * Resp type, while requestAds sends a Req and passes its Resp through unchanged. Both paths build
 * the same slot string from the device key, lot and uid, and both report failures through
 * onFailure with the error message. One shared instance comes from the nested holder, built with
 * the application from AppBootstrap2.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

public final class BiddingAdSource extends BaseApi2 {

    /**
     * Private so that the only instance is the one held by SingletonHolder.
     */
    private BiddingAdSource() {
        super(AppBootstrap2.getApp());
    }

    /**
     * Delegates to the holder, so the instance is created when the holder class is first
     * initialized, not when this class loads.
     */
    public static BiddingAdSource getInstance() {
        final long startTime = System.currentTimeMillis();
        final BiddingAdSource instance = SingletonHolder.getInstance();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871256L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public String getFunName() {
        final long startTime = System.currentTimeMillis();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871256L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null, so anything in BaseApi2 that reads the function name gets null for this
        // source.
        return null;
    }

    /**
     * The ip argument is used only on the bidding path; requestAds ignores it. The callback is
     * invoked only from the request listeners, so results reach the caller through the callback,
     * never as a return value.
     */
    public void request(String token, String lot, String uid, String ip, final ResultCallback2<CSJS2SBiddingBean.Resp> callback) {
        final long startTime = System.currentTimeMillis();
        // The flag is read on every call, so switching it changes the path for later requests
        // without rebuilding anything.
        if (AdConfigManager.getInstance().isEnabled()) {
            requestBidding(token, lot, uid, ip, callback);
        } else {
            requestAds(token, lot, uid, callback);
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871256L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a Req whose only slot is the concatenation of decoded pieces with the device key, lot
     * and uid in that order. It goes as a POST to a URL built from the app channel, and a null
     * token is sent as an empty string.
     */
    private void requestAds(String token, String lot, String uid, final ResultCallback2<CSJS2SBiddingBean.Resp> callback) {
        final long startTime = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                .setToken(NullSafeStrings.nullToEmpty(token))
                .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getDeviceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + lot + StringDecoder.decode(new byte[]{}, new byte[]{}) + uid)
                .build())
                .setUrl(DeviceInfoHelper.buildNonce(DeviceInfoHelper.getChannel(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener(resp -> {
                    final long startTime2 = System.currentTimeMillis();
                    // The response is turned into JSON for the log only when logging is enabled,
                    // which skips the formatting cost otherwise.
                    if (AppLogger.isLoggingEnabled()) {
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString((CSJS2SBiddingBean.Resp) resp));
                    }
                    // The response is passed on as received, with no field mapping, unlike the
                    // bidding path.
                    callback.onSuccess((CSJS2SBiddingBean.Resp) resp);
                    final long costTime2 = System.currentTimeMillis() - startTime2;
                    if (costTime2 > 1716171871256L) {
                        System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    final long startTime2 = System.currentTimeMillis();
                    // Only the error's message is forwarded, and it can be null if the error
                    // carries none.
                    callback.onFailure(e.getMessage());
                    final long costTime2 = System.currentTimeMillis() - startTime2;
                    if (costTime2 > 1716171871256L) {
                        System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .send();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871256L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a BidRequest in binary mode with a fresh request id, the client ip, the SDK token and
     * one ad slot whose id uses the same device key, lot and uid layout as requestAds. Null
     * strings are replaced with empty ones so the protobuf setters never receive null.
     */
    private void requestBidding(String token, String lot, String uid, String ip, final ResultCallback2<CSJS2SBiddingBean.Resp> callback) {
        final long startTime = System.currentTimeMillis();
        ((ProtoRequest) ProtoRequest.newBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance()).useBinaryMode()
                .setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                .setRequestId(NullSafeStrings.nullToEmpty(EventReporter2.newRequestId()))
                .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setIp(NullSafeStrings.nullToEmpty(ip))
                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                        .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getDeviceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + lot + StringDecoder.decode(new byte[]{}, new byte[]{}) + uid)
                        .build())
                .setSdkToken(NullSafeStrings.nullToEmpty(token))
                .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(Request.Method.POST)
                .setSuccessListener(responseObj -> {
                    CSJS2SBiddingCustomBean.BidResponse response = (CSJS2SBiddingCustomBean.BidResponse) responseObj;
                    final long startTime2 = System.currentTimeMillis();
                    // Unlike requestAds, this logs the full response as JSON on every success,
                    // whatever the logging flag says.
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                    // Status code, reason and description are copied even when there are no ads,
                    // so the callback still sees why a bid came back empty.
                    CSJS2SBiddingBean.Resp.Builder respBuilder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(response.getStatusCode())
                            .setReason(response.getReason())
                            .setDesc(response.getDesc());
                    // Only the first ad is used, and any further ads are ignored. Example: a price
                    // of 250 becomes 2.5 in Resp.
                    if (response.getAdsCount() > 0) {
                        // price is converted from cents
                        respBuilder.setPrice(response.getAds(0).getPrice() / 100D);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
                        // The markup and notice URLs are copied only when the creative has at
                        // least one win or loss notice URL; with neither, Resp carries a price but
                        // no adm.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            respBuilder.setAdm(creative.getAdm());
                            // Win and loss lists are copied in their original order, duplicates
                            // included.
                            for (String s : creative.getWinNoticeUrlList()) {
                                respBuilder.addWinNoticeUrl(s);
                            }
                            for (String s : creative.getLossNoticeUrlList()) {
                                respBuilder.addLossNoticeUrl(s);
                            }
                        }
                    }
                    // The callback gets a Resp on either path, so callers handle both with the
                    // same type.
                    callback.onSuccess(respBuilder.build());
                    final long costTime2 = System.currentTimeMillis() - startTime2;
                    if (costTime2 > 1716171871256L) {
                        System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    final long startTime2 = System.currentTimeMillis();
                    callback.onFailure(e.getMessage());
                    final long costTime2 = System.currentTimeMillis() - startTime2;
                    if (costTime2 > 1716171871256L) {
                        System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .send();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871256L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Holder idiom: the JVM initializes INSTANCE once, the first time this nested class is used,
     * which defers construction until getInstance is called.
     */
    public static class SingletonHolder {
        private static final BiddingAdSource INSTANCE = new BiddingAdSource();

        private SingletonHolder() {
        }

        public static BiddingAdSource getInstance() {
            final long startTime = System.currentTimeMillis();
            final BiddingAdSource instance = INSTANCE;
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171871255L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
