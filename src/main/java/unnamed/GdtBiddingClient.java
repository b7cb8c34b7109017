/*
 * Builds a server-to-server bid request for one ad slot from app, screen, network and device
 * identifiers, sends it, and returns the outcome to a ResultCallback2 as a GDTS2SBiddingBean.Resp.
 * requestBid reads AdConfigManager's enabled flag to pick a path. The JSON path fills a
 * BidRequest, serializes it with fastjson and posts it through a Volley queue, then rebuilds the
 * protobuf Resp field by field from the JSON reply. The protobuf path builds a Req message and
 * sends it with ProtoRequest, whose success listener receives a Resp directly. Both paths are
 * asynchronous, so requestBid returns before the callback runs.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GDT 竞价请求客户端
 *
 * 支持两种请求方式：
 * 1. JSON：使用 BidRequest 数据类，经 Volley 请求发送
 * 2. Protobuf：使用 GDTS2SBiddingBean 请求体，经 ProtoRequest 发送
 */
public final class GdtBiddingClient extends BaseApi2 {

    /**
     * Lazy holder: the JVM runs this class's static initializer once, on first use, which gives
     * one thread-safe GdtBiddingClient without explicit locking.
     */
    public static class SingletonHolder {
        /**
         * Created when the holder class initializes. The constructor calls AppBootstrap2.getApp(),
         * so the application must already be set up before the first getInstance call.
         */
        private static final GdtBiddingClient INSTANCE = new GdtBiddingClient();

        private SingletonHolder() {}

