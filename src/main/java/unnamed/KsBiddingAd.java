/*
 * Runs a server-to-server bidding round for one ad position through the KsAdSDK and reports the
 * outcome. requestBid gets a bid token from the SDK load manager and sends it through
 * KuaiShouBidder. On a usable first bid it stores a rebuilt JSON bid response in bidResponse and
 * passes the price and notice URLs to setupRequest; buildSceneBuilder then attaches that response
 * to later scenes. Each failure is posted to the main thread, where it fails the load and sends
 * the higher-loader notice. onHigherLoaderBound and onLowerLoaderBound fill price tokens into a
 * URL template and send it with Volley, only logging the reply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingAd extends BiddingAdLoader2 {

    private static final int STATE_IDLE = 1;
    private static final int STATE_ACTIVE = 2;
    /**
     * JSON text of the rebuilt bid response, written in onBidResponse before setupRequest is
     * called and read by buildSceneBuilder; it stays null until a bid is accepted.
     */
    public String bidResponse;

    public KsBiddingAd(Context context, BaseAdLoader baseLoader, PositionConfigBean.PositionConfigItem item, AdListener5 listener, AdRequestState requestState, String adUnitId) {
        super(context, baseLoader, item, listener, requestState, adUnitId);
    }

    private void logEvent(String tag) {
        AppLogger.info(this.tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Static bridge that lets the anonymous bid callback reach the private posting method on this
     * instance.
     */
    public static void postAsync(KsBiddingAd ksBiddingAd, String errorCode, String errorMessage) {
        ksBiddingAd.postAsyncCall(errorCode, errorMessage);
    }

    /**
     * Does nothing once requested is set, so a late failure cannot fail a load that has already
     * moved on. Otherwise it fails the load with the code and message joined by a fixed separator,
     * then sends the higher-loader notice.
     */
    private void tryLoadWithFlag(String errorCode, String errorMessage) {
        if (!requested) {
            beforeLoad();
            loadFailed(errorCode + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + errorMessage);
            onHigherLoaderBound();
        }
    }

    /**
     * Returns null when the SDK has no load manager, which requestBid treats like an empty token
     * and reports as code 504.
     */
    private String getBidRequestToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        // The token is built from the current scene, so it carries the reward extras and any
        // bidResponse already stored.
        return KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
    }

    private void onBidRequestError(VolleyError volleyError) {
        AppLogger.info(tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void onBidSuccess(String str) {
        AppLogger.info(tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void onBidFailure(VolleyError volleyError) {
        AppLogger.info(tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void postAsyncCall(String errorCode, String errorMessage) {
        // Bid callbacks can arrive off the main thread, so the failure handling is posted to the
        // main thread.
        ThreadUtils2.postToMainThread(() -> tryLoadWithFlag(errorCode, errorMessage));
    }

    /**
     * Static bridge used by the callback to pass the won bid to setupRequest; price is in units of
     * ecpm divided by 100.
     */
    public static void notifyBidWin(KsBiddingAd ksBiddingAd, String bidResponse, Double price, String winNoticeUrl, String lossNoticeUrl) {
        ksBiddingAd.setupRequest(bidResponse, price, winNoticeUrl, lossNoticeUrl);
    }

    @Override
    public void onHigherLoaderBound() {
        // Runs only when a secondaryTag URL template exists; with no higher loader the name is
        // empty and so compares as a non-match.
        if (secondaryTag != null) {
            String adName = higherLoader != null ? higherLoader.getAdSource().getAdName() : "";
            // adType is 1 only when the higher loader's name matches the first fixed name; every
            // other name gives 2 and one of four labels picked by further name checks.
            int adType = adName.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) ? 1 : 2;
            String adTypeName = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            if (adType == 2) {
                if (adName.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    adTypeName = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                } else if (adName.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    adTypeName = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                } else if (adName.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    adTypeName = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                } else {
                    adTypeName = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                }
            }

            // Three tokens in the template are replaced in turn by lowerAdPrice, adType and the
            // label; a token that is absent leaves the string unchanged.
            String formattedTag = secondaryTag
                    .replace(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(lowerAdPrice))
                    .replace(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(adType))
                    .replace(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), adTypeName);

            AppLogger.info(tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + secondaryTag);

            AppLogger.info(tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + formattedTag);

            // Fire-and-forget request: the success and error listeners only log, so the bid
            // outcome does not depend on this call.
            VolleyStringRequest request2 = VolleyStringRequest.newBuilder(AppBootstrap2.getApp())
                    .setUrl(formattedTag)
                    .setSuccessListener(result -> onBidSuccess(result))
                    .setErrorListener(error -> onBidFailure(error))
                    .build();
            request2.send();
        }
    }

    /**
     * Runs the action only if the SDK load manager exists; otherwise it fails the load at once
     * with a fixed message.
     */
    public void runWhenReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() != null) {
            runnable.run();
        } else {
            beforeLoad();
            loadFailed(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        return isLoadable();
    }

    @Override
    public boolean isPreloadSupported() {
        return true;
    }

    /**
     * Long.parseLong throws NumberFormatException if posId is not a decimal number, and nothing
     * here catches it.
     */
    public KsScene.Builder buildSceneBuilder() {
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(posId));
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), getUserId());
        rewardCallbackExtraData.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), getMediaExtra());
        builder.rewardCallbackExtraData(rewardCallbackExtraData);
        // Adds the stored bid response only when one is present, so scenes built before a bid is
        // won carry no bid response.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    public void requestBid() {
        // When the loader is not loadable, no bid is requested and onStartLoading is called
        // instead.
        if (isLoadable()) {
            String token = getBidRequestToken();
            if (TextUtils.isEmpty(token)) {
                // An empty or null token cannot be sent, so the round ends at once with failure
                // code 504.
                postAsyncCall(String.valueOf(504), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return;
            }
            KuaiShouBidder.getInstance().requestBid(token, posId, appId, new ResultCallback2() {
                // Reports a failure unless the first bid could be packed into the bid response
                public void onBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    String result = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Only a result of 1 with at least one bid counts; every other case falls
                    // through to the failure report below.
                    if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            long bidEcpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Writes the bid's ecpm into the win-notice URL; for example, an
                                // ecpm of 1250 becomes the text 1250 in the URL.
                                winNoticeUrl = winNoticeUrl.replace(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                            }
                            try {
                                // Rebuilds the response with its first bid's bidEcpm set to the
                                // ecpm and the filled win-notice URL, so the stored JSON matches
                                // the notified values.
                                KuaiShouS2SBiddingBean.KsOriginResponse build = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                KsBiddingAd.this.bidResponse = JsonFormat.printToString(build);
                                // Returns here on success; with ecpm 1250 the price passed on is
                                // 12.5.
                                notifyBidWin(KsBiddingAd.this, KsBiddingAd.this.bidResponse, adBids.getEcpm() / 100.0, winNoticeUrl, adBids.getLossNoticeUrl());
                                return;
                            } catch (Exception e) {
                                // Building or printing the response failed, so the round is
                                // reported with code 512 and a fixed message.
                                result = String.valueOf(512);
                                errorMsg = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                            }
                        }
                    }
                    // Falls back to 512 and a fixed message when the response gave no usable code
                    // or message.
                    String resultCode = !TextUtils.isEmpty(result) ? result : String.valueOf(512);
                    String errorMessage = !TextUtils.isEmpty(errorMsg) ? errorMsg : IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    KsBiddingAd.postAsync(KsBiddingAd.this, resultCode, errorMessage);
                }

                @Override
                public void onFailure(String s) {
                    // A transport failure is reported with code 510 and the bidder's own message.
                    KsBiddingAd.postAsync(KsBiddingAd.this, String.valueOf(510), s);
                }

                @Override
                public void onSuccess(Object obj) {
                    // The cast throws ClassCastException if the bidder delivers any other type.
                    onBidResponse((KuaiShouS2SBiddingBean.Resp) obj);
                }
            });
        } else {
            onStartLoading();
        }
    }

    @Override
    public void sendReportData() {
        AdInfo adInfo;
        try {
            // Any failure while fetching or casting the ad info is logged and ends reporting
            // without touching AdTextReporter.
            adInfo = (AdInfo) getAdInfo();
        } catch (Throwable th) {
            th.printStackTrace();
            AppLogger.error(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // With an app name, the app, corporation and package names are recorded; without one,
            // only the product name is used as the app name.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                AdTextReporter.setAppName(adInfo.adBaseInfo.appName);
                AdTextReporter.setCorporationName(adInfo.adBaseInfo.corporationName);
                AdTextReporter.setPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                AdTextReporter.setAppName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded whenever base info exists, whichever name branch ran.
            AdTextReporter.setDescription(adInfo.adBaseInfo.adDescription);
        }
    }

    /**
     * Copies one fixed key's value into AdTextReporter as text; a null map or a missing key leaves
     * it untouched.
     */
    public void handleExtraData(Map<String, Object> map) {
        if (map != null) {
            Object obj = map.get(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            if (obj != null) {
                AdTextReporter.setExtraData(obj.toString());
            }
        }
    }

    @Override
    public void onLowerLoaderBound() {
        // Runs only when a trackingId URL template exists.
        if (trackingId != null) {
            AppLogger.info(tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getLowerPrice());
            // Fills two tokens with the lower price and upperAdPrice; the reply is only logged.
            String formattedTag = trackingId
                    .replace(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(getLowerPrice()))
                    .replace(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(upperAdPrice));
            AppLogger.info(tag + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + formattedTag);

            VolleyStringRequest request2 = VolleyStringRequest.newBuilder(AppBootstrap2.getApp())
                    .setUrl(formattedTag)
                    .setSuccessListener(result -> logEvent(result))
                    .setErrorListener(error -> onBidRequestError(error))
                    .build();
            request2.send();
        }
    }
}
