/*
 * Runs a server-to-server bidding round through the TTAdSdk for one ad slot, then loads the ad
 * with the markup that the bid returns. requestBid checks that the loader can load and that
 * getBidToken gives a token, then sends the bid through BiddingAdSource. Its callback moves to the
 * main thread and stores the returned markup in adMarkup. A good response passes the price and the
 * win and loss URL lists to setupRequest; any other outcome goes through runAsync and requestAd to
 * loadFailed. loadAd writes the price into adMarkup, and buildAdSlot attaches that markup to the
 * AdSlot. secondaryTag and trackingId are read as JSON arrays of URLs, and each URL gets its own
 * Volley request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Concrete subclasses only need to supply getBidToken; the bid flow, price substitution and URL
 * sending are all handled here.
 */
public abstract class BaseBiddingAdLoader extends BiddingAdLoader2 {

    /**
     * 是否支持渲染控制
     */
    public boolean supportsRenderControl;

    /**
     * Written on the main thread by the bid response callback in requestBid, even when that
     * response fails. loadAd rewrites a token in it, and buildAdSlot sends it with withBid only
     * when it is non-empty.
     */
    public String adMarkup;

    public BaseBiddingAdLoader(Context context, BaseAdLoader parentLoader, PositionConfigBean.PositionConfigItem configItem, AdListener5 adListener, AdRequestState requestState, String str) {
        super(context, parentLoader, configItem, adListener, requestState, str);
    }