        public static GdtBiddingClient get() {
            long currentTimeMillis = System.currentTimeMillis();
            GdtBiddingClient instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171871185L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Shared entry point that delegates to the holder, so every caller gets the same client
     * instance.
     */
    public static GdtBiddingClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        GdtBiddingClient instance = SingletonHolder.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871185L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private so that only the holder can construct the client. mContext, which
     * sendLegacyBidRequest passes to ProtoRequest, is a BaseApi2 member and is not assigned in
     * this class.
     */
    private GdtBiddingClient() {
        super(AppBootstrap2.getApp());
    }

    /**
     * Only the JSON path uses clientIp. The protobuf request carries no IP field. The result
     * always arrives through callback, usually on a later turn rather than inside this call.
     */
    public void requestBid(
            String appId,
            String adSpaceId,
            String buyerId,
            String clientIp,
            ResultCallback2<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();

        // The flag is read on every call, so a configuration change switches the transport for
        // later requests without recreating the singleton.
        if (AdConfigManager.getInstance().isEnabled()) {
            // 以 JSON 方式发送请求
            sendBidRequest(appId, adSpaceId, buyerId, clientIp, callback);
        } else {
            // 以 Protobuf 方式发送请求
            sendLegacyBidRequest(appId, adSpaceId, buyerId, callback);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以 JSON 方式发送竞价请求
     */
    private void sendBidRequest(
            String appId,
            String adSpaceId,
            String buyerId,
            String clientIp,
            ResultCallback2<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();

        // 1. 构建请求参数对象
        BidRequest requestBody = new BidRequest();
        // The request id and the impression id come from two separate newRequestId calls, so they
        // are generated independently.
        requestBody.requestId = EventReporter2.newRequestId();

        // 2. 构建Impression对象
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = EventReporter2.newRequestId();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // Video size uses the app-usable screen area. The device height set below uses the full
        // screen height instead, while both widths use the app width.
        int screenHeight = ScreenUtils.getAppScreenHeight(); // 获取屏幕高度
        int screenWidth = ScreenUtils.getAppScreenWidth(); // 获取屏幕宽度
        video.height = screenHeight;
        video.width = screenWidth;
        impression.video = video;
        impression.tagId = adSpaceId;
        
        // Each request carries exactly one impression, tied to the caller's ad space through
        // tagId.
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        requestBody.impressions = impressions;

        // 3. 构建应用信息对象（BidApp）
        BidRequest.App bidApp = new BidRequest.App();
        bidApp.appId = appId;
        // bundle is the running app's package name and appName is its display label, both read
        // from AppUtils at request time.
        bidApp.bundle = AppUtils.getAppPackageName();
        bidApp.appName = AppUtils.getAppName();
        requestBody.app = bidApp;

        // 4. 构建设备信息对象（DeviceInfo）
        BidRequest.Device deviceInfo = new BidRequest.Device();
        deviceInfo.userAgent = DeviceChecker.getUserAgent();
        // 使用屏幕实际高度
        deviceInfo.height = ScreenUtils.getScreenHeight();
        deviceInfo.width = ScreenUtils.getAppScreenWidth();
        
        // 根据网络类型设置 connectionType
        // 0-未知, 1-有线网络, 2-WiFi, 4-2G, 5-3G, 6-4G
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            deviceInfo.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            deviceInfo.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            deviceInfo.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            deviceInfo.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            deviceInfo.connectionType = 6;
        } else {
            // 5G 或其他未知类型，使用 0
            deviceInfo.connectionType = 0;
        }
        
        // ifa holds the value DeviceChecker.getImei returns, and didMd5 is HashUtil.hash of that
        // same value, so both forms go out in one request.
        deviceInfo.ifa = DeviceChecker.getImei(AppBootstrap2.getApp());
        deviceInfo.didMd5 = HashUtil.hash(deviceInfo.ifa);
        // The caller's IP is copied as given, with no check or normalization.
        deviceInfo.ip = clientIp;
        
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceInfo.geo = geo;
        
        deviceInfo.make = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceInfo.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        BidRequest.Device.DeviceExt userInfo = new BidRequest.Device.DeviceExt();
        // The OAID comes from the preferences store and the Android ID from DeviceChecker. Both
        // are grouped under deviceExt.
        userInfo.oaid = AppBootstrap2.getPrefsStore().getOaid();
        userInfo.androidId = DeviceChecker.getAndroidId(AppBootstrap2.getApp());
        deviceInfo.deviceExt = userInfo;
        
        requestBody.device = deviceInfo;

        // 6. 构建广告主信息对象（BidRegs）
        BidRequest.RequestExt regs = new BidRequest.RequestExt();
        // buyerId is placed in the request-level ext object. Unlike the protobuf path, null is not
        // turned into an empty string here.
        regs.buyerId = buyerId;
        requestBody.ext = regs;

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // fastjson serializes the BidRequest to text, which is then parsed into an org.json
            // JSONObject, because BaseJsonRequest takes that type. Any exception from this point
            // through queue.add falls to the outer catch and is reported synchronously.
            JSONObject targetUrlParams = new JSONObject(JSON.toJSONString(requestBody));

            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrlParams.toString());
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A POST whose body is targetUrlParams. The first lambda handles a parsed JSON reply
            // and the second handles Volley errors.
            BaseJsonRequest request = new BaseJsonRequest(
                    Request.Method.POST,
                    url,
                    targetUrlParams,

                    response -> {
                        long responseStart = System.currentTimeMillis();
                        AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        try {
                            // Top-level fields are read with optString and an empty default, so a
                            // missing key yields "" rather than an exception.
                            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                            // If seatbid is missing or empty, onSuccess still receives a Resp with
                            // no seat bids. Array entries that are not JSON objects are skipped.
                            JSONArray seatbidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (seatbidArray != null && seatbidArray.length() > 0) {
                                for (int i = 0; i < seatbidArray.length(); i++) {
                                    JSONObject seatbidObj = seatbidArray.optJSONObject(i);
                                    if (seatbidObj != null) {
                                        GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                                .setSeat(seatbidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                                        // The same null, empty and non-object rules apply to each
                                        // seat's bid array.
                                        JSONArray bidArray = seatbidObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (bidArray != null && bidArray.length() > 0) {
                                            for (int j = 0; j < bidArray.length(); j++) {
                                                JSONObject bidObj = bidArray.optJSONObject(j);
                                                if (bidObj != null) {
                                                    // The price string goes through Double.parseDouble
                                                    // with a decoded default, so a non-numeric price
                                                    // throws and the catch turns the whole reply into
                                                    // onFailure. A missing h or w falls back to the
                                                    // device size sent in this request; a bid without h,
                                                    // for example, reuses the
                                                    // ScreenUtils.getScreenHeight value.
                                                    GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder()
                                                            .setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                                            .setLurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setNurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setId(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setImpid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setCid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setCrid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setBundle(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setH(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody.device.height))
                                                            .setW(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody.device.width));
                                                    seatBidBuilder.addBid(bidBuilder.build());
                                                }
                                            }
                                        }


                                        // A seat is added even when none of its bids were usable,
                                        // so Resp can hold seats with zero bids.
                                        respBuilder.addSeatbid(seatBidBuilder.build());
                                    }
                                }
                            }


                            // An exception thrown from inside onSuccess is also caught below and
                            // reported through onFailure.
                            callback.onSuccess(respBuilder.build());
                        } catch (Exception e) {
                            // getMessage may return null, so the callback must accept a null
                            // reason.
                            callback.onFailure(e.getMessage());
                        }
                        long responseElapsed = System.currentTimeMillis() - responseStart;
                        if (responseElapsed > 1716171871186L) {
                            System.out.println(responseElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    },
                    (VolleyError error) -> {
                        long errorStart = System.currentTimeMillis();
                        // This decoded default is used only when Volley passes a null error. A
                        // non-null error may still carry a null message.
                        String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (error != null) {
                            errorMessage = error.getMessage();
                        }
                        AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        
                        // Runs after the logging, on the thread where Volley delivers errors.
                        callback.onFailure(errorMessage);
                        long errorElapsed = System.currentTimeMillis() - errorStart;
                        if (errorElapsed > 1716171871186L) {
                            System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
            );

            // 使用有限队列进行请求
            RequestQueue queue = RequestExecutor.getLimitedQueue(AppBootstrap2.getApp());
            // Adding to the limited queue only schedules the request. Execution and both listeners
            // happen later, after sendBidRequest has returned.
            queue.add(request);
        } catch (Exception e) {
            // Covers failures before the request is queued, such as serialization or JSON parsing.
            // The callback runs synchronously on the caller's thread.
            callback.onFailure(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以 Protobuf 方式发送竞价请求
     */
    private void sendLegacyBidRequest(
            String appId,
            String adSpaceId,
            String buyerId,
            ResultCallback2<GDTS2SBiddingBean.Resp> callback) {
        // Unlike the JSON path, this request sends no client IP and no hashed device id.
        long currentTimeMillis = System.currentTimeMillis();

        // 获取网络类型
        int connectionType = 0; // 0-未知, 1-有线网络, 2-WiFi, 4-2G, 5-3G, 6-4G

        // 根据网络类型设置 connectionType
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Same mapping as the JSON path: ethernet 1, WiFi 2, 2G 4, 3G 5, 4G 6, anything else 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        } else {
            connectionType = 0;
        }

        // Every string from outside sources goes through nullToEmpty, because protobuf-java string
        // setters throw NullPointerException on null. Decoded constants and integer screen sizes
        // are passed without it.
        GDTS2SBiddingBean.Ext.Builder regsBuilder = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(NullSafeStrings.nullToEmpty(buyerId));

        GDTS2SBiddingBean.App.Builder bidAppBuilder = GDTS2SBiddingBean.App.newBuilder()
                .setId(NullSafeStrings.nullToEmpty(appId))
                .setBundle(NullSafeStrings.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(NullSafeStrings.nullToEmpty(AppUtils.getAppName()));

        // One impression per request, as in the JSON path. The video size uses the app screen area
        // and the tag id is the caller's ad space.
        GDTS2SBiddingBean.Imp.Builder impressionBuilder = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(NullSafeStrings.nullToEmpty(adSpaceId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                );

        // The device height is the full screen height and the width is the app width, matching the
        // JSON path's device fields.
        GDTS2SBiddingBean.Device.Builder deviceBuilder = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(NullSafeStrings.nullToEmpty(DeviceChecker.getUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(NullSafeStrings.nullToEmpty(DeviceChecker.getImei(AppBootstrap2.getApp())))
                .setMake(NullSafeStrings.nullToEmpty(Build.MANUFACTURER))
                .setModel(NullSafeStrings.nullToEmpty(Build.MODEL))
                .setOsv(NullSafeStrings.nullToEmpty(android.os.Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                )
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(NullSafeStrings.nullToEmpty(AppBootstrap2.getPrefsStore().getOaid()))
                        .setAndroidId(NullSafeStrings.nullToEmpty(DeviceChecker.getAndroidId(AppBootstrap2.getApp())))
                );

        // Resp's default instance tells ProtoRequest which message type to parse the reply into.
        // The cast fixes the builder's result to ProtoRequest of Resp.
        ProtoRequest<GDTS2SBiddingBean.Resp> request = (ProtoRequest<GDTS2SBiddingBean.Resp>) ProtoRequest.newBuilder(
                mContext, GDTS2SBiddingBean.Resp.getDefaultInstance()
        ).setRequestMessage(
                GDTS2SBiddingBean.Req.newBuilder()
                        .setExt(regsBuilder)
                        .setApp(bidAppBuilder)
                        .addImp(impressionBuilder)
                        .setDevice(deviceBuilder)
                        .build()
        ).setUrl(
                DeviceInfoHelper.buildNonce(
                        DeviceInfoHelper.getChannel(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                )
        ).setMethod(Request.Method.POST)
                .setSuccessListener((Callbacks.SuccessListener<GDTS2SBiddingBean.Resp>) resp -> {
                    long successStart = System.currentTimeMillis();
                    // The whole message is converted to JSON text only when logging is enabled,
                    // which avoids that work otherwise.
                    if (AppLogger.isLoggingEnabled()) {
                        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    }
                    // The Resp arrives already parsed, so no field-by-field mapping is needed on
                    // this path.
                    callback.onSuccess(resp);
                    long successElapsed = System.currentTimeMillis() - successStart;
                    if (successElapsed > 1716171871186L) {
                        System.out.println(successElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long errorStart = System.currentTimeMillis();
                    // error is dereferenced without a null check here, and getMessage may return
                    // null.
                    callback.onFailure(error.getMessage());
                    long errorElapsed = System.currentTimeMillis() - errorStart;
                    if (errorElapsed > 1716171871186L) {
                        System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();

        // send dispatches the request and returns at once. The listeners run later.
        request.send();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
