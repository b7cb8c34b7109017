/*
 * Runs a GDT reward-video ad as a bidding loader. requestBid asks GdtBiddingClient for a
 * server-side bid using the SDK buyer id. On the main thread it then either reports the first
 * bid's price and win/loss URLs through reportBid, or resets state, reports the failure and sends
 * a notice. The notice URL kept in secondaryTag is filled by replacing placeholder tokens and sent
 * with Volley, but only while adMode is bidding and the configured bid type is enabled. Binding a
 * higher or lower loader triggers load or ready callbacks in subclasses, and createRewardVideoAd
 * builds the SDK ad object with play-mode and server-side verification options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingRewardAd extends BiddingAdLoader2 {

    /**
     * Placeholders looked up in the notice URL; sendRequest replaces them in this order with the
     * weight or price, the advertiser value and the status value.
     */
    private static final String indexToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 广点通竞价类型 */
    public final int biddingMode = AdConfigManager.getInstance().getBidType();
    /** activity弱引用 */
    public WeakReference<Activity> activityRef;

    /**
     * 竞价抽象基类构造函数
     */
    public BiddingRewardAd(Context context, BaseAdLoader higherLoader,
                           PositionConfigBean.PositionConfigItem configItem, AdListener5 adListener,
                           AdRequestState adRequest, String requestId) {
        super(context, higherLoader, configItem, adListener, adRequest, requestId);
        // Called once here only to fill activityRef early; the returned Activity is not kept.
        getActivity();
    }

    /**
     * Implemented by subclasses to start loading; bindHigherLoader passes one of two constant
     * strings chosen by the higher loader's source name, and lowerAdPrice as the second argument.
     */
    public abstract void loadAdWithUrl(String adUrl, int adType2);

    /**
     * 替换上报地址中的占位符并发送请求
     */
    public void sendRequest(String advertisner, int adWeight, int param2) {
        // If any of the three conditions fails, the call does nothing and no request is sent. The
        // replaced URL is written back into secondaryTag, so once a pass succeeds the placeholders
        // are gone and later calls resend that same URL.
        if (secondaryTag != null && adMode == StatusCode.MODE_BIDDING &&
                biddingMode == StatusCode.MODE_ENABLED) {
            // A weight of 0 removes the placeholder instead of writing 0; for example, weight 350,
            // advertiser h and param2 1 put 350, h and 1 in place of the three tokens. The
            // advertiser must not be null, because String.replace throws on a null replacement.
            secondaryTag = secondaryTag.replace(indexToken, adWeight == 0 ? "" : String.valueOf(adWeight))
                    .replace(paramToken, advertisner)
                    .replace(countToken, String.valueOf(param2));

            AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryTag);


            // The request is not awaited: both listeners only log, so a failed notice is never
            // retried and changes no loader state.
            VolleyStringRequest.newBuilder(AppBootstrap2.getApp())
                    .setUrl(secondaryTag)
                    .setSuccessListener(this::handleBidSuccess)
                    .setErrorListener(this::handleBidError)
                    .build().send();
        }
    }

    private void handleBidError(VolleyError volleyError) {
        AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 接口响应成功
     *
     * @param   response
     *        响应
     */
    private void handleBidSuccess(String response) {
        AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void bindLowerLoader(AdLoader lowerLoader) {
        super.bindLowerLoader(lowerLoader);
        // After the parent binds the lower loader, subclasses get onAdReady only when bidding is
        // enabled and isReady returns false.
        if (isBiddingEnabled() && !isReady()) {
            onAdReady();
        }
    }

    public abstract void onAdReady();


    @Override
    public void bindHigherLoader(AdLoader higherLoader){
        super.bindHigherLoader(higherLoader);
        if (isBiddingEnabled() && !isReady()) {
            // The first argument is one of two constant strings picked by comparing the higher
            // loader's source name; the second is the price recorded for the lower loader.
            loadAdWithUrl(higherLoader.getAdSource().getAdName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    lowerAdPrice);
        }
    }

    @Override
    public void onHigherLoaderBound(){
        // Sends the notice with the hashed source name of the higher loader, lowerAdPrice as the
        // weight, and MODE_ENABLED as the status value.
        sendRequest(HashUtil.hash(higherLoader.getAdSource().getAdName()), lowerAdPrice,
                StatusCode.MODE_ENABLED);
    }

    @Override
    public void onLowerLoaderBound(){
        String noticeUrl = this.secondaryTag;
        if (noticeUrl != null && adMode == StatusCode.MODE_BIDDING && biddingMode ==
                StatusCode.MODE_ENABLED) {
            // Unlike sendRequest, only the price placeholder is replaced here, using upperAdPrice,
            // or removed when that price is 0; the other two tokens stay in the URL as they were.
            this.secondaryTag = noticeUrl.replace(indexToken, upperAdPrice == 0 ? "" : String.valueOf(upperAdPrice));
            VolleyStringRequest.newBuilder(AppBootstrap2.getApp())
                    .setUrl(this.secondaryTag)
                    .setSuccessListener(this::handleLoadSuccess)
                    .setErrorListener(this::handleLoadError)
                    .build().send();
        }
    }


    private void handleLoadError(VolleyError volleyError) {
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleLoadSuccess(String response) {
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the cached Activity while the weak reference still holds one. Otherwise it resolves
     * one from context, falls back to the current top Activity, and caches the result. The result
     * is null when both lookups fail, and because the null is cached, the next call looks again.
     */
    public Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        } else {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            // A weak reference does not keep the Activity from being garbage-collected after it is
            // destroyed.
            activityRef = new WeakReference<>(activity);
            return activityRef.get();
        }
    }





    @Override
    public boolean isValid(){
        // Always true; no expiry or load state is checked.
        return true;
    }

    @Override
    public void processResponseJson(){
        // Copies three fields from the response JSON and two from a nested JSON string into
        // contentObject, then in finally passes five of its values to statInfo. Missing keys give
        // null through optString, and JSONObject.put drops a key whose value is null, so the later
        // reads also return null.
        JSONObject contentObject = null;
        try {
            // If the response data is not a JSONObject, the cast throws; the catch logs it, and
            // statInfo is left untouched because contentObject is still null.
            JSONObject jsonData = (JSONObject) getResponseData();
            if (jsonData != null) {
                contentObject = new JSONObject();
                contentObject.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jsonData.optString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                contentObject.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jsonData.optString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                contentObject.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jsonData.optString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                // If the nested string is not valid JSON, the constructor throws after the first
                // three fields are stored; finally still passes those to statInfo, and the two
                // nested values stay absent.
                JSONObject extJson = new JSONObject(jsonData.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                contentObject.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        extJson.optString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null));

                contentObject.put(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        extJson.optString(
                                StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            // The built content is logged only in debug mode.
            if (AppBootstrap2.isDebugMode()) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (contentObject != null ? contentObject.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (contentObject != null) {
                statInfo.setFirstInfo(contentObject.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setSecondInfo(contentObject.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setThirdInfo(contentObject.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setFourthInfo(contentObject.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setFifthInfo(contentObject.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    @Override
    public boolean isReady() {
        // Ready only means the configured bid type is enabled; no loaded-ad state is checked.
        return biddingMode == StatusCode.MODE_ENABLED;
    }

    /**
     * Each call wraps the given view in a new AdContainerWrapper.
     */
    @Override
    public NativeAdView3 wrapCallback(NativeAdView3 outer) {
        return new AdContainerWrapper(outer);
    }

    @Override
    public void requestBid() {
        // The server-side bid runs only in bidding mode with the bid type enabled; every other
        // combination clears placementId and floorPrice and starts a normal load.
        if (adMode == StatusCode.MODE_BIDDING) {
            if (biddingMode == StatusCode.MODE_ENABLED) {
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // An empty buyer id means no bid can be made, so the failure is reported and state
                // is reset at once, without a network call.
                if (TextUtils.isEmpty(buyerId)) {
                    onBidFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resetState();
                    return;
                }
                String gdtAppId = getBidToken();

                // The IP from the position config is passed when one is available, otherwise null.
                // Both the success and error paths post their work to the main thread before
                // touching the loader.
                GdtBiddingClient.getInstance().requestBid(gdtAppId, posId, buyerId, positionConfigItem != null ? positionConfigItem.getIp() : null, new ResultCallback2() {
                    @Override
                    public void onSuccess(Object result) {
                        onBidResponse((GDTS2SBiddingBean.Resp) result);
                    }

                    @Override
                    public void onError(String msg) {
                        // A transport or client error is reported with code 510 and the client's
                        // message.
                        notifyResult(String.valueOf(510), msg);
                    }

                    public void onBidResponse(GDTS2SBiddingBean.Resp resp) {
                        ThreadUtils2.postToMainThread(() -> handleBidResponse(resp));
                    }

                    // 处理竞价反馈
                    private void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                        // Only the first seat and its first bid are used. An empty seat or bid
                        // list, or an exception while reporting, falls through to the failure path
                        // with code 512.
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                        if (!seatbidList.isEmpty()) {
                            // 取第一个seatbid
                            List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                // 获取第一个bid反馈
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {// 竞价成功
                                    try {
                                        // The bid price is divided by 100, so 1250 becomes 12.5,
                                        // and is passed with the win and loss URLs to setupRequest
                                        // through reportBid.
                                        Double price = bid.getPrice() / 100.0;
                                        reportBid(BiddingRewardAd.this, token, price, bid.getNurl(), bid.getLurl());
                                        return;
                                    } catch (Exception ignore) {
                                    }
                                }
                            }
                        }

                        // 错误描述
                        String errorCode = String.valueOf(512);
                        // By default the failure is code 512 with a base message. If the response
                        // has an nbr reason, that reason becomes the code, and matching text is
                        // appended when it equals one of the known reason strings. Otherwise the
                        // base message is kept as it is.
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            errorCode = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorMsg = errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        notifyResult(errorCode, errorMsg);
                    }

                    private void notifyResult(String statusCode, String errorMsg) {
                        ThreadUtils2.postToMainThread(() -> finishBidding(statusCode, errorMsg));
                    }

                    private void finishBidding(String statusCode, String errorMsg) {
                        // Resets state and reports code and message as the failure. It then sends
                        // the notice with an empty advertiser, a weight of 0 that removes the
                        // price placeholder, and MODE_LOAD_FAILED as the status value.
                        reloadAd(BiddingRewardAd.this);
                        submitBidToken(BiddingRewardAd.this, statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        sendRequest("", 0, StatusCode.MODE_LOAD_FAILED);
                    }
                });
            } else {
                // Clearing the bid placement and floor keeps a later load from carrying values
                // from an earlier bid.
                placementId = null;
                floorPrice = null;
                onStartLoading();
            }
        } else {
            placementId = null;
            floorPrice = null;
            onStartLoading();
        }
    }

    /**
     * 获取竞价token
     */
    public String getBidToken(){
        // The cast throws unless the ad source is a GdtChannel; the app id returned is passed to
        // requestBid as its first argument.
        return ((GdtChannel) getAdSource()).getAppId();
    }

    public void applyExtras(Map<String, Object> extras){
        if (extras != null) {
            // Only a String value under this key is copied into statInfo; a null map, a missing
            // key or any other type is ignored.
            Object moduleLabel = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (moduleLabel instanceof String) {
                statInfo.setModuleLabel((String) moduleLabel);
            }
        }
    }

    //状态码
    public interface StatusCode{
        /**
         * MODE_ENABLED is compared with biddingMode and also sent as the status value by
         * onHigherLoaderBound. MODE_BIDDING is compared with adMode, and NO_PRICE marks an ecpm
         * that onPriceReceived ignores.
         */
        int MODE_ENABLED = 1;
        int MODE_BIDDING = 5;
        int MODE_LOAD_FAILED = 4;
        int MODE_SOURCE = 3;
        int MODE_CACHE = 2;
        int NO_PRICE = -1;
    }
    @Override
    public AdRequest3 wrapRequest(AdRequest3 original) {
        // Each call wraps the original request in a new DelegatingTextView.
        return new DelegatingTextView(original);
    }

    public RewardVideoAD createRewardVideoAd(Context context, String codeId, RewardVideoADListener listener, String bidToken) {
        // A playMode of 0 leaves the SDK's boolean flag unset, 1 gives false, and any other value
        // gives true.
        Boolean bool = null;
        if (playMode != 0) {
            bool = !(playMode == 1);
        }

        RewardVideoAD rewardVideoAD;
        // Without a bid token, the constructor with or without the flag is chosen. With a token,
        // the bidding constructor needs a flag, so an unset one is passed as true.
        if (TextUtils.isEmpty(bidToken)) {
            if (bool == null) {
                rewardVideoAD = new RewardVideoAD(context, codeId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, codeId, listener, bool);
            }
        } else if (bool != null) {
            rewardVideoAD = new RewardVideoAD(context, codeId, listener, bool, bidToken);
        } else {
            rewardVideoAD = new RewardVideoAD(context, codeId, listener, true, bidToken);
        }
        // Server-side verification gets the user id and media extra on every path, whichever
        // constructor was used.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(getMediaExtra())
                .build());
        return rewardVideoAD;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapper.getSourceType(this);
    }

    /**
     * Listeners that implement AdListener4 get the code and message wrapped in ApiResult. Other
     * listeners only get onFailure, without details, and a null listener gets nothing.
     */
    public void notifyError(int code, String error){
        if(adListener != null){
            if(adListener instanceof AdListener4){
                ((AdListener4) adListener).onError(new ApiResult(code , error));
            }else{
                adListener.onFailure();
            }
        }
    }

    @Override
    public boolean hasActivity () {
        return this.getActivity() != null;
    }


    public void onPriceReceived(int ecpm, String ecpmLevel) {
        // In bidding mode with the bid type enabled, the floor price from the server bid is used
        // instead of the SDK ecpm, and nothing is set if there is no floor. With the bid type off,
        // ecpm is divided by 100, so 800 becomes 8.0, unless it equals NO_PRICE. Outside bidding
        // mode the price is parsed from ecpmLevel, and an unparsable or null level leaves the
        // price unchanged.
        if (adMode == StatusCode.MODE_BIDDING) {
            if (biddingMode == StatusCode.MODE_ENABLED) {
                Double floorPrice = this.floorPrice;
                if (floorPrice != null) {
                    setPrice(floorPrice);
                }
            } else if (ecpm != StatusCode.NO_PRICE) {
                setPrice(ecpm / 100.0);
            }
        } else {
            try {
                setPrice(Double.valueOf(ecpmLevel));
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * These static helpers let the anonymous bid callback reach the outer instance: reportBid
     * forwards to setupRequest, submitBidToken to onBidFailed, and reloadAd to resetState.
     */
    public static void reportBid(BiddingRewardAd obj, String token, Double price, String nurl, String lurl) {
        obj.setupRequest(token, price, nurl, lurl);
    }
    public static void submitBidToken(BiddingRewardAd obj, String token) {
        obj.onBidFailed(token);
    }
    public static void reloadAd(BiddingRewardAd obj) {
        obj.resetState();
    }
}