    /**
     * Success handler for the requests sent by fireWinUrls; it ignores the response body s and
     * only logs under logTag.
     */
    private void logSourceSuccess(String s) {
        long current = System.currentTimeMillis();
        AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentDuration = System.currentTimeMillis() - current;
        if (currentDuration > 1716171871240L) {
            System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建 TTAdNative
     *
     * @return 返回创建的新实例
     */
    public TTAdNative createAdNative2() {
        long errorCheckStartTime = System.currentTimeMillis();
        // Each call asks the SDK's ad manager for a fresh TTAdNative bound to appContext; nothing
        // here caches it, so callers must keep the reference they get.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(appContext);
        long duration = System.currentTimeMillis() - errorCheckStartTime;
        if (duration > 1716171871240L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return ttAdNative;
    }

    /**
     * Puts the bid price into the markup before the parent load runs, so anything the parent reads
     * from adMarkup sees the priced form.
     */
    @Override
    public void loadAd() {
        long entryTime = System.currentTimeMillis();
        // Divides the stored upper price by 1000 and then by 100; for example 250000 becomes
        // 250000 / 1000.0 / 100.0 = 2.5, which is the text that replaces the token below.
        double finalPrice = upperAdPrice / 1000.0 / 100.0;

        // 将价格填入竞价物料中的占位符
        if (!AdConfigManager.getInstance().isForceRefresh()) {
            // String.replace swaps every occurrence of the decoded token, not just the first.
            // adMarkup must be non-null on this path, because replace is called on it directly.
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(finalPrice));
            AppLogger.debugChunked(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getAdUnitName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getSlotType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            finalPrice +
                            StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        } else {
            // Under force refresh the markup is left exactly as the bid returned it, and only the
            // slot name and type are logged.
            AppLogger.debugChunked(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getAdUnitName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getSlotType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        // Runs only after the substitution or the force-refresh log, so the order of the two steps
        // must stay as it is.
        super.loadAd();
        long exitTime = System.currentTimeMillis() - entryTime;
        if (exitTime > 1716171871240L) {
            System.out.println(exitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向上加载器绑定完成
     * 在绑定完成后进行上报操作
     */
    @Override
    public void onHigherLoaderBound() {
        long methodStartTime = System.currentTimeMillis();
        // With no URL list in secondaryTag, or when the loader cannot load, nothing is sent.
        // requestAd calls this method after loadFailed, so that guard also applies on the failure
        // path.
        if (null == secondaryTag || !isLoadable()) {
            long methodExitTime = System.currentTimeMillis() - methodStartTime;
            if (methodExitTime > 1716171871240L) {
                System.out.println(methodExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stays empty when there is no higher loader or when its source name matches none of the
        // five decoded names. The empty value is then what replaces the third token in each URL.
        String adType = "";
        if (null != higherLoader) {
            String slotType = higherLoader.getAdSource().getAdName();
            if (slotType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (slotType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (slotType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (slotType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (slotType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // secondaryTag is read as a JSON array of strings. A null result skips sending entirely.
        List<String> list = JSON.parseArray(secondaryTag, String.class);
        if (null != list) {
            for (String url : list) {
                // Three chained substitutions, each covering every occurrence. The first token
                // becomes a fixed decoded value, the second becomes lowerAdPrice as text (for
                // example 1200 gives "1200"), and the third becomes adType.
                url = url
                        .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lowerAdPrice))
                        .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
                AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lowerAdPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
                // Sends one request per URL and does not wait for it; the outcome only reaches
                // logResponseBody or logRequestError and never changes loader state.
                VolleyStringRequest.newBuilder(AppBootstrap2.getApp())
                        .url(url)
                        .success(this::logResponseBody)
                        .fail(this::logRequestError)
                        .build()
                        .send();
            }
        }
        long methodExitTime = System.currentTimeMillis() - methodStartTime;
        if (methodExitTime > 1716171871240L) {
            System.out.println(methodExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns null here. A subclass can override it, and sendReportData then records the
     * class name of the returned object.
     */
    public Object getAdExtra() {
        long methodStarTime = System.currentTimeMillis();
        long methodEndTime = System.currentTimeMillis() - methodStarTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    /**
     * buildAdSlot calls this after its base settings and before render control and markup are
     * applied. With preload on, the prime rit is set to slotId and the load sequence to
     * getLoadTimes(); with preload off, the builder is only logged, not changed.
     */
    public void configureBuilder(AdSlot.Builder builder) {
        long methodStartTime = System.currentTimeMillis();
        // 开启预加载时配置预加载参数
        if (AdConfigManager.getInstance().isPreloadEnabled()) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadTimes());
            builder.setPrimeRit(slotId)
                    .setAdloadSeq(getLoadTimes());
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A null map does nothing. Of the two keys read, only values that are Strings are copied into
     * statInfo; a missing key or a value of another type leaves the earlier statInfo value in
     * place.
     */
    public void applyExtraParams(Map<String, Object> map) {
        long methodStartTime = System.currentTimeMillis();
        if (null != map) {
            Object adSource = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object isFeedback = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource);
            AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isFeedback);

            if (adSource instanceof String) {
                statInfo.setModuleLabel((String) adSource);
            }
            if (isFeedback instanceof String) {
                statInfo.setCustExtInfo((String) isFeedback);
            }
        }
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long methodStartTime = System.currentTimeMillis();
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return true;
    }

    @Override
    public void fireWinUrls() {
        long methodStartTime = System.currentTimeMillis();
        // The parent's handling runs first, and then the same secondaryTag URL list used by
        // onHigherLoaderBound is fired again.
        super.fireWinUrls();
        List<String> winUrls = JSON.parseArray(secondaryTag, String.class);
        if (null != winUrls) {
            for (String url : winUrls) {
                // Only one token is swapped here, and it becomes a fixed decoded value. The price
                // and ad type tokens that onHigherLoaderBound fills are left as they are in these
                // URLs.
                String replacement = StringDecoder.decode(new byte[]{}, new byte[]{});
                url = url
                        .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), replacement);
                AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

                // One request per URL, with results going only to logSourceSuccess and
                // logSourceError.
                VolleyStringRequest.newBuilder(AppBootstrap2.getApp())
                        .url(url)
                        .success(this::logSourceSuccess)
                        .fail(this::logSourceError)
                        .build()
                        .send();
            }
        }
        long methodExitTime = System.currentTimeMillis() - methodStartTime;
        if (methodExitTime > 1716171871240L) {
            System.out.println(methodExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Settings are applied in this order: base values, configureBuilder, render control, bid
     * markup, then the splash size override. A later step overrides an earlier one when both set
     * the same field.
     */
    public AdSlot buildAdSlot() {
        long methodStartTime = System.currentTimeMillis();
        // Sizes are in pixels. The express size is converted to dp, so at density 3 a width of
        // 1080 px gives about 360 dp.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        // One ad per request, deep links allowed, and orientation value 1. Both accepted sizes
        // start at the full app screen size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);

        configureBuilder(builder);

        // 加载器支持渲染控制参数则打开渲染控制开关
        if (supportsRenderControl) {
            builder.supportRenderControl();
        }
        // 有竞价物料时携带竞价物料
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // 开屏获取容器的宽高
        if (getSourceType() == AdSourceType.SPLASH && null != requestState) {
            ViewGroup container = requestState.getContainer();
            if (null != container) {
                int conWidth = container.getWidth();
                int conHeight = container.getHeight();
                // A container that has not been laid out yet reports 0 width or height, so the
                // code falls back to the screen size rather than sending a zero size.
                if (conWidth > 0 && conHeight > 0) {
                    builder.setImageAcceptedSize(conWidth, conHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(conWidth), SizeUtils.px2dp(conHeight));
                } else {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                }
            }
        }

        AdSlot adSlot = builder.build();
        long methodExitTime = System.currentTimeMillis() - methodStartTime;
        if (methodExitTime > 1716171871240L) {
            System.out.println(methodExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public boolean isPreloadSupported() {
        long methodStartTime = System.currentTimeMillis();
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void requestBid() {
        long methodStartTime = System.currentTimeMillis();
        // A loader that cannot load skips the bid and starts loading straight away through
        // onStartLoading, with no network call.
        if (!isLoadable()) {
            onStartLoading();
            long methodEndTime = System.currentTimeMillis() - methodStartTime;
            if (methodEndTime > 1716171871240L) {
                System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        // Without a bid token the round fails at once. 504 is passed as the first argument, and
        // runAsync carries it to the front of the loadFailed message.
        if (TextUtils.isEmpty(getBidToken())) {
            runAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodEndTime = System.currentTimeMillis() - methodStartTime;
            if (methodEndTime > 1716171871240L) {
                System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        // The IP comes from the position config when one exists; otherwise null is passed.
        // getBidToken is called again here, so it should return the same value both times.
        BiddingAdSource.getInstance().request(getBidToken(), slotId, getUserId(), positionConfigItem != null ? positionConfigItem.getIp() : null, new ResultCallback2() {
            @Override
            public void onSuccess(Object o) {
                long methodStartTime = System.currentTimeMillis();
                // The result is cast to the protobuf response type; all further handling happens
                // in onResponse.
                onResponse((CSJS2SBiddingBean.Resp) o);
                long methodEndTime = System.currentTimeMillis() - methodStartTime;
                if (methodEndTime > 1716171871239L) {
                    System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            @Override
            public void onFailure(String s) {
                long methodStartTime = System.currentTimeMillis();
                // An empty failure text is replaced by a decoded default, and transport failures
                // always report code 510.
                if (TextUtils.isEmpty(s)) {
                    s = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                notifyBidFailure(BaseBiddingAdLoader.this, String.valueOf(510), s);
                long methodEndTime = System.currentTimeMillis() - methodStartTime;
                if (methodEndTime > 1716171871239L) {
                    System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            /**
             * 处理竞价返回数据, 始终在主线程中执行
             *
             * @param resp 竞价返回数据
             */
            public void onResponse(CSJS2SBiddingBean.Resp resp) {
                long methodStartTime = System.currentTimeMillis();
                // Everything, including the adMarkup write and both notify paths, is moved to the
                // main thread, so this callback returns before the response is handled.
                ThreadUtils2.postToMainThread(() -> {
                    long methodStartTime1 = System.currentTimeMillis();
                    String code = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }
                    // adMarkup is overwritten before the status check, so a failed response still
                    // replaces any earlier markup.
                    adMarkup = resp.getAdm();
                    // A bid succeeds only when the status code text equals the decoded success
                    // value and the markup is non-empty; anything else falls through to the
                    // failure path below.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code) && !TextUtils.isEmpty(adMarkup)) {
                        try {
                            // 获得竞价价格
                            Double bidPrice = Double.parseDouble(String.valueOf(resp.getPrice()));

                            // 获得胜利通知链接
                            ProtocolStringList win = resp.getWinNoticeUrlList();

                            // 获得失败通知链接
                            ProtocolStringList lose = resp.getLossNoticeUrlList();

                            // The win and loss lists are turned into JSON array text such as
                            // ["u1","u2"], the same form that JSON.parseArray reads elsewhere in
                            // this class.
                            notifyBidSuccess(BaseBiddingAdLoader.this, adMarkup, bidPrice, JSON.toJSONString(win), JSON.toJSONString(lose));

                            long methodEndTime1 = System.currentTimeMillis() - methodStartTime1;
                            if (methodEndTime1 > 1716171871239L) {
                                System.out.println(methodEndTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            code = String.valueOf(512);
                        }
                    }
                    // An empty description is replaced by a decoded default, so the failure
                    // message always has text.
                    String desc = resp.getDesc();
                    notifyBidFailure(BaseBiddingAdLoader.this, code, TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                    long methodEndTime1 = System.currentTimeMillis() - methodStartTime1;
                    if (methodEndTime1 > 1716171871239L) {
                        System.out.println(methodEndTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long methodEndTime = System.currentTimeMillis() - methodStartTime;
                if (methodEndTime > 1716171871239L) {
                    System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * The token each subclass supplies for the bid request. Null or empty text makes requestBid
     * fail with 504 instead of calling BiddingAdSource.
     */
    public abstract String getBidToken();

    @Override
    public void sendReportData() {
        long methodStartTime = System.currentTimeMillis();
        // ext stays null unless every step succeeds, and the finally block copies fields only when
        // ext exists.
        JSONObject ext = null;
        try {
            // A response that is not an org.json JSONObject throws a ClassCastException, which
            // lands in the catch below just like a JSON parse error.
            JSONObject json = (JSONObject) getResponseJson();
            if (null != json && json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The value under the first key is parsed as a nested JSON object. Two top-level
                // fields are then copied into it, and an absent field is stored as null.
                ext = new JSONObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{})));
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable throwable) {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When parsing fails and getAdExtra returns an object, only that object's class name
            // is recorded as the extra data.
            if (null != getAdExtra()) {
                statInfo.setExtraData(getAdExtra().getClass().getName());
            }
        } finally {
            // Runs whether parsing worked or not. Five optional fields move into statInfo's slots,
            // and a key that is missing gives null.
            if (null != ext) {
                statInfo.setFirstInfo(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setSecondInfo(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setThirdInfo(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setFourthInfo(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statInfo.setFifthInfo(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long methodEndTime = System.currentTimeMillis() - methodStartTime;
            if (methodEndTime > 1716171871240L) {
                System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

    }

    @Override
    public void onLowerLoaderBound() {
        long methodStartTime = System.currentTimeMillis();
        // Same guard shape as onHigherLoaderBound, but keyed on trackingId. Here the URLs are sent
        // exactly as listed, with no token substitution.
        if (null == trackingId || !isLoadable()) {
            long methodEndTime = System.currentTimeMillis() - methodStartTime;
            if (methodEndTime > 1716171871240L) {
                System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<String> list = JSON.parseArray(trackingId, String.class);
        if (null != list) {
            for (String url : list) {
                VolleyStringRequest.newBuilder(AppBootstrap2.getApp())
                        .url(url)
                        .success(this::logRequestSuccess)
                        .fail(this::logLoadFailure)
                        .build()
                        .send();
            }
        }
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Error handler for the trackingId requests; it only logs, so a failed request is never
     * retried.
     */
    private void logLoadFailure(VolleyError volleyError) {
        long methodStartTime = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void runAsync(final String bidPrice, final String code) {
        long methodStartTime = System.currentTimeMillis();
        // Defers the failure handling to the main thread and returns at once, so callers on any
        // thread get the same ordering.
        ThreadUtils2.postToMainThread(() -> requestAd(bidPrice, code));
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    private void requestAd(final String bidPrice, final String errorMsg) {
        long methodStartTime = System.currentTimeMillis();
        // Once requested is set, a late failure is dropped, which stops a second failure report
        // after a load has begun.
        if (requested) {
            long methodEndTime = System.currentTimeMillis() - methodStartTime;
            if (methodEndTime > 1716171871240L) {
                System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        // beforeLoad runs first, then loadFailed with first + decoded separator + second. For
        // example ("510", "timeout") builds "510" + separator + "timeout". onHigherLoaderBound
        // then sends the secondaryTag URLs, subject to its own guards.
        beforeLoad();
        loadFailed(bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
        onHigherLoaderBound();
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


    /**
     * Error handler for the requests sent by fireWinUrls; it only logs.
     */
    private void logSourceError(VolleyError volleyError) {
        long methodStartTime = System.currentTimeMillis();
        AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 通知中标
     *
     * @param instance    广告实例
     * @param bidToken    竞价返回的广告物料
     * @param price       广告出价
     * @param winUrls     广告胜利通知链接
     * @param lossUrls    广告失败通知链接
     */
    public static void notifyBidSuccess(BaseBiddingAdLoader instance, String bidToken, Double price, String winUrls, String lossUrls) {
        // Forwards to the instance's setupRequest. The second argument is the markup, which is
        // what requestBid passes here.
        long methodStartTime = System.currentTimeMillis();
        instance.setupRequest(bidToken, price, winUrls, lossUrls);
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 通知竞败
     *
     * @param instance   广告实例
     * @param code       错误码
     * @param errorMsg   错误消息
     */
    public static void notifyBidFailure(BaseBiddingAdLoader instance, final String code, final String errorMsg) {
        long methodStartTime = System.currentTimeMillis();
        // Every bid failure goes through runAsync, so the failure handling always runs on the main
        // thread.
        instance.runAsync(code, errorMsg);
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Error handler for the requests sent by onHigherLoaderBound.
     */
    private void logRequestError(VolleyError volleyError) {
        long methodStartTime = System.currentTimeMillis();
        AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Success handler for the trackingId requests sent by onLowerLoaderBound; the body is ignored.
     */
    private void logRequestSuccess(String str) {
        long methodStartTime = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Success handler for the requests sent by onHigherLoaderBound; the body str is not logged.
     */
    private void logResponseBody(String str) {
        long methodStartTime = System.currentTimeMillis();
        AppLogger.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEndTime = System.currentTimeMillis() - methodStartTime;
        if (methodEndTime > 1716171871240L) {
            System.out.println(methodEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
